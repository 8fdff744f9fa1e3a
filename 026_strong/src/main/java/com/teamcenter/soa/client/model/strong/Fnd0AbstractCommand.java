/*
 * Adds one string property, fnd0RenderingHint, to Fnd0UIConfigurationObject, read by name through
 * getPropertyObject and returned without interpretation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0AbstractCommand extends Fnd0UIConfigurationObject
{
    /**
     * Constructor
     */
    public Fnd0AbstractCommand(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_fnd0RenderingHint() throws NotLoadedException
    {
        return getPropertyObject("fnd0RenderingHint").getStringValue();
    }
}
