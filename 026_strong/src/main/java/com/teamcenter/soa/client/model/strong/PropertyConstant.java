package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class PropertyConstant
 *
 */
public class PropertyConstant extends Constant
{
    /**
     * Names the constant and the types and properties it is scoped to.
     */
    public PropertyConstant(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The name of the constant.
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
     * Denotes the type to which the constant is scoped.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String[] get_scoped_type_name() throws NotLoadedException
    {
        // Multi-valued, so one constant can be scoped to several types.
        return getPropertyObject("scoped_type_name").getStringArrayValue(); //$NON-NLS-1$
    }

    /**
     * The property to which the constant is scoped.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String[] get_scoped_property_name() throws NotLoadedException
    {
        // Multi-valued, and pairing its entries with scoped_type_name is not enforced here.
        return getPropertyObject("scoped_property_name").getStringArrayValue(); //$NON-NLS-1$
    }

}
