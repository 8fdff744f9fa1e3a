/*
 * Reads four properties by fixed key through getPropertyObject, all as strings: cost and weight
 * estimates, models affected and estimated duration.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * Model object represents an object used for sample impact analysis.
 * 
 */

public class ImpactAnalysisSample extends POM_object
{
    public ImpactAnalysisSample(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    /**
     * Estimates come back as strings, not numbers. Any arithmetic needs the caller to parse them
     * first, and a parse can fail on non-numeric text.
     */
    public String get_cost_estimate() throws NotLoadedException
    {
        return getPropertyObject("cost_estimate").getStringValue();
    }

    public String get_weight_estimate() throws NotLoadedException
    {
        return getPropertyObject("weight_estimate").getStringValue();
    }

    public String get_models_affected() throws NotLoadedException
    {
        return getPropertyObject("models_affected").getStringValue();
    }

    public String get_estimated_duration() throws NotLoadedException
    {
        return getPropertyObject("estimated_duration").getStringValue();
    }

}
