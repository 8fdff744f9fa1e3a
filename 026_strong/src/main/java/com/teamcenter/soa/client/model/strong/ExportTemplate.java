/*
 * Adds a boolean fnd0available property to Template, read by name through getPropertyObject;
 * reading it declares NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ExportTemplate extends Template
{
    /**
     * Constructor
     */
    public ExportTemplate(Type type, String uid)
    {
        super(type, uid);
    }

    public boolean get_fnd0available() throws NotLoadedException
    {
        return getPropertyObject("fnd0available").getBoolValue();
    }
}
