/*
 * Dataset subtype whose only member is a constructor passing Type and uid to Dataset.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class IPAConfig extends Dataset {

    public IPAConfig(Type condition, String uid) {
        super(condition, uid);

    }

}
