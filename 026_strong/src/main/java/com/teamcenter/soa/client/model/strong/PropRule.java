package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class PropRule
 *
 */
public class PropRule extends BusinessRule
{
    public PropRule(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The type name for the property to which this rule applies.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_type_name() throws NotLoadedException
    {
        // Identifies the type by its name string, not by an object reference.
        return getPropertyObject("type_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The property within the type to which this rule applies.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_property_name() throws NotLoadedException
    {
        return getPropertyObject("property_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The initial value to which the property is set when a new instance of this type is created.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String[] get_initial_value() throws NotLoadedException
    {
        // Multi-valued, so a single initial value comes back as a one-element array.
        return getPropertyObject("initial_value").getStringArrayValue(); //$NON-NLS-1$
    }

    /**
     * A flag indicating whether the property can be modified.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int get_modifiable() throws NotLoadedException
    {
        // Unlike the is_* flags this is read as an int, not a boolean, so callers must not treat
        // it as a boolean.
        return getPropertyObject("modifiable").getIntValue(); //$NON-NLS-1$
    }

    /**
     * Indicates whether this property must have a value before it can be saved.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public boolean get_is_required() throws NotLoadedException
    {
        // getBoolValue yields a primitive boolean, so there is no third "unset" state at this
        // level.
        return getPropertyObject("is_required").getBoolValue(); //$NON-NLS-1$
    }

    /**
     * Indicates whether this property is enabled in the GUI.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public boolean get_is_enabled() throws NotLoadedException
    {
        return getPropertyObject("is_enabled").getBoolValue(); //$NON-NLS-1$
    }

    /**
     * Indicates whether this property is visible in the GUI.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public boolean get_is_visible() throws NotLoadedException
    {
        return getPropertyObject("is_visible").getBoolValue(); //$NON-NLS-1$
    }

    /**
     * The name and value pairs of property rule values.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String[] get_complex_property() throws NotLoadedException
    {
        // Names and values come back as a flat String array, and their pairing is left to the
        // caller.
        return getPropertyObject("complex_property").getStringArrayValue(); //$NON-NLS-1$
    }

}
