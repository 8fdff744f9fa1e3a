package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspMEOPMaster</b>.
 *
 */
public class Mfg0CMMInspMEOPMaster extends MEOP_Master
{
    /**
     * Represents object Mfg0CMMInspMEOPMaster.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspMEOPMaster(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from MEOP_Master.
        super(type, uid);
    }
}
