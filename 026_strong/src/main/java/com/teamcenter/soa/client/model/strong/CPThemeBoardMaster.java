/*
 * Typed Form subclass adding no properties; its constructor hands type and sUid to Form.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CPThemeBoardMaster extends Form {
    public CPThemeBoardMaster(Type type, String sUid) {
        super(type, sUid);
    }
}
