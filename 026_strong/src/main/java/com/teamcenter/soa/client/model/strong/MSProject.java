package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the dataset of type "MSProject".
 */
public class MSProject extends Dataset
{
    /**
     * Adds no properties of its own beyond Dataset.
     */
    public MSProject(Type type, String uid)
    {
        super(type, uid);
    }

}
