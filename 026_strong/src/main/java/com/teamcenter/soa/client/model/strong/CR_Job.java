/*
 * Typed EPMJob subclass with no added members; the constructor forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CR_Job extends EPMJob {
    public CR_Job(Type type, String uid) {
        super(type, uid);
    }
}
