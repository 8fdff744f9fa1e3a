package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The UsageAuditLine class represents the UsageAuditLine Business Object
 * in the Teamcenter Data Model.
 * 
 * 
 */
public class UsageAuditLine extends AuditLine
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UsageAuditLine(Type _type, String _uid)
    {
        // No properties of its own; everything comes from AuditLine.
        super(_type, _uid);
    }
}
