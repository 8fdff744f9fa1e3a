package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0ParticipantSites business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0ParticipantSites business object.
 * 
 */
public class Fnd0ParticipantSites extends Form
{
    /**
     * The property Fnd0SiteIdList which is a <b>int</b>.
     */
    public static final String FND0_SITE_ID_LIST_INT_ARRAY = "fnd0SiteIdList";

    /**
     * The property Fnd0ProjectId which is a <b>String</b>.
     */
    public static final String FND0_PROJECT_ID_STRING = "fnd0ProjectId";

   /**
    * Constructor used by the framework to create the 
    * Fnd0ParticipantSites object.
    *
    * @param type The type object.
    * @param uid The Fnd0ParticipantSites uid.
    */
    public Fnd0ParticipantSites(Type type, String uid)
    {
        // The type and uid go unchanged to Form; the two property name constants below must match
        // the server-side names exactly or lookups fail.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0SiteIdList</b> property.
    * @return the value of <b>Fnd0SiteIdList</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public int[] get_fnd0SiteIdList() throws NotLoadedException
    {
        // The cast assumes the property holds an int array; a property that was not loaded raises
        // NotLoadedException before any value is read.
        return (int[])(getPropertyObject( FND0_SITE_ID_LIST_INT_ARRAY ).getIntArrayValue());
    }

   /**
    * Gets the <b>Fnd0ProjectId</b> property.
    * @return the value of <b>Fnd0ProjectId</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0ProjectId() throws NotLoadedException
    {
        // Reads the project id as a string; the name passed must equal the constant, and an
        // unloaded property raises NotLoadedException.
        return (String)(getPropertyObject( FND0_PROJECT_ID_STRING ).getStringValue());
    }

 }
