/*
 * Typed Document subclass with no extra members; the constructor relays type and sUid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CPThemeBoard extends Document {
    public CPThemeBoard(Type type, String sUid) {
        super(type, sUid);
    }
}
