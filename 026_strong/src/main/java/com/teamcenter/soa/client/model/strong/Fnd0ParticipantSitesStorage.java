package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class represents the Fnd0ParticipantSitesStorage business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0ParticipantSitesStorage business object.
 * 
 */
public class Fnd0ParticipantSitesStorage extends POM_object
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
    * Fnd0ParticipantSitesStorage object.
    *
    * @param type The type object.
    * @param uid The Fnd0ParticipantSitesStorage uid.
    */
    public Fnd0ParticipantSitesStorage(Type type, String uid)
    {
        // Mirrors Fnd0ParticipantSites but extends POM_object; both classes use the same property
        // names, so renaming one constant without the other splits them apart.
        super(type, uid);
    }

   /**
    * Gets the <b>Fnd0SiteIdList</b> property.
    * @return the value of <b>Fnd0SiteIdList</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public int[] get_fnd0SiteIdList() throws NotLoadedException
    {
        // Returns the array the property object hands back, cast to int[]; NotLoadedException is
        // thrown when the property was not fetched.
        return (int[])(getPropertyObject( FND0_SITE_ID_LIST_INT_ARRAY ).getIntArrayValue());
    }

   /**
    * Gets the <b>Fnd0ProjectId</b> property.
    * @return the value of <b>Fnd0ProjectId</b> property.
    * @exception NotLoadedException This exception is thrown if the property was not loaded.
    */
    public String get_fnd0ProjectId() throws NotLoadedException
    {
        // The project id is read by the same name as in Fnd0ParticipantSites; an unloaded property
        // raises NotLoadedException.
        return (String)(getPropertyObject( FND0_PROJECT_ID_STRING ).getStringValue());
    }

 }
