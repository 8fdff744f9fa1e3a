package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds no properties. It only gives ImanRelation this concrete type.
 */
public class SimplifiedRendering extends ImanRelation
{
          public SimplifiedRendering(final Type type, final String uid)
        {
            super(type, uid);
        }
}
