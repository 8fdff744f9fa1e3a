package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccChildItem class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * Class which encapsulates child item attributes of abs_occurrence.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccChildItem extends AbsOccData
{
    /**
     * Constructs an AbsOccChildItem object with the specified type and UID.
     */
    public AbsOccChildItem( Type type, String uid )
    {
        // The parent constructor takes the type and UID. This class also inherits get_childitem
        // and get_childbv, which read other properties.
        super( type, uid );
    }

      /** Name of the "child_item" property. */
    public static final String  PROP_CHILD_ITEM      = "child_item";
    /** Name of the "child_bv" property. */
    public static final String  PROP_CHILD_BV        = "child_bv";

    /**
     * Return the value of the "child_item" property.
     */
    public ModelObject get_child_item()throws NotLoadedException
    {
        // This reads "child_item", which is not the inherited "childitem" property.
        return getPropertyObject(PROP_CHILD_ITEM).getModelObjectValue();
    }

    /**
     * Return the value of the "child_bv" property.
     */
    public PSBOMView get_child_bv()throws NotLoadedException
    {
        // This reads "child_bv"; the inherited get_childbv reads "childbv". The cast fails if the
        // object is not a PSBOMView.
        return (PSBOMView) getPropertyObject(PROP_CHILD_BV).getModelObjectValue();
    }
}
