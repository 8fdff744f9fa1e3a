/*
 * Typed CR_approver subclass adding no members; it inherits get_accessor from CR_approver.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CR_approver_group extends CR_approver {
    public CR_approver_group(Type type, String sUid) {
        super(type, sUid);
    }
}
