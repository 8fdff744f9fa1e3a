package com.teamcenter.services.internal.strong.structuremanagement._2011_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.PSBOMViewRevision;
import com.teamcenter.soa.client.model.strong.PSViewType;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Structure Management operation services
 **/
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2011-06/Structure")
public interface Structure
{

    /**
     * Input Structure for getting the available view types.
     *  
     * @param clientId Client ID associated with the data
     * @param itemObject The item object
     * @param itemRevisionObj The ItemRevision
     */
    public static class GetAllAvailableViewTypesInput 
    {
        /**
         * The clientId is echoed in the matching output so results can be paired with inputs; the
         * item and its revision default to null.
         */
        public String            clientId  = "";
        public ItemRevision      itemRevisionObj =  null;
        public Item              itemObject =  null;

    }


    /**
     * Output Structure for getting the available view types.
     *  
     * @param clientId Client ID associated with the data
     * @param viewTags The View type tags.
     */
    public static class GetAvailableViewTypesOutput 
    {
        /**
         * The clientId is copied from the input, so results are matched by it rather than by array
         * position.
         */
        public String            clientId  = "";
        /**
         * The view types start as an empty array, so an object with no available view types yields
         * length zero.
         */
        public PSViewType        viewTags [] =  new PSViewType [0];

    }


    /**
     * Response for the getAvailableViewTypes API.
     *  
     */
    public static class GetAvailableViewTypesResponse 
    {
        public ServiceData       serviceData;
        /**
         * The outputs start as an empty array; errors for individual inputs are held in
         * serviceData.
         */
        public GetAvailableViewTypesOutput viewTypesOutputs [] =  new GetAvailableViewTypesOutput [0];

    }


    /**
     * Input Structure for creating the PSBOMViewRevision.
     *  
     * @param clientId Client ID associated with the data
     * @param isPrecise To check whther the PSBOMViewRevision is precise or not revision bind or not respectively.
     * @param itemObject The Item object.
     * @param itemRevObj The ItemREvision object.
     * @param viewTypeTag The ViewType tag.
     * @param srcBvrTag The source bomviewrevision for save as operation
     */
    public static class CreateOrSaveAsPSBOMViewRevisionInput 
    {
        /**
         * The clientId is echoed in the matching output so each created view revision can be
         * paired with its request.
         */
        public String            clientId  = "";
        public Item              itemObject =  null;
        public ItemRevision      itemRevObj =  null;
        public PSViewType        viewTypeTag =  null;
        /**
         * Per the field description, a non-null source view revision selects save as; a null one,
         * the default, selects create.
         */
        public PSBOMViewRevision srcBvrTag =  null;
        /**
         * Per the field description, true makes the view revision precise; the default is false.
         */
        public boolean           isPrecise;

    }


    /**
     * Output structure for creating the PSBOMViewRevision.
     *  
     * @param clientId Client ID associated with the data
     * @param bvrTag The PSBOMViewREvision tag.
     */
    public static class CreateOrSaveAsPSBOMViewRevisionOutput 
    {
        public String            clientId  = "";
        /**
         * The new view revision is null when that input failed; the reason is reported in
         * serviceData.
         */
        public PSBOMViewRevision bvrTag =  null;

    }


    /**
     * Response for the createOrSavePSBOMViewRevision API.
     *  
     */
    public static class CreateOrSaveAsPSBOMViewRevisionResponse 
    {
        public ServiceData       serviceData;
        /**
         * The outputs start as an empty array; errors for individual inputs are held in
         * serviceData.
         */
        public CreateOrSaveAsPSBOMViewRevisionOutput psBVROutputs [] =  new CreateOrSaveAsPSBOMViewRevisionOutput [0];

    }


    /**
     * This operation gets the valid view types.
     * 
     * @param getAvailableViewTypesInputs The available view type inputs.
     * @returns GetAvailableViewTypesResponse The output structure for getting the available view types.
     **/
    @InputParam(names = "getAvailableViewTypesInputs")
    public GetAvailableViewTypesResponse getAvailableViewTypes( GetAllAvailableViewTypesInput getAvailableViewTypesInputs [] );


    /**
     * This operation creates/saves the PSBOMViewRevision.
     * 
     * @param createOrSavePSBOMViewRevisionInputs The input structure for creating the PSBOMViewRevision.
     * @returns CreateOrSaveAsPSBOMViewRevisionResponse The output structure for creating the PSBOMViewRevision.
     **/
    @InputParam(names = "createOrSavePSBOMViewRevisionInputs")
    public CreateOrSaveAsPSBOMViewRevisionResponse createOrSavePSBOMViewRevision( CreateOrSaveAsPSBOMViewRevisionInput createOrSavePSBOMViewRevisionInputs [] );
}
