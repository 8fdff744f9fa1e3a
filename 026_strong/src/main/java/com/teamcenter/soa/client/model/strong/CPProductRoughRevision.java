/*
 * Typed DocumentRevision subclass with no added members; construction goes straight to
 * DocumentRevision.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CPProductRoughRevision extends DocumentRevision {
    public CPProductRoughRevision(Type type, String sUid) {
        super(type, sUid);
    }
}
