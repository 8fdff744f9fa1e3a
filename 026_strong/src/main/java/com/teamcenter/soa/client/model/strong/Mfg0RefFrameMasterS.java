/*
 * Typed subclass of ItemMaster whose constructor passes type and uid up.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0RefFrameMasterS extends ItemMaster {
    public Mfg0RefFrameMasterS(Type type, String uid) {
        super(type, uid);
    }
}
