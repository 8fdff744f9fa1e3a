package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccFlags class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * AbsOccFlags holds the flag and flag mask of an absolute occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 * @see com.teamcenter.soa.client.model.strong.AbsOccurrence
 */
public class AbsOccFlags extends AbsOccData
{
    /**
     * Constructs an AbsOccFlags object with the specified type and UID.
     */
    public AbsOccFlags( Type type, String uid )
    {
        // The parent constructor takes the type and UID. This class also inherits the flagvalue
        // and flagmask getters from AbsOccData.
        super( type, uid );
    }

    /** Name of the "flag" property. */
    public static final String  PROP_FLAG = "flag";
    /** Name of the "flag_mask" property. */
    public static final String  PROP_FLAG_MASK = "flag_mask";

    /**
     * Return the value of the "flag" property.
     */
    public int get_flag()throws NotLoadedException
    {
        // This reads "flag", not the inherited "flagvalue".
        return getPropertyObject(PROP_FLAG).getIntValue();
    }

    /**
     * Return the value of the "flag_mask" property.
     */
    public int get_flag_mask()throws NotLoadedException
    {
        // This reads "flag_mask", not the inherited "flagmask".
        return getPropertyObject(PROP_FLAG_MASK).getIntValue();
    }
}
