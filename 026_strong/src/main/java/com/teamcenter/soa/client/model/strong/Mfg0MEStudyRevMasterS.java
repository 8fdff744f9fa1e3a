/*
 * Typed model class over ItemVersionMaster; it adds nothing but a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEStudyRevMasterS extends ItemVersionMaster {
    public Mfg0MEStudyRevMasterS(Type type, String uid) {
        super(type, uid);
    }
}
