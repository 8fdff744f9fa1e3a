package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Descriptor referenced by a BusinessRule.
 */
public class BusinessRuleDescriptor extends POM_object
{

    /**
     * BusinessRuleDescriptor Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BusinessRuleDescriptor(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * version<hr>
     * The property is no longer used.
     *
     * @return version to String.
     */
    public String get_version()
    throws NotLoadedException
    {
        // The property can still be read, but per its doc it is no longer used.
        return getPropertyObject("version").getStringValue();
    }


}
