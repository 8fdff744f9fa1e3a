package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>AssemblyArrangement</b>.
 */
public class AssemblyArrangement extends WorkspaceObject
{
    /**
     * Constructor to provide reference to the created object
     */
    public AssemblyArrangement(Type type, String uid)
    {
        // The type and UID pass to the WorkspaceObject superclass.
        super(type, uid);
    }
    
    /**
     * Gets property <B>external_uid</B>.
     */
    public String get_external_uid()
        throws NotLoadedException
    {
        // The external UID string is returned as stored, without any check.
        return getPropertyObject("external_uid").getStringValue();
    }
    
    /**
     * Gets property <B>arrangement_anchor</B>.
     */
    public AssemblyArrangementAnchor get_arrangement_anchor()
        throws NotLoadedException
    {
        // The cast throws ClassCastException if the anchor is not an AssemblyArrangementAnchor.
        return (AssemblyArrangementAnchor) getPropertyObject("arrangement_anchor")
                .getModelObjectValue();
    }
}
