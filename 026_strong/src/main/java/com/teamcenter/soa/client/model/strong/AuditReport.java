package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class models the business object <b>AuditReport</b>.
 */
public class AuditReport extends RuntimeBusinessObject
{
    /**
     * Constructor to provide reference to the created object
     */
    public AuditReport(Type type, String uid)
    {
        // Runtime object with no properties of its own beyond the superclass.
        super(type, uid);
    }
}
