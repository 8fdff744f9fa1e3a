/*
 * Gives a read-only typed view of a report definition. It covers identity and description strings,
 * an int type and state, parameter name and value arrays, links to a property set, a query source
 * and style sheet datasets, and four flags and assignments under the fnd0 and Fnd0 names. Each
 * getter reads one named property from the POM_application_object base and converts it. The
 * reference getters also cast the linked objects to their strong types.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 *
 * This class represents a ReportDefinition object.
 */

public class ReportDefinition extends POM_application_object {

    public ReportDefinition(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_rd_id() throws NotLoadedException
    {
        return getPropertyObject("rd_id").getStringValue();
    }
    public String get_rd_name() throws NotLoadedException
    {
        return getPropertyObject("rd_name").getStringValue();
    }
    public String get_rd_description() throws NotLoadedException
    {
        return getPropertyObject("rd_description").getStringValue();
    }
    public String get_rd_class() throws NotLoadedException
    {
        return getPropertyObject("rd_class").getStringValue();
    }
    public String get_rd_source() throws NotLoadedException
    {
        return getPropertyObject("rd_source").getStringValue();
    }
    public String get_rd_folder_name() throws NotLoadedException
    {
        return getPropertyObject("rd_folder_name").getStringValue();
    }
    public int get_rd_type() throws NotLoadedException
    {
        return getPropertyObject("rd_type").getIntValue();
    }
    public int get_rd_state() throws NotLoadedException
    {
        return getPropertyObject("rd_state").getIntValue();
    }
    public String[] get_rd_parameters() throws NotLoadedException
    {
        // Parameter names and their values are read from two separate properties, rd_parameters
        // and rd_param_values, and nothing here checks that the two arrays have equal length.
        return getPropertyObject("rd_parameters").getStringArrayValue();
    }
    public String[] get_rd_param_values() throws NotLoadedException
    {
        return getPropertyObject("rd_param_values").getStringArrayValue();
    }
    public PropertySet get_rd_property_source() throws NotLoadedException
    {
        // The cast throws ClassCastException if the linked object is not a PropertySet, and
        // get_rd_query_source below does the same for CrfQuerySource.
        return (PropertySet)getPropertyObject("rd_property_source").getModelObjectValue();
    }
    public CrfQuerySource get_rd_query_source() throws NotLoadedException
    {
        return (CrfQuerySource)getPropertyObject("rd_query_source").getModelObjectValue();
    }
    public Dataset[] get_rd_style_sheets() throws NotLoadedException
    {
        // The style sheets arrive as a List of ModelObject and are copied into a Dataset array
        // sized to the list; for example, a list of 3 gives a Dataset[3]. If an element is not a
        // Dataset, toArray throws ArrayStoreException.
        List<ModelObject> temp = getPropertyObject("rd_style_sheets").getModelObjectListValue();
        return temp.toArray(new Dataset[temp.size()]);
    }
    public boolean get_fnd0IsAsync() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsAsync").getBoolValue();
    }
    public boolean get_fnd0ShowForPrint() throws NotLoadedException
    {
        return getPropertyObject("fnd0ShowForPrint").getBoolValue();
    }
    public boolean get_fnd0IsClassOnly() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsClassOnly").getBoolValue();
    }
    public ModelObject[] get_Fnd0Applicable_Assignment() throws NotLoadedException
    {
        return getPropertyObject("Fnd0Applicable_Assignment").getModelObjectArrayValue();
    }

 }
