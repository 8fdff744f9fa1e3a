/*
 * Typed model class over Mfg0MEStudyRevMasterS; its only member is a constructor forwarding type
 * and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MESimStudyRevMasterS extends Mfg0MEStudyRevMasterS {
    public Mfg0MESimStudyRevMasterS(Type type, String uid) {
        super(type, uid);
    }
}
