package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccArchRef class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * Class which encapsulates archetype reference attributes of abs_occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccArchRef extends AbsOccData
{
    /**
     * Constructs an AbsOccArchRef object with the specified type and UID.
     */
    public AbsOccArchRef( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The inherited AbsOccData getters use
        // different property names from arch_type and arch_elem_id.
        super( type, uid );
    }

    /** Name of the "arch_type" property. */
    public static final String  PROP_ARCH_TYPE = "arch_type";
    /** Name of the "arch_elem_id" property. */
    public static final String  PROP_ARCH_ELEM_ID = "arch_elem_id";

    /**
     * Return the value of the "arch_type" property.
     */
    public String get_arch_type()throws NotLoadedException
    {
        // This reads "arch_type", which is not the inherited "archtype" property.
        return getPropertyObject(PROP_ARCH_TYPE).getStringValue();
    }

    /**
     * Return the value of the "arch_elem_id" property.
     */
    public String get_arch_elem_id()throws NotLoadedException
    {
        // This reads "arch_elem_id", which is not the inherited "archelemid" property.
        return getPropertyObject(PROP_ARCH_ELEM_ID).getStringValue();
    }
}
