/*
 * Typed model class extending Item_Master, adding just a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0RefFrameMaster extends Item_Master {
    public Mfg0RefFrameMaster(Type type, String uid) {
        super(type, uid);
    }
}
