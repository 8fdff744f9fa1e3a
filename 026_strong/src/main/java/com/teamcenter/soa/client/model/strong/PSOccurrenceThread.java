package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed wrapper for PSOccurrenceThread objects, reached through PSOccurrence.get_occ_thread.
 */
public class PSOccurrenceThread extends POM_object 
{
    public PSOccurrenceThread( Type type, String uid )
    {
        super( type, uid );
    }
    
    /**
     * Gets the value of the <b>clone_stable_occ_uid</b> property.
     * 
     * @return String
     * @throws NotLoadedException the property was not loaded.
     */
    public String get_clone_stable_occ_uid() throws NotLoadedException
    {
        // Returned as a plain String; this getter does not resolve the uid.
        return getPropertyObject("clone_stable_occ_uid").getStringValue();
    }
}
