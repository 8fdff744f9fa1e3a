/*
 * A POM_object subclass declaring no properties; the constructor passes type and uid straight to
 * the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ExportTemplateMasterS extends POM_object
{
    /**
     * Constructor
     */
    public ExportTemplateMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
