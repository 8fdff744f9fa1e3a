package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Master object for Parametric Requirement Paragraph
 *
 **/
public class Fnd0ParamReqmentMaster extends Fnd0AbstractNoteMaster
{
    /**
     * Adds nothing to its abstract master.
     */
    public Fnd0ParamReqmentMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
