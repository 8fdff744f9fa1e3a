package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class PropertyBMOperation
 * Object for BMOperations associated with a property business object.
 *
 */
public class PropertyBMOperation extends BMOperation
{
    /**
     * Carries string names rather than references to the type and property objects.
     */
    public PropertyBMOperation(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The business object for which the operation is defined.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_type_name() throws NotLoadedException
    {
        // The business object is identified by its type name as a string, not as a reference.
        return getPropertyObject("type_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The property the operation sets a value on or gets a value from.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_prop_name() throws NotLoadedException
    {
        // Uses "prop_name", not "property_name" as in the sibling classes.
        return getPropertyObject("prop_name").getStringValue(); //$NON-NLS-1$
    }

}
