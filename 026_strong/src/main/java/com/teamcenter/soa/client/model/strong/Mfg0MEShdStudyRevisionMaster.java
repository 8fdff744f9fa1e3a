/*
 * Typed model class extending Mfg0MEStudyRevisionMaster; the constructor hands type and uid
 * straight up.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEShdStudyRevisionMaster extends Mfg0MEStudyRevisionMaster {
    public Mfg0MEShdStudyRevisionMaster(Type type, String uid) {
        super(type, uid);
    }
}
