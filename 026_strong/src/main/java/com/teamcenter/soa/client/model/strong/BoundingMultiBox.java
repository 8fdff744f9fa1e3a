package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * BoundingMultiBox is BOX level that contains precise information of part.<br>
 * BoundingMultiBox compartments area part information.<br>
 * BoundingMultiBox has the following property : definition source - Teamcenter data(part) or imported data(file)
 */
public class BoundingMultiBox extends POM_object
{

    /**
     * BoundingMultiBox Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BoundingMultiBox(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * geometry_source<hr>
     * Source of BoundingBox 1.Teamcenter data(part) 2.imported data(file)
     *
     * @return geometry_source to String.
     */
    public String get_geometry_source()
    throws NotLoadedException
    {
        // The source comes back as a string, so callers compare text rather than the numbered
        // choices described above.
        return getPropertyObject("geometry_source").getStringValue();
    }


    /**
     * fnd0AttachedNXDataset<hr>
     * check this property when TC part is bounded
     *
     * @return fnd0AttachedNXDataset to boolean.
     */
    public boolean get_fnd0AttachedNXDataset()
    throws NotLoadedException
    {
        // This is a boolean flag that, per its doc, is checked when a Teamcenter part is bounded.
        return getPropertyObject("fnd0AttachedNXDataset").getBoolValue();
    }


}
