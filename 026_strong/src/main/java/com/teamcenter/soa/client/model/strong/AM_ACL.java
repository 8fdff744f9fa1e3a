package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AM_ACL class extends {@link com.teamcenter.soa.client.model.strong.POM_object POM_object}.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.POM_object
 */
public class AM_ACL extends POM_object
{
    /**
     * Constructs an AM_ACL object with the specified type and UID.
     */
    public AM_ACL( Type type, String uid )
    {
        // The type and UID go straight to the parent constructor. Property values are read later
        // by name, so a getter throws NotLoadedException until that property has been loaded for
        // this UID.
        super( type, uid );
    }

      /** Name of the "ACL_Name" property. */
      public static final String  PROP_ACL_NAME     = "ACL_Name";
      /** Name of the "acl_loaded" property. */
      public static final String  PROP_ACL_LOADED   = "acl_loaded";
      /** Name of the "ACE_Ids" property. */
      public static final String  PROP_ACE_IDS      = "ACE_Ids";
      /** Name of the "ACE_Ids_togo" property. */
      public static final String  PROP_ACE_IDS_TO_GO= "ACE_Ids_togo";
      /** Name of the "ACL_Flag" property. */
      public static final String  PROP_ACL_FLAG     = "ACL_Flag";

    /**
     * Return the value of the "ACL_Name" property.
     */
    public String get_ACL_Name()throws NotLoadedException
    {
        // Reads the property by name on each call. Renaming the constant without the server
        // property breaks this lookup.
        return getPropertyObject(PROP_ACL_NAME).getStringValue();
    }

    /**
     * Return the value of the "acl_loaded" property.
     */
    public boolean get_acl_loaded()throws NotLoadedException
    {
        return getPropertyObject(PROP_ACL_LOADED).getBoolValue();
    }

    /**
     * Gets the value of the ACE_Ids property.
     *
     * @return the value of the ACE_Ids property.
     */
    public ModelObject[] get_ACE_Ids()throws NotLoadedException
    {
        // Returns the whole array as the property holds it. Callers should treat it as read-only,
        // since whether it is a copy depends on the property object.
        return getPropertyObject(PROP_ACE_IDS).getModelObjectArrayValue();
    }

    /**
     * Gets the value of the ACE_Ids_togo property.
     *
     * @return the value of the ACE_Ids_togo property.
     */
    public ModelObject[] get_ACE_Ids_togo()throws NotLoadedException
    {
        // This reads a different property from get_ACE_Ids, though both return model object
        // arrays.
        return getPropertyObject(PROP_ACE_IDS_TO_GO).getModelObjectArrayValue();
    }

    /**
     * Return the value of the "ACL_Flag" property.
     */
    public String get_ACL_Flag()throws NotLoadedException
    {
        return getPropertyObject(PROP_ACL_FLAG).getStringValue();
    }
}
