/*
 * Typed wrapper over ImanRelation that declares nothing besides its constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class TC_Connected_To extends ImanRelation {

    public TC_Connected_To(Type type, String uid) {
        super(type, uid);
    }

}
