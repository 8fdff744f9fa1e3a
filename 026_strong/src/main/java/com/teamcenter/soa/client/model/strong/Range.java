package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Range class represents a Teamcenter Range object.
 *
 */
public class Range extends POM_object
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public Range(Type type, String uid)
    {
        // Type and uid go to POM_object unchanged, and no state is kept here.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>range_start</em> property.
     *
     * @return the <em>range_start</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public int get_range_start() throws NotLoadedException
    {
        // Start and end are read separately as ints. Nothing here checks that start does not
        // exceed end, so a stored start of 10 and end of 5 is returned as is.
        return getPropertyObject("range_start").getIntValue();
    }

    /**
     * Gets the value of the <em>range_end</em> property.
     *
     * @return the <em>range_end</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public int get_range_end() throws NotLoadedException
    {
        return getPropertyObject("range_end").getIntValue();
    }

}
