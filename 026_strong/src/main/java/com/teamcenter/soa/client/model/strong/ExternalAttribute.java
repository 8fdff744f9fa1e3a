/*
 * Describes one external attribute through its table and attribute names, its integer type and
 * length, and the ExternalDataSource it belongs to, each read by property name.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ExternalAttribute extends POM_object
{
    /**
     * Constructor
     */
    public ExternalAttribute(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_table_name() throws NotLoadedException
    {
        return getPropertyObject("table_name").getStringValue();
    }

    public String get_attr_name() throws NotLoadedException
    {
        return getPropertyObject("attr_name").getStringValue();
    }

    public int get_attr_type() throws NotLoadedException
    {
        return getPropertyObject("attr_type").getIntValue();
    }

    public int get_attr_len() throws NotLoadedException
    {
        return getPropertyObject("attr_len").getIntValue();
    }

    /**
     * The cast throws ClassCastException if data_source references another class, while a null
     * reference passes the cast unchanged.
     */
    public ExternalDataSource get_data_source() throws NotLoadedException
    {
        return (ExternalDataSource) getPropertyObject("data_source")
                .getModelObjectValue();
    }
}
