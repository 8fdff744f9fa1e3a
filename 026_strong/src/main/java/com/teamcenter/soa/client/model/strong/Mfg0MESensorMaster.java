/*
 * Typed model class for Mfg0MEEquipmentMaster children, adding only a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MESensorMaster extends Mfg0MEEquipmentMaster {
    public Mfg0MESensorMaster(Type type, String uid) {
        super(type, uid);
    }
}
