package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Option set whose contents are stored as one string.
 */
public class StoredOptionSet extends com.teamcenter.soa.client.model.strong.WorkspaceObject
{
    public StoredOptionSet (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    public boolean get_attached_to_vi()
        throws NotLoadedException
    {
        // Boolean flag; it throws NotLoadedException if not loaded rather than defaulting to
        // false.
        return getPropertyObject("attached_to_vi").getBoolValue();
    }
    public String get_contents()
        throws NotLoadedException
    {
        // Contents come back as a single string and are not parsed here.
        return getPropertyObject("contents").getStringValue();
    }
}
