package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AM_named_tag class extends {@link com.teamcenter.soa.client.model.strong.POM_object POM_object}.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.POM_object
 */
public class AM_named_tag extends POM_object
{
    /**
     * Constructs an AM_named_tag object with the specified type and UID.
     */
    public AM_named_tag( Type type, String uid )
    {
        // The parent constructor takes the type and UID. Only the Name property has a getter here.
        super( type, uid );
    }

      /** Name of the "Name" property. */
      public static final String  PROP_NAME     = "Name";

    /**
     * Return the value of the "Name" property.
     */
    public String get_Name()throws NotLoadedException
    {
        // The value is read by the property name "Name", so that constant must match the server
        // property exactly.
        return getPropertyObject(PROP_NAME).getStringValue();
    }
}
