/*
 * Typed subclass of ImanRelation, with only a constructor passing type and uid up.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0ResourceSiteDataRel extends ImanRelation {
    public Mfg0ResourceSiteDataRel(Type type, String uid) {
        super(type, uid);
    }
}
