/*
 * Lets a caller walk a folder tree: Mfg0subFolders and Mfg0content lead downward as arrays, and
 * Mfg0Parent leads back up as a single reference.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrFolder extends ImanItemBOPLine
{
    public Mfg0BvrFolder(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_Mfg0subFolders() throws NotLoadedException
    {
        return getPropertyObject("Mfg0subFolders").getModelObjectArrayValue();
    }

    public ModelObject[] get_Mfg0content() throws NotLoadedException
    {
        return getPropertyObject("Mfg0content").getModelObjectArrayValue();
    }

    /**
     * Each step up or down is a fresh property read, so walking the tree needs the properties of
     * every visited object loaded.
     */
    public ModelObject get_Mfg0Parent() throws NotLoadedException
    {
        return getPropertyObject("Mfg0Parent").getModelObjectValue();
    }
}
