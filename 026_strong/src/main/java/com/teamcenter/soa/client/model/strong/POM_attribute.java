/*
 * Describes one attribute definition of the data dictionary: its name, initial value and bounds as
 * strings, storage sizing and offsets as ints, three boolean constraints, and links to the
 * defining and referenced classes. Every getter performs a single named property lookup through
 * getPropertyObject followed by a typed conversion, and each declares NotLoadedException, which
 * callers must handle.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* This class represents an "attribute".
*/
public class POM_attribute extends POM_dd
{
    public POM_attribute(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    public String get_initial_value() throws NotLoadedException
    {
        return getPropertyObject("initial_value").getStringValue();
    }
    /**
     * Bounds come back as strings rather than numbers, so any numeric comparison needs parsing by
     * the caller.
     */
    public String get_upper_bound() throws NotLoadedException
    {
        return getPropertyObject("upper_bound").getStringValue();
    }
    public String get_lower_bound() throws NotLoadedException
    {
        return getPropertyObject("lower_bound").getStringValue();
    }
    public String get_dbname() throws NotLoadedException
    {
        return getPropertyObject("dbname").getStringValue();
    }
    /**
     * Both class links are cast to POM_dd, the shared base of POM_class and POM_attribute, so
     * either kind of dictionary object is accepted; a null value passes through the cast
     * unchanged.
     */
    public POM_dd get_defining_class() throws NotLoadedException
    {
        return (POM_dd) getPropertyObject("defining_class").getModelObjectValue();
    }
    public int get_properties() throws NotLoadedException
    {
        return getPropertyObject("properties").getIntValue();
    }
    public int get_length() throws NotLoadedException
    {
        return getPropertyObject("length").getIntValue();
    }
    public int get_null_offset() throws NotLoadedException
    {
        return getPropertyObject("null_offset").getIntValue();
    }
    public int get_empty_offset() throws NotLoadedException
    {
        return getPropertyObject("empty_offset").getIntValue();
    }
    public POM_dd get_referenced_class() throws NotLoadedException
    {
        return (POM_dd) getPropertyObject("referenced_class").getModelObjectValue();
    }
    /**
     * The type and ptype codes are returned as raw ints with no mapping in this class.
     */
    public int get_type() throws NotLoadedException
    {
        return getPropertyObject("type").getIntValue();
    }
    public int get_ptype() throws NotLoadedException
    {
        return getPropertyObject("ptype").getIntValue();
    }
    public int get_apid() throws NotLoadedException
    {
        return getPropertyObject("apid").getIntValue();
    }
    public int get_max_string_length() throws NotLoadedException
    {
        return getPropertyObject("max_string_length").getIntValue();
    }
    public int get_number_of_columns() throws NotLoadedException
    {
        return getPropertyObject("number_of_columns").getIntValue();
    }
    public boolean get_has_table() throws NotLoadedException
    {
        return getPropertyObject("has_table").getBoolValue();
    }
    public boolean get_nulls_allowed() throws NotLoadedException
    {
        return getPropertyObject("nulls_allowed").getBoolValue();
    }
    public boolean get_unique() throws NotLoadedException
    {
        return getPropertyObject("unique").getBoolValue();
    }
}
