package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly type model object for <b>POM_system_class</b> business objects.
 *
 * 
 */
public class POM_system_class extends POM_object 
{
    /**
     * The type and uid go unchanged to the POM_object constructor; this class keeps no state of
     * its own.
     */
    public POM_system_class( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>is_modifiable</b> property.
     * 
     * @return boolean
     * @throws NotLoadedException the property was not loaded.
     */
    public boolean get_is_modifiable() throws NotLoadedException
    {
        // Reads the cached property, so NotLoadedException is thrown if is_modifiable was not
        // fetched with this object.
        return getPropertyObject("is_modifiable").getBoolValue();
    }
    
}
