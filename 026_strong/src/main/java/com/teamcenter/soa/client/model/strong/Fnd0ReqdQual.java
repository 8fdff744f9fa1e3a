package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0ReqdQual business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0ReqdQual business object.
 * 
 */
public class Fnd0ReqdQual extends ImanRelation
{
    /**
     * The property Fnd0LevelReqd which is a <b>String</b>.
     */
    public static final String FND0_LEVEL_REQD_STRING = "fnd0LevelReqd";

   /**
    * Constructor used by the framework to create the 
    * Fnd0ReqdQual object.
    *
    * @param type The type object.
    * @param uid The Fnd0ReqdQual uid.
    */
    public Fnd0ReqdQual(Type type, String uid)
    {
        // Forwards to ImanRelation; the relation carries one extra string, the required level.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0LevelReqd</b> property.
    * @return the value of <b>Fnd0LevelReqd</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0LevelReqd() throws NotLoadedException
    {
        // The required level is a string; this getter does not check it against the levels of any
        // Fnd0Qualification.
        return (String)(getPropertyObject( FND0_LEVEL_REQD_STRING ).getStringValue());
    }

 }
