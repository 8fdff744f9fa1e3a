package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAELoad
 *
 */
public class CAELoad extends Dataset
{
    /**
     * Constructor for the strong class CAELoad
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAELoad(final Type type, final String uid)
    {
        // This dataset adds one relation getter; its other properties come from Dataset.
        super(type, uid);
    }

    /**
     * Get the property for dr_WebLink of CAELoad
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_dr_WebLink() throws NotLoadedException
    {
        // This returns the related objects as an array and follows the same dr_ naming as CAEGeom.
        return getPropertyObject("dr_WebLink").getModelObjectArrayValue();
    }

}
