/*
 * Typed model class over Mfg0MEProcAreaRevMasterS; its constructor forwards type and uid
 * unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0ProcResourceRevMasterS extends Mfg0MEProcAreaRevMasterS {
    public Mfg0ProcResourceRevMasterS(Type type, String uid) {
        super(type, uid);
    }
}
