package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The QSearchIndexUpdateEntry class represents a Teamcenter QSearchIndexUpdateEntry object.
 *
 */
public class QSearchIndexUpdateEntry extends POM_object
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public QSearchIndexUpdateEntry(Type type, String uid)
    {
        // Type and uid go to POM_object unchanged, and no state is kept here.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>object</em> property.
     *
     * @return the <em>object</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public ModelObject get_object() throws NotLoadedException
    {
        // "object" holds one reference and "objects" below holds an array. They are separate
        // properties, each loaded on its own.
        return getPropertyObject("object").getModelObjectValue();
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
        // This reads the property named "type" as a primitive int, not the constructor's Type.
        return getPropertyObject("type").getIntValue();
    }

    /**
     * Gets the value of the <em>box_delta</em> property.
     *
     * @return the <em>box_delta</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public double get_box_delta() throws NotLoadedException
    {
        return getPropertyObject("box_delta").getDoubleValue();
    }

    /**
     * Gets the value of the <em>date</em> property.
     *
     * @return the <em>date</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public Calendar get_date() throws NotLoadedException
    {
        return getPropertyObject("date").getCalendarValue();
    }

    /**
     * Gets the value of the <em>state</em> property.
     *
     * @return the <em>state</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public int get_state() throws NotLoadedException
    {
        // state is returned as the raw int with no mapping.
        return getPropertyObject("state").getIntValue();
    }

    /**
     * Gets the value of the <em>process_id</em> property.
     *
     * @return the <em>process_id</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public ModelObject get_process_id() throws NotLoadedException
    {
        // Despite its name, process_id is read as a ModelObject reference, not as a number or a
        // string.
        return getPropertyObject("process_id").getModelObjectValue();
    }

    /**
     * Gets the value of the <em>objects</em> property.
     *
     * @return the <em>objects</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public ModelObject[] get_objects() throws NotLoadedException
    {
        // Read directly as an array, unlike RBFRow.get_cells, which converts a list. The elements
        // stay typed as ModelObject.
        return getPropertyObject("objects").getModelObjectArrayValue();
    }

}
