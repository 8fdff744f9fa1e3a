package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents a search criterion for matching one or more attributes
 * on appearances, using the attribute name and value.
 *
 */
public class ApprSearchCriteriaAttribute extends ApprSearchCriteria
{

    /**
     * The type and uid are handed unchanged to the parent, which holds the property store that
     * every getter here reads from.
     */
    public ApprSearchCriteriaAttribute(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Name of attribute to match.
     */
    public String get_name() throws NotLoadedException
    {
        // Throws NotLoadedException when the "name" property was not fetched with this object, so
        // load it before calling.
        return getPropertyObject("name").getStringValue();
    }

    /**
     * Value for attribute to be matched.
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
        // The operator is a raw int code, and this class does not say which codes are valid.
        return getPropertyObject("operator").getIntValue();
    }

}
