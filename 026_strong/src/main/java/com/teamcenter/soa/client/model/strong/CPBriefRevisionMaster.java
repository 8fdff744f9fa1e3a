/*
 * Typed Form subclass adding nothing beyond a constructor that passes type and sUid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CPBriefRevisionMaster extends Form {
    public CPBriefRevisionMaster(Type type, String sUid) {
        super(type, sUid);
    }
}
