package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * This class is used to configure the system stamp which is applied on Digital
 * file using MDS (Multi-Document Stamping).
 * 
 * 
 */
public class SystemStampConfiguration extends BusinessElement
{
    /**
     * All values are read through getPropertyObject, so each getter throws NotLoadedException
     * until its property has been loaded.
     */
    public SystemStampConfiguration(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * This will specify the specification or revision rule to which the stamp
     * image should be applied. Multiple values should be separated
     * using "," sign
     * @return applies_to
     */
    public String get_applies_to() throws NotLoadedException
    {
        // The value is one string; the comma-separated list is not split here, so callers must
        // split it themselves.
        return getPropertyObject("applies_to").getStringValue();
    }

    /**
     * This represents the entity(WorkspaceObject) for which this config is made.
     * @return 
     */
    public ImanType get_bus_obj() throws NotLoadedException
    {
        // The cast means the property must hold an ImanType; any other model object type throws
        // ClassCastException.
        return (ImanType) getPropertyObject("bus_obj").getModelObjectValue();
    }

    /**
     * User provided custom stamp
     * @return user_stamp
     */
    public String get_user_stamp() throws NotLoadedException
    {
        return getPropertyObject("user_stamp").getStringValue();
    }

    /**
     * Used for providing text in the water mark
     * @return
     */
    public String get_water_mark() throws NotLoadedException
    {
        return getPropertyObject("water_mark").getStringValue();
    }

    /**
     * Specifies whether date has to be included in applied stamp
     * @return 
     */
    public boolean get_include_date() throws NotLoadedException
    {
        return getPropertyObject("include_date").getBoolValue();
    }

    /**
     * Specifies whether user name has to be included in applied stamp
     * @return 
     */
    public boolean get_include_user_name() throws NotLoadedException
    {
        return getPropertyObject("include_user_name").getBoolValue();
    }

    /**
     * Any Multi Document Stamping template name
     * @return 
     */
    public String get_mds_template_name() throws NotLoadedException
    {
        return getPropertyObject("mds_template_name").getStringValue();
    }

    /**
     * Additional properties that could be used in custom stamp
     * @return 
     */
    public PrefixProperty[] get_properties() throws NotLoadedException
    {
        // The raw List is copied into a new typed array, so changing the returned array does not
        // touch the loaded property list.
        List temp = getPropertyObject("properties").getModelObjectListValue();
        // toArray throws ArrayStoreException if the list holds an element that is not a
        // PrefixProperty.
        return (PrefixProperty[]) temp.toArray(new PrefixProperty[temp.size()]);
    }
}
