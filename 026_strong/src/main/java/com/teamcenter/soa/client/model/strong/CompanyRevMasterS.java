/*
 * Typed subclass of POM_object with only a constructor that forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CompanyRevMasterS extends POM_object
{
    public CompanyRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
