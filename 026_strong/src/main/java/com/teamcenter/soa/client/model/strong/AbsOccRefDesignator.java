package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The AbsOccRefDesignator class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * Class which encapsulates the reference designator attribute of abs_occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccRefDesignator extends AbsOccData
{
    /**
     * Constructs an AbsOccRefDesignator object with the specified type and UID.
     */
    public AbsOccRefDesignator( Type type, String uid )
    {
        // This class declares no properties. The inherited get_ref_designator reads
        // "ref_designator".
        super( type, uid );
    }
}
