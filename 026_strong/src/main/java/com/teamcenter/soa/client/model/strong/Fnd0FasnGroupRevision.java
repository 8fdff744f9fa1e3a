/*
 * Typed client view of a fastener group revision. It inherits the feature-form relation getter
 * from Fnd0FasnFeatureRevision and adds a getter for the group definition relation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0FasnGroupRevision extends Fnd0FasnFeatureRevision
{




    
    public Fnd0FasnGroupRevision(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * Gets the objects related through the Fnd0FasnGroupDefinitionRel relation of this Group Revision.
     */
    public ModelObject[] get_Fnd0FasnGroupDefinitionRel() throws NotLoadedException
    {
        // The property name matches the relation type Fnd0FasnGroupDefinitionRel, and the related
        // objects come back untyped as ModelObjects.
        return getPropertyObject("Fnd0FasnGroupDefinitionRel").getModelObjectArrayValue();
    }
}
