package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccQuantity class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * Class which encapsulates abs_occurrence quantity attributes.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccQuantity extends AbsOccData
{
    /**
     * Constructs an AbsOccQuantity object with the specified type and UID.
     */
    public AbsOccQuantity( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The inherited occflags and qtyvalue
        // getters read other property names.
        super( type, uid );
    }

    /** Name of the "occ_flags" property. */
    public static final String  PROP_OCC_FLAGS = "occ_flags";
    /** Name of the "qty_value" property. */
    public static final String  PROP_QTY_VALUE = "qty_value";

    /**
     * Return the value of the "occ_flags" property.
     */
    public int get_occ_flags()throws NotLoadedException
    {
        // This reads "occ_flags", not "occflags".
        return getPropertyObject(PROP_OCC_FLAGS).getIntValue();
    }

    /**
     * Return the value of the "qty_value" property.
     */
    public double get_qty_value()throws NotLoadedException
    {
        // This reads "qty_value", returned as a double.
        return getPropertyObject(PROP_QTY_VALUE).getDoubleValue();
    }
}
