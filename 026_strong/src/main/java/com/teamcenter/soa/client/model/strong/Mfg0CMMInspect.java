package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspect</b>.
 *
 */
public class Mfg0CMMInspect extends Item
{
    /**
     * Represents object Mfg0CMMInspect.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspect(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from Item.
        super(type, uid);
    }
}
