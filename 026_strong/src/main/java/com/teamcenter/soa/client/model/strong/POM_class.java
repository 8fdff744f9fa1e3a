/*
 * Exposes a class definition from the data dictionary: naming strings, including the superclass,
 * table and view names, plus int counts, lengths and codes. Each getter does one fixed-name lookup
 * through getPropertyObject and a typed conversion; the class keeps no fields.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* This class represents a "class".
*/
public class POM_class extends POM_dd
{
    public POM_class(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Unlike POM_attribute, which links its defining class as an object, this class reads the
     * superclass as a string value, so it cannot be navigated as a model object directly.
     */
    public String get_superclass() throws NotLoadedException
    {
        return getPropertyObject("superclass").getStringValue();
    }
    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    public String get_tname() throws NotLoadedException
    {
        return getPropertyObject("tname").getStringValue();
    }
    public String get_vname() throws NotLoadedException
    {
        return getPropertyObject("vname").getStringValue();
    }
    public String get_applic_name() throws NotLoadedException
    {
        return getPropertyObject("applic_name").getStringValue();
    }
    public String get_auid() throws NotLoadedException
    {
        return getPropertyObject("auid").getStringValue();
    }
    public int get_n_vlas() throws NotLoadedException
    {
        return getPropertyObject("n_vlas").getIntValue();
    }
    public int get_empty_length() throws NotLoadedException
    {
        return getPropertyObject("empty_length").getIntValue();
    }
    /**
     * properties is read as an int here, matching POM_attribute.get_properties.
     */
    public int get_properties() throws NotLoadedException
    {
        return getPropertyObject("properties").getIntValue();
    }
    public int get_cpid() throws NotLoadedException
    {
        return getPropertyObject("cpid").getIntValue();
    }
    public int get_null_length() throws NotLoadedException
    {
        return getPropertyObject("null_length").getIntValue();
    }
    public int get_mapping() throws NotLoadedException
    {
        return getPropertyObject("mapping").getIntValue();
    }
}
