package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for ProductInterface.
 */
public class ProductInterface extends Interfaces
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public ProductInterface(Type objType,String uid)
    {
        // Only forwards to Interfaces; ParProductInterface inherits these getters.
        super(objType,uid);
    }
    /**
     * Gets the PI owning part property.
     *
     * @return The PI owning part of this attribute.
     */
    public ModelObject get_PI_owning_part()throws NotLoadedException
    {
        // Returns a single object reference, with no cast to a part class.
        return getPropertyObject("PI_owning_part").getModelObjectValue();
    }
    /**
     * Gets the PI where referenced property.
     *
     * @return The PI where referenced of this attribute.
     */
    public ModelObject[] get_PI_where_referenced()throws NotLoadedException
    {
        // Returns an array of model objects, one per referencing object.
        return getPropertyObject("PI_where_referenced").getModelObjectArrayValue();
    }
    /**
     * Gets the TC Feature Form Relation property.
     *
     * @return The TC Feature Form Relation of this attribute.
     */
    public ModelObject[] get_TC_Feature_Form_Relation()throws NotLoadedException
    {
        // ProductRelation reads the same key through its own separate method.
        return getPropertyObject("TC_Feature_Form_Relation").getModelObjectArrayValue();
    }
}
