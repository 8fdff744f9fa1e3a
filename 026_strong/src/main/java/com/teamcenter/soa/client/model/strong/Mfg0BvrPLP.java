package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Real Class for type Mfg0BvrPLP
 *
 */
public class Mfg0BvrPLP extends Mfg0BvrManufacturingFeature
{
    /**
     * Constructs an <code>Mfg0BvrPLP</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrPLP(Type type, String uid)
    {
        // Forwards type and uid unchanged to Mfg0BvrManufacturingFeature and keeps no state of its
        // own. Every getter below reads through getPropertyObject, so the property must be loaded
        // with the object. Otherwise the call can throw NotLoadedException.
        super(type, uid);
    }

    /**
     * This API returns the property <b>Mfg0datum_type</b>
     *
     * @return String
     *
     * @throws NotLoadedException
     */
    public String get_Mfg0datum_type() throws NotLoadedException
    {
        // The string key must match the property name exactly. A misspelt key still compiles and
        // only fails when this getter runs.
        return getPropertyObject("Mfg0datum_type").getStringValue();
    }

    /**
     * This API returns the property <b>Mfg0control_direction</b>
     *
     * @return String
     *
     * @throws NotLoadedException
     */
    public String get_Mfg0control_direction() throws NotLoadedException
    {
        return getPropertyObject("Mfg0control_direction").getStringValue();
    }

    /**
     * This API returns the property <b>Mfg0cntrl_i_direction</b>
     *
     * @return boolean
     *
     * @throws NotLoadedException
     */
    public boolean get_Mfg0cntrl_i_direction() throws NotLoadedException
    {
        // The i, j and k flags are three separate properties, each looked up on its own. One can
        // be loaded while another still throws NotLoadedException.
        return getPropertyObject("Mfg0cntrl_i_direction").getBoolValue();
    }

    /**
     * This API returns the property <b>Mfg0cntrl_j_direction</b>
     *
     * @return boolean
     *
     * @throws NotLoadedException
     */
    public boolean get_Mfg0cntrl_j_direction() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cntrl_j_direction").getBoolValue();
    }

    /**
     * This API returns the property <b>Mfg0cntrl_k_direction</b>
     *
     * @return boolean
     *
     * @throws NotLoadedException
     */
    public boolean get_Mfg0cntrl_k_direction() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cntrl_k_direction").getBoolValue();
    }

    /**
     * This API returns the property <b>Mfg0axis_direction_x</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0axis_direction_x() throws NotLoadedException
    {
        // The x, y and z components are separate lookups. Code that builds a direction vector
        // needs all three properties loaded, or the second or third call can throw after the first
        // returned.
        return getPropertyObject("Mfg0axis_direction_x").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0axis_direction_y</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0axis_direction_y() throws NotLoadedException
    {
        return getPropertyObject("Mfg0axis_direction_y").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0axis_direction_z</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0axis_direction_z() throws NotLoadedException
    {
        return getPropertyObject("Mfg0axis_direction_z").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0derived</b>
     *
     * @return String
     *
     * @throws NotLoadedException
     */
    public String get_Mfg0derived() throws NotLoadedException
    {
        // Read with getStringValue, so callers get a String here, not a boolean.
        return getPropertyObject("Mfg0derived").getStringValue();
    }

    /**
     * This API returns the property <b>Mfg0plane_normal_x</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0plane_normal_x() throws NotLoadedException
    {
        // Same rule as the axis components: the normal is complete only when Mfg0plane_normal_x,
        // _y and _z are all loaded.
        return getPropertyObject("Mfg0plane_normal_x").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0plane_normal_y</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0plane_normal_y() throws NotLoadedException
    {
        return getPropertyObject("Mfg0plane_normal_y").getDoubleValue();
    }

    /**
     * This API returns the property <b>Mfg0plane_normal_z</b>
     *
     * @return double
     *
     * @throws NotLoadedException
     */
    public double get_Mfg0plane_normal_z() throws NotLoadedException
    {
        return getPropertyObject("Mfg0plane_normal_z").getDoubleValue();
    }

}
