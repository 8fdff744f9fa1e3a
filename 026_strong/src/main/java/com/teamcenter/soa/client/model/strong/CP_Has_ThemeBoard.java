/*
 * Typed ImanRelation subclass adding no members; the constructor passes type and sUid straight
 * upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CP_Has_ThemeBoard extends ImanRelation {
    public CP_Has_ThemeBoard(Type type, String sUid) {
        super(type, sUid);
    }
}
