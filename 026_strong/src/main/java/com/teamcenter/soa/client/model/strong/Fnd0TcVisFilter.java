package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Filter Dataset type.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0TcVisFilter extends Dataset
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0TcVisFilter(Type modelType, String uid)
    {
        // Adds nothing to Dataset; the constructor only forwards type and uid.
        super(modelType, uid);
    }
}
