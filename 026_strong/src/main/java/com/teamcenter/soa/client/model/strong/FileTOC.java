/*
 * Reads one table-of-contents record for a file: file name, comments, content address, person
 * name, creation date, label, and three lists of object names, types and tags.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class FileTOC extends POM_object
{
    /**
     * Constructor
     */
    public FileTOC(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_filename() throws NotLoadedException
    {
        return getPropertyObject("filename").getStringValue();
    }

    public String get_comments() throws NotLoadedException
    {
        return getPropertyObject("comments").getStringValue();
    }

    public String get_content_address() throws NotLoadedException
    {
        return getPropertyObject("content_address").getStringValue();
    }

    public String get_person_name() throws NotLoadedException
    {
        return getPropertyObject("person_name").getStringValue();
    }

    /**
     * Returns the Calendar from getCalendarValue as is, with no time zone conversion here.
     */
    public Calendar get_creation_date() throws NotLoadedException
    {
        return getPropertyObject("creation_date").getCalendarValue();
    }

    /**
     * The name, type and tag lists are three separate properties fetched independently, and
     * nothing here checks that their lengths or orders correspond.
     */
    public String[] get_object_name_list() throws NotLoadedException
    {
        return getPropertyObject("object_name_list").getStringArrayValue();
    }

    public String[] get_object_type_list() throws NotLoadedException
    {
        return getPropertyObject("object_type_list").getStringArrayValue();
    }

    /**
     * Tags come back as untyped ModelObject elements.
     */
    public ModelObject[] get_object_tag_list() throws NotLoadedException
    {
        return getPropertyObject("object_tag_list").getModelObjectArrayValue();
    }

    public String get_label() throws NotLoadedException
    {
        return getPropertyObject("label").getStringValue();
    }
}
