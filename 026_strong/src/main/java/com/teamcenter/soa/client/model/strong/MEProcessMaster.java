package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>MEProcessMaster</Strong>.
 * The MEProcessMaster type is a subclass of the <Strong>ItemMaster</Strong> class.
 *
 */
public class MEProcessMaster extends ItemMaster
{
    /**
    * The constructor for the <code>MEProcessMaster</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public MEProcessMaster(Type classType, String uid)
    {
        // Adds no members to ItemMaster; the only work here is passing both constructor arguments
        // up to the superclass unchanged.
        super(classType, uid);
    }
}
