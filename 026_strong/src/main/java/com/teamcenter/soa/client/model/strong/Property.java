package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class Property
 *
 */
public class Property extends POM_object
{
    /**
     * Adds type, name and description accessors on top of POM_object.
     */
    public Property(Type type, String uid)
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
    public ImanType get_type() throws NotLoadedException
    {
        // The cast fails with ClassCastException if the referenced object is not an ImanType.
        return (ImanType)getPropertyObject("type").getModelObjectValue(); //$NON-NLS-1$
    }

    /**
     * The property name.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_propertyName() throws NotLoadedException
    {
        // The property name here is camelCase "propertyName", unlike the snake_case names
        // elsewhere.
        return getPropertyObject("propertyName").getStringValue(); //$NON-NLS-1$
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
