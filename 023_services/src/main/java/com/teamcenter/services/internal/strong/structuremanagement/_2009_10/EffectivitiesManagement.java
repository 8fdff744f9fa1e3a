package com.teamcenter.services.internal.strong.structuremanagement._2009_10;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.Effectivity;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service performs operations on Effectivity Groups.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2009-10/EffectivitiesManagement")
public interface EffectivitiesManagement
{

    /**
     * Sets the effectivity group revisions for the given BOM windows.
     * 
     * @param effectivityGrpInput
     *            Input data structure of type EffectivityGroupInputInfo.
     *            This structure holds a BOMWindow and the list of effectivity group revisions which need to be set for it.
     *            This structure can be of zero size.
     * 
     * @return
     *         serviceData:  ServiceData object.
     * 
     */
    @InputParam(names = { "effectivityGrpInput" })
    public ServiceData setEndItemEffectivityGroups(EffectivityGroupInputInfo[] effectivityGrpInput);


    /**
     * The main purpose of this method is to set effectivity ranges for the Group revision.
     * 
     * 
     * @param effectivitiesInfo
     *            This parameter holds the ClientID list and the list of ranges/expression which need to added/modified or deleted based on the decision flag.
     * 
     * @param effectivityGroupRevision
     *            The effectivity group revision the effectivities belong to.
     * 
     * @return
     *         serviceData:  ServiceData object.
     * 
     */
    @InputParam(names = { "effectivitiesInfo", "effectivityGroupRevision" })
    public ServiceData createOrUpdateEffectivites(EffectivitiesInputInfo[] effectivitiesInfo, ItemRevision effectivityGroupRevision);


    /**
     * List ItemRevision objects of type Effectivity Group.
     * This operation outputs list of Group revisions which are used in the given BOMWindow.
     * 
     * @param bomWindow
     *            The bomWindow to be checked for list ItemRevision objects of type Effectivity Group.
     * 
     * @return
     *         GetEffectivityGrpListResponse - This structure contains the list of Group revisions.
     *         GetEffectivityGrpListResponse object carries the following ::
     *         1. ServiceData
     *         2. Effectivity Group Rev List
     * 
     */
    @InputParam(names = { "bomWindow" })
    public GetEffectivityGrpListResponse getEffectivityGrpRevList(BOMWindow bomWindow);


    /**
     * Effectivities Input info.
     * This structure stores the ClientID, the Effectivity object, the end item and the unit range text.
     * This structure has a decision flag which indicates the action to be performed on the given effectivity expression.
     */
    public static class EffectivitiesInputInfo
    {
        /**
         * Lets each range be matched back to the input that supplied it.
         */
        public String clientId = "";// ClientId corresponding each effectivity range.
        public Effectivity effectivityComponent = null;// Actual effectivity input object.
        public Item endItemComponent = null;// End item object for which effectivity needs to be controlled.
        /**
         * Defaults to an empty string.
         */
        public String unitRangeText = "";// Specified unit range text for this group.
        /**
         * A plain int, so it defaults to 0; the value chooses whether the expression is added,
         * modified or deleted, and the codes for each are not defined in this interface.
         */
        public int decision;// Indicates the action to be performed on the effectivity expression.
    }


    /**
     * Effectivity Group data structure.
     */
    public static class EffectivityGroupInputInfo
    {
        /**
         * Each entry pairs one window with the group revisions that are set on it.
         */
        public BOMWindow bomWindow = null;// The bomWindow of the operation.
        /**
         * Starts empty.
         */
        public ItemRevision[] effGrpRevisions = new ItemRevision[0];// The specific effectivity group revisions.
        /**
         * Defaults to an empty string.
         */
        public String clientId = "";// The ClientId.
    }


    /**
     * The return structure for getEffectivityGrpRevList.
     */
    public static class GetEffectivityGrpListResponse
    {
        /**
         * Null until the response is filled in; the revision list below starts empty.
         */
        public ServiceData serviceData;
        public ItemRevision[] effGrpRevList = new ItemRevision[0];
    }
}
