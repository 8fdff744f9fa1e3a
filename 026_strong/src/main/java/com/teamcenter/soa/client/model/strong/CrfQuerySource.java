package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Crf query source type
 */
public class CrfQuerySource extends POM_object
{
    /**
     * Creates a modifiable instance of CrfQuerySource
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public CrfQuerySource(Type type, String uid)
    {
        super(type, uid);
    }

    /** gets the qry_src_type property */
    public int get_qry_src_type() throws NotLoadedException
    {
        // Each getter reads the named property and throws NotLoadedException when that property
        // was not loaded for this object.
        return getPropertyObject("qry_src_type").getIntValue();
    }

    /** gets the qry_src_generic_data_source property */
    public ModelObject get_qry_src_generic_data_source() throws NotLoadedException
    {
        // The generic source is returned as a plain ModelObject, so callers have to check its
        // concrete type before using it.
        return getPropertyObject("qry_src_generic_data_source").getModelObjectValue();
    }

    /** gets the qry_src_tc_qry property */
    public ImanQuery get_qry_src_tc_qry() throws NotLoadedException
    {
        // The cast assumes the property holds an ImanQuery; any other model type fails with a
        // ClassCastException here.
        return (ImanQuery) getPropertyObject("qry_src_tc_qry").getModelObjectValue();
    }

    /** gets the qry_src_tc_transfer_mode property */
    public TransferMode get_qry_src_tc_transfer_mode() throws NotLoadedException
    {
        // The cast to TransferMode has the same rule: another object type fails at this line.
        return (TransferMode) getPropertyObject("qry_src_tc_transfer_mode").getModelObjectValue();
    }
}
