/*
 * Declares no getters, so inherited ImanRelation methods supply all its property access.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Derived from this Arrangement
 * 
 * 
 */

public class TC_Derived extends ImanRelation {

    public TC_Derived(Type type, String uid) {
        super(type, uid);
    }

}
