package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relation between ProductComps arrangement and Document objects.
 * 
 * 
 */

public class TC_Arrangement extends ImanRelation {

    /**
     * A typed relation wrapper that adds no behaviour of its own.
     */
    public TC_Arrangement(Type type, String uid) {
        super(type, uid);
    }

}
