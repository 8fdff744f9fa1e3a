package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AM_privileges class extends {@link com.teamcenter.soa.client.model.strong.POM_object POM_object}.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.POM_object
 */
public class AM_privileges extends POM_object
{
    /**
     * Constructs an AM_privileges object with the specified type and UID.
     */
    public AM_privileges( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The name and offset are read only when
        // their getters are called.
        super( type, uid );
    }

      /** Name of the "Privilege_Name" property. */
      public static final String  PROP_PRIV_NAME     = "Privilege_Name";
      /** Name of the "Privilege_Offset" property. */
      public static final String  PROP_PRIV_OFFSET   = "Privilege_Offset";

    /**
     * Return the value of the "Privilege_Name" property.
     */
    public String get_Privilege_Name()throws NotLoadedException
    {
        return getPropertyObject(PROP_PRIV_NAME).getStringValue();
    }

    /**
     * Return the value of the "Privilege_Offset" property.
     */
    public int get_Privilege_Offset()throws NotLoadedException
    {
        // The value is returned as an int, so a value outside the int range cannot come through
        // this getter unchanged.
        return getPropertyObject(PROP_PRIV_OFFSET).getIntValue();
    }
}
