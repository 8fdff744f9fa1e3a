/*
 * Subclass of MEOP that adds only a constructor passing type and uid up.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEStep extends MEOP {
    public Mfg0MEStep(Type type, String uid) {
        super(type, uid);
    }
}
