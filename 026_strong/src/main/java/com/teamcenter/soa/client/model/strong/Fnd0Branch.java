package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Defines Branch occurrence of a single entity, such as an item, revision, and so on, that maintains an active root occurrence to which
 * content and relations from other branches can be added and removed. 
 */
public class Fnd0Branch extends WorkspaceObject
{
    /**
     * The constructor only forwards its arguments. All data is read lazily from properties loaded
     * on the client.
     */
    public Fnd0Branch(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>LOGICAL</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public boolean get_fnd0IsActive() throws NotLoadedException
    {
        // This is a boolean read. If the property was not fetched first, NotLoadedException is
        // raised instead of a default value being returned.
        return getPropertyObject("fnd0IsActive").getBoolValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>LOGICAL</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public boolean get_fnd0IsTrunk() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsTrunk").getBoolValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>Fnd0BranchContent</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ModelObject[] get_Fnd0BranchContent() throws NotLoadedException
    {
        // The name starts with a capital F because it names the relation type Fnd0BranchContent.
        // Changing its case would change which property is looked up.
        return getPropertyObject("Fnd0BranchContent").getModelObjectArrayValue();
    }
    /**
     *
     * @return 
     * <br><br>Original Type Name: <b>Fnd0BranchToBranchRelation</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ModelObject[] get_Fnd0BranchToBranchRelation() throws NotLoadedException
    {
        // This reads the relation property named after Fnd0BranchToBranchRelation. The array is
        // returned as it comes, with no cast to the relation class.
        return getPropertyObject("Fnd0BranchToBranchRelation").getModelObjectArrayValue();
    }
}
