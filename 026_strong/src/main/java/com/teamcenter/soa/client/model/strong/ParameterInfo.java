package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for ParameterInfo.
 */
public class ParameterInfo extends POM_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public ParameterInfo(Type objType,String uid)
    {
        // Only forwards to POM_object.
        super(objType,uid);
    }
    /**
     * Gets the parameterName property.
     *
     * @return The parameterName of this attribute.
     */
    public String get_parameterName()throws NotLoadedException
    {
        // The key is camel-case "parameterName", unlike the snake_case keys used elsewhere, and
        // must stay exactly so.
        return getPropertyObject("parameterName").getStringValue();
    }
    /**
     * Gets the description property.
     *
     * @return The description of this attribute.
     */
    public String get_description()throws NotLoadedException
    {
        // This key is lowercase "description", unlike the capitalised "Description" in the
        // interface classes.
        return getPropertyObject("description").getStringValue();
    }
}
