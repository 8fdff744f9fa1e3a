/*
 * Adds no properties; its constructor only forwards type and uid to ItemRevision.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Design_Revision extends ItemRevision
{
    public Design_Revision(Type type, String uid)
    {
        super(type, uid);
    }

}
