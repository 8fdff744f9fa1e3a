package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccUsgProduct class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * This class represents the occurrence data associated with the usage product IDs of the occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccUsgProduct extends AbsOccData
{
    /**
     * Constructs an AbsOccUsgProduct object with the specified type and UID.
     */
    public AbsOccUsgProduct( Type type, String uid )
    {
        // The parent constructor takes the type and UID. The inherited get_usgprodlist reads
        // "usgprodlist".
        super( type, uid );
    }

    /** Name of the "usg_product_list" property. */
    public final static String  PROP_USAGE_PRODUCT_ID_LIST = "usg_product_list";

    /**
     * Returns the value of the usg_product_list property.
     */
    public String[] get_usg_product_list()throws NotLoadedException
    {
        // The constant says PRODUCT_ID_LIST, but the property it names is "usg_product_list".
        return getPropertyObject(PROP_USAGE_PRODUCT_ID_LIST).getStringArrayValue();
    }

}
