package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents a search criterion for finding objects inside or
 * intersecting a named zone. This is used to configure the appearance search
 * engine for appearance searching named Local Zones.
 *
 */
public class ApprSearchCriteriaNamedZone extends ApprSearchCriteria
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSearchCriteriaNamedZone(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The name of the named zone.
     */
    public String get_name() throws NotLoadedException
    {
        // The zone is referred to by name only, so the name is returned as a plain string.
        return getPropertyObject("name").getStringValue();
    }

    /**
     * Numeric constant describing the search type (whether objects are within
     * the named zone or just intersecting it).
     */
    public int get_operator() throws NotLoadedException
    {
        // The int tells whether an object must be within the zone or may just intersect it.
        return getPropertyObject("operator").getIntValue();
    }

}
