/*
 * Typed subclass of ValDataMasterS whose only member forwards type and uid to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValDataMasterS extends ValDataMasterS
{
    public CondValDataMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
