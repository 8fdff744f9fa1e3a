package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Typed view of an effectivity group revision exposing its effectivity list.
 */
public class Fnd0EffectvtyGrpRevision extends ItemRevision
{




    
    public Fnd0EffectvtyGrpRevision(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * To enable Effectivity Group Revision to report for its relation that may not be in
     * its primary/secondary objects.
     */
    public Effectivity[] get_Fnd0EffectivityList() throws NotLoadedException
    {
        List objectList = getPropertyObject("Fnd0EffectivityList").getModelObjectListValue();
        // Every element must be an Effectivity or the array store fails.
        return (Effectivity[]) objectList.toArray(new Effectivity[objectList.size()]);
    }
}
