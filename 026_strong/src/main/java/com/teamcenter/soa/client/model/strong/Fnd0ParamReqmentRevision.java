/*
 * Typed model for a revision of Fnd0ParamReqment; its constructor only passes type and uid upward.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Revision of Fnd0ParamReqment.
 *
 **/
public class Fnd0ParamReqmentRevision extends Fnd0AbstractNoteRevision
{
    public Fnd0ParamReqmentRevision(Type type, String uid)
    {
        super(type, uid);
    }

}
