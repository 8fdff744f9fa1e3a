/*
 * Dataset subclass with three accessors, each returning a ModelObject array read by property name
 * through getPropertyObject. Nothing is cached, so each call repeats the lookup. The arrays are
 * returned exactly as getModelObjectArrayValue gives them, and a NotLoadedException from the
 * lookup reaches the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Vis_Snapshot_2D_View_Data extends Dataset 
{
    public Vis_Snapshot_2D_View_Data( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the dr_BaseImage property */
    public ModelObject[] get_dr_BaseImage() throws NotLoadedException
    {
        return getPropertyObject("dr_BaseImage").getModelObjectArrayValue();    
    }

    /** Get the dr_SourceItemRev property */
    public ModelObject[] get_dr_SourceItemRev() throws NotLoadedException
    {
        return getPropertyObject("dr_SourceItemRev").getModelObjectArrayValue();    
    }

    /** Get the dr_Snapshot2DAttributes property */
    public ModelObject[] get_dr_Snapshot2DAttributes() throws NotLoadedException
    {
        return getPropertyObject("dr_Snapshot2DAttributes").getModelObjectArrayValue();    
    }

}
