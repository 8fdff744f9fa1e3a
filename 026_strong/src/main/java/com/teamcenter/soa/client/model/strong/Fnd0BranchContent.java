package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Fnd0BranchContent relation is used as the relation from a Branch to its associated root occurrence. It also keeps track of the changing 
 * versions of the Content in a Branch when the Branch is created from the root occurrence of the Branch from which it was created.
 */
public class Fnd0BranchContent extends Fnd0AbsBranchRelation
{
    /**
     * This relation inherits its identity from Fnd0AbsBranchRelation and only forwards the Type
     * and uid.
     */
    public Fnd0BranchContent(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * Used in tracking the changing root object revision in the Branch when a new Branch is made from another Branch's root occurrence.
     * @return 
     * <br><br>Original Type Name: <b>Integer</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public int get_fnd0VersionNumber() throws NotLoadedException
    {
        // This is an integer read from the loaded property. It throws NotLoadedException rather
        // than returning zero when the property is absent.
        return getPropertyObject("fnd0VersionNumber").getIntValue();
    }

    /**
     * Property to determine if this object is created as a new root object as part of 'Save as New Branch' operation.
     * New root objects of the branch are created with this flag set to true.
     * @return 
     * <br><br>Original Type Name: <b>LOGICAL</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public boolean get_fnd0IsOrigin() throws NotLoadedException
    {
        // This is read as a boolean. It is true for root objects created by a save as a new
        // branch.
        return getPropertyObject("fnd0IsOrigin").getBoolValue();
    }

    /**
     * The property references the context item revision, if the Branch in which the context item revision is disposed to is a context enabled
     * Branch.
     * @return 
     * <br><br>Original Type Name: <b>BOMLine</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ModelObject get_fnd0ContextIdentifier() throws NotLoadedException
    {
        // This returns a plain ModelObject, not a cast BOMLine, so the caller must check the type
        // before narrowing it.
        return getPropertyObject("fnd0ContextIdentifier").getModelObjectValue();
    }
}
