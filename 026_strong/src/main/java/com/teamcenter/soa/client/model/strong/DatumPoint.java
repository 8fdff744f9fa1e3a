/*
 * Adds no properties; only forwards the type and uid to PSConnection.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DatumPoint extends PSConnection
{
    public DatumPoint(Type type, String uid)
    {
        super(type, uid);
    }

}
