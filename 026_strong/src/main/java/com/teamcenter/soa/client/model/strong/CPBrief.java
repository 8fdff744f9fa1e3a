/*
 * Typed RequirementSpec subclass adding no properties; CPMarketingBrief extends it in turn.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CPBrief extends RequirementSpec {
    public CPBrief(Type type, String sUid) {
        super(type, sUid);
    }
}
