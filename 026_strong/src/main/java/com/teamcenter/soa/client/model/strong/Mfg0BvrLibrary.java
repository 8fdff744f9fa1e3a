/*
 * Reads Mfg0RootFolders through a single getter as a ModelObject array, whose elements are typed
 * only as ModelObject and need a runtime check before any cast.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrLibrary extends ImanItemBOPLine
{
    public Mfg0BvrLibrary(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_Mfg0RootFolders() throws NotLoadedException
    {
        return getPropertyObject("Mfg0RootFolders").getModelObjectArrayValue();
    }
}
