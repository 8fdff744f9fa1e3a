package com.teamcenter.services.strong.manufacturing._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
This abstruct class provides method signatures for operations; <c>establishOriginLink</c>, <c>cloneAssemblyAndProcessObjects</c>, <c>addOrRemoveAssociatedContexts</c>, <c>getProcessResourceRelatedInfo</c>.
*/
@XMLNamespace ( value = "http://teamcenter.com/Schemas/Manufacturing/2014-06/DataManagement" )
public interface DataManagement
{
    /**
        Add or remove one/more associated contexts on the specified process objects.
    */
    @InputParam (names={"input"})
    public ServiceData addOrRemoveAssociatedContexts(
        AddOrRemoveContextsInfo[] input
    );

    /**
        Establish processed PDM part linking if found suitable matching objects.
    */
    @InputParam (names={"input"})
    public EstablishOriginLinkResponse establishOriginLink(
        EstablishOriginLinkInfo input
    );

    /**
        Given an array of input objects, returns Process Resource Related Info like catagory, candidate, unit of measure, assignment method, etc.
    */
    @InputParam (names={"input", "objectPreference"})
    public ProcResourceResponseInfo getProcessResourceRelatedInfo(
        ModelObject[] input,
        String objectPreference
    );

    /**
        This is the primary operation clones temporary assemblies and collects complete list of process objects under top line for cloning.
    */
    @InputParam (names={"input"})
    public CloneAssemblyResponse cloneAssemblyAndProcessObjects(
        CloneAssemblyInputData[] input
    );

    /**
        This structure contains the contexts to add and to remove for a process object.
    */
    public class AddOrRemoveContextsInfo
    {
        /**
         * The process object whose associated contexts are being changed.
         */
        public ModelObject              context           = null;
        /**
         * Contexts listed here are added to the process object.
         */
        public com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.AssociatedContextInfo[] addContext     = new com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.AssociatedContextInfo[] {};
        /**
         * Contexts listed here are removed from the process object.
         */
        public com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.AssociatedContextInfo[] removeContext  = new com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.AssociatedContextInfo[] {};
        /**
         * Extra action options, keyed by name, each with several string values; the map is empty
         * by default.
         */
        public Map<String,String[]>     actionMap         = new HashMap<String,String[]>();
    }

    /**
        This structure contains objects and appropriate information needed to clone temporary assemblies and/or process data.
    */
    public class CloneAssemblyInputData
    {
        /**
         * The temporary assembly or process object to be cloned.
         */
        public ModelObject              sourceObject      = null;
        /**
         * Object that bounds the search for process objects to clone.
         */
        public ModelObject              scopeSearchObject = null;
        /**
         * Parent under which the cloned object is placed.
         */
        public ModelObject              parentObject      = null;
        /**
         * Occurrence effectivity used to read the source structure.
         */
        public String                   sourceOccEff      = "";
        /**
         * Occurrence effectivity applied to the new clone.
         */
        public String                   newCloneOccEff    = "";
        /**
         * Generic extra options, always constructed so they never need a null check.
         */
        public com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.GeneralInfo additionalInfo  = new com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.GeneralInfo();
    }

    /**
        This structure contains the cloned object and the standard ServiceData.
    */
    public class CloneAssemblyResponse
    {
        /**
         * Null when no clone was created; ServiceData then holds the reason.
         */
        public ModelObject              clonedObject      = null;
        public ServiceData              serviceData       = null;
    }

    /**
        This structure contains the list of link information through which a BOP structures gets established with PDM objects.
    */
    public class EstablishOriginLinkCandidates
    {
        /**
         * The BOP object whose candidate PDM links are listed here.
         */
        public ModelObject              sourceObject      = null;
        /**
         * One entry per matched target, each paired with its link state.
         */
        public EstablishOriginLinkTargetLinkState[] targetObjects     = new EstablishOriginLinkTargetLinkState[] {};
    }

    /**
        This structure contains link information (target PDM objects and having links) through which a BOP structure is getting established with process objects.
    */
    public class EstablishOriginLinkTargetLinkState
    {
        public ModelObject              targetObject      = null;
        /**
         * Primitive field, so it defaults to false when not set.
         */
        public boolean                  linkState;
    }

    /**
        This structure to process the PDM objects based on supplied matching criteria.
    */
    public class EstablishOriginLinkInfo
    {
        /**
         * Each element pairs a source object with the targets it is matched against.
         */
        public EstablishOriginLinkCandidatesInput[] inputObjects      = new EstablishOriginLinkCandidatesInput[] {};
        /**
         * Names of the matching criteria applied to decide whether a source and target match.
         */
        public String[]                 criteria          = new String[] {};
        /**
         * Defaults to false when not set.
         */
        public boolean                  considerHierarchy;
        /**
         * Names the action to take on the matches; empty by default.
         */
        public String                   action            = "";
    }

    /**
        This structure contains a source object and the target objects to be matched against it.
    */
    public class EstablishOriginLinkCandidatesInput
    {
        public ModelObject              sourceObject      = null;
        public ModelObject[]            targetObjects     = new ModelObject[] {};
    }

    /**
        This structure contains logLineCreatetion or logLineActionTaken, object to be processed & it's part configuration data in PDM.
    */
    public class EstablishOriginLinkResponse
    {
        /**
         * The candidates found for each input source object.
         */
        public EstablishOriginLinkCandidates[] candidates  = new EstablishOriginLinkCandidates[] {};
        public ServiceData              serviceData       = null;
        /**
         * Log file of the lines created or the actions taken, fetched through its ticket.
         */
        public com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.FileTicket logFileTicket    = new com.teamcenter.services.strong.manufacturing._2012_02.DataManagement.FileTicket();
    }

    /**
        This structure stores the related info associated with Process & Resource Management.
    */
    public class ProcResourceResponseInfo
    {
        /**
         * Keyed by input object, each mapped to its related process and resource objects.
         */
        public Map<ModelObject,ModelObject[]> infoMap           = new HashMap<ModelObject,ModelObject[]>();
        public ServiceData              serviceData       = null;
    }

}
