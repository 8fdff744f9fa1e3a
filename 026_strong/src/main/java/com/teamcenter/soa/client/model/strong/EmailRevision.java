/*
 * Extends DocumentRevision with getters for the DocumentTo and DocumentCC strings and the
 * DocumentDateReceived Calendar, each read by property name and passing on any NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class EmailRevision extends DocumentRevision {

    public EmailRevision(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * DocumentTo and DocumentCC each come back as one string, and nothing here splits them.
     */
    public String get_DocumentTo()
            throws NotLoadedException
    {
        return getPropertyObject("DocumentTo").getStringValue();
    }

    public String get_DocumentCC()
            throws NotLoadedException
    {
        return getPropertyObject("DocumentCC").getStringValue();
    }

    public Calendar get_DocumentDateReceived()
            throws NotLoadedException
    {
        return getPropertyObject("DocumentDateReceived").getCalendarValue();
    }
}
