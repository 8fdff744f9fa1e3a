package com.teamcenter.services.internal.strong.structuremanagement._2016_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.POM_object;
import com.teamcenter.soa.client.model.strong.PSBOMViewRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/StructureManagement/2016-10/Effectivity")
public interface Effectivity {
    
    /**
     * Effectivity strings default to empty and netEOC to false, so unset output reads as no
     * effectivity.
     */
    public static class NetEffectivityOutput
    {
        public String occEffectivity;               // Effectivity at occurrence.
        public String netEffectivity;               // Net Effectivity of instance.
        public boolean netEOC;

        public NetEffectivityOutput()
        {
            occEffectivity = "";
            netEffectivity = "";
            netEOC = false;
        }
    }

    /**
     * The output array starts empty and serviceData stays null until a response fills it.
     */
    public static class NetEffectivityResponse
    {
        public NetEffectivityOutput[] netEffectivityOutputVector;
        public ServiceData serviceData;

        public NetEffectivityResponse()
        {
            netEffectivityOutputVector = new NetEffectivityOutput[0];
            serviceData = null;
        }
    }

    /**
     * Gets the Net effectivity information for the list of input BOMLine objects.
     * 
     * @param bomlines Vector of BOM Lines to compute unit effectivity.
     * 
     * @return NetEffectivityResponse containing information about the occurrence effectivity of the input BOM Lines.
     */
    @InputParam(names = {"bomlines"})
    public NetEffectivityResponse getUnitNetOccurrenceEffectivity(BOMLine[] bomlines);
    

    /**
     * One cutback under a parent BOMView Revision. sequence and actionForCutback are plain int
     * codes that default to 0. effectivity, solutions and impacted start as empty arrays and
     * allowGaps as false.
     */
    public static class CutbackInfo
    {
        public POM_object cutback;                      // Cutback object.
        public String name;                             // Cutback name.
        public String description;                      // Cutback description.
        public int sequence;
        public String[] effectivity;
        public OccCutbackValueInfo[] solutions;         // List of source occurrences and their cutback information.
        public OccCutbackValueInfo[] impacted;          // List of impacted occurrences and their cutback information.
        public boolean allowGaps;                       // Allow Gaps.
        public int actionForCutback;                    // Action to perform for the cutback.
        	
        public CutbackInfo()
        {
            cutback = null;
            name = "";
            description = "";
            sequence = 0;
            effectivity = new String[0];
            solutions = new OccCutbackValueInfo[0];
            impacted = new OccCutbackValueInfo[0];
            allowGaps = false;
            actionForCutback = 0;
        }
    }

    /**
     * Pairs an occurrence with the effectivity proposals made for it. occ starts null and the
     * proposal list starts empty.
     */
    public static class OccCutbackValueInfo
    {
        public ModelObject occ;
        public ProposalInfo[] effProposals;

        public OccCutbackValueInfo()
        {
            occ = null;
            effProposals = new ProposalInfo[0];
        }
    }

    /**
     * A proposal object together with its effectivity text.
     */
    public static class ProposalInfo
    {
        public POM_object proposal;
        public String effectivity;

        public ProposalInfo()
        {
            proposal = null;
            effectivity = "";
        }
    }

    /**
     * Serves as the input element and also as the result element of
     * CutbackUnitEffectivityResponse, so changing a field changes both directions.
     */
    public static class OccEffCutbackInfo
    {
        public PSBOMViewRevision cutbackParent;        // Parent BOMView Revision. 
        public CutbackInfo[] cutbacks;                 // List of cutbacks for an occurrence.
        
        public OccEffCutbackInfo()
        {
            cutbackParent = null;
            cutbacks = new CutbackInfo[0];
        }
    }

    /**
     * The results reuse the input type OccEffCutbackInfo. serviceData stays null until a response
     * fills it.
     */
    public static class CutbackUnitEffectivityResponse
    {
        public OccEffCutbackInfo[] cutbacks;             // List of cutback information for each input occurrence.
        public ServiceData serviceData;

        public CutbackUnitEffectivityResponse()
        {
            cutbacks = new OccEffCutbackInfo[0];
            serviceData = null;
        }
    }
    
    /**
     * Gets the cutback-applied effectivity information for the given cutback input.
     * 
     * @param occEffCutbacks List of parent BOMView Revisions and their cutback information.
     * 
     * @return CutbackUnitEffectivityResponse containing the resulting cutback information.
     */
    @InputParam(names = {"occEffCutbacks"})
    public CutbackUnitEffectivityResponse cutbackUnitOccurrenceEffectivity(OccEffCutbackInfo[] occEffCutbacks);
}
