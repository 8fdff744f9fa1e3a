/*
 * Workspace-object subtype that reads an id, a state string, a typed array of referenced objects
 * and one space reference, each by a fixed key.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Fnd0EditContext extends WorkspaceObject
{
    public Fnd0EditContext(Type poType, String uid)
    {
        super(poType, uid);
    }
    public String get_fnd0EditContextId() throws NotLoadedException{
        return getPropertyObject("fnd0EditContextId").getStringValue();
    }
    /**
     * Copies the list into a WorkspaceObject array in the same order; an empty list gives a
     * zero-length array, and a non-matching element throws ArrayStoreException.
     */
    public WorkspaceObject[] get_fnd0ReferenceObjects() throws NotLoadedException{
        List<ModelObject> _modelObjs = getPropertyObject("fnd0ReferenceObjects").getModelObjectListValue();
        return _modelObjs.toArray(new WorkspaceObject[_modelObjs.size()]);
    }
    public String get_fnd0EditContextState() throws NotLoadedException{
        return getPropertyObject("fnd0EditContextState").getStringValue();
    }
    /**
     * The cast throws ClassCastException if the stored object is not a POM_space; a null reference
     * is returned as null.
     */
    public POM_space get_fnd0PomSpace() throws NotLoadedException{
        return (POM_space)getPropertyObject("fnd0PomSpace").getModelObjectValue();
    }
}
