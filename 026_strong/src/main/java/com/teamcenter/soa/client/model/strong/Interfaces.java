package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is a 'strongly typed' class for the Teamcenter object of type <Strong>Interfaces</Strong>.
 * The Interfaces type is a subclass of the <Strong>GeneralDesignElement</Strong> class.
 *
 */
@SuppressWarnings("unused")
public class Interfaces extends GeneralDesignElement
{
    /**
    * The constructor for the <code>Interfaces</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's 
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Interfaces(Type classType, String uid)
    {
        // This class adds no getters, so every property read goes through the GeneralDesignElement
        // accessors.
        super(classType, uid);
    }

}
