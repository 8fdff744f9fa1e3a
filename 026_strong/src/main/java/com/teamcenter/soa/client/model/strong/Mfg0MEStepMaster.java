/*
 * Typed model class extending MEOP_Master, with nothing beyond a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEStepMaster extends MEOP_Master {
    public Mfg0MEStepMaster(Type type, String uid) {
        super(type, uid);
    }
}
