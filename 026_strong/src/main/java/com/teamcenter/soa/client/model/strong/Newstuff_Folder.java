/*
 * Declares a Folder subclass whose constructor only forwards type and uid, adding no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Newstuff_Folder extends Folder
{
    public Newstuff_Folder(final Type type, final String uid)
    {
        super(type, uid);
    }
}
