/*
 * Typed subclass of StructureContext whose only member forwards type and uid to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class CompositionContext extends StructureContext
{
    public CompositionContext(Type type, String uid)
    {
        super(type, uid);
    }
}
