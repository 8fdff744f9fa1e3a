/*
 * Typed subclass of Mfg0MEProcArea whose constructor just forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0ProcResource extends Mfg0MEProcArea {
    public Mfg0ProcResource(Type type, String uid) {
        super(type, uid);
    }
}
