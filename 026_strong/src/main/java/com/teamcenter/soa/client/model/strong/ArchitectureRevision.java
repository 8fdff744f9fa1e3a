package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>ArchitectureRevision</b>.
 */
public class ArchitectureRevision extends ItemRevision
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArchitectureRevision(Type type, String uid)
    {
        // The type and UID pass to the ItemRevision superclass.
        super(type, uid);
    }
    
    /**
     * Gets property <B>generic_component_id</B>.
     */
    public String get_generic_component_id()
        throws NotLoadedException
    {
        // Same property name as on Architecture; throws NotLoadedException if not loaded.
        return getPropertyObject("generic_component_id").getStringValue();
    }
}
