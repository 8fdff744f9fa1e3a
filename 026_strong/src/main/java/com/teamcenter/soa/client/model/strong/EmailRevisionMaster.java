/*
 * Subclasses Form with only a constructor and adds no properties of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EmailRevisionMaster extends Form {

    public EmailRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }
}
