/*
 * Subclass of ItemRevision that adds nothing but a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0RefFrameRevision extends ItemRevision {
    public Mfg0RefFrameRevision(Type type, String uid) {
        super(type, uid);
    }
}
