package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The class represents the Fnd0RecordColConversion business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0RecordColConversion business object.
 * 
 */
public class Fnd0RecordColConversion extends Fnd0GenericConversionRule
{
    /**
     * The property Fnd0DefaultValue which is a <b>String</b>.
     */
    public static final String FND0_DEFAULT_VALUE_STRING = "fnd0DefaultValue";

    /**
     * The property Fnd0RecordConversions which is a <b>POM_object</b>.
     */
    public static final String FND0_RECORD_CONVERSIONS_POM_OBJECT_ARRAY = "fnd0RecordConversions";

    /**
     * The property Fnd0WithInterpolation which is a <b>boolean</b>.
     */
    public static final String FND0_WITH_INTERPOLATION_BOOL = "fnd0WithInterpolation";

   /**
    * Constructor used by the framework to create the 
    * Fnd0RecordColConversion object.
    *
    * @param type The type object.
    * @param uid The Fnd0RecordColConversion uid.
    */
    public Fnd0RecordColConversion(Type type, String uid)
    {
        // Forwards to Fnd0GenericConversionRule; this class adds a default, a list of record
        // conversions and an interpolation flag.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0DefaultValue</b> property.
    * @return the value of <b>Fnd0DefaultValue</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0DefaultValue() throws NotLoadedException
    {
        // The default value is returned as a string.
        return (String)(getPropertyObject( FND0_DEFAULT_VALUE_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0RecordConversions</b> property.
    * @return the value of <b>Fnd0RecordConversions</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public Fnd0RecordConversion[] get_fnd0RecordConversions() throws NotLoadedException
    {
      // Reads the references as a raw list so they can be copied into a typed array.
      List modelObjectValues = getPropertyObject( FND0_RECORD_CONVERSIONS_POM_OBJECT_ARRAY ).getModelObjectListValue();
      // The typed array is sized to the list; an element of another class throws
      // ArrayStoreException, and an empty list yields an empty array.
      return (Fnd0RecordConversion[]) modelObjectValues.toArray( new Fnd0RecordConversion[modelObjectValues.size()]);
    }

   /**
    * Gets the <b>Fnd0WithInterpolation</b> property.
    * @return the value of <b>Fnd0WithInterpolation</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public boolean get_fnd0WithInterpolation() throws NotLoadedException
    {
        // Reads the interpolation flag; an unloaded property raises NotLoadedException.
        return (boolean)(getPropertyObject( FND0_WITH_INTERPOLATION_BOOL ).getBoolValue());
    }

 }
