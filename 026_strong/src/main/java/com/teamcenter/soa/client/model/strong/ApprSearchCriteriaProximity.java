package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents a search criterion for finding objects in close
 * proximity to a given target. This is used to utilize appearance searching
 * proximity search.
 *
 */
public class ApprSearchCriteriaProximity extends ApprSearchCriteria
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSearchCriteriaProximity(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The distance away from the targets to consider to be in searching range.
     */
    public double get_distance() throws NotLoadedException
    {
        // Any double is returned as is, with no check on its sign.
        return getPropertyObject("distance").getDoubleValue();
    }

    /**
     * The selection state describing the target appearances.
     */
    public ApprSearchCriteriaSlctState get_target_appearance() throws NotLoadedException
    {
        // The cast throws ClassCastException if the stored object is not an
        // ApprSearchCriteriaSlctState.
        return (ApprSearchCriteriaSlctState) getPropertyObject("target_appearance").getModelObjectValue();
    }

    /**
     * The selection state describing the background appearances.
     */
    public ApprSearchCriteriaSlctState get_background_appearance() throws NotLoadedException
    {
        // Same cast rule as the target appearance getter.
        return (ApprSearchCriteriaSlctState) getPropertyObject("background_appearance").getModelObjectValue();
    }

    /**
     * The search criterion for targets to match against.
     */
    public ApprSearchCriteria get_fnd0TargetExpression() throws NotLoadedException
    {
        // The target can itself be any criterion, including a group, so criteria can be nested.
        return (ApprSearchCriteria) getPropertyObject("fnd0TargetExpression").getModelObjectValue();
    }

}
