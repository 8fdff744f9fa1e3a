/*
 * Extends PSConnectionRevision with two getters, each reading a named relation property as a
 * ModelObject array through the inherited getPropertyObject; NotLoadedException passes straight to
 * the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class DatumPointRevision extends PSConnectionRevision
{
    public DatumPointRevision(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_TC_Feature_Form_Relation()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("TC_Feature_Form_Relation").getModelObjectArrayValue();
        return propVals;
    }

    public ModelObject[] get_Mfg0TCContextFeatureFormRel()
        throws NotLoadedException
    {
        // Same array read as the feature form getter above, keyed on Mfg0TCContextFeatureFormRel;
        // the two lists are not combined.
        ModelObject[] propVals = getPropertyObject("Mfg0TCContextFeatureFormRel").getModelObjectArrayValue();
        return propVals;
    }

}
