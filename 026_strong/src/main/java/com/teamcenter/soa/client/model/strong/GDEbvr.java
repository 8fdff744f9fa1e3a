package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Structure record linking a view type, a parent object and the occurrences.
 */
public class GDEbvr extends POM_object
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GDEbvr(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the reference value for the get_view_type property
     * 
     * @throws NotLoadedException
     */
    public PSViewType get_view_type() throws NotLoadedException
    {
        // A cast that fails on the wrong type; a null reference passes through.
        return (PSViewType) getPropertyObject("view_type").getModelObjectValue();
    }

    /**
     * @return the reference value for the get_parent_object property
     * 
     * @throws NotLoadedException
     */
    public POM_object get_parent_object() throws NotLoadedException
    {
        return (POM_object) getPropertyObject("parent_object").getModelObjectValue();
    }

    /**
     * @return the reference value for the get_gde_occ_list property
     * 
     * @throws NotLoadedException
     */
    public GDEOccurrenceList get_gde_occ_list() throws NotLoadedException
    {
        // Typed reference to the list object; the gde_occurrences getter below reads a different
        // property.
        return (GDEOccurrenceList) getPropertyObject("gde_occ_list").getModelObjectValue();
    }

    /**
     * @return the reference value for the get_gde_occurrences property
     * 
     * @throws NotLoadedException
     */
    public ModelObject[] get_gde_occurrences() throws NotLoadedException
    {
        // Returns an untyped array, unlike the typed POM_object array from GDEOccurrenceList.
        return getPropertyObject("gde_occurrences").getModelObjectArrayValue();
    }
}
