package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GlobalConstantAttach business object.
 *
 */
public class GlobalConstantAttach  extends ConstantAttach 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GlobalConstantAttach(Type type, String uid)
    {
        // The type and UID pass unchanged to ConstantAttach.
        super(type, uid);

    }
    
    /**
     * Gets the constant_name property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_constant_name() throws NotLoadedException
    {
        // This reads only the constant_name property; everything else comes from ConstantAttach.
        String  value = getPropertyObject("constant_name").getStringValue();
        return value;
    }

}
