package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly type model object for <b>POM_view</b> business objects.
 *
 * 
 */
public class POM_view extends POM_rdbms_dd 
{
    /**
     * Forwards to POM_rdbms_dd; there is no extra initialisation.
     */
    public POM_view( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>name</b> property.
     * 
     * @return String
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_name() throws NotLoadedException
    {
        // Needs name to have been loaded, or NotLoadedException is thrown.
        return getPropertyObject("name").getStringValue();
    }
    
}
