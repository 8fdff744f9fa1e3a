package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Defines the context in which a change object is configured.
 */
public class Fnd0ChangeContext extends RuntimeBusinessObject
{
    /**
     * This is a runtime object, so the constructor only forwards the Type and uid.
     */
    public Fnd0ChangeContext(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * Property to determine which configuration context of ChangeContext object will be used to configure resolved objects.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0ConfigurationMode() throws NotLoadedException
    {
        // The mode comes back as a raw string, and nothing here restricts it to known values.
        return getPropertyObject("fnd0ConfigurationMode").getStringValue();
    }

    /**
     * The change object stored in this ChangeContext.
     * @return 
     * <br><br>Original Type Name: <b>WorkspaceObject</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ModelObject get_fnd0ChangeObject() throws NotLoadedException
    {
        // This returns an uncast ModelObject even though the server type is WorkspaceObject.
        return getPropertyObject("fnd0ChangeObject").getModelObjectValue();
    }
}
