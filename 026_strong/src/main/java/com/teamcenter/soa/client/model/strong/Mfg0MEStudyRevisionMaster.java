/*
 * Typed model class extending ItemRevision_Master; the constructor hands type and uid straight up.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEStudyRevisionMaster extends ItemRevision_Master {
    public Mfg0MEStudyRevisionMaster(Type type, String uid) {
        super(type, uid);
    }
}
