package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Holds references to a target context, a reference object and a change context, plus a status
 * string.
 */
public  class Mfg0MEPropagationDetail extends POM_object
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEPropagationDetail(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * mfg0targetContext
     * @return the value of mfg0targetContext
     * @exception NotLoadedException The property has not been loaded.
     */
    public MEAppearancePathNode get_mfg0targetContext() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        // The cast is unchecked at compile time; a value of another type throws ClassCastException
        // here, while a null value passes through as null.
        return (MEAppearancePathNode)((ModelObject)getPropertyObject("mfg0targetContext").getModelObjectValue());
    }

    /**
     * mfg0status
     * @return the value of mfg0status
     * @exception NotLoadedException The property has not been loaded.
     */
    public String get_mfg0status() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        // Status is a free string here; no values are checked on the client.
        return getPropertyObject("mfg0status").getStringValue();
    }

    /**
     * mfg0referenceObject
     * @return the value of mfg0referenceObject
     * @exception NotLoadedException The property has not been loaded.
     */
    public POM_object get_mfg0referenceObject() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        // Cast to the base POM_object, so any persistent object type is accepted.
        return (POM_object)((ModelObject)getPropertyObject("mfg0referenceObject").getModelObjectValue());
    }

    /**
     * mfg0changeContext
     * @return the value of mfg0changeContext
     * @exception NotLoadedException The property has not been loaded.
     */
    public Mfg0MEChangeContext get_mfg0changeContext() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        // Throws ClassCastException if the stored object is not a Mfg0MEChangeContext; a null
        // value is returned as null.
        return (Mfg0MEChangeContext)((ModelObject)getPropertyObject("mfg0changeContext").getModelObjectValue());
    }

}
