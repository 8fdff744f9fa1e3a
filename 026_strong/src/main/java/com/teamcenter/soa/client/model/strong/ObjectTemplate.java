/*
 * Declares an ExportTemplate subclass whose constructor only forwards type and uid, adding no
 * getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ObjectTemplate extends ExportTemplate
{
    public ObjectTemplate(final Type type, final String uid)
    {
        super(type, uid);
    }
}
