package com.teamcenter.services.internal.strong.structuremanagement._2007_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service allows you to manage global alternates.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2007-06/GlobalAlternate")
public interface GlobalAlternate
{

    /**
     * Add to a given list of global alternate objects.
     * This method adds to the list of global alternate objects for the I/P item object.
     * 
     * Use cases:
     * Allow users to add to the list of global alternate objects.
     * 
     * @param primaryItem
     *            - Input data structure of type GlobalAlternate#GlobalAlternateListInput. It can be of zero size.
     * 
     * @return
     *         GlobalAlternateResponse - Output data structure which includes instances of class GlobalAlternate#GlobalAlternateList.
     *         The class GlobalAlternate#GlobalAlternateList contains the list of global alternate objects corresponding to the I/P item.
     *         This structure can be of zero size.
     *         GlobalAlternateResponse object carries the following ::
     *         1. GlobalAlternate#GlobalAlternateList array
     *         2. ServiceData
     * 
     */
    @InputParam(names = {"input"})
    public GlobalAlternateResponse addRelatedGlobalAlternates(GlobalAlternateListInput[] primaryItem);


    /**
     * Remove from a given list of global alternate objects.
     * This method removes from the list of global alternate objects for the I/P item object.
     * 
     * Use cases:
     * Allow users to remove from the list of global alternate objects.
     * 
     * @param primaryItem
     *            - Input data structure of type GlobalAlternate#GlobalAlternateListInput. It can be of zero size.
     * 
     * @return
     *         GlobalAlternateResponse - Output data structure which includes instances of class GlobalAlternate#GlobalAlternateList.
     *         The class GlobalAlternate#GlobalAlternateList contains the list of global alternate objects corresponding to the I/P item.
     *         This structure can be of zero size.
     * 
     */
    @InputParam(names = {"input"})
    public GlobalAlternateResponse removeRelatedGlobalAlternates(GlobalAlternateListInput[] primaryItem);


    /**
     * Set the preferred global alternate in a given list of global alternate objects.
     * This method sets the preferred global alternate object for the I/P item object.
     * 
     * Use cases:
     * Allow users to set the preferred global alternate in a given list of global alternate objects.
     * 
     * @param input
     *            - Input data structure of type GlobalAlternate#PreferredGlobalAlternateInput holds the item for which the preferred global alternate has to be set and the global alternate object to be set as preferred global alternate.
     *            It can be of zero size.
     * 
     * @return
     *         ServiceData - ServiceData object
     * 
     */
    @InputParam(names = {"input"})
    public ServiceData setPreferredGlobalAlternate(PreferredGlobalAlternateInput[] input);


    /**
     * Gets the list of global alternates for particular items.
     * This method lists the global alternates for the given item objects from the database.
     * 
     * Use cases:
     * Allow users to list the global alternates of an item object.
     * 
     * @param items
     *            - Input data structure holds list of item objects whose global alternates need to be listed.
     *            This structure can be of zero size.
     * 
     * @return
     *         GlobalAlternateResponse - Output data structure which includes instances of class GlobalAlternate#GlobalAlternateList.
     *         The class GlobalAlternate#GlobalAlternateList contains the list of global alternate objects corresponding to the I/P item.
     *         This structure can be of zero size.
     *         GlobalAlternateResponse object carries the following ::
     *         1. GlobalAlternate#GlobalAlternateList array
     *         2. ServiceData
     * 
     */
    @InputParam(names = {"items"})
    public GlobalAlternateResponse listGlobalAlternates(Item[] items);


    /**
     * This structure stores list of global alternates
     */
    public static class GlobalAlternateList
    {
        /**
         * Starts as an empty array rather than null, so a consumer can iterate the list without a
         * null check when no alternates are found.
         */
        public Item[] globalAlternates = new Item[0];// This list of global Alternates holds a list of items.
    }


    /**
     * This structure stores input for service operation
     */
    public static class GlobalAlternateListInput
    {
        /**
         * Left null by default; the caller must set the item whose global alternates are added or
         * removed, since nothing here fills it in.
         */
        public Item item = null;// This input object is the item on which the global alternates work needs to be performed.
        /**
         * Defaults to an empty array, so an input that sets only the item still carries a valid,
         * zero-length list of alternates to add or remove.
         */
        public Item[] gAltItems = new Item[0];// This list of global alternate item objects holds a list of items.
    }


    /**
     * This structure stores the response of the service operation
     */
    public static class GlobalAlternateResponse
    {
        /**
         * Holds one GlobalAlternateList per result; it starts empty so a response with no results
         * can still be iterated without a null check.
         */
        public GlobalAlternateList[] globalAlternateLists = new GlobalAlternateList[0];// This list of global alternate lists holds a list of item objects.
        /**
         * Not initialised here, unlike the array fields, so this stays null until the response is
         * filled in; check it before reading.
         */
        public ServiceData serviceData;
    }


    /**
     * This structure stores input for service operation
     */
    public static class PreferredGlobalAlternateInput
    {
        /**
         * Must be set by the caller; it names the item whose preferred global alternate changes,
         * and it defaults to null.
         */
        public Item item = null;// This input parameter holds the item for which the preferred global alternate has to be set.
        /**
         * Also defaults to null; the caller sets it to the alternate that becomes preferred for
         * the item above.
         */
        public Item gAltItem = null;// This input parameter holds the global alternate object to be set as preferred global alternate.
    }
}
