/*
 * Declares an AuditLine subclass whose constructor only forwards type and uid, adding no getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class OccurrenceAuditLine extends AuditLine
{
    public OccurrenceAuditLine(final Type type, final String uid)
    {
        super(type, uid);
    }
}
