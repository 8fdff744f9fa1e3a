package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>AuditLog</b>.
 */
public class AuditLog extends POM_application_object
{
    /**
     * Constructor to provide reference to the created object
     */
    public AuditLog(Type type, String uid)
    {
        // The type and UID pass straight to the superclass.
        super(type, uid);
    }
    
    /**
     * Gets property <B>name</B>.
     */
    public String get_name()
        throws NotLoadedException
    {
        // Throws NotLoadedException if the name property was not loaded.
        return getPropertyObject("name").getStringValue();
    }
}
