/*
 * Typed model class over Mfg0MEEquipmentRevisionMaster; the constructor simply hands type and uid
 * upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MESensorRevisionMaster extends Mfg0MEEquipmentRevisionMaster {
    public Mfg0MESensorRevisionMaster(Type type, String uid) {
        super(type, uid);
    }
}
