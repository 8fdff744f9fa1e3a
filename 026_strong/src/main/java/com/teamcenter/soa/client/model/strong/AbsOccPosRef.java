package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccPosRef class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * Class which encapsulates Position reference attributes of abs_occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccPosRef extends AbsOccData
{
    /**
     * Constructs an AbsOccPosRef object with the specified type and UID.
     */
    public AbsOccPosRef( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The inherited get_logicalpos reads
        // "logicalpos".
        super( type, uid );
    }

    /** Name of the "logical_pos" property. */
    public static final String  PROP_LOGICAL_POS = "logical_pos";

    /**
     * Return the value of the "logical_pos" property.
     */
    public String get_logical_pos()throws NotLoadedException
    {
        // This reads "logical_pos", not the inherited "logicalpos".
        return getPropertyObject(PROP_LOGICAL_POS).getStringValue();
    }
}
