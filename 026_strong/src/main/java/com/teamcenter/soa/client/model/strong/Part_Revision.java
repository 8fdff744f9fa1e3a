package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for Part_Revision.
 */
public class Part_Revision extends ItemRevision
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Part_Revision(Type objType,String uid)
    {
        // Only forwards to ItemRevision.
        super(objType,uid);
    }
    /**
     * Gets the TC Primary Design Representation property.
     *
     * @return The TC Primary Design Representation of this attribute.
     */
    public ModelObject[] get_TC_Primary_Design_Representation()throws NotLoadedException
    {
        // Property keys that contain uppercase letters must keep their exact case.
        return getPropertyObject("TC_Primary_Design_Representation").getModelObjectArrayValue();
    }
    /**
     * Gets the TC Is Represented By property.
     *
     * @return The TC Is Represented By of this attribute.
     */
    public ModelObject[] get_TC_Is_Represented_By()throws NotLoadedException
    {
        // Returns an array of model objects; this class applies no narrower cast.
        return getPropertyObject("TC_Is_Represented_By").getModelObjectArrayValue();
    }
    /**
     * Gets the Fnd0IsDescribedByDrawing property.
     *
     * @return The Fnd0IsDescribedByDrawing of this attribute.
     */
    public ModelObject[] get_Fnd0IsDescribedByDrawing()throws NotLoadedException
    {
        // The key has an "Fnd0" prefix with an uppercase F, which must be kept exactly.
        return getPropertyObject("Fnd0IsDescribedByDrawing").getModelObjectArrayValue();
    }
    /**
     * Gets the source property.
     *
     * @return The source of this attribute.
     */
    public int get_source()throws NotLoadedException
    {
        // Returned as a primitive int, in the same way as in PartVerMaster and
        // Part_Revision_Master.
        return getPropertyObject("source").getIntValue();
    }
}
