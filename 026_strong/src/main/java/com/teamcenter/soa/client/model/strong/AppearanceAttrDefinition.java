package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents the AppearanceAttrDefinition BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class AppearanceAttrDefinition extends POM_object
{
    /**
     * Create an appearanceattrdefinition object of the specified type with the specified unique id.
     */
    public AppearanceAttrDefinition(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the name property.
     * @return the name property
     * @throws NotLoadedException
     */
    public String get_name() throws NotLoadedException
    {
        // Throws NotLoadedException if name was not fetched before the call.
        return getPropertyObject("name").getStringValue();
    }

}
