/*
 * Typed getters for a report design: name and description strings, a data formatter and a query
 * reached by casting referenced objects, and a list of formatter datasets turned into an array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 *
 * This class represents a ReportDesign object.
 */

public class ReportDesign extends POM_application_object {

    public ReportDesign(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_design_name() throws NotLoadedException
    {
        return getPropertyObject("design_name").getStringValue();
    }
    public String get_design_desc() throws NotLoadedException
    {
        return getPropertyObject("design_desc").getStringValue();
    }
    public ImanPFF get_data_formatter() throws NotLoadedException
    {
        // The cast throws ClassCastException if the reference is not an ImanPFF, and the
        // iman_query getter below casts to ImanQuery the same way.
        return (ImanPFF)getPropertyObject("data_formatter").getModelObjectValue();
    }
    public ImanQuery get_iman_query() throws NotLoadedException
    {
        return (ImanQuery)getPropertyObject("iman_query").getModelObjectValue();
    }
    public Dataset[] get_report_formatters() throws NotLoadedException
    {
        // The list is copied into a Dataset array of exactly its size, and a non-Dataset element
        // makes toArray throw ArrayStoreException.
        List<ModelObject> temp = getPropertyObject("report_formatters").getModelObjectListValue();
        return temp.toArray(new Dataset[temp.size()]);
    }

 }
