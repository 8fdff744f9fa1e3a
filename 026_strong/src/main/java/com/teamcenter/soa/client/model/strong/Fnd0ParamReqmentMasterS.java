package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Master object for Parametric Requirement Paragraph
 *
 **/
public class Fnd0ParamReqmentMasterS extends Fnd0AbstractNoteMasterS
{
    /**
     * Adds nothing to its abstract master S type.
     */
    public Fnd0ParamReqmentMasterS(Type type, String uid)
    {
        super(type, uid);
    }

}
