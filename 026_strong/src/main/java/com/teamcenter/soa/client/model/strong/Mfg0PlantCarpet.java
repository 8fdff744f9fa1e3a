/*
 * Subclass of Dataset that adds only a forwarding constructor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0PlantCarpet extends Dataset {
    public Mfg0PlantCarpet(Type type, String uid) {
        super(type, uid);
    }
}
