/*
 * Typed accessors over a POM_object subtype. Each method fetches one property by its string key
 * and converts it with the accessor matching its return type: text comes back as String, numeric
 * fields as int, and multi-valued ones as String[] or int[]. The class keeps no fields, so each
 * call goes back to getPropertyObject, and a NotLoadedException passes straight to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Stxt extends POM_object {

    public Stxt( Type type , String uid) {
        super(type, uid);
    }
    
    public String get_id() throws NotLoadedException
    {
        return getPropertyObject("id").getStringValue();
    }
    
    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    
    /**
     * Returned as a primitive int through getIntValue, so the return type has no null case.
     */
    public int get_iflags() throws NotLoadedException
    {
        return getPropertyObject("iflags").getIntValue();
    }
    
    /**
     * key and value are read by two separate lookups into two independent arrays; nothing here
     * checks that their lengths agree.
     */
    public String[] get_key() throws NotLoadedException
    {
        return getPropertyObject("key").getStringArrayValue();
    }
    
    public String[] get_value() throws NotLoadedException
    {
        return getPropertyObject("value").getStringArrayValue();
    }
    
    public String get_comment() throws NotLoadedException
    {
        return getPropertyObject("comment").getStringValue();
    }
    
    /**
     * Multi-valued String property, so it uses the array accessor rather than getStringValue.
     */
    public String[] get_shared_sites() throws NotLoadedException
    {
        return getPropertyObject("shared_sites").getStringArrayValue();
    }
    
    public String get_cr_uid() throws NotLoadedException
    {
        return getPropertyObject("cr_uid").getStringValue();
    }
    
    public String get_cr_gid() throws NotLoadedException
    {
        return getPropertyObject("cr_gid").getStringValue();
    }
    
    /**
     * The date is handed back as the raw String from getStringValue; no Calendar conversion
     * happens here, unlike the last_validation_date getters in this package.
     */
    public String get_cr_date() throws NotLoadedException
    {
        return getPropertyObject("cr_date").getStringValue();
    }
    
    public String get_mod_uid() throws NotLoadedException
    {
        return getPropertyObject("mod_uid").getStringValue();
    }
    
    public String get_mod_date() throws NotLoadedException
    {
        return getPropertyObject("mod_date").getStringValue();
    }
    
    public int get_gac() throws NotLoadedException
    {
        return getPropertyObject("gac").getIntValue();
    }
    
    public int get_wac() throws NotLoadedException
    {
        return getPropertyObject("wac").getIntValue();
    }
    
    public String get_conceptID() throws NotLoadedException
    {
        return getPropertyObject("conceptID").getStringValue();
    }
    
    /**
     * The only int[] property in the class, read with getIntArrayValue.
     */
    public int[] get_deprecated_key_values() throws NotLoadedException
    {
        return getPropertyObject("deprecated_key_values").getIntArrayValue();
    }
}
