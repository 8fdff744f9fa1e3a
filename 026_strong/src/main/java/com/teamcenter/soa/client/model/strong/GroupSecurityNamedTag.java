package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GroupSecurityNamedTag business object.
 *
 */
public class GroupSecurityNamedTag  extends POM_object 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GroupSecurityNamedTag(Type type, String uid)
    {
        // The type and UID pass unchanged to POM_object.
        super(type, uid);

    }
    
    /**
     * Gets the name property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_name() throws NotLoadedException
    {
        // This reads the lowercase property "name", and the lookup is by exact string.
        String  value = getPropertyObject("name").getStringValue();
        return value;
    }

}
