/*
 * Typed ImanRelation subclass; the constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class TC_Device_To_Connector extends ImanRelation {

    public TC_Device_To_Connector(Type type, String uid) {
        super(type, uid);
    }

}
