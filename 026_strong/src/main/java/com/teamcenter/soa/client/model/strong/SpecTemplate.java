package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds the fnd0_template_override property to the export template type it extends.
 */
public class SpecTemplate extends com.teamcenter.soa.client.model.strong.ExportTemplate
{
    public SpecTemplate (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    public String[] get_fnd0_template_override()
        throws NotLoadedException
    {
        // Multi-valued property, returned as a String array rather than a single string.
        return getPropertyObject("fnd0_template_override").getStringArrayValue();
    }
}
