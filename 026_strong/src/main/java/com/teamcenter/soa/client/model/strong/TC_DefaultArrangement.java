package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Assembly arrangement object to use when the user first fetches data of a product holding documents. 
 * 
 * 
 */

public class TC_DefaultArrangement extends ImanRelation {

    /**
     * A typed wrapper only; picking the default arrangement is not done in this class.
     */
    public TC_DefaultArrangement(Type type, String uid) {
        super(type, uid);
    }

}
