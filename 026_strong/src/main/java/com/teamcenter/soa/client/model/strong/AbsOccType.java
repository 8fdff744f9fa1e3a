package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccType class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * Class which encapsulates abs occurrence type attribute of abs_occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccType extends AbsOccData
{
    /**
     * Constructs an AbsOccType object with the specified type and UID.
     */
    public AbsOccType( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The inherited get_occtype reads
        // "occtype".
        super( type, uid );
    }

    /** Name of the "occ_type" property. */
    public static final String  PROP_OCC_TYPE = "occ_type";

    /**
     * Return the value of the "occ_type" property.
     */
    public PSOccurrenceType get_occ_type()throws NotLoadedException
    {
        // This reads "occ_type". The cast fails on any type that is not a PSOccurrenceType.
        return (PSOccurrenceType)getPropertyObject(PROP_OCC_TYPE).getModelObjectValue();
    }
}
