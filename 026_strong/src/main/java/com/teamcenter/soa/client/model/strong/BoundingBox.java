package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * BoundingBox compartments area part information.
 */
public class BoundingBox extends POM_object
{

    /**
     * BoundingBox Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BoundingBox(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * x_min<hr>
     * x minimum.
     *
     * @return x_min to double.
     */
    public double get_x_min()
    throws NotLoadedException
    {
        // The six bounds are read independently. Nothing here checks that each min is no greater
        // than its max.
        return getPropertyObject("x_min").getDoubleValue();
    }


    /**
     * y_min<hr>
     * y minimum.
     *
     * @return y_min to double.
     */
    public double get_y_min()
    throws NotLoadedException
    {
        return getPropertyObject("y_min").getDoubleValue();
    }


    /**
     * z_min<hr>
     * z minimum.
     *
     * @return z_min to double.
     */
    public double get_z_min()
    throws NotLoadedException
    {
        return getPropertyObject("z_min").getDoubleValue();
    }


    /**
     * x_max<hr>
     * x maximum.
     *
     * @return x_max to double.
     */
    public double get_x_max()
    throws NotLoadedException
    {
        return getPropertyObject("x_max").getDoubleValue();
    }


    /**
     * y_max<hr>
     * y maximum.
     *
     * @return y_max to double.
     */
    public double get_y_max()
    throws NotLoadedException
    {
        return getPropertyObject("y_max").getDoubleValue();
    }


    /**
     * z_max<hr>
     * z maximum.
     *
     * @return z_max to double.
     */
    public double get_z_max()
    throws NotLoadedException
    {
        return getPropertyObject("z_max").getDoubleValue();
    }


    /**
     * parent<hr>
     *
     *
     * @return parent to BoundingMultiBox.
     */
    public BoundingMultiBox get_parent()
    throws NotLoadedException
    {
        // The cast assumes the parent is always a BoundingMultiBox; a different type raises
        // ClassCastException here.
        return (BoundingMultiBox)getPropertyObject("parent").getModelObjectValue();
    }


}
