/*
 * ADA_License subtype that adds no members and only forwards Type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class IP_License extends ADA_License {

    public IP_License(Type condition, String uid) {
        super(condition, uid);
    }
}
