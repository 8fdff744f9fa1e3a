package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0RangeConversion business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0RangeConversion business object.
 * 
 */
public class Fnd0RangeConversion extends Fnd0RecordConversion
{
    /**
     * The property Fnd0MinValue which is a <b>String</b>.
     */
    public static final String FND0_MIN_VALUE_STRING = "fnd0MinValue";

    /**
     * The property Fnd0MaxValue which is a <b>String</b>.
     */
    public static final String FND0_MAX_VALUE_STRING = "fnd0MaxValue";

   /**
    * Constructor used by the framework to create the 
    * Fnd0RangeConversion object.
    *
    * @param type The type object.
    * @param uid The Fnd0RangeConversion uid.
    */
    public Fnd0RangeConversion(Type type, String uid)
    {
        // Extends Fnd0RecordConversion, so the output value is inherited; this class adds the
        // range bounds.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0MinValue</b> property.
    * @return the value of <b>Fnd0MinValue</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0MinValue() throws NotLoadedException
    {
        // The minimum is stored as a string, not a number; any numeric comparison needs parsing by
        // the caller.
        return (String)(getPropertyObject( FND0_MIN_VALUE_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0MaxValue</b> property.
    * @return the value of <b>Fnd0MaxValue</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0MaxValue() throws NotLoadedException
    {
        // The maximum is also a string; min not exceeding max is not checked here.
        return (String)(getPropertyObject( FND0_MAX_VALUE_STRING ).getStringValue());
    }

 }
