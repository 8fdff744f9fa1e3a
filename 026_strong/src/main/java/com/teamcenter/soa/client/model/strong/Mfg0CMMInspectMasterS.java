package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CMMInspectMasterS</b>.
 *
 */
public class Mfg0CMMInspectMasterS extends ItemMaster
{
    /**
     * Represents object Mfg0CMMInspectMasterS.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CMMInspectMasterS(Type type, String uid)
    {
        // Extends ItemMaster, not Item_Master; the two parents are distinct types.
        super(type, uid);
    }
}
