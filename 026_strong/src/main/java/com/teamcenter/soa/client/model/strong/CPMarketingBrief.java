/*
 * Typed CPBrief subclass with no members of its own; construction goes through CPBrief.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CPMarketingBrief extends CPBrief {
    public CPMarketingBrief(Type type, String sUid) {
        super(type, sUid);
    }
}
