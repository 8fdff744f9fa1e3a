/*
 * Reads an index definition: its name, its table, a uniqueness flag and its columns, converting
 * the columns list into a typed array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
* This class represents an "index".
*/
public class POM_index extends POM_rdbms_dd
{
    public POM_index(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    public POM_column[] get_columns() throws NotLoadedException
    {
        List list = getPropertyObject("columns").getModelObjectListValue();
        // toArray fills a POM_column array sized to the list, so every element must be a
        // POM_column or an ArrayStoreException is thrown; an empty list yields an empty array.
        return (POM_column[]) list.toArray(new POM_column[list.size()]);
    }
    public POM_table get_table() throws NotLoadedException
    {
        return (POM_table) getPropertyObject("table").getModelObjectValue();
    }
    public boolean get_unique() throws NotLoadedException
    {
        return getPropertyObject("unique").getBoolValue();
    }
}
