package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Folder type adding a library-relative path property.
 */
public class StdFolder extends com.teamcenter.soa.client.model.strong.Folder
{
    public StdFolder (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    public String get_lib_rel_path()
        throws NotLoadedException
    {
        // The path is returned as a raw string; it is neither resolved nor validated.
        return getPropertyObject("lib_rel_path").getStringValue();
    }
}
