package com.teamcenter.services.internal.strong.structuremanagement._2007_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * These operations can be used to undo (or revert) edits that has been performed.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2007-06/Redlining")
public interface Redlining
{

    /**
     * To Revert All Pending Edits.
     * revertAllPendingEdits Operation reverts all the previous pending changes done on input BOMWindow.
     * 
     * @param windows
     *            This is the I/P input BOMWindow, on which user wants to revert all the pending changes done.
     * 
     * @return
     *         serviceData: ServiceData containing BOMLines changed while reverting back the edits.
     * 
     */
    @InputParam(names = { "windows" })
    public ServiceData revertAllPendingEdits(BOMWindow[] windows);


    /**
     * To Revert Pending Edits.
     * The operation reverts back the edits done on the BOMLine. User can revert one or more BOMLines of a single BOMWindow or for many BOMWindows.
     * 
     * @param bomLines
     *            This is the I/P list of BOMLine on which user wants to undo the all the pending edits.
     * 
     * @return
     *         serviceData: ServiceData containing BOMLines changed to revert the pending edits back.
     * 
     */
    @InputParam(names = { "bomLines" })
    public ServiceData revertPendingEdits(BOMLine[] bomLines);
}
