/*
 * Subclass of Mfg0MEEquipmentMasterS whose constructor forwards type and uid, adding nothing else.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MESensorMasterS extends Mfg0MEEquipmentMasterS {
    public Mfg0MESensorMasterS(Type type, String uid) {
        super(type, uid);
    }
}
