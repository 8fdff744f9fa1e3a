/*
 * Typed model class over ItemVersionMaster; it contains only a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0RefFrameRevMasterS extends ItemVersionMaster {
    public Mfg0RefFrameRevMasterS(Type type, String uid) {
        super(type, uid);
    }
}
