/*
 * Connection subtype adding nothing; its constructor forwards type and uid to PSConnection.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0LogicConn extends PSConnection
{
    public Fnd0LogicConn(final Type type, final String uid)
    {
        super(type, uid);
    }

}
