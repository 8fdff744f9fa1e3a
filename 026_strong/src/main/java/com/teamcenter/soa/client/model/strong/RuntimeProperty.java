/*
 * Adds typed getters to the inherited property type, reading a referenced type object, three ints
 * and a string from named properties of this server object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class RuntimeProperty extends Property
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public RuntimeProperty( Type type, String uid )
    {
        super( type, uid );
    }

    public ImanType get_referencedType() throws NotLoadedException
    {
        // Casts to ImanType; a referent of any other type throws ClassCastException.
        return (ImanType) getPropertyObject( "referencedType" ).getModelObjectValue();
    }

    /**
     * The int getters return whatever the server stored, with no range check here, so any check on
     * the value belongs to the caller.
     */
    public int get_valueType() throws NotLoadedException
    {
        return getPropertyObject( "valueType" ).getIntValue();
    }

    public int get_maxStringLength() throws NotLoadedException
    {
        return getPropertyObject( "maxStringLength" ).getIntValue();
    }

    public int get_arrayLength() throws NotLoadedException
    {
        return getPropertyObject( "arrayLength" ).getIntValue();
    }

    public String get_referencedTypeConstant() throws NotLoadedException
    {
        return getPropertyObject( "referencedTypeConstant" ).getStringValue();
    }
}
