/*
 * Typed model class over Mfg0MEProcAreaMaster; its only member passes type and uid to the parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0ProcResourceMaster extends Mfg0MEProcAreaMaster {
    public Mfg0ProcResourceMaster(Type type, String uid) {
        super(type, uid);
    }
}
