package com.teamcenter.services.internal.strong.manufacturing._2017_05;

import com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 *  This service performs BOM level specific operations.
 **/

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2017-05/DataManagement")

public interface DataManagement
{
    
    
    /**
     * This operation returns the list of future revisions of a revision specified by BOMLine. The list also includes the
     * status and effectivity information for the future revisions.
     **/
    @InputParam(names={"input"} )
    public GetFutureRevisionsResponse getFutureRevisions(
            GetFutureRevisionsIn[] input
            );
    
    /**
     * This structure details the information for the FutureRevision, BOMLine pair. The future revision represents the
     * latest version of the top component in the BOMLine. The list contains the future revisions along with their status
     * and at each status, the list of effectivity will be returned.
     **/
    public static class RevisionInfo
    {
    	/**
    	 * The future revision object itself; null until the response is filled in.
    	 */
    	public ModelObject                 futureRevision;
    	/**
    	 * One entry per status of the future revision; starts empty, never null, so callers can
    	 * loop without a null check.
    	 */
    	public StatusInfo[]                futureRevStatusInfo;
    	/**
    	 * Optional extra output; left null by the constructor, so check it before reading.
    	 */
    	public AdditionalInfo              additionalInfo;

        /**
         * Arrays start empty and object fields start null, so a fresh instance reads as "no
         * revisions found" rather than failing on access.
         */
        public RevisionInfo()
        {
        	futureRevision = null;
        	futureRevStatusInfo = new StatusInfo[0];
        	additionalInfo = null;
        }
    }
    
    /**
     * This structure provides information about the effectivity(s) for the specified information unit. Also the map
     * provides a list of effectivity transitions that defines the overlapping effectivity(s).
     **/
    public static class EffectivityInfo
    {
    	/**
    	 * The effectivity object these ranges belong to.
    	 */
    	public ModelObject                                       effectivity;
    	/**
    	 * Range strings for this effectivity; starts as an empty array, not null.
    	 */
    	public String[]                                          ranges;
    	/**
    	 * Keyed by string, each value a list of transition strings describing where effectivities
    	 * overlap; starts as an empty map.
    	 */
    	public Map<String, String[]>                             effectivityTransitionsMap;

        /**
         * Collections start empty so a caller can iterate ranges and transitions without null
         * checks; only the effectivity reference is null.
         */
        public EffectivityInfo()
        {
        	effectivity = null;
        	ranges = new String[0];
        	effectivityTransitionsMap = new HashMap<String, String[]>();
        }
    }
    
    /**
     * This structure provides information on the status of the future revision of line/node that is based on the
     * effectivity(s).
     **/
    public static class StatusInfo
    {
        /**
         * [Description] Status of the future revision.
         **/
     	public ModelObject                 status;
        /**
         *  [Description]  A list of information for the future revision based on the effectivity on the line. -
         * <br>EffectivityInfo: This structure provides information about the effectivity(s) for the specified information
         * unit. Also the map provides a list of effectivity transitions that defines the overlapping effectivity(s).
         **/
    	public EffectivityInfo[]           futureRevEffectivityInfo;

        /**
         * The status starts null, while the effectivity list starts empty so it can be iterated
         * safely.
         */
        public StatusInfo()
        {
        	status = null;
        	futureRevEffectivityInfo = new EffectivityInfo[0];
        }
    }
    
    /**
     * In getFutureRevisions, this structure details the information for the FutureRevision, BOMLine pair.
     **/
    public static class GetFutureRevisionsIn
    {
        /**
         * BOMLine for which the future revisions and dispositions are to be found
         **/
    	public ModelObject                 inputLine;
        /**
         * Set of optional named string values that are used to specify additional input. This is an optional map. It can be
         * populated with some of the following values :
         * 1. Pass the string "ReturnFlexibleStatus" with values as "Yes" or "No" to get the flexible status number,
         * existing revisions and the information available in a format that could be used to present the user a flexible
         * status number before the revision / successive values. 
         * In the output parameter of getFutureRevisions() , the entries in the map as generic and these parameters can be
         * passed to other operations in order to guide the creation of future revisions retrieved from this operation.
         * Future improvements can introduce more parameters by adding values to constant string keys defined in
         * StructureManagementGlobalConstants
         **/
    	public AdditionalInfo              additionalInfo;

