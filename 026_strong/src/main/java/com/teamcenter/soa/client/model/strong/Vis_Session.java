/*
 * Dataset subclass with one accessor that returns the VisStructureReceipe property as a
 * ModelObject array, looked up by that exact name on every call; a NotLoadedException from the
 * lookup propagates to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Vis_Session extends Dataset 
{
    public Vis_Session( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the VisStructureReceipe property */
    public ModelObject[] get_VisStructureReceipe() throws NotLoadedException
    {
        return getPropertyObject("VisStructureReceipe").getModelObjectArrayValue();    
    }

}
