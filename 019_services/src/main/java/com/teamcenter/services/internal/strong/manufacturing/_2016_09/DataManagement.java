package com.teamcenter.services.internal.strong.manufacturing._2016_09;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ImanRelation;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service provides Data Management functionalities.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2016-09/DataManagement")
public interface DataManagement 
{
    /**
     * Result of createBOEfromPlantBOP. boeStructureTopLines starts empty. serviceData stays null
     * until the response is filled.
     */
    public static class CreateBOEfromPlantBOPResponse
    {
       
        /**
         * Represents top access of the newly created BOE structure which contains the related plant BOP revisions's all the dataset information as line properties.
         * BOMLine type
         * 
         */
        public BOMLine[] boeStructureTopLines = new BOMLine[0];


        /**
         * Service data for model object create.
         * 
         * @see com.teamcenter.soa.client.model.ServiceData
         */
        public ServiceData serviceData;


    }
    /**
     * sourceLine and targetLine start null, and clientID starts empty. LinkedRelationObject
     * carries a clientId as well, which is how a result is matched back to its input.
     */
    public static class LinkBOPtoBOEObjectInfo
    {
       
        /**
         * Represents top BOMLine of a PlantBOP structure. Users selection typically passed by UI
         *  Complex Types BOMLine.
         * 
         */
        public BOMLine sourceLine = null;


        /**
         * Represents top BOMLine of a BOE structure. Users selection typically passed by UI
         *  Complex Types BOMLine.
         * 
         */
        public BOMLine targetLine = null;


        /**
         * Represents the client Id for new item BOP creation.
         * 
         */
        public String clientID = "";


    }
    /**
     * relationObjects starts empty. serviceData stays null until the response is filled.
     */
    public static class LinkPlantBOPtoBOEResponse
    {
       
        /**
         * It is list of PlantBOP lines and corresponding BOE lines with sync links or without sync links (based on user selection from UI) information.
         * 
         */
        public LinkedRelationObject[] relationObjects = new LinkedRelationObject[0];


        /**
         * Service data for model object create.
         * 
         * @see com.teamcenter.soa.client.model.ServiceData
         */
        public ServiceData serviceData;


    }
    /**
     * Pairs an input's client id with its relation. relation starts null and clientId starts
     * empty.
     */
    public static class LinkedRelationObject
    {
       
        /**
         * This client id represent the corresponding relation object against this client id in the response of relation objects.
         * 
         */
        public String clientId = "";


        /**
         * This output data represents the related relation BOP to BOE link objects details (IMAN_sync_bl relation type) in case of linking happens successfully. 
         * In case of failure the object will be multilevel structure object which reflect the validation errors.
         * 
         */
        public ImanRelation relation = null;


    }
    /**
     * Both lines start null and clientID starts empty. removeObsoleteTwin starts false, so callers
     * set it true to ask for the datasets to be removed.
     */
    public static class SynchronizeBOPAndBOEInputInfo
    {
       
        /**
         * Represents top BOMLine of a PlantBOP structure. Users selection typically passed by UI
         *  Complex Types BOMLine.
         * 
         */
        public BOMLine sourceLine = null;


        /** Represents top BOMLine of a BOE structure. Users selection typically passed by UI
         *  Complex Types BOMLine.
         * 
         */
        public BOMLine targetLine = null;


        /** Represents the value as true or false in case plantBOP datasets are to removed.  
        * 
        */
        public boolean removeObsoleteTwin;


        /**
         * Represents the client Id for new item BOP creation.
         * 
         */
        public String clientID = "";


    }
    /**
     * One output per request, tied back to its input by clientId. relations starts as an empty
     * array.
     */
    public static class SynchronizePlantBOPAndBOEOutput
    {
       
        /**
         * Represents the client Id for new item BOP creation.
         * 
         */
        public String clientId = "";


        /**
         * Contains the IMAN_external_data relation type objects information in case of successfully linked objects.
         * 
         */
        public ImanRelation[] relations = new ImanRelation[0];


    }
    /**
     * The output array starts empty. serviceData stays null until the response is filled.
     */
    public static class SynchronizePlantBOPAndBOEResponse
    {
       
        /**
         * Object Relation Response between PlantBOP and BOE after synchronization.
         * 
         */
        public SynchronizePlantBOPAndBOEOutput[] synchronizePlantBOPAndBOEOutput = new SynchronizePlantBOPAndBOEOutput[0];


        /**
         * Service data for model object create.
         * 
         * @see com.teamcenter.soa.client.model.ServiceData
         */
        public ServiceData serviceData;


    }

    /**
     * Based upon the list of input objects it creates the target BOE Objects with names associated with respective plant BOP objects names. It returns top BOMLine for BOE Object. This operation will create BOE, BOE Rev and a corresponding BOE structure to your selected PlantBOP Assembly. It will also attach the PlantBOP BOMLines of same revision on the respective dataset of BOM View Revision of the respective plant BOP.
     * @param rootBOPLines List of top BOMLines of plantBOP structures for which BOE structure need to be copied. Mandatory input.
     *
     */
    @InputParam(names = "rootBOPLines")
    public  CreateBOEfromPlantBOPResponse createBOEfromPlantBOP(BOMLine[] rootBOPLines);


    /**
     * This operation provides capability to link a PlantBOP with its respective BOE Structure. It will establish an IMAN_sync_bl relationship between source Planbop and BOE structure.
     * 
     */
    @InputParam(names = "linkBOPtoBOEObjectInfo")
    public  LinkPlantBOPtoBOEResponse linkPlantBOPtoBOE(LinkBOPtoBOEObjectInfo[] linkBOPtoBOEObjectInfo);


    /**
     * This operation synchronizes PlantBOP and Bill Of Equipment structure with each other.
     * 
     */
    @InputParam(names = "synchronizeBopAndBoeInputInfo")
    public  SynchronizePlantBOPAndBOEResponse synchronizePlantBOPAndBOE(SynchronizeBOPAndBOEInputInfo[] synchronizeBopAndBoeInputInfo);



}
