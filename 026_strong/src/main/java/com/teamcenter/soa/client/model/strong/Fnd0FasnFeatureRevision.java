/*
 * Typed client view of a fastener feature revision, extending PSConnectionRevision. It adds one
 * relation getter, which Fnd0FasnGroupRevision inherits.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0FasnFeatureRevision extends PSConnectionRevision
{




    
    public Fnd0FasnFeatureRevision(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * Gets the objects related through the TC_Feature_Form_Relation of this Revision.
     */
    public ModelObject[] get_TC_Feature_Form_Relation() throws NotLoadedException
    {
        // Returns the related objects as untyped ModelObjects, so callers must check each object's
        // type before they cast it.
        return getPropertyObject("TC_Feature_Form_Relation").getModelObjectArrayValue();
    }
}
