package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This relation can be used to define that a generic logical node is represented by an actual part.
 * 
 * 
 */

public class TC_Is_Represented_By extends ImanRelation {

    /**
     * A typed relation wrapper with no logic beyond ImanRelation.
     */
    public TC_Is_Represented_By(Type type, String uid) {
        super(type, uid);
    }

}
