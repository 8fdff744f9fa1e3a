/*
 * Reads an extension rule's name, library name, language code, validity strings and argument
 * definitions, each by property name through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Extension extends BusinessRule
{
    /**
     * Constructor
     */
    public Extension(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }

    public String get_library_name() throws NotLoadedException
    {
        return getPropertyObject("library_name").getStringValue();
    }

    /**
     * lang_type is returned as a raw int and is not decoded here.
     */
    public int get_lang_type() throws NotLoadedException
    {
        return getPropertyObject("lang_type").getIntValue();
    }

    public String[] get_validity() throws NotLoadedException
    {
        return getPropertyObject("validity").getStringArrayValue();
    }

    /**
     * The cast to ImanParameters throws ClassCastException if argdefs references another class,
     * while a null reference passes the cast unchanged.
     */
    public ImanParameters get_argdefs() throws NotLoadedException
    {
        return (ImanParameters) getPropertyObject("argdefs")
                .getModelObjectValue();
    }
}
