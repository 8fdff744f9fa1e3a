package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strong class for business object CAEGeometryRevision_Master
 * Inherits from CAERevision_Master
 *
 */
public class CAEGeometryRevision_Master extends CAERevision_Master
{
    /**
     * Constructor for the strong class CAEGeometryRevision_Master
     *
     * @param type Teamcenter Business Object Type
     * @param uid Unique identifier for this ModelObject
     */
    public CAEGeometryRevision_Master(final Type type, final String uid)
    {
        // Only the geometry-specific properties are added here; the rest come from
        // CAERevision_Master.
        super(type, uid);
    }

    /**
     * Get the property for pre_processor_type of CAEGeometryRevision_Master
     * 
     * @return String
     * @throws NotLoadedException
     */
    public String get_pre_processor_type() throws NotLoadedException
    {
        return getPropertyObject("pre_processor_type").getStringValue();
    }

    /**
     * Get the property for analysis_types of CAEGeometryRevision_Master
     * 
     * @return String[]
     * @throws NotLoadedException
     */
    public String[] get_analysis_types() throws NotLoadedException
    {
        // This returns a String array; nothing here checks for an empty array or duplicate
        // entries.
        return getPropertyObject("analysis_types").getStringArrayValue();
    }

}
