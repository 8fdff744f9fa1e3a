package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for ProductRelation.
 */
public class ProductRelation extends GeneralDesignElementLink
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public ProductRelation(Type objType,String uid)
    {
        // Only forwards to GeneralDesignElementLink.
        super(objType,uid);
    }
    /**
     * Gets the PR references property.
     *
     * @return The PR references of this attribute.
     */
    public ModelObject[] get_PR_references()throws NotLoadedException
    {
        // Returns an array of model objects with no cast.
        return getPropertyObject("PR_references").getModelObjectArrayValue();
    }
    /**
     * Gets the TC Feature Form Relation property.
     *
     * @return The TC Feature Form Relation of this attribute.
     */
    public ModelObject[] get_TC_Feature_Form_Relation()throws NotLoadedException
    {
        return getPropertyObject("TC_Feature_Form_Relation").getModelObjectArrayValue();
    }
    /**
     * Gets the PR owning part property.
     *
     * @return The PR owning part of this attribute.
     */
    public ModelObject get_PR_owning_part()throws NotLoadedException
    {
        // Returns a single reference, mirroring PI_owning_part in ProductInterface.
        return getPropertyObject("PR_owning_part").getModelObjectValue();
    }
    /**
     * Gets the PR context assembly property.
     *
     * @return The PR context assembly of this attribute.
     */
    public ModelObject get_PR_context_assembly()throws NotLoadedException
    {
        // Returns a single ModelObject with no narrower type.
        return getPropertyObject("PR_context_assembly").getModelObjectValue();
    }
}
