/*
 * Extends ModelObjectImpl directly, unlike the POM_object-based siblings, and adds only a
 * constructor that forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.internal.client.model.ModelObjectImpl;

public class OperationInput extends ModelObjectImpl
{
    public OperationInput(final Type type, final String uid)
    {
        super(type, uid);
    }
}
