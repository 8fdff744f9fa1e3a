/*
 * Declares a POM_object subclass whose constructor only forwards type and uid, adding no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ObjectTemplateMasterS extends POM_object
{
    public ObjectTemplateMasterS(final Type type, final String uid)
    {
        super(type, uid);
    }
}
