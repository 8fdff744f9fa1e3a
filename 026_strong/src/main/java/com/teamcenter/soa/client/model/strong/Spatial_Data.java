package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds no properties. It only gives Dataset this concrete type.
 */
public class Spatial_Data extends Dataset
{
          public Spatial_Data(final Type type, final String uid)
        {
            super(type, uid);
        }
}
