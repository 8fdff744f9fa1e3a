/*
 * Reads a relation's properties by fixed key through getPropertyObject: its two linked objects,
 * its relation type, user data, several flags, a copy-stable id and date, and a type string. Each
 * getter does its own lookup and conversion, so calls are independent. A getter whose property is
 * not loaded passes on NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 *
 * Model object represents a relation between two (2) business objects. Contains the primary and secondary business objects of the relation and the relation type.
 * 
 */

public class ImanRelation extends POM_object
{
    public ImanRelation(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    /**
     * The primary and secondary objects are returned untyped; callers cast them to the subtype
     * they expect.
     */
    public ModelObject get_primary_object() throws NotLoadedException
    {
        return getPropertyObject("primary_object").getModelObjectValue();
    }

    public ModelObject get_secondary_object() throws NotLoadedException
    {
        return getPropertyObject("secondary_object").getModelObjectValue();
    }

    /**
     * Only relation_type is cast in this class, to ImanType; a value of another type raises
     * ClassCastException.
     */
    public ImanType get_relation_type() throws NotLoadedException
    {
        return (ImanType) getPropertyObject("relation_type").getModelObjectValue();
    }

    public ModelObject get_user_data() throws NotLoadedException
    {
        return getPropertyObject("user_data").getModelObjectValue();
    }

    public boolean get_fnd0RequiresDigitalSign() throws NotLoadedException
    {
        return getPropertyObject("fnd0RequiresDigitalSign").getBoolValue();
    }

    public String get_fnd0CopyStableId() throws NotLoadedException
    {
        return getPropertyObject("fnd0CopyStableId").getStringValue();
    }

    /**
     * Pairs with get_fnd0CopyStableId: the id is a string and its date is a Calendar, read by
     * separate lookups.
     */
    public Calendar get_fnd0CopyStableDate() throws NotLoadedException
    {
        return getPropertyObject("fnd0CopyStableDate").getCalendarValue();
    }

    public String get_type_string() throws NotLoadedException
    {
        return getPropertyObject("type_string").getStringValue();
    }

    public boolean get_fnd0IsPrimaryInSync() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsPrimaryInSync").getBoolValue();
    }

    public boolean get_fnd0IsCsIdMigratedOnly() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsCsIdMigratedOnly").getBoolValue();
    }

    public boolean get_is_modifiable() throws NotLoadedException
    {
        return getPropertyObject("is_modifiable").getBoolValue();
    }

}
