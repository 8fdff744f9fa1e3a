/*
 * Subclass of Mfg0MEStudy that adds only a constructor forwarding type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEShdStudy extends Mfg0MEStudy {
    public Mfg0MEShdStudy(Type type, String uid) {
        super(type, uid);
    }
}
