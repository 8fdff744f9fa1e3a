package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GeneratedDataType business object.
 *
 */
public class GeneratedDataType  extends DataType 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GeneratedDataType(Type type, String uid)
    {
        // The type and UID pass unchanged to DataType.
        super(type, uid);

    }
    
    /**
     * Gets the isPublished property value associated with this object.
     * @return boolean
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public boolean  get_isPublished() throws NotLoadedException
    {
        boolean  iVal = getPropertyObject("isPublished").getBoolValue();
        return iVal;
    }

    /**
     * Gets the scope property value associated with this object.
     * @return ServiceInterface
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ServiceInterface  get_scope() throws NotLoadedException
    {
        // The cast throws ClassCastException when the referenced object is not a ServiceInterface,
        // while a null reference passes through.
        ServiceInterface  iVal = (ServiceInterface)getPropertyObject("scope").getModelObjectValue();
        return iVal;
    }

}
