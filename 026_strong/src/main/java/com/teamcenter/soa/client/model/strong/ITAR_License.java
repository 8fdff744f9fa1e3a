/*
 * ADA_License subtype whose only member forwards Type and uid to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents an ITAR license.
 */
public class ITAR_License extends ADA_License {

    public ITAR_License(Type condition, String uid) {
        super(condition, uid);
    }
}
