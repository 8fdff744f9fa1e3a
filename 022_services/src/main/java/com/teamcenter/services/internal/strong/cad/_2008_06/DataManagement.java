package com.teamcenter.services.internal.strong.cad._2008_06;

import com.teamcenter.services.strong.cad._2007_01.StructureManagement;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Form;
import com.teamcenter.soa.client.model.strong.GDEOccurrence;
import com.teamcenter.soa.client.model.strong.GDEbvr;
import com.teamcenter.soa.client.model.strong.GeneralDesignElement;
import com.teamcenter.soa.client.model.strong.GeneralDesignElementLink;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.RevisionRule;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * These operations provide search capabilities from the context of Feature. 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Cad/2008-06/DataManagement")
public interface DataManagement
{
    /**
     * This operation provides different search capabilities either from
     * the context of Feature or Part. It supports search based on
     * GDEs or GDELinks. RevisionRule is also  provided which is used to resolve
     * the version of Feature or Part revision at the time of search.
     * 
     * <B>Filters</B>: This structure contains the filter criteria
     * for the operation.
     * ReturnFeatureForms, RelatedItems, ReturnGDEs and 
     * ReturnGDELinks specifies the type of objects that
     * should be returned. Objects gets fetched only if the above filters
     * are set to true.
     * 
     * <B>featureQueryInfo<B>: represents an array of 
     * FeatureQueryInfo which are the different sets of search
     * criterion. It will return all the different features
     * either in Part or in Feature that has been searched.
     */
    @InputParam(names={"featureQueryInfos"})
    public QueryRelatedFeaturesResponse queryRelatedFeatures( FeatureQueryInfo[] featureQueryInfos );
    
    /**
     * FeatureQueryInfo structure holds the client ID, the query data and
     * the return filter of one search.
     */
    public static class FeatureQueryInfo
    {
        /**
         * Client ID for the search
         * 
         */
        public String clientID;
        /**
         * Feature query data contains the search criteria for
         * this operation.
         * 
         */
        public FeatureQueryData featureQueryData;
        /**
         * Filter to narrow down the scope of the search
         * 
         */
        public FeatureReturnFilter featureReturnFilter;

		/**
         * FeatureQueryInfo default ctor
		 */
    	public FeatureQueryInfo()
    	{
    		// The query data and filter are created eagerly, so a caller can set their fields
    		// directly without building the nested objects first.
    		clientID = "";
    		featureQueryData = new FeatureQueryData();
    		featureReturnFilter = new FeatureReturnFilter();
    	}
    }
    
    /**
     * This FeatureQueryData structure contains the fields for several search criteria.
     * The outputs are retrieved depending on whether the search is for Part or Feature.
     */
    public static class FeatureQueryData
    {
        /**
         * Specifies the query is for FeatureOriented or part oriented
         * 
         */
        public StructureManagement.OccNote occNote;
        /**
         * Types of query to run through feature
         * 
         */
        public String[] featureTypes;
        /**
         * Specifies the gdeOccurrence of the query
         * 
         */
        public GDEOccurrence gdeOccurrence;
        /**
         * Additional information necesary if the query is based
         * on GDEs or GDELinks
         * 
         */
        public GDEbvr gdeBVR;
        /**
         * Specifies the Part for the Part Oriented Query
         * 
         */
        public ItemRevision itemRevision;

		/**
         * FeatureQueryData default ctor
		 */
    	public FeatureQueryData()
    	{
    		// Arrays default to empty rather than null, and the object references stay null until
    		// set; occNote is left at the Java default of null.
    		featureTypes = new String[0];
    		gdeOccurrence = null;
    		gdeBVR = null;
    		itemRevision = null;
    	}
    }
    
    
    
    /**
     * This FeatureReturnFilter structure represents the search criterion for the feature.
     * It contains the type of feature that needs to be searched for, what kinds of objects need
     * to be returned and whether the search needs to be recursive.
     */
    public static class FeatureReturnFilter
    {
        /**
         * Indicates whether to return Form of features
         * 
         */
        public boolean returnFeatureForms;
        /**
         * Indicates whether to return Relatedfeatures
         * 
         */
        public boolean relatedItems;
        /**
         * Indicates whether to return GDEs
         * 
         */
        public boolean returnGDEs;
        /**
         * Indicates whether to return GDELinks
         * 
         */
        public boolean returnGDELinks;
        /**
         * Indicates whether the query should be recursive
         * 
         */
        public boolean recursive;
        /**
         * Feature type that is to be considered dring search
         * 
         */
        public String[] featureTypes;
        /**
         * RevionRule fo the query
         * 
         */
        public RevisionRule configRule;

