/*
 * Gives typed read access to a RequestObject built on WorkspaceObject. It covers int codes for
 * request type, status, state, scope and update type, their string forms and messages, processing
 * time and user, XML file links, record mappings, custom key and value lists, and related objects.
 * Each getter reads one property by name and converts it. The reference getters cast to strong
 * types, and the file_mappings list is copied into a typed array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 *
 * This class represents a RequestObject object.
 */

public class RequestObject extends WorkspaceObject {

    public RequestObject(Type type, String uid)
    {
        super(type, uid);
    }

    public int get_request_type() throws NotLoadedException
    {
        // request_type, status, state, scope and update_type come back as raw ints. The matching
        // strings are read from separate properties such as type_str and status_str, and nothing
        // here keeps the two in step.
        return getPropertyObject("request_type").getIntValue();
    }
    public int get_status() throws NotLoadedException
    {
        return getPropertyObject("status").getIntValue();
    }
    public String get_status_msg() throws NotLoadedException
    {
        return getPropertyObject("status_msg").getStringValue();
    }
    public int get_state() throws NotLoadedException
    {
        return getPropertyObject("state").getIntValue();
    }
    public String get_state_msg() throws NotLoadedException
    {
        return getPropertyObject("state_msg").getStringValue();
    }
    public java.util.Calendar get_processed_on() throws NotLoadedException
    {
        return getPropertyObject("processed_on").getCalendarValue();
    }
    public int get_scope() throws NotLoadedException
    {
        return getPropertyObject("scope").getIntValue();
    }
    public int get_update_type() throws NotLoadedException
    {
        return getPropertyObject("update_type").getIntValue();
    }
    public RecordObject[] get_file_mappings() throws NotLoadedException
    {
        // The List is copied into a RecordObject array of exactly its size; for example, two
        // mappings give RecordObject[2]. A non-RecordObject element makes toArray throw
        // ArrayStoreException.
        List<ModelObject> temp = getPropertyObject("file_mappings").getModelObjectListValue();
        return temp.toArray(new RecordObject[temp.size()]);
    }
    public String[] get_fnd0CustomKeys() throws NotLoadedException
    {
        // Custom keys and values are held in two parallel string arrays that are read separately,
        // and their equal length is not checked here.
        return getPropertyObject("fnd0CustomKeys").getStringArrayValue();
    }
    public String[] get_fnd0CustomValues() throws NotLoadedException
    {
        return getPropertyObject("fnd0CustomValues").getStringArrayValue();
    }
    public ModelObject[] get_fnd0pred_list() throws NotLoadedException
    {
        return getPropertyObject("fnd0pred_list").getModelObjectArrayValue();
    }
    public ImanFile get_xml_file() throws NotLoadedException
    {
        // The cast to ImanFile throws ClassCastException on any other type, and delta_xml_file and
        // processed_by below cast the same way.
        return (ImanFile)getPropertyObject("xml_file").getModelObjectValue();
    }
    public ImanFile get_delta_xml_file() throws NotLoadedException
    {
        return (ImanFile)getPropertyObject("delta_xml_file").getModelObjectValue();
    }
    public User get_processed_by() throws NotLoadedException
    {
        return (User)getPropertyObject("processed_by").getModelObjectValue();
    }
    public String get_type_str() throws NotLoadedException
    {
        return getPropertyObject("type_str").getStringValue();
    }
    public String get_status_str() throws NotLoadedException
    {
        return getPropertyObject("status_str").getStringValue();
    }
    public String get_state_str() throws NotLoadedException
    {
        return getPropertyObject("state_str").getStringValue();
    }
    public boolean get_can_process() throws NotLoadedException
    {
        // can_process is read as a stored boolean property and is not computed from state or
        // status here.
        return getPropertyObject("can_process").getBoolValue();
    }
    public String get_update_str() throws NotLoadedException
    {
        return getPropertyObject("update_str").getStringValue();
    }
    public ModelObject get_ic() throws NotLoadedException
    {
        return getPropertyObject("ic").getModelObjectValue();
    }
    public String get_scope_str() throws NotLoadedException
    {
        return getPropertyObject("scope_str").getStringValue();
    }
    public ModelObject[] get_Fnd0LogRelation() throws NotLoadedException
    {
        return getPropertyObject("Fnd0LogRelation").getModelObjectArrayValue();
    }

 }
