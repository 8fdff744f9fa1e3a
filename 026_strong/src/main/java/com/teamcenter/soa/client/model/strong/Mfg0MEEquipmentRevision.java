package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Equipment revision, and the parent of the factory tool and fixture root revisions, which inherit
 * these four getters.
 */
public class Mfg0MEEquipmentRevision extends Mfg0MEResourceRevision
{
    public Mfg0MEEquipmentRevision(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets if this resource revision represent long lead item.
     *
     */
    public boolean get_mfg0longLeadItem() throws NotLoadedException
    {
        return getPropertyObject("mfg0longLeadItem").getBoolValue();
    }

    /**
     * Gets if this resource revision corresponds to a purchased resource 
     *
     */
    public boolean get_mfg0purchased() throws NotLoadedException
    {
        return getPropertyObject("mfg0purchased").getBoolValue();
    }

    /**
     * Gets the name of the supplier associated with this resource.
     *
     */
    public String get_mfg0supplier() throws NotLoadedException
    {
        // The supplier is kept as a plain string rather than a reference to another object.
        return getPropertyObject("mfg0supplier").getStringValue();
    }

    /**
     * Gets the weight of the equipment.
     *
     */
    public double get_mfg0weight() throws NotLoadedException
    {
        // The weight is returned as a raw double with no unit attached.
        return getPropertyObject("mfg0weight").getDoubleValue();
    }

}
