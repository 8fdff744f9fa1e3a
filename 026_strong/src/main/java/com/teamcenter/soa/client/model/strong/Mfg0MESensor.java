/*
 * Model class under Mfg0MEEquipment whose constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MESensor extends Mfg0MEEquipment {
    public Mfg0MESensor(Type type, String uid) {
        super(type, uid);
    }
}
