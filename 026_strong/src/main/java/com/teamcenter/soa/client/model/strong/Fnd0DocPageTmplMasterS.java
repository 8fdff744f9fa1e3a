/*
 * Template form subtype with no accessors; the constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0DocPageTmplMasterS extends DMTemplateForm
{
    public Fnd0DocPageTmplMasterS(Type poType, String uid)
    {
        super(poType, uid);
    }
}
