/*
 * Template subtype with no accessors; the constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0DocPageTmpl extends DMTemplate
{
    public Fnd0DocPageTmpl(Type poType, String uid)
    {
        super(poType, uid);
    }
}
