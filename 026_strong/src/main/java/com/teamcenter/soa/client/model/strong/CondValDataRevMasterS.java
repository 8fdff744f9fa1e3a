/*
 * Typed subclass of ValDataRevMasterS whose only member forwards type and uid to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CondValDataRevMasterS extends ValDataRevMasterS
{
    public CondValDataRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
