/*
 * Typed Folder subclass adding nothing of its own; it forwards type and sUid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CP_Item_Folder extends Folder {
    public CP_Item_Folder(Type type, String sUid) {
        super(type, sUid);
    }
}
