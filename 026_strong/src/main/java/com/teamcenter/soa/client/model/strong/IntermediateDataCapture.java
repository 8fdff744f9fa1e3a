package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is a 'strongly typed' class for the Teamcenter object of type <Strong>IntermediateDataCapture</Strong>.
 * The IntermediateDataCapture type is a subclass of the <Strong>AppInterface</Strong> class.
 *
 */
@SuppressWarnings("unused")
public class IntermediateDataCapture extends AppInterface
{
    /**
    * The constructor for the <code>IntermediateDataCapture</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's 
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public IntermediateDataCapture(Type classType, String uid)
    {
        // This class adds no getters, so every property read goes through the AppInterface
        // accessors.
        super(classType, uid);
    }

}
