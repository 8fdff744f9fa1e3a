package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The RDVPlaneZone class represents a Teamcenter RDVPlaneZone object.
 *
 */
public class RDVPlaneZone extends POM_object
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RDVPlaneZone(Type type, String uid)
    {
        // Type and uid go to POM_object unchanged. RDVPlaneZoneFormType reads the same six names
        // from a GeneralDesignElement parent, so a rename must be made in both.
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
        // The base point is three separate double reads, and each can throw on its own if not
        // loaded.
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
     * Gets the value of the <em>normal_vector_x</em> property.
     *
     * @return the <em>normal_vector_x</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_normal_vector_x() throws NotLoadedException
    {
        // The normal is read as three doubles and nothing here scales it to unit length. A stored
        // (0, 0, 2) returns 2.0 for z, not 1.0.
        return getPropertyObject("normal_vector_x").getDoubleValue();
    }

    /**
     * Gets the value of the <em>normal_vector_y</em> property.
     *
     * @return the <em>normal_vector_y</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_normal_vector_y() throws NotLoadedException
    {
        return getPropertyObject("normal_vector_y").getDoubleValue();
    }

    /**
     * Gets the value of the <em>normal_vector_z</em> property.
     *
     * @return the <em>normal_vector_z</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_normal_vector_z() throws NotLoadedException
    {
        return getPropertyObject("normal_vector_z").getDoubleValue();
    }

}
