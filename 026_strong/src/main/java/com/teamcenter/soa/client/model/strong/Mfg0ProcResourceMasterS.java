/*
 * Typed model class extending Mfg0MEProcAreaMasterS, with nothing but a constructor forwarding
 * type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0ProcResourceMasterS extends Mfg0MEProcAreaMasterS {
    public Mfg0ProcResourceMasterS(Type type, String uid) {
        super(type, uid);
    }
}
