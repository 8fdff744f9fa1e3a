package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Defines the relation between Manufacturing Features and forms
 * 
 * 
 */

public class TC_Feature_Form_Relation extends ImanRelation {

    /**
     * A typed relation wrapper that adds no behaviour of its own.
     */
    public TC_Feature_Form_Relation(Type type, String uid) {
        super(type, uid);
    }

}
