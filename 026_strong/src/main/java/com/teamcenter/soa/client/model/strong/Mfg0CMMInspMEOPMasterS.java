package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspMEOPMasterS</b>.
 *
 */
public class Mfg0CMMInspMEOPMasterS extends MEProcessMaster
{
    /**
     * Represents object Mfg0CMMInspMEOPMasterS.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspMEOPMasterS(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from MEProcessMaster.
        super(type, uid);
    }
}
