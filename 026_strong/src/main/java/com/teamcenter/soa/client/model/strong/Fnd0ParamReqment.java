/*
 * Typed model for a parametric requirement paragraph, adding no members to its Fnd0AbstractNote
 * parent.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Parametric Requirement Paragraph object
 *
 **/
public class Fnd0ParamReqment extends Fnd0AbstractNote
{
    public Fnd0ParamReqment(Type type, String uid)
    {
        super(type, uid);
    }

}
