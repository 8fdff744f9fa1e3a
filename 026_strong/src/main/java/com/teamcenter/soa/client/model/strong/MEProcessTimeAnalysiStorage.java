package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>MEProcessTimeAnalysiStorage</Strong>.
 * The MEProcessTimeAnalysiStorage type is a subclass of the <Strong>POM_object</Strong> class.
 *
 */
public class MEProcessTimeAnalysiStorage extends POM_object
{
    /**
    * The constructor for the <code>MEProcessTimeAnalysiStorage</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public MEProcessTimeAnalysiStorage(Type classType, String uid)
    {
        // Declares no fields or getters, so everything comes from POM_object; the constructor
        // passes both of its arguments straight up.
        super(classType, uid);
    }
}
