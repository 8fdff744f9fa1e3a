package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The AbsOccGrmAnchor class  extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccGrmAnchor extends AbsOccData
{

    /**
     * Constructs an AbsOccGrmAnchor object with the specified type and UID.
     */
    public AbsOccGrmAnchor( Type type, String uid )
    {
        // This class adds nothing, so every value comes through the AbsOccData getters.
        super( type, uid );
    }

}
