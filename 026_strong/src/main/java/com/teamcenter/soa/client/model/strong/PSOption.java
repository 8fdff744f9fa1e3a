package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly type model object for <b>PSOption</b> business objects.
 * 
 */
public class PSOption extends POM_object 
{
    /**
     * Only forwards the type and uid to POM_object.
     */
    public PSOption( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>option_name</b> property.
     * 
     * @return String
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_option_name() throws NotLoadedException
    {
        // Returns the option name as it was loaded, without changing it.
        return getPropertyObject("option_name").getStringValue();
    }
    
}
