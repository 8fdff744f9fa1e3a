package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Document revision with one extra relation property, read as an array of model objects.
 */
public class Specification_Revision extends com.teamcenter.soa.client.model.strong.DocumentRevision
{
    public Specification_Revision (com.teamcenter.soa.client.model.Type type, String uid)
    {
        super(type, uid);
    }

    public com.teamcenter.soa.client.model.ModelObject[] get_Fnd0FFSpecRel()
        throws NotLoadedException
    {
        // Returns untyped ModelObject entries, so callers must cast each element themselves.
        return getPropertyObject("Fnd0FFSpecRel").getModelObjectArrayValue();
    }
}
