package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The RDVBoxZoneFormType class represents a Teamcenter RDVBoxZoneFormType object.
 *
 */
public class RDVBoxZoneFormType extends GeneralDesignElement
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RDVBoxZoneFormType(Type type, String uid)
    {
        // Type and uid go to GeneralDesignElement unchanged. RDVBoxZone reads the same twelve
        // property names from a POM_object parent, so a rename must be made in both classes.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>base_coord_x</em> property.
     *
     * @return the <em>base_coord_x</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_base_coord_x() throws NotLoadedException
    {
        // The base point is three separate double reads, one per axis. Each can throw on its own
        // if its property was not loaded.
        return getPropertyObject("base_coord_x").getDoubleValue();
    }

    /**
     * Gets the value of the <em>base_coord_y</em> property.
     *
     * @return the <em>base_coord_y</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_base_coord_y() throws NotLoadedException
    {
        return getPropertyObject("base_coord_y").getDoubleValue();
    }

    /**
     * Gets the value of the <em>base_coord_z</em> property.
     *
     * @return the <em>base_coord_z</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_base_coord_z() throws NotLoadedException
    {
        return getPropertyObject("base_coord_z").getDoubleValue();
    }

    /**
     * Gets the value of the <em>vector1_x</em> property.
     *
     * @return the <em>vector1_x</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_vector1_x() throws NotLoadedException
    {
        // Each of vector1, vector2 and vector3 is stored as x, y and z properties. A stored vector
        // of (0, 1, 0) comes back as 0.0, 1.0 and 0.0 from three calls.
        return getPropertyObject("vector1_x").getDoubleValue();
    }

    /**
     * Gets the value of the <em>vector1_y</em> property.
     *
     * @return the <em>vector1_y</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_vector1_y() throws NotLoadedException
    {
        return getPropertyObject("vector1_y").getDoubleValue();
    }

    /**
     * Gets the value of the <em>vector1_z</em> property.
     *
     * @return the <em>vector1_z</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_vector1_z() throws NotLoadedException
    {
        return getPropertyObject("vector1_z").getDoubleValue();
    }

    /**
     * Gets the value of the <em>vector2_x</em> property.
     *
     * @return the <em>vector2_x</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_vector2_x() throws NotLoadedException
    {
        // Names differ from the vector1 getters only in the digit, so copying a getter means
        // changing both the method name and the literal.
        return getPropertyObject("vector2_x").getDoubleValue();
    }

    /**
     * Gets the value of the <em>vector2_y</em> property.
     *
     * @return the <em>vector2_y</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_vector2_y() throws NotLoadedException
    {
        return getPropertyObject("vector2_y").getDoubleValue();
    }

    /**
     * Gets the value of the <em>vector2_z</em> property.
     *
     * @return the <em>vector2_z</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_vector2_z() throws NotLoadedException
    {
        return getPropertyObject("vector2_z").getDoubleValue();
    }

    /**
     * Gets the value of the <em>vector3_x</em> property.
     *
     * @return the <em>vector3_x</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_vector3_x() throws NotLoadedException
    {
        // No length or angle check is made on any vector, and values are returned exactly as
        // stored.
        return getPropertyObject("vector3_x").getDoubleValue();
    }

    /**
     * Gets the value of the <em>vector3_y</em> property.
     *
     * @return the <em>vector3_y</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_vector3_y() throws NotLoadedException
    {
        return getPropertyObject("vector3_y").getDoubleValue();
    }

    /**
     * Gets the value of the <em>vector3_z</em> property.
     *
     * @return the <em>vector3_z</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_vector3_z() throws NotLoadedException
    {
        return getPropertyObject("vector3_z").getDoubleValue();
    }

}
