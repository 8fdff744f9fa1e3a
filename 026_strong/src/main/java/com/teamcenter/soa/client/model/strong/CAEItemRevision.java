package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEItemRevision
 * Inherits from ItemRevision
 *
 */
public class CAEItemRevision extends ItemRevision
{
    /**
     * Constructor for the strong class CAEItemRevision
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEItemRevision(final Type type, final String uid)
    {
        // This is the base revision for CAEGeometryRevision, which inherits the getter below.
        super(type, uid);
    }

    /**
     * Get the property for Fnd0CAE_GeneratedBy of CAEItemRevision
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_Fnd0CAE_GeneratedBy() throws NotLoadedException
    {
        // The result is an array of related objects, and each one may need a separate load before
        // it is read.
        return getPropertyObject("Fnd0CAE_GeneratedBy").getModelObjectArrayValue();
    }

}
