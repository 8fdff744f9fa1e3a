/*
 * Typed CR_approver subclass with no own members; get_accessor is inherited unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CR_approver_rig extends CR_approver {
    public CR_approver_rig(Type type, String sUid) {
        super(type, sUid);
    }
}
