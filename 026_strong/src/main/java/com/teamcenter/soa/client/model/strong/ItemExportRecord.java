package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is a 'strongly typed' class for the Teamcenter object of type <Strong>ItemExportRecord</Strong>.
 * The ItemExportRecord type is a subclass of the <Strong>POM_object</Strong> class.
 *
 */
@SuppressWarnings("unused")
public class ItemExportRecord extends POM_object
{
    /**
    * The constructor for the <code>ItemExportRecord</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's 
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public ItemExportRecord(Type classType, String uid)
    {
        // Only the superclass constructor runs; the getters read properties with the itxr_ prefix.
        super(classType, uid);
    }

    /**
    * Get the value of the 'itxr_exported_object' property.
    *
    * @return The object_reference property "itxr_exported_object".
    *
    * @exception NotLoadedException The "itxr_exported_object" was not loaded.
    */
    public ModelObject get_itxr_exported_object() throws NotLoadedException
    {
        return getPropertyObject("itxr_exported_object").getModelObjectValue();
    }

    /**
    * Get the value of the 'itxr_export_options' property.
    *
    * @return The integer property "itxr_export_options".
    *
    * @exception NotLoadedException The "itxr_export_options" was not loaded.
    */
    public int get_itxr_export_options() throws NotLoadedException
    {
        // The integer is returned as stored; any bits or codes inside it are not interpreted here.
        return getPropertyObject("itxr_export_options").getIntValue();
    }

    /**
    * Get the value of the 'itxr_excluded_relations' property.
    *
    * @return The array of strings property "itxr_excluded_relations".
    *
    * @exception NotLoadedException The "itxr_excluded_relations" was not loaded.
    */
    public String[] get_itxr_excluded_relations() throws NotLoadedException
    {
        return getPropertyObject("itxr_excluded_relations").getStringArrayValue();
    }

    /**
    * Get the value of the 'itxr_rstatus_type' property.
    *
    * @return The string property "itxr_rstatus_type".
    *
    * @exception NotLoadedException The "itxr_rstatus_type" was not loaded.
    */
    public String get_itxr_rstatus_type() throws NotLoadedException
    {
        return getPropertyObject("itxr_rstatus_type").getStringValue();
    }

    /**
    * Get the value of the 'itxr_target_site' property.
    *
    * @return The object_reference property "itxr_target_site".
    *
    * @exception NotLoadedException The "itxr_target_site" was not loaded.
    */
    public POMImc get_itxr_target_site() throws NotLoadedException
    {
        // The reference is cast to POMImc; an object of another type throws ClassCastException.
        return (POMImc) getPropertyObject("itxr_target_site").getModelObjectValue();
    }

}
