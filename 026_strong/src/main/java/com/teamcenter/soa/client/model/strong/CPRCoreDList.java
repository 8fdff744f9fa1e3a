/*
 * Typed DistributionList subclass adding no accessors; its constructor passes type and sUid
 * straight upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CPRCoreDList extends DistributionList {
    public CPRCoreDList(Type type, String sUid) {
        super(type, sUid);
    }
}
