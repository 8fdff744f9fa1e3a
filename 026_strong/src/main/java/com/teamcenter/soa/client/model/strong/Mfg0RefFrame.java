/*
 * Subclass of Item with only a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0RefFrame extends Item {
    public Mfg0RefFrame(Type type, String uid) {
        super(type, uid);
    }
}
