package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The class is a queue object to wait on release status changes, without
 * blocking the effectivity updates. Thus, this queue handles any release status
 * modifications.
 *
 */
public class ApprUpdByApprRootRevPkg extends ApprUpdByApprRootPkg
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdByApprRootRevPkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The ordered list of Impacts Root awaiting release date processing.
     */
    public ApprUpdRevViewImpactsRoot[] get_aurvir_list() throws NotLoadedException
    {
        // The list is returned in stored order, which is the processing order.
        List<ModelObject> mos = getPropertyObject("aurvir_list").getModelObjectListValue();
        // Every element must be an ApprUpdRevViewImpactsRoot, or toArray throws
        // ArrayStoreException.
        return mos.toArray(new ApprUpdRevViewImpactsRoot[mos.size()]);
    }

}
