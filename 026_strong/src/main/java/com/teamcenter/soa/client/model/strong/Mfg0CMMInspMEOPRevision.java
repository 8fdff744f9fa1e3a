package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspMEOPRevision</b>.
 *
 */
public class Mfg0CMMInspMEOPRevision extends MEOPRevision
{
    /**
     * Represents object Mfg0CMMInspMEOPRevision.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspMEOPRevision(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from MEOPRevision.
        super(type, uid);
    }
}
