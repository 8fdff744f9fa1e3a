/*
 * A Dataset subclass with no members of its own; construction forwards type and uid unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ExcelReportFormatter extends Dataset
{
    /**
     * Constructor
     */
    public ExcelReportFormatter(Type type, String uid)
    {
        super(type, uid);
    }
}
