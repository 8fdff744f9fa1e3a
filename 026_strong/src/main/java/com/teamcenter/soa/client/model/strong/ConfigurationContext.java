package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>ConfigurationContext</Strong>.
 * The ConfigurationContext type is a subclass of the <Strong>WorkspaceObject</Strong> class.
 *
 */
public class ConfigurationContext extends WorkspaceObject
{
    /**
    * The constructor for the <code>ConfigurationContext</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public ConfigurationContext(Type classType, String uid)
    {
        // Both arguments go straight to WorkspaceObject. This class adds no fields or methods,
        // only its own type.
        super(classType, uid);
    }
}
