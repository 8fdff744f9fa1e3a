package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0PropertyFormatterAttach business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0PropertyFormatterAttach business object.
 * 
 */
public class Fnd0PropertyFormatterAttach extends POM_object
{
    /**
     * The property Fnd0propertyname which is a <b>String</b>.
     */
    public static final String FND0PROPERTYNAME_STRING = "fnd0propertyname";

    /**
     * The property Fnd0typename which is a <b>String</b>.
     */
    public static final String FND0TYPENAME_STRING = "fnd0typename";

    /**
     * The property Fnd0propertyformatter which is a <b>POM_object</b>.
     */
    public static final String FND0PROPERTYFORMATTER_POM_OBJECT = "fnd0propertyformatter";

    /**
     * The property Fnd0override which is a <b>boolean</b>.
     */
    public static final String FND0OVERRIDE_BOOL = "fnd0override";

    /**
     * The property Fnd0condition which is a <b>POM_object</b>.
     */
    public static final String FND0CONDITION_POM_OBJECT = "fnd0condition";

   /**
    * Constructor used by the framework to create the 
    * Fnd0PropertyFormatterAttach object.
    *
    * @param type The type object.
    * @param uid The Fnd0PropertyFormatterAttach uid.
    */
    public Fnd0PropertyFormatterAttach(Type type, String uid)
    {
        // Forwards to POM_object; each instance links one formatter to one type name and property
        // name.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0propertyname</b> property.
    * @return the value of <b>Fnd0propertyname</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0propertyname() throws NotLoadedException
    {
        // The property name is read as a string.
        return (String)(getPropertyObject( FND0PROPERTYNAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0typename</b> property.
    * @return the value of <b>Fnd0typename</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0typename() throws NotLoadedException
    {
        // The type name is read as a string.
        return (String)(getPropertyObject( FND0TYPENAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0propertyformatter</b> property.
    * @return the value of <b>Fnd0propertyformatter</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Fnd0PropertyFormatter get_fnd0propertyformatter() throws NotLoadedException
    {
        // The cast assumes the reference is a Fnd0PropertyFormatter; any other class throws
        // ClassCastException.
        return (Fnd0PropertyFormatter)(getPropertyObject( FND0PROPERTYFORMATTER_POM_OBJECT ).getModelObjectValue());
    }

   /**
    * Gets the <b>Fnd0override</b> property.
    * @return the value of <b>Fnd0override</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public boolean get_fnd0override() throws NotLoadedException
    {
        // Reads the override flag; an unloaded property raises NotLoadedException.
        return (boolean)(getPropertyObject( FND0OVERRIDE_BOOL ).getBoolValue());
    }

   /**
    * Gets the <b>Fnd0condition</b> property.
    * @return the value of <b>Fnd0condition</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Condition get_fnd0condition() throws NotLoadedException
    {
        // The declared POM_object reference is cast to Condition and throws ClassCastException on
        // any other class.
        return (Condition)(getPropertyObject( FND0CONDITION_POM_OBJECT ).getModelObjectValue());
    }

 }
