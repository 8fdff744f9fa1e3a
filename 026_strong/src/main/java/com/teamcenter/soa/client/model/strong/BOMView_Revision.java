package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Every getter here returns an untyped ModelObject array, and this class checks no element types.
 */
@SuppressWarnings("unused")
public class BOMView_Revision extends PSBOMViewRevision 
{
    public BOMView_Revision(Type type,String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_TC_Arrangement() throws NotLoadedException
    {
        return getPropertyObject("TC_Arrangement").getModelObjectArrayValue();
    }

    public ModelObject[] get_IMAN_external_object_link() throws NotLoadedException
    {
        return getPropertyObject("IMAN_external_object_link").getModelObjectArrayValue();
    }

    /**
     * The TC_ and Fnd0 prefixes in the name strings are kept as written. Editing a string changes
     * which property is read, while renaming the method changes nothing.
     */
    public ModelObject[] get_TC_BaseArrangementAnchor() throws NotLoadedException
    {
        return getPropertyObject("TC_BaseArrangementAnchor").getModelObjectArrayValue();
    }

    public ModelObject[] get_TC_DefaultArrangement() throws NotLoadedException
    {
        return getPropertyObject("TC_DefaultArrangement").getModelObjectArrayValue();
    }

    public ModelObject[] get_Fnd0AsSavedArrangement() throws NotLoadedException
    {
        return getPropertyObject("Fnd0AsSavedArrangement").getModelObjectArrayValue();
    }
}
