package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspectRevMasterS</b>.
 *
 */
public class Mfg0CMMInspectRevMasterS extends ItemVersionMaster
{
    /**
     * Represents object Mfg0CMMInspectRevMasterS.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspectRevMasterS(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from ItemVersionMaster.
        super(type, uid);
    }
}
