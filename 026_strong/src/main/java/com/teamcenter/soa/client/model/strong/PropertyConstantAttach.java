package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class PropertyConstantAttach
 *
 */
public class PropertyConstantAttach extends ConstantAttach
{
    /**
     * Each of the names it holds is a single string value.
     */
    public PropertyConstantAttach(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Name of the constant.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_constant_name() throws NotLoadedException
    {
        return getPropertyObject("constant_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * Type with which the constant is associated.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_type_name() throws NotLoadedException
    {
        // Single-valued here, whereas scoped_type_name on PropertyConstant is an array.
        return getPropertyObject("type_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * Property with which the constant is associated.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_property_name() throws NotLoadedException
    {
        return getPropertyObject("property_name").getStringValue(); //$NON-NLS-1$
    }

}
