package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class PropertyOperation
 * Operation on a business object property.
 *
 */
public class PropertyOperation extends Operation
{
    /**
     * Adds the property name and operation type on top of Operation.
     */
    public PropertyOperation(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The property name to which the operation is applied.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_propertyName() throws NotLoadedException
    {
        return getPropertyObject("propertyName").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The operation type.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int get_operationType() throws NotLoadedException
    {
        // Returns the raw int code; no named values are defined here.
        return getPropertyObject("operationType").getIntValue(); //$NON-NLS-1$
    }

}
