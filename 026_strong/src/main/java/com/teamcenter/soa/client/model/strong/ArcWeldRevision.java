package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>ArcWeldRevision</b>.
 */
public class ArcWeldRevision extends PSConnectionRevision
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArcWeldRevision(Type type, String uid)
    {
        // The type and UID pass to the superclass; two relation getters are added.
        super(type, uid);
    }
    
    /**
     * Gets property <B>TC_Feature_Form_Relation</B>.
     */
    public ModelObject[] get_TC_Feature_Form_Relation()
        throws NotLoadedException
    {
        // Returns untyped ModelObjects; order and content are whatever the property holds.
        return getPropertyObject("TC_Feature_Form_Relation").getModelObjectArrayValue();
    }
    
    /**
     * Gets property <B>Mfg0TCContextFeatureFormRel</B>.
     */
    public ModelObject[] get_Mfg0TCContextFeatureFormRel()
        throws NotLoadedException
    {
        // Same array form as the feature form relation above, for the Mfg0 context relation.
        return getPropertyObject("Mfg0TCContextFeatureFormRel").getModelObjectArrayValue();
    }
}
