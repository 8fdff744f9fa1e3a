package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>CCObject</Strong>.
 * The CCObject type is a subclass of the <Strong>WorkspaceObject</Strong> class.
 *
 */
public class CCObject extends WorkspaceObject
{
    /**
    * The constructor for the <code>CCObject</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public CCObject(Type classType, String uid)
    {
        // Passes classType and uid unchanged to WorkspaceObject. This class adds no fields or
        // methods, only its type.
        super(classType, uid);
    }
}
