/*
 * Subclasses ImanRelation with only a constructor that passes type and uid on.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPM_template_based_on extends ImanRelation {

    public EPM_template_based_on(Type type, String uid)
    {
        super(type, uid);
    }
}
