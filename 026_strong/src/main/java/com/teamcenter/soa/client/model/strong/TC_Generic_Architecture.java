package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is a relation between GenericArchitecture and BillOfMaterialRevision objects. 
 * 
 * 
 */

public class TC_Generic_Architecture extends ImanRelation {

    /**
     * A typed relation wrapper that adds no behaviour of its own.
     */
    public TC_Generic_Architecture(Type type, String uid) {
        super(type, uid);
    }

}
