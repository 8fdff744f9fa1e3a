/*
 * Typed ImanRelation subclass whose constructor simply hands type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class TC_Assigned_Location extends ImanRelation {

    public TC_Assigned_Location(Type type, String uid) {
        super(type, uid);
    }

}
