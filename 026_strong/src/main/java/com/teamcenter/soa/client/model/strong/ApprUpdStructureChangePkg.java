package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The class is the parent for all structure-related changes.
 *
 */
public class ApprUpdStructureChangePkg extends ApprUpdChangePkg
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdStructureChangePkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The scope or filter list of appearance roots being impacted.
     */
    public AppearanceRoot[] get_filter_appearance_roots() throws NotLoadedException
    {
        // Throws NotLoadedException if the list was not fetched.
        List<ModelObject> mos = getPropertyObject("filter_appearance_roots").getModelObjectListValue();
        // Every element must be an AppearanceRoot, or toArray throws ArrayStoreException.
        return mos.toArray(new AppearanceRoot[mos.size()]);
    }

}
