package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents a search criterion for matching one or more mapped
 * attributes on appearances, using the attribute name and value.
 *
 */
public class ApprSearchCriteriaMapAttr extends ApprSearchCriteria
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSearchCriteriaMapAttr(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Name of mapped attribute to match.
     */
    public String get_name() throws NotLoadedException
    {
        // Throws NotLoadedException if the "name" property was not loaded with this object.
        return getPropertyObject("name").getStringValue();
    }

    /**
     * Value for mapped attribute to be matched.
     */
    public String get_value() throws NotLoadedException
    {
        return getPropertyObject("value").getStringValue();
    }

    /**
     * Numeric constant describing which operator to use in the comparison.
     */
    public int get_operator() throws NotLoadedException
    {
        // The operator is a raw int code, the same as the operator getters on the other criteria
        // classes.
        return getPropertyObject("operator").getIntValue();
    }

}
