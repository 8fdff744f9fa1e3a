/*
 * Typed client model class adding nothing to ImanRelation beyond its own constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class TCEng_rdv_plmxml_configured extends ImanRelation {

    public TCEng_rdv_plmxml_configured(Type type, String uid) {
        super(type, uid);
    }

}
