/*
 * Typed subclass of ItemMaster whose constructor passes type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEStudyMasterS extends ItemMaster {
    public Mfg0MEStudyMasterS(Type type, String uid) {
        super(type, uid);
    }
}
