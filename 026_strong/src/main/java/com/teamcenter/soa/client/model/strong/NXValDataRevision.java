package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>NXValDataRevision</Strong>.
 * The NXValDataRevision type is a subclass of the <Strong>ItemRevision</Strong> class.
 *
 */
public class NXValDataRevision extends ItemRevision
{
    /**
    * The constructor for the <code>NXValDataRevision</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public NXValDataRevision(Type classType, String uid)
    {
        // All behaviour comes from ItemRevision, since the class declares no members of its own;
        // both arguments are forwarded unchanged.
        super(classType, uid);
    }
}
