package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * A BusinessRule is one way to phrase or describe a business
 * policy that exists in the real world. A business rule is
 * composed of all of the interconnected Business Context
 * and Business Elements that execute together logically
 * to represent that Business Rule. It exists mainly as
 * metadata within the Business Rule Manager (BRM).
 */
public class BusinessRule extends POM_object
{

    /**
     * BusinessRule Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BusinessRule(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * object_desc<hr>
     * A text description of the Business Element object.
     *
     * @return object_desc to String.
     */
    public String get_object_desc()
    throws NotLoadedException
    {
        return getPropertyObject("object_desc").getStringValue();
    }


    /**
     * secure_bits<hr>
     * A bit-mask field used to store secured object properties. See the
     * discussion of bit constants under the POM_object type.
     * Many of these security bits can be set using the Teamcenter
     * Protected property on the Access Manager panel in the
     * Teamcenter interface.
     *
     * @return secure_bits to int.
     */
    public int get_secure_bits()
    throws NotLoadedException
    {
        // The value is returned as a raw int mask, so callers test individual bits themselves.
        return getPropertyObject("secure_bits").getIntValue();
    }


    /**
     * rule_descriptor<hr>
     * The property is no longer used.
     *
     * @return rule_descriptor to BusinessRuleDescriptor.
     */
    public BusinessRuleDescriptor get_rule_descriptor()
    throws NotLoadedException
    {
        // The cast assumes the referenced object is a BusinessRuleDescriptor; any other type
        // raises ClassCastException.
        return (BusinessRuleDescriptor)getPropertyObject("rule_descriptor").getModelObjectValue();
    }


    /**
     * condition_reference<hr>
     *
     *
     * @return condition_reference to Condition.
     */
    public Condition get_condition_reference()
    throws NotLoadedException
    {
        // The cast assumes the referenced object is a Condition; any other type raises
        // ClassCastException.
        return (Condition)getPropertyObject("condition_reference").getModelObjectValue();
    }


}
