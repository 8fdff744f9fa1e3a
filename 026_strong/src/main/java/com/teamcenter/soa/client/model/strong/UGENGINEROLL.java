/*
 * Binds a type descriptor and uid to a Dataset subclass with no extra accessors.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

@SuppressWarnings("unused")
public class UGENGINEROLL extends Dataset {
    public UGENGINEROLL(Type type, String uid)
    {
        super(type, uid);
    }
}
