/*
 * Typed subclass of MEProcessVersionMaster, adding just a constructor that passes type and uid up.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEStepRevMasterS extends MEProcessVersionMaster {
    public Mfg0MEStepRevMasterS(Type type, String uid) {
        super(type, uid);
    }
}
