/*
 * Declares a POM_object subclass whose constructor only forwards type and uid, adding no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ObjectTemplateRevMasterS extends POM_object
{
    public ObjectTemplateRevMasterS(final Type type, final String uid)
    {
        super(type, uid);
    }
}
