/*
 * Declares no getters of its own, so all property access is inherited from ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relation between Arrangements and Documents
 * 
 * 
 */

public class TC_Attaches extends ImanRelation {

    public TC_Attaches(Type type, String uid) {
        super(type, uid);
    }

}
