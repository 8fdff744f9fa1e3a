/*
 * Dataset subclass with no properties of its own; its constructor only calls super.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class TCPublishingAliases extends Dataset {

    public TCPublishingAliases(Type type, String uid) {
        super(type, uid);
    }

}
