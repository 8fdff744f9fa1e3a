package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccUCC class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * This class represents the UCC expression associated with the occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccUCC extends AbsOccData
{
    /**
     * Constructs an AbsOccUCC object with the specified type and UID.
     */
    public AbsOccUCC( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The inherited get_ucc_vc reads "ucc_vc".
        super( type, uid );
    }

    /** Name of the "ucc" property. */
    public static final String  PROP_UCC = "ucc";

    /**
     * Return the value of the "ucc" property.
     */
    public VariantExpressionBlock get_ucc()throws NotLoadedException
    {
        // This reads "ucc", not "ucc_vc".
        return (VariantExpressionBlock)getPropertyObject(PROP_UCC).getModelObjectValue();
    }
}
