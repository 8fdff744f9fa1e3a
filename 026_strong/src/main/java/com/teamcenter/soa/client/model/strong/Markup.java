package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the dataset of type "Markup".
 */
public class Markup extends Dataset
{
    /**
     * Adds no properties of its own beyond Dataset.
     */
    public Markup(Type type, String uid)
    {
        super(type, uid);
    }

}
