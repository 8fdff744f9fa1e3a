package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccDataQualifier class extends {@link com.teamcenter.soa.client.model.strong.POM_object POM_object}. 
 * It gives access to the qualifier objects and the qualifier BOM view revision stored with occurrence data.
 *
 *
 * @see com.teamcenter.soa.client.model.strong.POM_object
 */
public class AbsOccDataQualifier extends POM_object
{
    /**
     * Constructs an AbsOccDataQualifier object with the specified type and UID.
     */
    public AbsOccDataQualifier( Type type, String uid )
    {
        // The parent constructor takes the type and UID. Three of the qualifier getters return an
        // untyped ModelObject.
        super( type, uid );
    }

    /** Name of the "upper_qual_object" property. */
    public static final String  PROP_UPPER_QUAL_OBJECT = "upper_qual_object";        
    /** Name of the "lower_qual_object" property. */
    public static final String  PROP_LOWER_QUAL_OBJECT = "lower_qual_object";
    /** Name of the "mo_qual_object" property. */
    public static final String  PROP_MO_QUAL_OBJECT = "mo_qual_object";
    /** Name of the "qualifier_bvr" property. */
    public static final String  PROP_QUALIFIER_BVR = "qualifier_bvr";


    /**
     * Return the value of the upper_qual_object property.
     */
    public ModelObject get_upper_qual_object()throws NotLoadedException
    {
        // No cast is applied here, so any model type is returned as is.
        return getPropertyObject(PROP_UPPER_QUAL_OBJECT).getModelObjectValue();
    }

    /**
     * Return the value of the lower_qual_object property.
     */
    public ModelObject get_lower_qual_object()throws NotLoadedException
    {
        // No cast is applied. This reads "lower_qual_object".
        return getPropertyObject(PROP_LOWER_QUAL_OBJECT).getModelObjectValue();
    }

    /**
     * Return the value of the mo_qual_object property.
     */
    public ModelObject get_mo_qual_object()throws NotLoadedException
    {
        // No cast is applied. This reads "mo_qual_object".
        return getPropertyObject(PROP_MO_QUAL_OBJECT).getModelObjectValue();
    }

    /**
     * Return the value of the qualifier_bvr property.
     */
    public PSBOMViewRevision get_qualifier_bvr()throws NotLoadedException
    {
        // The cast to PSBOMViewRevision fails if the object is a plain PSBOMView or another type.
        return (PSBOMViewRevision)getPropertyObject(PROP_QUALIFIER_BVR).getModelObjectValue();
    }
}