		/**
         * FeatureReturnFilter default ctor
		 */
    	public FeatureReturnFilter()
    	{
    		// Every return flag defaults to false, so a filter left at its defaults asks for no
    		// objects of any kind to be returned.
    		returnFeatureForms = false;
    		relatedItems = false;
    		returnGDEs = false;
    		returnGDELinks = false;
    		recursive = false;
    		// An empty featureTypes array is the default; configRule stays null until a revision
    		// rule is set.
    		featureTypes = new String[0];
    		configRule = null;    	
    	}
    }
    
    
    /**
     * This structure represent a Response structure, that 
     * represents the list of array of outputs for the type of query.
     * Corresponding to each FeatureQueryInfo, queryRelatedFeatures operation
     * will return QueryRelatedFeaturesOutput.
     */
    public static class QueryRelatedFeaturesResponse
    { 
        /**
         * Map containing key clientId and value QueryRelatedFeaturesOutput.
         * 
         */
    	public Map<String, QueryRelatedFeaturesOutput> returnQueryRelatedFeature;
        /**
         * Service data
         */    
        public ServiceData serviceData;
        
        /**
         * QueryRelatedFeaturesResponse default ctor
         */
         public QueryRelatedFeaturesResponse()
    	{
        	// The map starts empty, so a clientID with no output returns null from get rather than
        	// an error.
        	returnQueryRelatedFeature = new HashMap<>();	
    	}
    }
    
    

    /**
     * This structure represents the ReturnFeature. It contains the revision of the part
     * and the list arrays of GDEItem and GDELinkItems.
     */
    public static class QueryRelatedFeaturesOutput
    {
        /**
         * Part revision in context to be searched
         * 
         */
        public ItemRevision itemRevision;
        /**
         * Array of GDEItems
         * 
         */
        public GDEItem[] gdeItems;
        /**
         * Array of GDELinkItems
         * 
         */
        public GDELinkItem[] gdeLinkItems;
        
        /**
         * QueryRelatedFeaturesOutput default ctor
         */
    	public QueryRelatedFeaturesOutput()
    	{
    		// Both arrays start empty, so a part with no GDEs or GDELinks still gives arrays that
    		// can be iterated.
    		itemRevision = null;
    		gdeItems = new GDEItem[0];
    		gdeLinkItems = new GDELinkItem[0];
    	}
    }
    
    

    /**
     * This structure contains GDE objects.
     */
    public static class GDEItem
    {
        /**
         * GDE Object
         * 
         */
    	public GeneralDesignElement gde;
        /**
         * Array of GDELinkItems
         * 
         */
    	public RefedGDELinkItem[] gdeLinks;
        /**
         * FeatureForm associated with the GDE
         * 
         */
    	public Form featureForm;

        /**
         * GDEItem default ctor
         */
    	public GDEItem()
    	{
    		// RefedGDELinkItem and RefedGDEItem refer to each other through their arrays, so a
    		// result can nest to any depth; code that walks it recursively must stop at empty
    		// arrays.
    		gde = null;
    		gdeLinks = new RefedGDELinkItem[0];
   			featureForm = null;
    	}
    }
    
    
    
    /**
     * This structure contains GDELinkItem objects.
     */
    public static class GDELinkItem
    {
        /**
         * GDELink Object
         * 
         */
    	public GeneralDesignElementLink gdeLink;
        /**
         * Array of GDEItems
         * 
         */
    	public RefedGDEItem[] gdes;
        /**
         * FeatureForm associated with the GDELink
         * 
         */
    	public Form featureForm;
		/**
         * GDELinkItem default ctor
		 */
    	public GDELinkItem()
    	{
    		// The gdes array starts empty rather than null; the link and form references stay null
    		// until set.
    		gdeLink = null;
    	    gdes = new RefedGDEItem[0];
    		featureForm = null;
    	}
    }
    
    

    /**
     * This structure contains RefedGDEItem
     * 
     */
    public static class RefedGDEItem
    {
        /**
         * Baseline of GDE Objects.
         * 
         */
    	public ItemRevision itemRevision;
        /**
         * GDE Object
         * 
         */
    	public GeneralDesignElement gde;
        /**
         * Feature Form associated with the GDE
         * 
         */
    	public Form featureForm;
        /**
         * Array of gdeLinks
         * 
         */
    	public RefedGDELinkItem[] gdeLinks;
		/**
         * RefedGDEItem default ctor
		 */
    	public RefedGDEItem()
    	{
    		// Only the nested array gets a non-null default; the revision, GDE and form stay null
    		// until set.
    		itemRevision = null;
	    	gde = null;
    		featureForm = null;
    		gdeLinks = new RefedGDELinkItem[0];	    		
    	}
    }
    
    
    
    /**
     * This structure contains RefedGDELinkItem
     * 
     */
    public static class RefedGDELinkItem
    {
        /**
         * ItemRevision of the part
         * 
         */
    	public ItemRevision itemRevision;
        /**
         * GDELink object
         * 
         */
    	public GeneralDesignElementLink gdeLink;
        /**
         * FeatureForm associated with the GdeLink
         * 
         */
    	public Form featureForm;
        /**
         * Array of gdes
         * 
         */
    	public RefedGDEItem[] gdes;
		/**
         * RefedGDELinkItem default ctor
		 */
    	public RefedGDELinkItem()
    	{
    		// The gdes array starts empty, which ends the mutual nesting with RefedGDEItem.
    		itemRevision = null;
	    	gdeLink = null;
    		featureForm = null;
    		gdes = new RefedGDEItem[0];	    		
    	}
    }
    
}
