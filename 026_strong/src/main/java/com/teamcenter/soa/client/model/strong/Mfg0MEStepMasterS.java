/*
 * Model class under MEProcessMaster whose only member is a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEStepMasterS extends MEProcessMaster {
    public Mfg0MEStepMasterS(Type type, String uid) {
        super(type, uid);
    }
}
