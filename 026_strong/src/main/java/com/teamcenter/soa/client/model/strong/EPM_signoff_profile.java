/*
 * Subclasses ImanRelation with only a constructor that passes type and uid on.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPM_signoff_profile extends ImanRelation {

    public EPM_signoff_profile(Type type, String uid)
    {
        super(type, uid);
    }
}
