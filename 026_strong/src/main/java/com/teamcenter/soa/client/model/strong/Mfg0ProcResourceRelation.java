/*
 * Subclass of ImanRelation that adds only a constructor passing type and uid up.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0ProcResourceRelation extends ImanRelation {
    public Mfg0ProcResourceRelation(Type type, String uid) {
        super(type, uid);
    }
}
