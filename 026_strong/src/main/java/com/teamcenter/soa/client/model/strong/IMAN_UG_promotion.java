/*
 * ImanRelation subtype with no members of its own; it only forwards Type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class IMAN_UG_promotion extends ImanRelation {

    public IMAN_UG_promotion(Type condition, String uid) {
        super(condition, uid);
    }
}
