package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Bldb1 is a generic Business Object in Teamcenter.
 */
public class Bldb1 extends POM_object
{

    /**
     * Bldb1 Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public Bldb1(final Type typeObject, final String uid) 
    {
        // Instances are built by the client model through reflection with this exact two-argument
        // signature, so it must stay public and keep these parameter types.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * sind
     *
     * @return sind to int.
     */
    public int get_sind()
    throws NotLoadedException
    {
        // Each accessor reads the property cache by its exact server name; a misspelled name does
        // not fail at compile time. NotLoadedException is thrown when the property was not fetched
        // with the object.
        return getPropertyObject("sind").getIntValue();
    }


    /**
     * attr_index
     *
     * @return attr_index to int.
     */
    public int get_attr_index()
    throws NotLoadedException
    {
        // The getter type must match the property's server type: an int property is read with
        // getIntValue, and using a string getter here would not convert it.
        return getPropertyObject("attr_index").getIntValue();
    }


    /**
     * min_value
     *
     * @return min_value to String.
     */
    public String get_min_value()
    throws NotLoadedException
    {
        // min_value and max_value come back as strings, not numbers, so any range check has to
        // parse them itself.
        return getPropertyObject("min_value").getStringValue();
    }


    /**
     * max_value
     *
     * @return max_value to String.
     */
    public String get_max_value()
    throws NotLoadedException
    {
        return getPropertyObject("max_value").getStringValue();
    }


    /**
     * aflags
     *
     * @return aflags to int.
     */
    public int get_aflags()
    throws NotLoadedException
    {
        return getPropertyObject("aflags").getIntValue();
    }


    /**
     * text
     *
     * @return text to String.
     */
    public String get_text()
    throws NotLoadedException
    {
        return getPropertyObject("text").getStringValue();
    }


    /**
     * flags_1
     *
     * @return flags_1 to int.
     */
    public int get_flags_1()
    throws NotLoadedException
    {
        return getPropertyObject("flags_1").getIntValue();
    }


    /**
     * text_1
     *
     * @return text_1 to String.
     */
    public String get_text_1()
    throws NotLoadedException
    {
        return getPropertyObject("text_1").getStringValue();
    }


    /**
     * flags_2
     *
     * @return flags_2 to int.
     */
    public int get_flags_2()
    throws NotLoadedException
    {
        return getPropertyObject("flags_2").getIntValue();
    }


    /**
     * text_2
     *
     * @return text_2 to String.
     */
    public String get_text_2()
    throws NotLoadedException
    {
        return getPropertyObject("text_2").getStringValue();
    }


    /**
     * ext_1
     *
     * @return ext_1 to String.
     */
    public String get_ext_1()
    throws NotLoadedException
    {
        return getPropertyObject("ext_1").getStringValue();
    }


    /**
     * ext_2
     *
     * @return ext_2 to String.
     */
    public String get_ext_2()
    throws NotLoadedException
    {
        return getPropertyObject("ext_2").getStringValue();
    }


    /**
     * groups
     *
     * @return groups to String[].
     */
    public String[] get_groups()
    throws NotLoadedException
    {
        // groups is multi-valued and comes back as a String array rather than a single joined
        // string.
        return getPropertyObject("groups").getStringArrayValue();
    }


    /**
     * defaultValue
     *
     * @return defaultValue to String.
     */
    public String get_defaultValue()
    throws NotLoadedException
    {
        return getPropertyObject("defaultValue").getStringValue();
    }


    /**
     * descr
     *
     * @return descr to String.
     */
    public String get_descr()
    throws NotLoadedException
    {
        return getPropertyObject("descr").getStringValue();
    }


    /**
     * comment
     *
     * @return comment to String.
     */
    public String get_comment()
    throws NotLoadedException
    {
        return getPropertyObject("comment").getStringValue();
    }


    /**
     * name
     *
     * @return name to String.
     */
    public String get_name()
    throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }


    /**
     * userfcn
     *
     * @return userfcn to String.
     */
    public String get_userfcn()
    throws NotLoadedException
    {
        return getPropertyObject("userfcn").getStringValue();
    }


    /**
     * userfcnparam
     *
     * @return userfcnparam to String.
     */
    public String get_userfcnparam()
    throws NotLoadedException
    {
        return getPropertyObject("userfcnparam").getStringValue();
    }


    /**
     * defaultValue2
     *
     * @return defaultValue2 to String.
     */
    public String get_defaultValue2()
    throws NotLoadedException
    {
        // The "2" properties are separate server properties with their own names, read
        // independently of defaultValue, max_value and min_value.
        return getPropertyObject("defaultValue2").getStringValue();
    }


    /**
     * max_value2
     *
     * @return max_value2 to String.
     */
    public String get_max_value2()
    throws NotLoadedException
    {
        return getPropertyObject("max_value2").getStringValue();
    }


    /**
     * min_value2
     *
     * @return min_value2 to String.
     */
    public String get_min_value2()
    throws NotLoadedException
    {
        return getPropertyObject("min_value2").getStringValue();
    }


    /**
     * tag_to_header
     *
     * @return tag_to_header to Bldb0.
     */
    public Bldb0 get_tag_to_header()
    throws NotLoadedException
    {
        // The cast assumes the server returns a Bldb0 for tag_to_header; any other model type
        // raises ClassCastException here rather than in the caller.
        return (Bldb0)getPropertyObject("tag_to_header").getModelObjectValue();
    }


    /**
     * fnd0DependencyAttribute
     *
     * @return fnd0DependencyAttribute to String.
     */
    public String get_fnd0DependencyAttribute()
    throws NotLoadedException
    {
        return getPropertyObject("fnd0DependencyAttribute").getStringValue();
    }


    /**
     * fnd0DependencyConfiguration
     *
     * @return fnd0DependencyConfiguration to String.
     */
    public String get_fnd0DependencyConfiguration()
    throws NotLoadedException
    {
        return getPropertyObject("fnd0DependencyConfiguration").getStringValue();
    }


}
