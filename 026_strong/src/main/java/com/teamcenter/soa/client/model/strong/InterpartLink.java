package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is a 'strongly typed' class for the Teamcenter object of type <Strong>InterpartLink</Strong>.
 * The InterpartLink type is a subclass of the <Strong>ProductRelation</Strong> class.
 *
 */
@SuppressWarnings("unused")
public class InterpartLink extends ProductRelation
{
    /**
    * The constructor for the <code>InterpartLink</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's 
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public InterpartLink(Type classType, String uid)
    {
        // This class adds no getters; property access is inherited from ProductRelation.
        super(classType, uid);
    }

}
