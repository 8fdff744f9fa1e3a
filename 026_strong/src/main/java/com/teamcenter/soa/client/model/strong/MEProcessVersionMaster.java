package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>MEProcessVersionMaster</Strong>.
 * The MEProcessVersionMaster type is a subclass of the <Strong>ItemVersionMaster</Strong> class.
 *
 */
public class MEProcessVersionMaster extends ItemVersionMaster
{
    /**
    * The constructor for the <code>MEProcessVersionMaster</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public MEProcessVersionMaster(Type classType, String uid)
    {
        // This class adds nothing to ItemVersionMaster; all getters are inherited, and the
        // constructor forwards both of its arguments as given.
        super(classType, uid);
    }
}
