/*
 * Subclass of Mfg0MEStudyRevision, adding nothing but a constructor that forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEShdStudyRevision extends Mfg0MEStudyRevision {
    public Mfg0MEShdStudyRevision(Type type, String uid) {
        super(type, uid);
    }
}
