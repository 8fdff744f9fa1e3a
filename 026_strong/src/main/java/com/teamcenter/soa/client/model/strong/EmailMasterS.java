/*
 * Subclasses POM_object with only a constructor and adds no properties of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EmailMasterS extends POM_object {

    public EmailMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
