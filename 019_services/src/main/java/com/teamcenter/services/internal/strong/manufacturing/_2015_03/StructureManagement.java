/*
 * Declares five batched calls on manufacturing structures: aligning assemblies, configuring
 * several structures at once, creating reuse assemblies, getting cluster details and searching for
 * clusters. searchForClusters returns a basis occurrence chain, the nodes assigned in the model
 * assembly and patterns of SearchForClustersElement. CreateReuseAssembly has fields with the same
 * names and types, so a search result can fill a create input. getClusterDetails and
 * alignAssemblies return only a ServiceData.
 */
package com.teamcenter.services.internal.strong.manufacturing._2015_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2015-03/StructureManagement")
public abstract interface StructureManagement
{

  @InputParam(names = {"input"})
  public abstract ServiceData alignAssemblies(AlignAssemblyData[] input);

  @InputParam(names = {"configurationsInfo"})
  public abstract ConfigureMultipleStructuresResponse configureMultipleStructures(ConfigurationsInfo[] configurationsInfo);

  @InputParam(names = {"input"})
  public abstract CreateReuseAssemblyResp createReuseAssemblies(CreateReuseAssembly[] input);

  @InputParam(names = {"input"})
  public abstract ServiceData getClusterDetails(GetClusterDetails[] input);

  @InputParam(names = {"input"})
  public abstract SearchForClustersResponse searchForClusters(SearchForClusters[] input);

  public static class AlignAssemblyData
  {
    public ModelObject sourceNode = null;
    public ModelObject targetNode = null;
    public ModelObject reuseAssemblyNode = null;
    public String alignMode = "";
  }

  /**
   * Each entry covers one structure: window and rootLine identify it, and revisionRule,
   * variantRule and effGrpRevisions supply its configuration. Each of the five show flags defaults
   * to false.
   */
  public static class ConfigurationsInfo
  {
    public BOMWindow window = null;
    public ModelObject rootLine = null;
    public ModelObject revisionRule = null;
    public ModelObject variantRule = null;
    public ItemRevision[] effGrpRevisions = new ItemRevision[0];
    public boolean showUnconfigVariants;
    public boolean showUnconfigOccEffectivity;
    public boolean showSupressedOccurrences;
    public boolean showUnconfigICs;
    public boolean showUnconfigAssignedOccs;
    public ModelObject saveCC = null;
  }

  public static class ConfigureMultipleStructuresResponse
  {
    public ServiceData serviceData;
    /**
     * Unlike the other response fields here, this nested struct is created when the response is
     * built. logFileTicket is therefore never null on a fresh response, and its filename and
     * fileTicket start as empty strings.
     */
    public StructureManagement.FileTicketDetails logFileTicket = new StructureManagement.FileTicketDetails();
  }

  public static class CreateReuseAssembly
  {
    public ModelObject[] parentNodes = new ModelObject[0];
    public ModelObject modelAssemblyNode = null;
    public String basisOccurrenceChain = "";
    public ModelObject[] nodesAssignedInModelAssembly = new ModelObject[0];
    public StructureManagement.SearchForClustersElement[] clusterElements = new StructureManagement.SearchForClustersElement[0];
  }

  public static class CreateReuseAssemblyResp
  {
    public ModelObject[] nodes = new ModelObject[0];
    public ServiceData serviceData;
  }

  public static class FileTicketDetails
  {
    public String filename = "";
    public String fileTicket = "";
  }

  public static class GetClusterDetails
  {
    public StructureManagement.SearchForClustersElement[] clusters = new StructureManagement.SearchForClustersElement[0];
  }

  public static class SearchForClusters
  {
    public ModelObject mbomModelAssemblyNode = null;
    public ModelObject ebomContext = null;
  }

  /**
   * Each element is one line with a boolean isBasis, which defaults to false, and an idic string,
   * which defaults to empty.
   */
  public static class SearchForClustersElement
  {
    public ModelObject line = null;
    public boolean isBasis;
    public String idic = "";
  }

  public static class SearchForClustersResponse
  {
    public String basisOccurrenceChain = "";
    public ModelObject[] nodesAssignedInModelAssembly = new ModelObject[0];
    public StructureManagement.SearchForClustersResponseElement[] patterns = new StructureManagement.SearchForClustersResponseElement[0];
    public ModelObject[] unassignedModelAssemblyNodes = new ModelObject[0];
    public ServiceData serviceData;
  }

  public static class SearchForClustersResponseElement
  {
    /**
     * Each pattern lists its lines and the model assemblies that own it. Both arrays start empty.
     */
    public StructureManagement.SearchForClustersElement[] patternNodes = new StructureManagement.SearchForClustersElement[0];
    public ModelObject[] owningModelAssemblies = new ModelObject[0];
  }
}
