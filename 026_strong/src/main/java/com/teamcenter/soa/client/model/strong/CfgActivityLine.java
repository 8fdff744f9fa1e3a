package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>CfgActivityLine</Strong>.
 * The CfgActivityLine type is a subclass of the <Strong>RuntimeBusinessObject</Strong> class.
 *
 */
public class CfgActivityLine extends RuntimeBusinessObject
{
    /**
    * The constructor for the <code>CfgActivityLine</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public CfgActivityLine(Type classType, String uid)
    {
        // Hands both arguments straight to RuntimeBusinessObject. This class adds no fields or
        // methods, only its own type.
        super(classType, uid);
    }
}
