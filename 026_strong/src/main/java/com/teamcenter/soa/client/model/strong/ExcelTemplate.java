/*
 * Adds to ExportTemplate one string-array property, excel_template_rules, read by name through
 * getPropertyObject with NotLoadedException declared.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ExcelTemplate extends ExportTemplate
{
    /**
     * Constructor
     */
    public ExcelTemplate(Type type, String uid)
    {
        super(type, uid);
    }

    public String[] get_excel_template_rules() throws NotLoadedException
    {
        return getPropertyObject("excel_template_rules").getStringArrayValue();
    }
}
