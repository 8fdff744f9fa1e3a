/*
 * Typed model class extending Mfg0MEProcAreaRevisionMaster; it adds only a constructor that hands
 * type and uid to the parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0ProcResourceRevisionMaster extends Mfg0MEProcAreaRevisionMaster {
    public Mfg0ProcResourceRevisionMaster(Type type, String uid) {
        super(type, uid);
    }
}
