package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents a search criterion for finding objects inside or
 * intersecting a plane.
 *
 */
public class ApprSearchCriteriaPlaneZone extends ApprSearchCriteria
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSearchCriteriaPlaneZone(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The coordinates which define the plane.
     */
    public double[] get_coordinates() throws NotLoadedException
    {
        // The number of coordinates is not checked here.
        return getPropertyObject("coordinates").getDoubleArrayValue();
    }

    /**
     * Numeric constant describing the search type (whether objects are above or
     * below the plane).
     */
    public int get_operator() throws NotLoadedException
    {
        // The int tells whether the search looks above or below the plane.
        return getPropertyObject("operator").getIntValue();
    }

}
