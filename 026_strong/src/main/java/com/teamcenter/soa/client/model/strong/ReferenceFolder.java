package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The ReferenceFolder class represents a Teamcenter ReferenceFolder object.
 *
 */
public class ReferenceFolder extends Folder
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public ReferenceFolder(Type type, String uid)
    {
        // Adds nothing to Folder, so all property access goes through it.
        super(type, uid);
    }

}
