package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Strongly type model object for <b>PSOccurrenceType</b> business objects.
 * 
 */
public class PSOccurrenceType extends POM_object 
{
    /**
     * Only forwards the type and uid to POM_object.
     */
    public PSOccurrenceType( Type type, String uid )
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
        // Needs name to be loaded with this object, or NotLoadedException is thrown.
        return getPropertyObject("name").getStringValue();
    }
    
}
