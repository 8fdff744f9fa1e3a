package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>ConfigurationFamily</Strong>.
 * The ConfigurationFamily type is a subclass of the <Strong>POM_application_object</Strong> class.
 *
 */
public class ConfigurationFamily extends POM_application_object
{
    /**
    * The constructor for the <code>ConfigurationFamily</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public ConfigurationFamily(Type classType, String uid)
    {
        // Passes classType and uid unchanged to POM_application_object. This class defines no
        // state or behavior of its own.
        super(classType, uid);
    }
}
