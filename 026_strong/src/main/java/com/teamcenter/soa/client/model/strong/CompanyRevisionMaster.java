/*
 * Typed subclass of Form whose only member forwards type and uid to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CompanyRevisionMaster extends Form
{
    public CompanyRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }
}
