/*
 * Reads the start and end dates of a branch relation as Calendar values; nothing here checks that
 * the start precedes the end.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class Fnd0AbsBranchRelation extends ImanRelation
{
    /**
     * Constructor
     */
    public Fnd0AbsBranchRelation(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Each date is read by a separate lookup that declares NotLoadedException, so comparing them
     * needs both properties loaded.
     */
    public Calendar get_fnd0StartDate() throws NotLoadedException
    {
        return getPropertyObject("fnd0StartDate").getCalendarValue();
    }

    public Calendar get_fnd0EndDate() throws NotLoadedException
    {
        return getPropertyObject("fnd0EndDate").getCalendarValue();
    }
}
