package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relates the different combinations of base and assembly arrangements that are valid for a given Document with the Assm2 ... When a base arrangement is opened a query based on this relation is done to determine what assembly arrangements can be used with it. 
 * 
 * 
 */

public class TC_BaseArrangementAnchor extends ImanRelation {

    /**
     * A typed relation only; the query of valid arrangement pairs is made on the server side.
     */
    public TC_BaseArrangementAnchor(Type type, String uid) {
        super(type, uid);
    }

}
