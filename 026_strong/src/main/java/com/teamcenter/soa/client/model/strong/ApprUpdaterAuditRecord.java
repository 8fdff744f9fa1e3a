package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is the object that wraps the inner implementation details for the
 * log record field within the associated parent object data.
 *
 */
public class ApprUpdaterAuditRecord extends POM_object
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdaterAuditRecord(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The string that logs how much number of appearance summary relations were
     * either inserted, updated, or removed, as a consequence of that
     * particular package processing.
     */
    public String get_info() throws NotLoadedException
    {
        // The counts come back as one free-form string, not as separate numbers, so callers that
        // need them must parse the text.
        return getPropertyObject("info").getStringValue();
    }

}
