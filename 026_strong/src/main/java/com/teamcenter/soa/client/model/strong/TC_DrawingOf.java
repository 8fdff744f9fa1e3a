package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Links the two-dimensional drawing with the three-dimensional solid model it represents.
 * 
 * 
 */

public class TC_DrawingOf extends ImanRelation {

    /**
     * A typed relation wrapper that adds no behaviour of its own.
     */
    public TC_DrawingOf(Type type, String uid) {
        super(type, uid);
    }

}
