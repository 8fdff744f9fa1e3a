package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0PrivateKey business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0PrivateKey business object.
 * 
 */
public class Fnd0PrivateKey extends POM_object
{
    /**
     * The property Fnd0ExternalID which is a <b>String</b>.
     */
    public static final String FND0_EXTERNAL_ID_STRING = "fnd0ExternalID";

    /**
     * The property Fnd0InternalID which is a <b>String</b>.
     */
    public static final String FND0_INTERNAL_ID_STRING = "fnd0InternalID";

    /**
     * The property Fnd0PrivateKey which is a <b>String</b>.
     */
    public static final String FND0_PRIVATE_KEY_STRING = "fnd0PrivateKey";

   /**
    * Constructor used by the framework to create the 
    * Fnd0PrivateKey object.
    *
    * @param type The type object.
    * @param uid The Fnd0PrivateKey uid.
    */
    public Fnd0PrivateKey(Type type, String uid)
    {
        // The type and uid are forwarded to POM_object; each getter below reads one named string
        // property.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0ExternalID</b> property.
    * @return the value of <b>Fnd0ExternalID</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0ExternalID() throws NotLoadedException
    {
        // The external id is read by name; it throws NotLoadedException if the property was not
        // loaded with the object.
        return (String)(getPropertyObject( FND0_EXTERNAL_ID_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0InternalID</b> property.
    * @return the value of <b>Fnd0InternalID</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0InternalID() throws NotLoadedException
    {
        // Reads the internal id the same way; the constant's text must match the property name
        // exactly.
        return (String)(getPropertyObject( FND0_INTERNAL_ID_STRING ).getStringValue());
    }

   /**
    * Gets the <b>Fnd0PrivateKey</b> property.
    * @return the value of <b>Fnd0PrivateKey</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0PrivateKey() throws NotLoadedException
    {
        // Returns the stored string as it is held in the property; no transformation is applied
        // here.
        return (String)(getPropertyObject( FND0_PRIVATE_KEY_STRING ).getStringValue());
    }

 }
