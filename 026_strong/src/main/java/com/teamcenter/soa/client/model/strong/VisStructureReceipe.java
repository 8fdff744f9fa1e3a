/*
 * ImanRelation subclass exposing one string property, Vis_id, which is read by name through
 * getPropertyObject on each call; a NotLoadedException from that lookup goes to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class VisStructureReceipe extends ImanRelation 
{
    public VisStructureReceipe( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the Vis_id property */
    public String get_Vis_id() throws NotLoadedException
    {
        return getPropertyObject("Vis_id").getStringValue();    
    }

}
