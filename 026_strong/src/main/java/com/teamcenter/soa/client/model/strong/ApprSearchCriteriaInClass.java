package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents a search criterion for finding classified objects with
 * values of a particular attribute(s).
 *
 */
public class ApprSearchCriteriaInClass extends ApprSearchCriteria
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSearchCriteriaInClass(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The classification class.
     */
    public ModelObject get_ics_class() throws NotLoadedException
    {
        // The class comes back as a plain ModelObject, so callers must check its type before
        // casting.
        return getPropertyObject("ics_class").getModelObjectValue();
    }

    /**
     * The integer representation of the where clause (the user's
     * partial/complete input).
     */
    public int get_ics_options() throws NotLoadedException
    {
        return getPropertyObject("ics_options").getIntValue();
    }

    /**
     * Unit conversion type value (int) of attributes of class.
     */
    public int[] get_uncts() throws NotLoadedException
    {
        // These codes are read separately from the values. Nothing here checks that this array and
        // get_unct_values have the same length.
        return getPropertyObject("uncts").getIntArrayValue();
    }

    /**
     * Values of attributes of class.
     */
    public String[] get_unct_values() throws NotLoadedException
    {
        // The values are returned as strings, whatever the type of the class attribute.
        return getPropertyObject("unct_values").getStringArrayValue();
    }

}
