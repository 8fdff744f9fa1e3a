/*
 * Extends Constant with two reads: the constant's name as a string, and the list of scoped type
 * names as a string array. Each read looks up a loaded property by its literal name.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

@SuppressWarnings("unused")
public class TypeConstant extends Constant {
    public TypeConstant(Type type, String uid)
    {
        super(type, uid);
    }
    /** The constant's name*/
    public String get_constant_name() throws NotLoadedException
    {
        return getPropertyObject("constant_name").getStringValue();
    }
    /** Types to which this constant applies*/
    public String[] get_scoped_type_name() throws NotLoadedException
    {
        // This is a multi-valued property, so it is returned as a String array rather than as a
        // single string.
        return getPropertyObject("scoped_type_name").getStringArrayValue();
    }
}
