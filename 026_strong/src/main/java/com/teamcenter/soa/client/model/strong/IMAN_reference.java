/*
 * ImanRelation subtype with no members of its own; it only forwards Type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class IMAN_reference extends ImanRelation {

    public IMAN_reference(Type condition, String uid) {
        super(condition, uid);
    }
}
