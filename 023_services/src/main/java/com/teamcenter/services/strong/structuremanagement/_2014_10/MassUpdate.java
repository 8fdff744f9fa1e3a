/*
 * Declares the client-side contract for a group of mass-update operations on item revisions and
 * impacted objects, along with the plain data holders that carry their requests and replies.
 * Nearly every operation takes an array of input structs and returns a response that pairs a
 * ServiceData with an array of per-entry outputs, so one call can cover many targets. The start,
 * per-object and end update operations all take the same UpdateImpactedObjectInput type.
 * updateImpactedObjects also takes an updateRequestId string, and the start response carries a
 * string field of the same name. Array and string fields start as empty values rather than null,
 * and object references start null.
 */
package com.teamcenter.services.strong.structuremanagement._2014_10;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Fnd0MarkupChange;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.POM_object;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace value groups every operation and nested type below under one schema identifier, so
 * changing it affects all of them at once.
 */
@XMLNamespace(value="http://teamcenter.com/Schemas/StructureManagement/2014-10/MassUpdate")
public abstract interface MassUpdate
{
  /**
   * Each InputParam lists one wire name per Java parameter, matched by position, so the names
   * array must keep the same length and order as the parameter list.
   */
  @InputParam(names={"input"})
  public abstract ExecuteMarkupChangeResponse executeMarkupChanges(ExecuteMarkupChangeInput[] input);

  @InputParam(names={"input"})
  public abstract ExpandOneLevelSearchScopeResponse expandOneLevel(ExpandOneLevelSearchScopeInput[] input);

  @InputParam(names={"input"})
  public abstract ImpactedObjectDetailsResponse getImpactedObjectDetails(ImpactedObjectDetailsInput[] input);

  @InputParam(names={"input"})
  public abstract ImpactedObjectsQueryResponse getImpactedObjects(ImpactedObjectsQueryInput[] input);

  /**
   * Unlike the other operations, this one takes a single int rather than an array of structs, and
   * its reply is one flat list of rule names.
   */
  @InputParam(names={"operation"})
  public abstract GetRevisionRulesResponse getRevisionRules(int operation);

  @InputParam(names={"input"})
  public abstract ManageImpactedObjectUpdatesResponse manageImpactedObjectUpdates(ManageImpactedObjectUpdateInput[] input);

  /**
   * Two names here because the method has two parameters: the batch of inputs and a separate
   * updateRequestId string.
   */
  @InputParam(names={"input", "updateRequestId"})
  public abstract UpdateImpactedObjectResponse updateImpactedObjects(UpdateImpactedObjectInput[] input, String updateRequestId);

  @InputParam(names={"input"})
  public abstract UpdateImpactedObjectEndResponse updateImpactedObjectsEnd(UpdateImpactedObjectInput[] input);

  /**
   * Takes the same input type as updateImpactedObjects and updateImpactedObjectsEnd, but its
   * response carries only an updateRequestId string instead of per-object statuses.
   */
  @InputParam(names={"input"})
  public abstract UpdateImpactedObjectStartResponse updateImpactedObjectsStart(UpdateImpactedObjectInput[] input);

  @InputParam(names={"input"})
  public abstract GetMarkupChangesForUpdateResponse getMarkupChangesForUpdate(ItemRevision[] input);

  @InputParam(names={"input", "massUpdateType"})
  public abstract ValidateChangeObjectForMassUpdateResponse validateChangeObjectForMassUpdate(ItemRevision[] input, String massUpdateType);

  /**
   * serviceData has no initializer and stays null until it is filled, while output starts as a
   * zero-length array, so an empty reply can be looped over without a null check.
   */
  public static class ValidateChangeObjectForMassUpdateResponse
  {
    public ServiceData serviceData;
    public MassUpdate.ValidateChangeObjectForMassUpdateOutput[] output = new MassUpdate.ValidateChangeObjectForMassUpdateOutput[0];
  }

  public static class ValidateChangeObjectForMassUpdateOutput
  {
    public ItemRevision changeItemRev = null;
    /**
     * A primitive boolean, so it reads false whenever it is never set.
     */
    public boolean isValid;
  }

  public static class UpdateImpactedObjectStartResponse
  {
    public ServiceData serviceData;
    /**
     * Starts as an empty string, not null; it has the same name and type as the updateRequestId
     * parameter of updateImpactedObjects.
     */
    public String updateRequestId = "";
  }

  public static class UpdateImpactedObjectResponse
  {
    public ServiceData serviceData;
    public MassUpdate.ImpactedObjectStatusOutput[] output = new MassUpdate.ImpactedObjectStatusOutput[0];
    public String updateRequestId = "";
  }

  public static class UpdateImpactedObjectInput
  {
    /**
     * A bare int code; this interface defines no named constants for its values.
     */
    public int operation;
    public ItemRevision target = null;
    public ItemRevision replacement = null;
    public ItemRevision change = null;
    /**
     * Both flags are primitives and default to false.
     */
    public boolean addToProblem;
    public boolean addToSolution;
    /**
     * impactedObjects and isSelected are separate arrays, and each starts empty.
     */
    public POM_object[] impactedObjects = new POM_object[0];
    public boolean[] isSelected = new boolean[0];
  }

  public static class UpdateImpactedObjectEndResponse
  {
    public ServiceData serviceData;
    public boolean[] isCleanupSuccessful = new boolean[0];
  }

  /**
   * Nested inside SearchScope. Each product carries its own child scopes and revision rule string,
   * while SearchScope adds a separate defaultRevRule.
   */
  public static class ProductScope
  {
    public POM_object product = null;
    public MassUpdate.ChildScope[] childScope = new MassUpdate.ChildScope[0];
    public String revRule = "";
  }

