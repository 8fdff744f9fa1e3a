package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0PropertyFormatter business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0PropertyFormatter business object.
 * 
 */
public class Fnd0PropertyFormatter extends POM_object
{
    /**
     * The property Fnd0datatype which is a <b>String</b>.
     */
    public static final String FND0DATATYPE_STRING = "fnd0datatype";

    /**
     * The property Fnd0name which is a <b>String</b>.
     */
    public static final String FND0NAME_STRING = "fnd0name";

    /**
     * The property Fnd0formatString which is a <b>String</b>.
     */
    public static final String FND0FORMAT_STRING_STRING = "fnd0formatString";

   /**
    * Constructor used by the framework to create the 
    * Fnd0PropertyFormatter object.
    *
    * @param type The type object.
    * @param uid The Fnd0PropertyFormatter uid.
    */
    public Fnd0PropertyFormatter(Type type, String uid)
    {
        // Forwards to POM_object; the three string properties define one formatter.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0datatype</b> property.
    * @return the value of <b>Fnd0datatype</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0datatype() throws NotLoadedException
    {
        // The data type is a string name, returned as stored.
        return (String)(getPropertyObject( FND0DATATYPE_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0name</b> property.
    * @return the value of <b>Fnd0name</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0name() throws NotLoadedException
    {
        // Reads the formatter name by property name.
        return (String)(getPropertyObject( FND0NAME_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0formatString</b> property.
    * @return the value of <b>Fnd0formatString</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0formatString() throws NotLoadedException
    {
        // The format string is returned raw; this class does not parse or check it.
        return (String)(getPropertyObject( FND0FORMAT_STRING_STRING ).getStringValue());
    }

 }
