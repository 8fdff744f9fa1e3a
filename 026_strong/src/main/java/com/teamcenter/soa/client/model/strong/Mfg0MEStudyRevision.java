/*
 * Typed subclass of ItemRevision, with just a constructor forwarding type and uid; it serves as
 * the parent of both Mfg0MEShdStudyRevision and Mfg0MESimStudyRevision.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEStudyRevision extends ItemRevision {
    public Mfg0MEStudyRevision(Type type, String uid) {
        super(type, uid);
    }
}