        /**
         * Both fields start null; the caller must set inputLine before sending, while
         * additionalInfo may stay null because the map is optional.
         */
        public GetFutureRevisionsIn()
        {
        	inputLine = null;
        	additionalInfo = null;
        }
    }
    
    /**
     * In getFutureRevisions, this structure holds the list of future revisions along with the status and effectivity
     * information.
     **/
    public static class GetFutureRevisionsInfo
    {
        /**
         * The line for which the change can be planned
         **/
    	public ModelObject                 line;
        /**
         * List of future revisions (if any) of the top component along with the status and effectivity information.
         * - <br>RevisionInfo: This structure details the information for the FutureRevision, BOMLine pair. The future
         * revision represents the latest version of the top component in the BOMLine. The list contains the future
         * revisions along with their status and at each status, the list of effectivity will be returned.
         **/
    	public RevisionInfo[]              revInfoList;
        /**
         * Set of optional named string values that are used to specify additional output. This is an optional map. It can be
         * populated with some of the following values :
         * 1. If the "ReturnFlexibleStatus" is passed to the operation getFutureRevisions() and it's value is passed as
         * "yes", then the flexibleStatusNbr will be returned in the concern entry of the Map. Also, existing revision
         * information shall be available to be presented to the user for selecting a revision or entering a new revision
         * and noted into the parameter "ExistingRevisionsInfo". It is a concatenation of string entries for existing
         * object's rev id - "<existing object revId>". Each of these entries is separated by a comma(;). Each entry in the
         * map can be passed to other operations in order to guide the creation of future revisions retrieved from this
         * operation.Future improvements can introduce more parameters by adding values to constant string keys defined in
         * StructureManagementGlobalConstants
         **/
    	public AdditionalInfo              additionalInfo;

        /**
         * revInfoList starts empty, never null, so a line with no future revisions yields zero
         * entries instead of a null array.
         */
        public GetFutureRevisionsInfo()
        {
        	line = null;
        	revInfoList = new RevisionInfo[0];
        	additionalInfo = null;
        }
    }
    
    /**
     * In getFutureRevisions, this structure must be addressed only after checking the return value for error codes
     **/
    public static class GetFutureRevisionsResponse
    {
        /**
         * Map of the BOMLine for which the change can be planned and their associated future revisions and dispositions.
         * - <br>GetFutureRevisionsInfo: In getFutureRevisions, this structure holds the list of future revisions along with
         * the status and effectivity information.
         **/
    	public Map<ModelObject, GetFutureRevisionsInfo[]>    lineFutureRevisionInfoMap;
        /**
         * The ServiceData object returned from the service
         **/
    	public ServiceData                 serviceData;
        /**
         * Entry is made to the map based on the inputs provided. This is an optional map. It can be populated with some of
         * the following values.Currently the service returns the following values: 
         * 1. If the "ReturnFlexibleStatus" is passed to the operation getFutureRevisions() and it's value is passed as
         * "a", then the flexibleStatusNbr will be returned in the concern entry of the Map. Also, existing revision
         * information shall be available to be presented to the user for selecting a revision or entering a new revision
         * and noted into the parameter "ExistingRevisionsInfo". It is a concatenation of string entries for existing
         * object's rev id - "<existing object revId>". Each of these entries is separated by a comma(;). Each entry in the
         * map can be passed to other operations in order to guide the creation of future revisions retrieved from this
         * operation.Future improvements can introduce more parameters by adding values to constant string keys defined in
         * StructureManagementGlobalConstants
         **/
    	public AdditionalInfo              additionalInfo;

        /**
         * The map starts empty, so a response with no matching lines iterates cleanly; serviceData
         * stays null until a reply fills it, so check it before reading errors.
         */
        public GetFutureRevisionsResponse()
        {
        	lineFutureRevisionInfoMap = new HashMap<ModelObject, GetFutureRevisionsInfo[]>();
        	serviceData = null;
        	additionalInfo = null;
        }
    }

}
