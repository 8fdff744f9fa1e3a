/*
 * Declares a Form subclass whose constructor only forwards type and uid, adding no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Network_Master extends Form
{
    public Network_Master(final Type type, final String uid)
    {
        super(type, uid);
    }
}
