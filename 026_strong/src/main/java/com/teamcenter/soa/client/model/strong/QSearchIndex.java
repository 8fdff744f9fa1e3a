package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The QSearchIndex class represents a Teamcenter QSearchIndex object.
 *
 */
public class QSearchIndex extends POM_object
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public QSearchIndex(Type type, String uid)
    {
        // Type and uid go to POM_object unchanged. The class holds no fields, and every value
        // comes from the loaded properties.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>key</em> property.
     *
     * @return the <em>key</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public ModelObject get_key() throws NotLoadedException
    {
        // The key comes back as an uncast ModelObject.
        return getPropertyObject("key").getModelObjectValue();
    }

    /**
     * Gets the value of the <em>xmin</em> property.
     *
     * @return the <em>xmin</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_xmin() throws NotLoadedException
    {
        // The six bounds are independent reads. Nothing here checks that xmin does not exceed
        // xmax, so a stored xmin of 5.0 with xmax of 2.0 is returned as is.
        return getPropertyObject("xmin").getDoubleValue();
    }

    /**
     * Gets the value of the <em>ymin</em> property.
     *
     * @return the <em>ymin</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_ymin() throws NotLoadedException
    {
        return getPropertyObject("ymin").getDoubleValue();
    }

    /**
     * Gets the value of the <em>zmin</em> property.
     *
     * @return the <em>zmin</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_zmin() throws NotLoadedException
    {
        return getPropertyObject("zmin").getDoubleValue();
    }

    /**
     * Gets the value of the <em>xmax</em> property.
     *
     * @return the <em>xmax</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_xmax() throws NotLoadedException
    {
        // Each max pairs with the min of the same axis, but the two are fetched separately by
        // name.
        return getPropertyObject("xmax").getDoubleValue();
    }

    /**
     * Gets the value of the <em>ymax</em> property.
     *
     * @return the <em>ymax</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_ymax() throws NotLoadedException
    {
        return getPropertyObject("ymax").getDoubleValue();
    }

    /**
     * Gets the value of the <em>zmax</em> property.
     *
     * @return the <em>zmax</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_zmax() throws NotLoadedException
    {
        return getPropertyObject("zmax").getDoubleValue();
    }

    /**
     * Gets the value of the <em>type</em> property.
     *
     * @return the <em>type</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public int get_type() throws NotLoadedException
    {
        // This reads the property named "type" as an int, not the Type object given to the
        // constructor.
        return getPropertyObject("type").getIntValue();
    }

}
