package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspectRevision</b>.
 *
 */
public class Mfg0CMMInspectRevision extends ItemRevision
{
    /**
     * Represents object Mfg0CMMInspectRevision.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspectRevision(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from ItemRevision.
        super(type, uid);
    }
}
