package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CFMOverrideEntry
 *
 */
public class CFMOverrideEntry extends CFMRuleEntry
{
    /**
     * Constructor CFMOverrideEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMOverrideEntry(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the Folder value of the
     * property 'folder'.
     * @return Folder
     * @throws NotLoadedException 
     */
    public Folder get_folder() throws NotLoadedException
    {
        // The cast assumes the 'folder' value is a Folder. Any other type throws
        // ClassCastException here, not at the server.
        return (Folder) getPropertyObject("folder").getModelObjectValue();
    }
}
