package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Used to link a migrated dataset to its corresponding CAE object.
 * 
 * 
 */

public class TC_CAE_migrated extends ImanRelation {

    /**
     * A typed relation wrapper that adds no behaviour of its own.
     */
    public TC_CAE_migrated(Type type, String uid) {
        super(type, uid);
    }

}
