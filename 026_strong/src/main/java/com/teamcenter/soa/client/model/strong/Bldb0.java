package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Flat record over a POM_object. Mostly strings and ints, each read by its exact property name and
 * able to throw NotLoadedException.
 */
@SuppressWarnings("unused")
public class Bldb0 extends POM_object 
{
    public Bldb0(Type type,String uid)
    {
        super(type, uid);
    }

    public String get_cid() throws NotLoadedException
    {
        return getPropertyObject("cid").getStringValue();
    }

    public String get_sid() throws NotLoadedException
    {
        return getPropertyObject("sid").getStringValue();
    }

    /**
     * Reads the property named "type", which is separate from the Type passed to the constructor.
     */
    public int get_type() throws NotLoadedException
    {
        return getPropertyObject("type").getIntValue();
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }

    public String get_sname() throws NotLoadedException
    {
        return getPropertyObject("sname").getStringValue();
    }

    public String get_gfile() throws NotLoadedException
    {
        return getPropertyObject("gfile").getStringValue();
    }

    /**
     * The flags are a plain int. This class decodes no bits.
     */
    public int get_sflags() throws NotLoadedException
    {
        return getPropertyObject("sflags").getIntValue();
    }

    public String get_ext_1() throws NotLoadedException
    {
        return getPropertyObject("ext_1").getStringValue();
    }

    public String get_ext_2() throws NotLoadedException
    {
        return getPropertyObject("ext_2").getStringValue();
    }

    public String get_descr() throws NotLoadedException
    {
        return getPropertyObject("descr").getStringValue();
    }

    public String get_comment() throws NotLoadedException
    {
        return getPropertyObject("comment").getStringValue();
    }

    /**
     * The only array property in this class, holding strings.
     */
    public String[] get_shared_sites() throws NotLoadedException
    {
        return getPropertyObject("shared_sites").getStringArrayValue();
    }

    /**
     * The only object reference here. It is untyped, so callers cast it.
     */
    public ModelObject get_default_template() throws NotLoadedException
    {
        return getPropertyObject("default_template").getModelObjectValue();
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
     * The date is read as a String, not a Calendar, so any parsing is left to the caller.
     * get_mod_date works the same way.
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

    /**
     * gac and wac are plain ints whose values are not defined in this class.
     */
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
}
