package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspMEOP</b>.
 *
 */
public class Mfg0CMMInspMEOP extends MEOP
{
    /**
     * Represents object Mfg0CMMInspMEOP.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspMEOP(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from MEOP.
        super(type, uid);
    }
}
