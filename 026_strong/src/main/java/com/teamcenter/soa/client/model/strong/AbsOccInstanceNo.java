package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccInstanceNo class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * Class which encapsulates Instance number attribute of abs_occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccInstanceNo extends AbsOccData
{
    /**
     * Constructs an AbsOccInstanceNo object with the specified type and UID.
     */
    public AbsOccInstanceNo( Type type, String uid )
    {
        // The parent constructor takes the type and UID. A separate inherited instancenumber
        // getter reads another property.
        super( type, uid );
    }

    /** Name of the "instance_number" property. */
    public static final String  PROP_INSTANCE_NUMBER = "instance_number";

    /**
     * Return the value of the "instance_number" property.
     */
    public int get_instance_number()throws NotLoadedException
    {
        // This reads "instance_number", returned as an int.
        return getPropertyObject(PROP_INSTANCE_NUMBER).getIntValue();
    }
}
