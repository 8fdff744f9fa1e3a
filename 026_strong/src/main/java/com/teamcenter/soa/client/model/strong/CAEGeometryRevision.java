package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEGeometryRevision
 * Inherits from CAEItemRevision
 *
 */
public class CAEGeometryRevision extends CAEItemRevision
{
    /**
     * Constructor for the strong class CAEGeometryRevision
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEGeometryRevision(final Type type, final String uid)
    {
        // Extending CAEItemRevision means Fnd0CAE_GeneratedBy is also available here through
        // inheritance.
        super(type, uid);
    }

    /**
     * Get the property for pre_processor_type of CAEGeometryRevision
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_pre_processor_type() throws NotLoadedException
    {
        return getPropertyObject("pre_processor_type").getStringValue();
    }

    /**
     * Get the property for analysis_types of CAEGeometryRevision
     * 
     * @return String[]
     * @throws NotLoadedException
     */
    public String[] get_analysis_types() throws NotLoadedException
    {
        // These two getters repeat the same names in CAEGeometryRevMasterStore and
        // CAEGeometryRevision_Master; keep them aligned.
        return getPropertyObject("analysis_types").getStringArrayValue();
    }

    /**
     * Get the property for Fnd0ObjectCheckStatusRel of CAEGeometryRevision
     * 
     * @return ModelObject[]
     * @throws NotLoadedException
     */
    public ModelObject[] get_Fnd0ObjectCheckStatusRel() throws NotLoadedException
    {
        // The relation comes back as an array of ModelObject, one entry per related object.
        return getPropertyObject("Fnd0ObjectCheckStatusRel").getModelObjectArrayValue();
    }

}
