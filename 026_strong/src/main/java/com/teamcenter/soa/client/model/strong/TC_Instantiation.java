/*
 * Inherits everything from ImanRelation; the sole constructor delegates to super.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class TC_Instantiation extends ImanRelation {

    public TC_Instantiation(Type type, String uid) {
        super(type, uid);
    }

}
