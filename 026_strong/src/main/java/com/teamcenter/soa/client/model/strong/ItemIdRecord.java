package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is a 'strongly typed' class for the Teamcenter object of type <Strong>ItemIdRecord</Strong>.
 * The ItemIdRecord type is a subclass of the <Strong>POM_object</Strong> class.
 *
 */
@SuppressWarnings("unused")
public class ItemIdRecord extends POM_object
{
    /**
    * The constructor for the <code>ItemIdRecord</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's 
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public ItemIdRecord(Type classType, String uid)
    {
        // Only the superclass constructor runs; the getters read properties with the iir_ and
        // fnd0iir_ prefixes.
        super(classType, uid);
    }

    /**
    * Get the value of the 'iir_item_id' property.
    *
    * @return The string property "iir_item_id".
    *
    * @exception NotLoadedException The "iir_item_id" was not loaded.
    */
    public String get_iir_item_id() throws NotLoadedException
    {
        return getPropertyObject("iir_item_id").getStringValue();
    }

    /**
    * Get the value of the 'iir_context' property.
    *
    * @return The string property "iir_context".
    *
    * @exception NotLoadedException The "iir_context" was not loaded.
    */
    public String get_iir_context() throws NotLoadedException
    {
        return getPropertyObject("iir_context").getStringValue();
    }

    /**
    * Get the value of the 'iir_registration_site' property.
    *
    * @return The integer property "iir_registration_site".
    *
    * @exception NotLoadedException The "iir_registration_site" was not loaded.
    */
    public int get_iir_registration_site() throws NotLoadedException
    {
        // The registration site is read as an int, not as an object reference.
        return getPropertyObject("iir_registration_site").getIntValue();
    }

    /**
    * Get the value of the 'fnd0iir_domain' property.
    *
    * @return The string property "fnd0iir_domain".
    *
    * @exception NotLoadedException The "fnd0iir_domain" was not loaded.
    */
    public String get_fnd0iir_domain() throws NotLoadedException
    {
        return getPropertyObject("fnd0iir_domain").getStringValue();
    }

    /**
    * Get the value of the 'fnd0iir_key_value' property.
    *
    * @return The string property "fnd0iir_key_value".
    *
    * @exception NotLoadedException The "fnd0iir_key_value" was not loaded.
    */
    public String get_fnd0iir_key_value() throws NotLoadedException
    {
        return getPropertyObject("fnd0iir_key_value").getStringValue();
    }

}
