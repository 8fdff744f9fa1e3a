/*
 * Template master subtype with no accessors; the constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0DocPageTmplMaster extends DMTemplate_Master
{
    public Fnd0DocPageTmplMaster(Type poType, String uid)
    {
        super(poType, uid);
    }
}
