package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Parametric Requirement occurrence
 *
 **/
public class Fnd0ParamReqOcc extends WorkspaceObject
{
    /**
     * Only forwards type and uid to WorkspaceObject.
     */
    public Fnd0ParamReqOcc(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The parametric requirement object referenced by the occurrence
     * @return WorkspaceObject
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public WorkspaceObject get_fnd0ParamReqObj() throws NotLoadedException
    {
        // The cast assumes a WorkspaceObject; a null reference stays null.
        return (WorkspaceObject) getPropertyObject("fnd0ParamReqObj").getModelObjectValue();        
    }

    /**
     * Name of the parametric requirement object referenced by the occurrence
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0ParamReqObjName() throws NotLoadedException
    {
        // The name is stored separately from the referenced object, so it can be read without
        // loading that object.
        return getPropertyObject("fnd0ParamReqObjName").getStringValue();        
    }

}
