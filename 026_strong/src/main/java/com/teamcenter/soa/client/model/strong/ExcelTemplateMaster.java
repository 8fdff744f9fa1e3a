/*
 * A Form subclass with no members of its own; the constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ExcelTemplateMaster extends Form
{
    /**
     * Constructor
     */
    public ExcelTemplateMaster(Type type, String uid)
    {
        super(type, uid);
    }
}
