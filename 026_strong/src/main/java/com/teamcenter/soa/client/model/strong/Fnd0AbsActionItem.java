/*
 * Reads an action item's responsible User, a critical flag, an identifier string and a state
 * string, each fetched by property name.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0AbsActionItem extends WorkspaceObject
{
    /**
     * Constructor
     */
    public Fnd0AbsActionItem(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The cast throws ClassCastException if fnd0ResponsibleUser references another class, while a
     * null reference passes through.
     */
    public User get_fnd0ResponsibleUser() throws NotLoadedException
    {
        return (User) getPropertyObject("fnd0ResponsibleUser")
                .getModelObjectValue();
    }

    public boolean get_fnd0Critical() throws NotLoadedException
    {
        return getPropertyObject("fnd0Critical").getBoolValue();
    }

    public String get_fnd0ActionItemId() throws NotLoadedException
    {
        return getPropertyObject("fnd0ActionItemId").getStringValue();
    }

    /**
     * The state is returned as a free string, not as an enum.
     */
    public String get_fnd0State() throws NotLoadedException
    {
        return getPropertyObject("fnd0State").getStringValue();
    }
}
