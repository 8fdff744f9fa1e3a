package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents the AppearanceAttr BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class AppearanceAttr extends POM_object
{
    /**
     * Create an appearanceattr object of the specified type with the specified unique id.
     */
    public AppearanceAttr(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the value property.
     * @return the value property
     * @throws NotLoadedException
     */
    public String get_value() throws NotLoadedException
    {
        // Returns the raw string; an unset value comes back as whatever the property object gives,
        // with no default here.
        return getPropertyObject("value").getStringValue();
    }

    /**
     * Gets the value of the definition property.
     * @return the definition property
     * @throws NotLoadedException
     */
    public AppearanceAttrDefinition get_definition() throws NotLoadedException
    {
        // The cast assumes the definition reference is an AppearanceAttrDefinition or null.
        return (AppearanceAttrDefinition)(getPropertyObject("definition").getModelObjectValue());
    }

    /**
     * Gets the value of the appearance property.
     * @return the appearance property
     * @throws NotLoadedException
     */
    public Appearance get_appearance() throws NotLoadedException
    {
        // This back-reference must resolve to an Appearance, or the cast fails.
        return (Appearance)(getPropertyObject("appearance").getModelObjectValue());
    }

}
