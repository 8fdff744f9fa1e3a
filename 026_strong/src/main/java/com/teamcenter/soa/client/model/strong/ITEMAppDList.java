/*
 * DistributionList subtype that adds no members; its constructor only forwards Type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ITEMAppDList extends DistributionList {

    public ITEMAppDList(Type condition, String uid) {
        super(condition, uid);
    }
}
