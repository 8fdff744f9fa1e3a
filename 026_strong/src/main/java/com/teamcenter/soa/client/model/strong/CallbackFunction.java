package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client model object for the Teamcenter type <b> CallbackFunction </b>.
 */
public class CallbackFunction extends POM_object
{
    /**
     * Create and initialize a modeled object of type CallbackFunction.
     *
     * @param type The Type of this object.
     * @param uid The uid of this object.
     */
    public CallbackFunction(final Type type, final String uid)
    {
        // The type and uid pass unchanged to the parent; every getter here returns a string
        // property.
        super(type, uid);
    }

    /**
     * Gets the value of the {@code type} attribute.
     * @return the property value.
     */
    public String get_type()
        throws NotLoadedException
    {
        // Returns the loaded type property as a string; this is separate from the Type passed to
        // the constructor.
        return getPropertyObject("type").getStringValue();
    }

    /**
     * Gets the value of the {@code library} attribute.
     * @return the property value.
     */
    public String get_library()
        throws NotLoadedException
    {
        return getPropertyObject("library").getStringValue();
    }

    /**
     * Gets the value of the {@code function} attribute.
     * @return the property value.
     */
    public String get_function()
        throws NotLoadedException
    {
        // Like the other getters, throws NotLoadedException unless function was loaded for this
        // object.
        return getPropertyObject("function").getStringValue();
    }

    /**
     * Gets the value of the {@code name} attribute.
     * @return the property value.
     */
    public String get_name()
        throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
}
