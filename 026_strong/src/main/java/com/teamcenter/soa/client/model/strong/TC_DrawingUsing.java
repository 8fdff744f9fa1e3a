package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Links the two-dimensional drawing with any three-dimensional model images used by that drawing.
 * 
 * 
 */

public class TC_DrawingUsing extends ImanRelation {

    /**
     * A typed relation wrapper that adds no behaviour of its own.
     */
    public TC_DrawingUsing(Type type, String uid) {
        super(type, uid);
    }

}
