/*
 * Typed Folder subclass with no extra members; the constructor only forwards type and sUid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CO_ITEM_REVISION extends Folder {
    public CO_ITEM_REVISION(Type type, String sUid) {
        super(type, sUid);
    }
}
