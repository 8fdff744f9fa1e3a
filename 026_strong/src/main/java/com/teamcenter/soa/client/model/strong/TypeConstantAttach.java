package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Attachment of a constant to one business object type by name.
 */
@SuppressWarnings("unused")
public class TypeConstantAttach extends ConstantAttach {
    public TypeConstantAttach(Type type, String uid)
    {
        super(type, uid);
    }
    /** Name of the constant that is attached*/
    public String get_constant_name() throws NotLoadedException
    {
        return getPropertyObject("constant_name").getStringValue();
    }
    /** Business object type to which this constant is attached*/
    public String get_type_name() throws NotLoadedException
    {
        // Names the business object type as a string, not a model object reference.
        return getPropertyObject("type_name").getStringValue();
    }
}
