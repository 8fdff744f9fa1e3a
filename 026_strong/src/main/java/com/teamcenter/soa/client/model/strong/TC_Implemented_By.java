package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This relation can be used to define that a generic functional node is implemented by a real function.
 * 
 * 
 */

public class TC_Implemented_By extends ImanRelation {

    /**
     * A typed relation wrapper with no logic beyond ImanRelation.
     */
    public TC_Implemented_By(Type type, String uid) {
        super(type, uid);
    }

}
