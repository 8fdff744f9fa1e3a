/*
 * Reads how an extension is attached: a condition string, an integer priority, the Extension it
 * points to and its ImanParameters arguments.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ExtensionDescriptor extends BusinessRule
{
    /**
     * Constructor
     */
    public ExtensionDescriptor(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_condition() throws NotLoadedException
    {
        return getPropertyObject("condition").getStringValue();
    }

    public int get_priority() throws NotLoadedException
    {
        return getPropertyObject("priority").getIntValue();
    }

    /**
     * Both reference getters cast the fetched object, so a reference of another class raises
     * ClassCastException, while null passes through.
     */
    public Extension get_extn() throws NotLoadedException
    {
        return (Extension) getPropertyObject("extn").getModelObjectValue();
    }

    public ImanParameters get_args() throws NotLoadedException
    {
        return (ImanParameters) getPropertyObject("args").getModelObjectValue();
    }
}
