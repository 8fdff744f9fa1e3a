/*
 * A Form subclass with no members of its own; type and uid are passed unchanged to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ExcelTemplateRevisionMaster extends Form
{
    /**
     * Constructor
     */
    public ExcelTemplateRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }
}
