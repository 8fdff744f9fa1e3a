package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * DataType describes a data type by name, namespace and release information.
 **/
public class DataType extends POM_object
{
    /**
     * Creates a modifiable instance of DataType
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     *
     */
    public DataType(Type type, String uid)
    {
        super(type, uid);
    }

    /** gets the name property */
    public String get_name() throws NotLoadedException
    {
        // Each getter reads one named property and throws NotLoadedException if that property was
        // not loaded before the call.
        return getPropertyObject("name").getStringValue();
    }

    /** gets the namespace property */
    public String get_namespace() throws NotLoadedException
    {
        return getPropertyObject("namespace").getStringValue();
    }

    /** gets the description property */
    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }

    /** gets the createRelease property */
    public Release get_createRelease() throws NotLoadedException
    {
        // The cast assumes createRelease holds a Release; any other model type fails with a
        // ClassCastException here.
        return (Release) getPropertyObject("createRelease").getModelObjectValue();
    }

    /** gets the isDeprecated property */
    public boolean get_isDeprecated() throws NotLoadedException
    {
        // isDeprecated is a primitive boolean, separate from deprecatedRelease, and this class
        // does not check that the two agree.
        return getPropertyObject("isDeprecated").getBoolValue();
    }

    /** gets the deprecatedRelease property */
    public Release get_deprecatedRelease() throws NotLoadedException
    {
        // The same Release cast rule applies to deprecatedRelease as to createRelease.
        return (Release) getPropertyObject("deprecatedRelease").getModelObjectValue();
    }

    /** gets the deprecatedDescription property */
    public String get_deprecatedDescription() throws NotLoadedException
    {
        return getPropertyObject("deprecatedDescription").getStringValue();
    }
}
