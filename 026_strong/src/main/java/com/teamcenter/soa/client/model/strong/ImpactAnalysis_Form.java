/*
 * Reads the same four string properties as ImpactAnalysisSample, by the same keys, but on a Form
 * subclass rather than POM_object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * Model object represents a form used for impact analysis.
 * 
 */

public class ImpactAnalysis_Form extends Form
{
    public ImpactAnalysis_Form(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    /**
     * The two classes share no code, so a key changed in a getter here is not changed in the other
     * class.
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
