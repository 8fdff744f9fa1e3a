package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class represents the ApprRevRelationDateEff BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class ApprRevRelationDateEff extends ApprRevRelation
{
    /**
     * Create an apprrevrelationdateeff object of the specified type with the specified unique id.
     */
    public ApprRevRelationDateEff(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the date_effectivity property.
     * @return the date_effectivity property
     * @throws NotLoadedException
     */
    public Calendar[] get_date_effectivity() throws NotLoadedException
    {
        // Returns the date bounds as an array; nothing here pairs or orders them.
        return getPropertyObject("date_effectivity").getCalendarArrayValue();
    }

}
