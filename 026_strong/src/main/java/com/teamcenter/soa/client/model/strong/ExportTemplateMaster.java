/*
 * A Form subclass with no members of its own; the constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ExportTemplateMaster extends Form
{
    /**
     * Constructor
     */
    public ExportTemplateMaster(Type type, String uid)
    {
        super(type, uid);
    }
}
