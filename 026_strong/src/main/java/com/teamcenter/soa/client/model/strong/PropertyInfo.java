package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class PropertyInfo
 *
 */
public class PropertyInfo extends POM_object
{
    /**
     * Mirrors Property, but reads the type from "business_object" instead of "type".
     */
    public PropertyInfo(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The object type.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ImanType get_business_object() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not an ImanType.
        return (ImanType)getPropertyObject("business_object").getModelObjectValue(); //$NON-NLS-1$
    }

    /**
     * The property name.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_property_name() throws NotLoadedException
    {
        // Uses snake_case "property_name", whereas Property uses "propertyName".
        return getPropertyObject("property_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The property description.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue(); //$NON-NLS-1$
    }

}
