package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEGeometryRevMasterStore
 * Inherits from CAERevMasterStore
 *
 */
public class CAEGeometryRevMasterStore extends CAERevMasterStore
{
    /**
     * Constructor for the strong class CAEGeometryRevMasterStore
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEGeometryRevMasterStore(final Type type, final String uid)
    {
        // It adds only the two geometry properties; everything else comes from CAERevMasterStore.
        super(type, uid);
    }

    /**
     * Get the property for pre_processor_type of CAEGeometryRevMasterStore
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_pre_processor_type() throws NotLoadedException
    {
        return getPropertyObject("pre_processor_type").getStringValue();
    }

    /**
     * Get the property for analysis_types of CAEGeometryRevMasterStore
     * 
     * @return String[]
     * @throws NotLoadedException
     */
    public String[] get_analysis_types() throws NotLoadedException
    {
        // analysis_types is multi-valued and comes back as a String array.
        return getPropertyObject("analysis_types").getStringArrayValue();
    }

}
