/*
 * Typed model class over Mfg0MEEquipmentRevMasterS; its constructor passes type and uid up
 * unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MESensorRevMasterS extends Mfg0MEEquipmentRevMasterS {
    public Mfg0MESensorRevMasterS(Type type, String uid) {
        super(type, uid);
    }
}
