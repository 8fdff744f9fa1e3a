/*
 * Form subtype that declares only a constructor and inherits everything else.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEConstraint extends Form
{
    public Mfg0MEConstraint(Type type, String uid)
    {
        // Hands type and uid straight to the Form constructor.
        super(type, uid);
    }

}
