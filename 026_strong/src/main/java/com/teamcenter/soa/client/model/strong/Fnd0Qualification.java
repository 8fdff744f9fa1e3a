package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0Qualification business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0Qualification business object.
 * 
 */
public class Fnd0Qualification extends WorkspaceObject
{
    /**
     * The property Fnd0IsExpiryDateRequired which is a <b>boolean</b>.
     */
    public static final String FND0_IS_EXPIRY_DATE_REQUIRED_BOOL = "fnd0IsExpiryDateRequired";

    /**
     * The property Fnd0Levels which is a <b>String</b>.
     */
    public static final String FND0_LEVELS_STRING_ARRAY = "fnd0Levels";

   /**
    * Constructor used by the framework to create the 
    * Fnd0Qualification object.
    *
    * @param type The type object.
    * @param uid The Fnd0Qualification uid.
    */
    public Fnd0Qualification(Type type, String uid)
    {
        // Forwards to WorkspaceObject; the qualification adds an expiry flag and a list of levels.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0IsExpiryDateRequired</b> property.
    * @return the value of <b>Fnd0IsExpiryDateRequired</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public boolean get_fnd0IsExpiryDateRequired() throws NotLoadedException
    {
        // Reads whether an expiry date is required; an unloaded property raises
        // NotLoadedException.
        return (boolean)(getPropertyObject( FND0_IS_EXPIRY_DATE_REQUIRED_BOOL ).getBoolValue());
    }

   /**
    * Gets the <b>Fnd0Levels</b> property.
    * @return the value of <b>Fnd0Levels</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String[] get_fnd0Levels() throws NotLoadedException
    {
        // The levels are a string array returned as stored; their order comes from the property.
        return (String[])(getPropertyObject( FND0_LEVELS_STRING_ARRAY ).getStringArrayValue());
    }

 }
