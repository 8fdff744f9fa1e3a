/*
 * Typed model class extending Mfg0MEEquipmentRevision, with no members beyond a forwarding
 * constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MERobotRevision extends Mfg0MEEquipmentRevision {
    public Mfg0MERobotRevision(Type type, String uid) {
        super(type, uid);
    }
}
