package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The ANDList class extends {@link com.teamcenter.soa.client.model.strong.DistributionList DistributionList}. 
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.DistributionList
 */
public class ANDList extends DistributionList
{
    /**
     * Constructs a ANDList object with the specified type and UID.
     */
    public ANDList( Type type, String uid )
    {
        // This class adds no properties. Everything comes from DistributionList through the parent
        // constructor.
        super( type, uid );
    }
}
