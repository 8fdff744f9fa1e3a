/*
 * Declares the CAD structure-management service contract for the 2007-06 schema namespace: one
 * operation that finds configured item revisions and four that create, update or delete classic
 * options and variant conditions on BOM lines. Except for getConfiguredItemRevision, these
 * operations return ServiceData directly and have no typed response wrapper. Each option and
 * condition input pairs a client-id string with a BOMLine. The configured-revision output embeds
 * an instance of its request type beside the resolved ItemRevision.
 */
package com.teamcenter.services.strong.cad._2007_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.RevisionRule;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value = "http://teamcenter.com/Schemas/Cad/2007-06/StructureManagement")
public interface StructureManagement
{
    

    @InputParam(names = "inputs")
    GetConfiguredItemRevisionResponse getConfiguredItemRevision( GetConfiguredItemRevisionInfo[] inputs);
    
    /**
     * Create and update share this one operation; the operation string in each input carries the
     * choice, and this interface defines no values for it.
     */
    @InputParam(names = "inputObjects")
    ServiceData createOrUpdateClassicOptions( CreateUpdateClassicOptionsInput[] inputObjects);

    @Deprecated
    @InputParam(names = "inputObjects")
    ServiceData createOrUpdateVariantConditions( CreateOrUpdateVariantCondInput[] inputObjects);

    @InputParam(names = "inputObjects")
    ServiceData deleteClassicOptions( DelClassicOptionsInput[] inputObjects);

    @InputParam(names = "inputObjects")
    ServiceData deleteVariantConditions( DeleteVariantCondInput[] inputObjects);


    

    

   
    public static class ClassicOptionInfo
    {
        public String optionName = "";
        public String optionDesc = "";
        public String[] values = new String[ 0 ];
        /**
         * Both arrays are plain strings and start empty; nothing here checks that existingValues
         * is a subset of values.
         */
        public String[] existingValues = new String[ 0 ];
    }
    

    public static class CreateOrUpdateVariantCondInput
    {
        public String clientId = "";
        /**
         * An empty string by default; the allowed values are not defined in this interface.
         */
        public String operation = "";
        public BOMLine bomLine = null;
        public VariantCondInfo[] variantCondInfo = new VariantCondInfo[ 0 ];
    }

    public static class CreateUpdateClassicOptionsInput
    {
        public String clientId = "";
        public String operation = "";
        public BOMLine bomLine = null;
        public ClassicOptionInfo[] options = new ClassicOptionInfo[ 0 ];
    }
  
    public static class DelClassicOptionsInput
    {
      
        public String clientId = "";
        public BOMLine bomLine = null;
        public String[] optionNames = new String[ 0 ];
    }

    public static class DeleteVariantCondInput
    {
    
        public String clientId = "";
        /**
         * Carries only a client id and a BOMLine, with no condition details, unlike the create or
         * update input.
         */
        public BOMLine bomLine = null;
    }
   
    public static class GetConfiguredItemRevisionInfo
    {
    
        public ModelObject object = null;
        public RevisionRule revRule = null;
    }

    public static class GetConfiguredItemRevisionOutput
    {
    
        /**
         * Uses the request type and starts as a new instance, so inputInfo is non-null on a fresh
         * output even before configuredItemRev is set.
         */
        public GetConfiguredItemRevisionInfo inputInfo = new GetConfiguredItemRevisionInfo();
    
        public ItemRevision configuredItemRev = null;
    }

    public static class GetConfiguredItemRevisionResponse
    {
        public GetConfiguredItemRevisionOutput[] output = new GetConfiguredItemRevisionOutput[ 0 ];
        public ServiceData serviceData;
    }

   
    public static class VariantCondInfo
    {
        public String optionName = "";
        /**
         * The join and comparison operators are free strings; this class does not restrict their
         * values.
         */
        public String joinOperator = "";
        public String compOperator = "";
        public String value = "";
    }
}
