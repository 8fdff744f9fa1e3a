/*
 * Subclasses POM_object with only a constructor and adds no properties of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EmailRevMasterS extends POM_object {

    public EmailRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
