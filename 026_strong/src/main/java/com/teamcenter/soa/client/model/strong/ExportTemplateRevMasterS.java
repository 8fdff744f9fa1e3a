/*
 * Declares no getters of its own, so any property access goes through what POM_object provides.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ExportTemplateRevMasterS extends POM_object
{
    /**
     * Constructor
     */
    public ExportTemplateRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
