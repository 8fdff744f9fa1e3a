package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccUsgPartID class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * This class represents the occurrence data associated with the usage part IDs of the occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccUsgPartID extends AbsOccData
{
    /**
     * Constructs an AbsOccUsgPartID object with the specified type and UID.
     */
    public AbsOccUsgPartID( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The inherited get_usgpartidlist reads
        // "usgpartidlist".
        super( type, uid );
    }

    /** Name of the "usg_part_id_list" property. */
    public static final String  PROP_USAGE_PART_ID_LIST = "usg_part_id_list";

    /**
     * Returns the value of the usg_part_id_list property.
     */
    public String[] get_usg_part_id_list()throws NotLoadedException
    {
        // This reads "usg_part_id_list"; the array is returned as held.
        return getPropertyObject(PROP_USAGE_PART_ID_LIST).getStringArrayValue();
    }
}
