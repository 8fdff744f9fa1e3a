package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a ReviseInput object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the ReviseInput object on the server.
 */
public class ReviseInput extends OperationInput
{
    /**
     * The type and uid pass unchanged to OperationInput.
     */
    public ReviseInput(Type type, String uid)
    {
        super(type, uid);
    }

    //---------------------- Begin Property Accessor Methods ----------------------

    public ModelObject get_currentDeepCopyData() throws NotLoadedException
    {
        // Every reference below returns a plain ModelObject. Callers must check the runtime type
        // before they cast it.
        return getPropertyObject("currentDeepCopyData").getModelObjectValue();
    }
    
    public ModelObject get_newTargetObject() throws NotLoadedException
    {
        return getPropertyObject("newTargetObject").getModelObjectValue();
    }
    
    public ModelObject get_srcObjectTag() throws NotLoadedException
    {
        return getPropertyObject("srcObjectTag").getModelObjectValue();
    }
    
    public boolean get_fnd0CheckoutOnRevise() throws NotLoadedException
    {
        // A primitive boolean is returned, so an unset value cannot show up as null here.
        return getPropertyObject("fnd0CheckoutOnRevise").getBoolValue();
    }
    
    public ModelObject get_fnd0ContextProvider() throws NotLoadedException
    {
        // Throws NotLoadedException unless "fnd0ContextProvider" was included when this object was
        // fetched.
        return getPropertyObject("fnd0ContextProvider").getModelObjectValue();
    }
    
    //---------------------- End Properties Accessor Methods ----------------------------- 
}
