package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccViewQualifier class extends {@link com.teamcenter.soa.client.model.strong.POM_object POM_object}. 
 * It links an absolute occurrence to a BOM view.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.POM_object
 */
public class AbsOccViewQualifier extends POM_object
{
    /**
     * Constructs an AbsOccViewQualifier object with the specified type and UID.
     */
    public AbsOccViewQualifier( Type type, String uid )
    {
        // The parent constructor takes the type and UID. Both getters cast their references to
        // concrete classes.
        super( type, uid );
    }

    /** Name of the "absocc_tag" property. */
    public final static String  PROP_ABSOCC = "absocc_tag";
    /** Name of the "bomview_tag" property. */
    public static final String  PROP_BOMVIEW = "bomview_tag";

    /**
     * Gets the value of the "absocc_tag" property.
     */
    public AbsOccurrence get_absocc_tag()throws NotLoadedException
    {
        // The property name ends in "_tag", but the value is cast to AbsOccurrence. The cast fails
        // on other types.
        return (AbsOccurrence)getPropertyObject(PROP_ABSOCC).getModelObjectValue();
    }

    /**
     * Gets the value of the "bomview_tag" property.
     */
    public PSBOMView get_bomview_tag()throws NotLoadedException
    {
        // The cast fails with ClassCastException if the object is not a PSBOMView.
        return (PSBOMView)getPropertyObject(PROP_BOMVIEW).getModelObjectValue();
    }
}
