package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccName class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * Class which encapsulates abs occurrence name attribute of abs_occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccName extends AbsOccData
{
    /**
     * Constructs an AbsOccName object with the specified type and UID.
     */
    public AbsOccName( Type type, String uid )
    {
        // The parent constructor takes the type and UID. An inherited get_occname reads "occname".
        super( type, uid );
    }

    /** Name of the "occ_name" property. */
    public static final String  PROP_OCC_NAME = "occ_name";

    /**
     * Return the value of the "occ_name" property.
     */
    public String get_occ_name()throws NotLoadedException
    {
        // This reads "occ_name", not the inherited "occname".
        return getPropertyObject(PROP_OCC_NAME).getStringValue();
    }
}
