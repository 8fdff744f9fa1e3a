package com.teamcenter.services.internal.strong.cad._2008_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.CadAttrMappingDefinition;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * These operations are common to Teamcenter NX CAD client.     
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Cad/2008-05/DataManagement")
public interface DataManagement
{
    /**
     * This operation is used by RAC to pass Info objects, which contains {IMAN_spec
     * i.e., ItemRevision / Dataset, UG Object Tag.}
     * The output contains the resolved CadAttrMappingDefs.
     * 
     * This operation should only be used by RAC
     */
    @InputParam(names={"info"})
    public ResolveAttrMappingsForNXResponse resolveAttrMappingsForNX( com.teamcenter.services.strong.cad._2008_03.DataManagement.ResolveAttrMappingsInfo[] info );
    
    
    
    /**
     * MappedDatasetAttrPropertyInfoForNX structure contains the CadAttrMappingDef
     * along with its resolved ModelObject & resolved PropertyName.
     */
    public static class MappedDatasetAttrPropertyInfoForNX
    {
        /**
         * TC CadAttrMappingDef 
         */
        public CadAttrMappingDefinition cadAttrMappingDefinition;
        /**
         * Resolved ModelObject for given MappingInfo 
         * 
         */
        public ModelObject resolvedObject;
        /**
         * Resolved mapped PropertyName for given MappingInfo 
         * 
         */
        public String resolvedPropertyName;
		/**
         * MappedDatasetAttrPropertyInfoForNX default ctor
		 */
    	public MappedDatasetAttrPropertyInfoForNX()
    	{
    		// The mapping definition and resolved object start null; only the property name is
    		// given a non-null empty default.
    		cadAttrMappingDefinition = null;
    		resolvedObject = null;
    		resolvedPropertyName = "";
    	}
    }

    
    
    /**
     * This NxFrozenAndModifiableInfo structure contains values which
     * specify whether an
     * Attribute is frozen and modifiable in the given context.
     */
    public static class NxFrozenAndModifiableInfo
    {
        /**
         * This is a boolean flag which if true indicates
         * Attribute can be modified on the part.
         */    
        public boolean isModifiable;
        /**
         * This is a boolean flag which if true indicates
         * Attribute is frozen on the part.
         */    
        public boolean isFrozen;
		/**
         * NxFrozenAndModifiableInfo default ctor
		 */
    	public NxFrozenAndModifiableInfo()
    	{
    		// Both flags default to false, so an entry whose flags are never set reads as neither
    		// modifiable nor frozen.
    		isModifiable = false;
    		isFrozen = false;
    	}
    }

    

    /**
     * This NxResolvedConstOrPrefAttrInfo structure contains value which 
     * indicates Attribute is frozen on the part or whether it is derived 
     * from a constant or preference.
     */
    public static class NxResolvedConstOrPrefAttrInfo
    {
        /**
         * Resolved value of the Attribute.
         */    
    	public String value; 
        /**
         * This is a boolean flag which if true indicates
         * Attribute is frozen on the part;
         */    
    	public boolean isFrozen; 
		/**
         * NxResolvedConstOrPrefAttrInfo default ctor
		 */
    	public NxResolvedConstOrPrefAttrInfo()
    	{
    		// The value defaults to an empty string, which cannot be told apart from an attribute
    		// that resolved to an empty value.
    		value = "";
    		isFrozen = false;
    	}
    }  

    
    
    /**
     * The ResolveAttrMappingsForNXResponse structure represents
     * the Response structure, containing the resolved mapping maps
     * and the Service data.
     */
    public static class ResolveAttrMappingsForNXResponse
    {
        /**
         * This contains resolvedMappingsMap which presents
         * map of AttributeName, MappedDatasetAttrPropertyInfo.
         * 
         */
    	public Map<String, MappedDatasetAttrPropertyInfoForNX> resolvedMappingsMap;
        /**
         * This contain frozenAndModifiableInfoMap which presents
         * map of AttributeName, NxFrozenAndModifiableInfo.
         * 
         */
    	public Map<String, NxFrozenAndModifiableInfo> frozenAndModifiableInfoMap;
        /**
         * This contain resolvedConstOrPrefAttrInfoMap which presents
         * map of AttributeName, resolvedConstOrPrefAttrInfo.
         * 
         */
    	public Map<String, NxResolvedConstOrPrefAttrInfo> resolvedConstOrPrefAttrInfoMap;
        /**
         * Service data
         * 
         */
        public ServiceData serviceData;
        
		/**
         * ResolveAttrMappingsForNXResponse default ctor
		 */
    	public ResolveAttrMappingsForNXResponse()
    	{
    		// All three maps start empty and non-null, so a lookup for an attribute that was not
    		// resolved returns null instead of throwing.
    		resolvedMappingsMap = new HashMap<>();
    		frozenAndModifiableInfoMap = new HashMap<>();
    		resolvedConstOrPrefAttrInfoMap = new HashMap<>();
    	}
    }
    
    
    
}
