package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds no properties. It only gives StructureContext this concrete type.
 */
public class SpecContext extends StructureContext
{
        public SpecContext(final Type type, final String uid)
        {
            super(type, uid);
        }
}
