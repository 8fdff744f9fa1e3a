package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Represents relation between user and his/her qualification.
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0UserHasQual extends ImanRelation
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0UserHasQual(Type modelType, String uid)
    {
        // Type and uid are passed unchanged to ImanRelation.
        super(modelType, uid);
    }

    /**
     * Level of achievement
     */
    public String get_fnd0LevelAchieved() throws NotLoadedException
    {
        // The level is a string, not a number.
        return getPropertyObject( "fnd0LevelAchieved" ).getStringValue();
    }

    /**
     * Date of qualification achievement.
     */
    public Calendar get_fnd0QualAchievedDate() throws NotLoadedException
    {
        return getPropertyObject( "fnd0QualAchievedDate" ).getCalendarValue();
    }

    /**
     * Date of qualification expiration
     */
    public Calendar get_fnd0QualExpirationDate() throws NotLoadedException
    {
        // A separate property from the achieved date; this class does not check that the two are
        // in order.
        return getPropertyObject( "fnd0QualExpirationDate" ).getCalendarValue();
    }
}
