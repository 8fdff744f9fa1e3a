/*
 * Persistent POM_object subtype that carries no members of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEConstraintStorage extends POM_object
{
    public Mfg0MEConstraintStorage(Type type, String uid)
    {
        // Forwards type and uid unchanged to POM_object.
        super(type, uid);
    }

}
