package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0RecordConversion business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0RecordConversion business object.
 * 
 */
public class Fnd0RecordConversion extends POM_object
{
    /**
     * The property Fnd0OutputValue which is a <b>String</b>.
     */
    public static final String FND0_OUTPUT_VALUE_STRING = "fnd0OutputValue";

   /**
    * Constructor used by the framework to create the 
    * Fnd0RecordConversion object.
    *
    * @param type The type object.
    * @param uid The Fnd0RecordConversion uid.
    */
    public Fnd0RecordConversion(Type type, String uid)
    {
        // Forwards to POM_object; Fnd0RangeConversion extends this class and inherits the output
        // value.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0OutputValue</b> property.
    * @return the value of <b>Fnd0OutputValue</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0OutputValue() throws NotLoadedException
    {
        // The output value is a string, returned as stored.
        return (String)(getPropertyObject( FND0_OUTPUT_VALUE_STRING ).getStringValue());
    }

 }
