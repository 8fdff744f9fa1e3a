/*
 * Typed model class extending Mfg0MEStudyMaster, with just a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEShdStudyMaster extends Mfg0MEStudyMaster {
    public Mfg0MEShdStudyMaster(Type type, String uid) {
        super(type, uid);
    }
}
