/*
 * Extends BMOperation with a single read of the type_name string property. That read declares
 * NotLoadedException when the property has not been fetched.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

@SuppressWarnings("unused")
public class TypeBMOperation extends BMOperation {
    public TypeBMOperation(Type type, String uid)
    {
        super(type, uid);
    }
    /** Type name*/
    public String get_type_name() throws NotLoadedException
    {
        return getPropertyObject("type_name").getStringValue();
    }
}
