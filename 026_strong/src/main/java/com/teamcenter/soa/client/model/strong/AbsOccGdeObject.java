package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The AbsOccGdeObject class extends {@link com.teamcenter.soa.client.model.strong.AbsOccData AbsOccData}. 
 * This class represents the occurrence data holding a general design element.
 *
 *
 *
 * @see com.teamcenter.soa.client.model.strong.AbsOccData
 */
public class AbsOccGdeObject extends AbsOccData
{
    /**
     * Constructs an AbsOccGdeObject object with the specified type and UID.
     */
    public AbsOccGdeObject( Type type, String uid )
    {
        // The parent constructor takes the type and UID. This class has its own gde_object
        // property next to the inherited gdeobject.
        super( type, uid );
    }

    /** Name of the "gde_object" property. */
    public final static String  PROP_GDE_OBJECT = "gde_object";


    /**
     * Gets the value of the "gde_object" property.
     */
    public GeneralDesignElement get_gde_object()throws NotLoadedException
    {
        // The cast to GeneralDesignElement fails at runtime on another type.
        return (GeneralDesignElement)getPropertyObject(PROP_GDE_OBJECT).getModelObjectValue();
    }
}
