/*
 * Revision master for the parametric requirement paragraph, with no members beyond
 * Fnd0AbstractNoteRevMasterS.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * ParamReqment Revision Master
 *
 **/
public class Fnd0ParamReqmentRevMasterS extends Fnd0AbstractNoteRevMasterS
{
    public Fnd0ParamReqmentRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
