package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Revision type exposing its related objects through one array getter.
 */
public  class Mfg0MEProdVarianRevision extends ItemRevision
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdVarianRevision(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * mfg0MEProdVariantToSVRRel
     * @return the value of Mfg0MEProdVariantToSVRRel
     * @exception NotLoadedException The property has not been loaded.
     */
    public ModelObject[] get_Mfg0MEProdVariantToSVRRel() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        // Elements come back as plain ModelObject, so callers must check each element's type
        // before casting it to the relation class.
        return getPropertyObject("Mfg0MEProdVariantToSVRRel").getModelObjectArrayValue();
    }
}
