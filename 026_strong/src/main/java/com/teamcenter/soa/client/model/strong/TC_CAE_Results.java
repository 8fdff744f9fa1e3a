/*
 * Declares no fields of its own; its identity comes from super(type, uid).
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class TC_CAE_Results extends ImanRelation {

    public TC_CAE_Results(Type type, String uid) {
        super(type, uid);
    }

}
