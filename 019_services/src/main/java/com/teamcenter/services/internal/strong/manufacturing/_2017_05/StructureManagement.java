package com.teamcenter.services.internal.strong.manufacturing._2017_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 *  This service provides BOM level specific operations.
 **/

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2017-05/StructureManagement")

public interface StructureManagement
{
    
    
    /**
     * This operation will perform one to one, one to multiple and multiple to multiple synchronization from source to
     * target structure.
     **/
    @InputParam(names={"syncMasterAndAlternativeInputInfo"} )
    public SyncMasterAndAlternativeResponse syncMasterAndAlternative(
            SyncMasterAndAlternativeInputInfo             syncMasterAndAlternativeInputInfo
            );
    
    /**
     * Information specific to input properties used in syncMasterAndAlternative operation.
     **/
    public static class PropertyData
    {
        /**
         * Name of the property to be set
         **/
    	public String                      propertyName;
        /**
         * Values to be set to the newly created structure revision default 
         * property of object_set(object property name)
         **/
    	public String[]                    values;
    	/**
    	 * Type name for the values, kept as a string next to them; starts empty.
    	 */
    	public String                      dataType;

        /**
         * Strings start as "" and the array as empty, so no field is null on a new instance.
         */
        public PropertyData()
        {
        	propertyName = "";
        	values = new String[0];
        	dataType = "";
        }
    }
    
    /**
     * Information for source and target BOMLine pairs.
     **/
    public static class SyncStructsInfo
    {
        /**
         * Collection of target BOMLine to be sync.
         **/
    	public ModelObject[]               target;
        /**
         * Collection of source BOMLine to be sync.
         **/
    	public ModelObject[]               source;

        /**
         * Both sides start empty. The operation allows one to one, one to many and many to many
         * pairings, so the two arrays need not be the same length.
         */
        public SyncStructsInfo()
        {
        	target = new ModelObject[0];
        	source = new ModelObject[0];
        }
    }
    
    /**
     * An input structure for syncMasterAndAlternative.
     **/
    public static class SyncMasterAndAlternativeInputInfo
    {
    	/**
    	 * Each entry pairs one group of source lines with one group of target lines.
    	 */
    	public SyncStructsInfo[]           syncStructsInfo;
    	/**
    	 * Named string options for the sync; starts as an empty map, so no options are sent unless
    	 * the caller adds them.
    	 */
    	public Map<String, String>                       syncParams;

        /**
         * Both collections start empty, so an input sent without setup asks for no
         * synchronization.
         */
        public SyncMasterAndAlternativeInputInfo()
        {
        	syncStructsInfo = new SyncStructsInfo[0];
        	syncParams = new HashMap<String, String>();
        }
    }
    
    /**
     * Result structure for synchronized BOMLine.
     **/
    public static class SyncResult
    {
        /**
         * Source BOMLine.
         **/
    	public ModelObject                 source;
        /**
         * Target BOMLine.
         **/
    	public ModelObject                 target;
        /**
         * Result BOMLine's PropertyData.
         **/
    	public PropertyData[]              resultData;

        /**
         * Source and target start null; resultData starts empty, so a result with no property
         * changes has zero entries.
         */
        public SyncResult()
        {
        	source = null;
        	target = null;
        	resultData = new PropertyData[0];
        }
    }
    
    /**
     * An output structure for syncMasterAndAlternative.
     **/
    public static class SyncMasterAndAlternativeResponse
    {
    	/**
    	 * Null until the service replies; check it for partial errors.
    	 */
    	public ServiceData                 serviceData;
    	/**
    	 * One entry per synchronized source/target pair; starts empty.
    	 */
    	public SyncResult[]                syncResult;

        /**
         * syncResult starts empty, so callers can loop over it even when nothing was synchronized.
         */
        public SyncMasterAndAlternativeResponse()
        {
        	serviceData = null;
        	syncResult = new SyncResult[0];
        }
    }

}
