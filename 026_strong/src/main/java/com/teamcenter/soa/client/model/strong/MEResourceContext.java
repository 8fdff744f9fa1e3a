package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Resource Context is the Mfg Resource (Site, Station, Machine, or Gage) in the context of another Mfg Resource.
 */ 
public class MEResourceContext extends StructureContext
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEResourceContext(Type type, String uid)
    {
        // The type and uid are handed unchanged to StructureContext; this class adds no state or
        // properties of its own.
        super(type, uid);
    }
}
