package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>NameRule</Strong>.
 * The NameRule type is a subclass of the <Strong>POM_application_object</Strong> class.
 *
 */
public class NameRule extends POM_application_object
{
    /**
    * The constructor for the <code>NameRule</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public NameRule(Type classType, String uid)
    {
        // Adds nothing to POM_application_object, so all getters are inherited; this constructor
        // only forwards classType and uid to super.
        super(classType, uid);
    }
}
