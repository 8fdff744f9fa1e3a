package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The AbsOccSource class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * Class which encapsulates abs_occurrence data source attribute.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccSource extends AbsOccData
{
    /**
     * Constructs an AbsOccSource object with the specified type and UID.
     */
    public AbsOccSource( Type type, String uid )
    {
        // This class declares no properties. The inherited get_source returns an int.
        super( type, uid );
    }
}
