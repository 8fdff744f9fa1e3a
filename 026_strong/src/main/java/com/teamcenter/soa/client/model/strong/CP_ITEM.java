/*
 * Typed Folder subclass with no extra accessors; construction goes unchanged to Folder.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CP_ITEM extends Folder {
    public CP_ITEM(Type type, String sUid) {
        super(type, sUid);
    }
}
