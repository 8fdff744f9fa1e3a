/*
 * Typed model class extending MEOPRevision_Master; its constructor hands type and uid to the
 * parent unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEStepRevisionMaster extends MEOPRevision_Master {
    public Mfg0MEStepRevisionMaster(Type type, String uid) {
        super(type, uid);
    }
}
