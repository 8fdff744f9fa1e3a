package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccVariantCondition class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * This class represents the occurrence data associated with the variant conditions of the occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 * @see com.teamcenter.soa.client.model.strong.VariantExpressionBlock
 */
public class AbsOccVariantCondition extends AbsOccData
{
    /**
     * Constructs an AbsOccVariantCondition object with the specified type and UID.
     */
    public AbsOccVariantCondition( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The inherited get_variantcondition reads
        // "variantcondition".
        super( type, uid );
    }

    /** Name of the "variant_condition" property. */
    public static final String  PROP_VARIANT_CONDITION = "variant_condition";

    /**
     * Returns the value of the variant_condition property.
     */
    public VariantExpressionBlock get_variant_condition()throws NotLoadedException
    {
        // This reads "variant_condition". The cast fails on a type that is not a
        // VariantExpressionBlock.
        return (VariantExpressionBlock)getPropertyObject(PROP_VARIANT_CONDITION).getModelObjectValue();
    }

}
