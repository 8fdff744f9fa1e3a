/*
 * Dataset subclass exposing eight report-definition properties by name: six as single strings, and
 * two, reporting_property_list and keyword_list, as string arrays. Each accessor calls
 * getPropertyObject with its fixed name and then the getter that matches the kind of value
 * returned, and nothing is cached between calls. xml_schema_version is returned as text, so any
 * version comparison is left to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class VisualReportDefinition extends Dataset 
{
    public VisualReportDefinition( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the full_name property */
    public String get_full_name() throws NotLoadedException
    {
        return getPropertyObject("full_name").getStringValue();    
    }

    /** Get the full_description property */
    public String get_full_description() throws NotLoadedException
    {
        return getPropertyObject("full_description").getStringValue();    
    }

    /** Get the application property */
    public String get_application() throws NotLoadedException
    {
        return getPropertyObject("application").getStringValue();    
    }

    /** Get the xml_schema_version property */
    public String get_xml_schema_version() throws NotLoadedException
    {
        return getPropertyObject("xml_schema_version").getStringValue();    
    }

    /** Get the reporting_property_list property */
    public String[] get_reporting_property_list() throws NotLoadedException
    {
        // This is one of the two list-valued accessors here; it returns String[], where the
        // neighbouring accessors return a single String, so the getter must stay
        // getStringArrayValue if the signature is kept.
        return getPropertyObject("reporting_property_list").getStringArrayValue();    
    }

    /** Get the keyword_list property */
    public String[] get_keyword_list() throws NotLoadedException
    {
        // Like reporting_property_list, this reads an array; callers iterate the result rather
        // than treating it as one keyword string.
        return getPropertyObject("keyword_list").getStringArrayValue();    
    }

    /** Get the category property */
    public String get_category() throws NotLoadedException
    {
        return getPropertyObject("category").getStringValue();    
    }

    /** Get the language property */
    public String get_language() throws NotLoadedException
    {
        return getPropertyObject("language").getStringValue();    
    }

}
