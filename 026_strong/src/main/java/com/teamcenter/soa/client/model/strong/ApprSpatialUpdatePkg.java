package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The class is the parent queue object for handling complex update requests of
 * existing appearances specific to spatial properties that defines the
 * appearance location related to any produce models. The primary means of
 * physically modifying existing appearances, generally in the production
 * structure. Special in more production that when any structure change events
 * occur such as moves or substitutions.
 *
 */
public class ApprSpatialUpdatePkg extends ApprUpdChangePkg
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSpatialUpdatePkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The list of the appearance objects, specifically the occurrence elements,
     * to be updated.
     */
    public Appearance[] get_appearances() throws NotLoadedException
    {
        // Throws NotLoadedException if the list was not fetched.
        List<ModelObject> mos = getPropertyObject("appearances").getModelObjectListValue();
        // Every element must be an Appearance, or toArray throws ArrayStoreException.
        return mos.toArray(new Appearance[mos.size()]);
    }

    /**
     * The appearance root that this update package originates from.
     */
    public AppearanceRoot get_appr_root() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not an AppearanceRoot.
        return (AppearanceRoot) getPropertyObject("appr_root").getModelObjectValue();
    }

}