  /**
   * Holds the same fields as UpdateImpactedObjectInput, plus executionMode and a single
   * markupChange, and it has no isSelected array.
   */
  public static class ManageImpactedObjectUpdateInput
  {
    public int operation;
    public String executionMode = "";
    public ItemRevision target = null;
    public ItemRevision replacement = null;
    public ItemRevision change = null;
    public boolean addToProblem;
    public boolean addToSolution;
    public Fnd0MarkupChange markupChange = null;
    public POM_object[] impactedObjects = new POM_object[0];
  }

  public static class ManageImpactedObjectUpdatesResponse
  {
    public ServiceData serviceData;
    public MassUpdate.ImpactedObjectStatusOutput[] output = new MassUpdate.ImpactedObjectStatusOutput[0];
  }

  /**
   * Shared by the manage and update responses, so both report per-object results in one shape: the
   * object, a boolean status and a text comment.
   */
  public static class ImpactedObjectStatusOutput
  {
    public POM_object impactedObject = null;
    public boolean status;
    public String statusComment = "";
  }

  public static class ImpactedObjectsQueryResponse
  {
    public ServiceData serviceData;
    public MassUpdate.ImpactedObjectsQueryOutput[] output = new MassUpdate.ImpactedObjectsQueryOutput[0];
  }

  public static class ImpactedObjectsQueryOutput
  {
    public ItemRevision target = null;
    /**
     * Impacted objects come back as UID strings rather than model objects. These strings have the
     * same form that ImpactedObjectDetailsInput.impactedObjectUIDs takes.
     */
    public String[] impactedObjectUIDs = new String[0];
  }

  public static class GetRevisionRulesResponse
  {
    public ServiceData serviceData;
    public String[] revRuleNames = new String[0];
  }

  public static class ImpactedObjectsQueryInput
  {
    public int operation;
    public ItemRevision target = null;
    public ItemRevision change = null;
    /**
     * Unlike most reference fields here, searchScope is built up front instead of left null, so a
     * caller can fill its arrays directly.
     */
    public MassUpdate.SearchScope searchScope = new MassUpdate.SearchScope();
  }

  public static class SearchScope
  {
    public MassUpdate.ProductScope[] productScope = new MassUpdate.ProductScope[0];
    public String[] propNames = new String[0];
    public String[] propValues = new String[0];

    /**
     * A default rule string kept alongside the per-product revRule in each ProductScope.
     */
    public String defaultRevRule = "";
  }

  public static class ImpactedObjectDetailsResponse
  {
    public ServiceData serviceData;
    public MassUpdate.ImpactedObjectDetailsOutput[] output = new MassUpdate.ImpactedObjectDetailsOutput[0];
  }

  public static class ImpactedObjectDetailsOutput
  {
    public POM_object impactedObject = null;
    public boolean isSelectable;
    public boolean isOutOfDate;

    /**
     * Starts empty, so an object whose reason was never set shows an empty string rather than
     * null.
     */
    public String nonSelectableReason = "";
  }

  public static class ImpactedObjectDetailsInput
  {
    public int operation;
    public String[] impactedObjectUIDs = new String[0];
    /**
     * A second UID list beside impactedObjectUIDs; both start as zero-length arrays.
     */
    public String[] processedImpactedUIDs = new String[0];
    public ItemRevision change = null;
  }

  public static class GetMarkupChangesForUpdateResponse
  {
    public ServiceData serviceData;
    public MassUpdate.GetMarkupChangesForUpdateOutput[] output = new MassUpdate.GetMarkupChangesForUpdateOutput[0];
  }

  public static class GetMarkupChangesForUpdateOutput
  {
    public ItemRevision changeItemRev = null;
    /**
     * Has the same name and type as ExecuteMarkupChangeInput.markupChangeUIDs, so this list is
     * already in the form that input takes.
     */
    public String[] markupChangeUIDs = new String[0];
  }

  public static class ExpandOneLevelSearchScopeResponse
  {
    public ServiceData serviceData;
    public MassUpdate.ExpandOneLevelSearchScopeOutput[] output = new MassUpdate.ExpandOneLevelSearchScopeOutput[0];
  }

  public static class ExpandOneLevelSearchScopeOutput
  {
    /**
     * Uses the same field name and type as ExpandOneLevelSearchScopeInput.parentNode, with the
     * child nodes given in a separate array.
     */
    public POM_object parentNode = null;
    public POM_object[] childNodes = new POM_object[0];
  }

  public static class ExpandOneLevelSearchScopeInput
  {
    public int operation;
    public POM_object parentNode = null;
    public POM_object type = null;

    public String revRule = "";
  }

  public static class ExecuteMarkupChangeResponse
  {
    public ServiceData serviceData;
    public MassUpdate.ExecuteMarkupChangeOutput[] output = new MassUpdate.ExecuteMarkupChangeOutput[0];
  }

  public static class ExecuteMarkupChangeOutput
  {
    public ItemRevision changeItemRev = null;
    public Fnd0MarkupChange[] markupChangeObjs = new Fnd0MarkupChange[0];
    /**
     * A primitive, so it reads false unless it is explicitly set.
     */
    public boolean isUpdateSuccessful;
  }

  public static class ExecuteMarkupChangeInput
  {
    public ItemRevision changeItemRev = null;
    public String[] markupChangeUIDs = new String[0];
  }

  public static class ChildScope
  {
    public POM_object child = null;
    /**
     * Defaults to false when it is not set.
     */
    public boolean recurse;
  }
}
