/*
 * Typed relation class that only forwards its type and uid to ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ScheduleCost_Form_RType extends ImanRelation {
    public ScheduleCost_Form_RType(final Type type, final String uid) {
        super(type, uid);
    }
}
