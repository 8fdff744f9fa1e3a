/*
 * Extends TemplateRevision without adding members, so property access goes through inherited
 * getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ExportTemplateRevision extends TemplateRevision
{
    /**
     * Constructor
     */
    public ExportTemplateRevision(Type type, String uid)
    {
        super(type, uid);
    }
}
