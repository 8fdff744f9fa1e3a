package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspMEOPRevMasterS</b>.
 *
 */
public class Mfg0CMMInspMEOPRevMasterS extends MEProcessVersionMaster
{
    /**
     * Represents object Mfg0CMMInspMEOPRevMasterS.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspMEOPRevMasterS(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from MEProcessVersionMaster.
        super(type, uid);
    }
}
