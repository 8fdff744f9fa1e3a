/*
 * Model class extending Mfg0MEEquipmentRevision, holding nothing beyond a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MESensorRevision extends Mfg0MEEquipmentRevision {
    public Mfg0MESensorRevision(Type type, String uid) {
        super(type, uid);
    }
}
