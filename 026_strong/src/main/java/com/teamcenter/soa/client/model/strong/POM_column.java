/*
 * Reads a column definition: its name, int type and length, a nulls-allowed flag, and the owning
 * object. The owner is cast to POM_rdbms_dd, the base this class itself extends, so it may be a
 * POM_index or another POM_rdbms_dd subtype; a value outside that hierarchy raises
 * ClassCastException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* This class represents a "column".
*/
public class POM_column extends POM_rdbms_dd
{
    public POM_column(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    public POM_rdbms_dd get_object() throws NotLoadedException
    {
        return (POM_rdbms_dd) getPropertyObject("object").getModelObjectValue();
    }
    public int get_type() throws NotLoadedException
    {
        return getPropertyObject("type").getIntValue();
    }
    public int get_length() throws NotLoadedException
    {
        return getPropertyObject("length").getIntValue();
    }
    public boolean get_nulls_allowed() throws NotLoadedException
    {
        return getPropertyObject("nulls_allowed").getBoolValue();
    }
}
