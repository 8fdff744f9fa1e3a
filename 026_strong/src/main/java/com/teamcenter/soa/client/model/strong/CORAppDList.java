/*
 * Typed DistributionList subclass with no added members; construction is delegated unchanged to
 * the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CORAppDList extends DistributionList {
    public CORAppDList(Type type, String sUid) {
        super(type, sUid);
    }
}
