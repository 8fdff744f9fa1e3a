package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents a search criterion for finding objects inside or
 * intersecting a box. This is used to utilize appearance searching Box Zones.
 *
 */
public class ApprSearchCriteriaBoxZone extends ApprSearchCriteria
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSearchCriteriaBoxZone(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The coordinates which define the box.
     */
    public double[] get_coordinates() throws NotLoadedException
    {
        // The array length and the order of the values are not checked here, so callers must not
        // assume a fixed number of coordinates.
        return getPropertyObject("coordinates").getDoubleArrayValue();
    }

    /**
     * Numeric constant describing the search type (whether objects are within
     * the box or just intersecting it).
     */
    public int get_operator() throws NotLoadedException
    {
        // The operator is returned as a raw int, with no check against any known set of codes.
        return getPropertyObject("operator").getIntValue();
    }

}
