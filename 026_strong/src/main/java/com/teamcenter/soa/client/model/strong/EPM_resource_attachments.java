/*
 * Subclasses ImanRelation with only a constructor that passes type and uid on.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPM_resource_attachments extends ImanRelation {

    public EPM_resource_attachments(Type type, String uid)
    {
        super(type, uid);
    }
}
