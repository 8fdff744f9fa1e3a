package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspectMaster</b>.
 *
 */
public class Mfg0CMMInspectMaster extends Item_Master
{
    /**
     * Represents object Mfg0CMMInspectMaster.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspectMaster(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from Item_Master.
        super(type, uid);
    }
}
