package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The AbsOccUOM class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * This class represents the occurrence data for abs occurrence UOM tags.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccUOM extends AbsOccData
{
    /**
     * Constructs an AbsOccUOM object with the specified type and UID.
     */
    public AbsOccUOM( Type type, String uid )
    {
        // This class declares no properties. The inherited get_uom_tag casts to UnitOfMeasure.
        super( type, uid );
    }
}
