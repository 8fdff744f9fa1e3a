/*
 * Extends ExportTemplateRevision without adding members, so property access goes through inherited
 * getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ExcelTemplateRevision extends ExportTemplateRevision
{
    /**
     * Constructor
     */
    public ExcelTemplateRevision(Type type, String uid)
    {
        super(type, uid);
    }
}
