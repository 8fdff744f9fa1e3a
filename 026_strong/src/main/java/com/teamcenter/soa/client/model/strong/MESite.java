package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * A Site is a manufacturing resource representing a plant location or a resource pool of similar stations of a machine or
 * machine group.
 */ 
public class MESite extends MEWorkarea
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MESite(Type type, String uid)
    {
        // Gets every workarea property, such as mfg0cloningScope, from MEWorkarea, and declares no
        // property getters of its own.
        super(type, uid);
    }
}
