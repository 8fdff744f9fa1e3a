package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The class is the direct child of the root queue, and handles all of the
 * logical effectivity updates. There is one child of this for each configured
 * revision rule (Possibly multiples per, if multiple effectivity), and is
 * separate from the other structure children, to handle overlap with the other
 * roots and various structures.
 *
 */
public class ApprUpdByApprRootEffPkg extends ApprUpdByApprRootPkg
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdByApprRootEffPkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The root that this update monitor operates for, and where the change
     * originally affects.
     */
    public AppearanceRoot get_appr_root() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not an AppearanceRoot.
        return (AppearanceRoot) getPropertyObject("appr_root").getModelObjectValue();
    }

    /**
     * A reference list of all children that the package has affected.
     */
    public ApprRevRelation[] get_impacted_arros() throws NotLoadedException
    {
        // Throws NotLoadedException if the list was not fetched.
        List<ModelObject> mos = getPropertyObject("impacted_arros").getModelObjectListValue();
        // Every element must be an ApprRevRelation, or toArray throws ArrayStoreException.
        return mos.toArray(new ApprRevRelation[mos.size()]);
    }

}
