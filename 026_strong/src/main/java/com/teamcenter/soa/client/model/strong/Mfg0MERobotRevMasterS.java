/*
 * Typed model class over Mfg0MEEquipmentRevMasterS; its only member is a constructor that passes
 * type and uid to the parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MERobotRevMasterS extends Mfg0MEEquipmentRevMasterS {
    public Mfg0MERobotRevMasterS(Type type, String uid) {
        super(type, uid);
    }
}
