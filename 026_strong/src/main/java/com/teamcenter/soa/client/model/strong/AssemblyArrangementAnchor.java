package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>AssemblyArrangementAnchor</b>.
 */
public class AssemblyArrangementAnchor extends POM_object
{
    /**
     * Constructor to provide reference to the created object
     */
    public AssemblyArrangementAnchor(Type type, String uid)
    {
        // The type and UID pass straight to the superclass.
        super(type, uid);
    }
    
    /**
     * Gets property <B>external_uid</B>.
     */
    public String get_external_uid()
        throws NotLoadedException
    {
        // Same property name as on AssemblyArrangement; throws NotLoadedException if not loaded.
        return getPropertyObject("external_uid").getStringValue();
    }
    
}
