package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspMEOPRevisionMaster</b>.
 *
 */
public class Mfg0CMMInspMEOPRevisionMaster extends MEOPRevision_Master
{
    /**
     * Represents object Mfg0CMMInspMEOPRevisionMaster.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspMEOPRevisionMaster(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from MEOPRevision_Master.
        super(type, uid);
    }
}
