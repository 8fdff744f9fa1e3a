/*
 * Template revision master subtype with no accessors; the constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0DocPageTmplRevisionMaster extends DMTemplateRevision_Master
{
    public Fnd0DocPageTmplRevisionMaster(Type poType, String uid)
    {
        super(poType, uid);
    }
}
