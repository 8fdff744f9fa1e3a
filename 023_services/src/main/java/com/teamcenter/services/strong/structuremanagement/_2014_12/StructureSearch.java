/*
 * Declares one client-side operation that reports structure changes for selected lines, with the
 * nested request and reply types it needs. Each ChangeTrackerInput names the data types wanted and
 * carries three search blocks: occurrence effectivity, revision effectivity and incremental
 * change. Each block holds unit and date criteria. A reply element sorts lines into added and
 * removed lists, and into visible and invisible lists for both occurrence and revision
 * effectivity. AdditionalInfo, a set of typed string-keyed maps, is reused by the per-change
 * records as extra data.
 */
package com.teamcenter.services.strong.structuremanagement._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.IncrementalChangeElement;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace(value="http://teamcenter.com/Schemas/StructureManagement/2014-12/StructureSearch")
public abstract interface StructureSearch
{
  @InputParam(names={"changeTrackerInput"})
  public abstract StructureChangesResponse getStructureChanges(ChangeTrackerInput[] changeTrackerInput);

  public static class StructureChangesResponseElement
  {
    /**
     * Each of the six lists starts empty, so a category with no lines still reads as a zero-length
     * array instead of null.
     */
    public StructureSearch.LineIceInfo[] addedLines = new StructureSearch.LineIceInfo[0];
    public StructureSearch.LineIceInfo[] removedLines = new StructureSearch.LineIceInfo[0];
    public StructureSearch.LineOccInfo[] visibleLinesByOccEff = new StructureSearch.LineOccInfo[0];
    public StructureSearch.LineOccInfo[] invisibleLinesByOccEff = new StructureSearch.LineOccInfo[0];
    public StructureSearch.LineRevInfo[] visibleLinesByRevEff = new StructureSearch.LineRevInfo[0];
    public StructureSearch.LineRevInfo[] invisibleLinesByRevEff = new StructureSearch.LineRevInfo[0];
  }

  public static class StructureChangesResponse
  {
    public ServiceData serviceData;
    public StructureSearch.StructureChangesResponseElement[] responseElements = new StructureSearch.StructureChangesResponseElement[0];
  }

  public static class AdditionalInfo
  {
    /**
     * There is one map per value type, so the same string key can appear in several maps
     * independently. Each HashMap keeps one array per key.
     */
    public Map<String, int[]> intMap = new HashMap();

    public Map<String, double[]> dblMap = new HashMap();

    public Map<String, String[]> strMap = new HashMap();
    public Map<String, ModelObject[]> objMap = new HashMap();
    public Map<String, Calendar[]> dateMap = new HashMap();
  }

  public static class RevEffInfo
  {
    /**
     * A plain int code with no constants defined here.
     */
    public int changeType;
    public ModelObject revision = null;
    /**
     * Configuration and ranges come back as strings here, unlike the EndItemUnitData and
     * DateEffectivityData structures used on the request side.
     */
    public String howConfigured = "";
    public String unitRange = "";
    public String dateRange = "";
    public StructureSearch.AdditionalInfo auxiliaryData = new StructureSearch.AdditionalInfo();
  }

  public static class LineRevInfo
  {
    public BOMLine line = null;
    public StructureSearch.RevEffInfo revChanges = new StructureSearch.RevEffInfo();
  }

  public static class LineOccInfo
  {
    public BOMLine line = null;
    public StructureSearch.OccEffInfo occChanges = new StructureSearch.OccEffInfo();
  }

  public static class LineIceInfo
  {
    public BOMLine line = null;
    public StructureSearch.BaseIceInfo[] iceChanges = new StructureSearch.BaseIceInfo[0];
    /**
     * A second array of the same record type, kept apart from iceChanges; both start empty.
     */
    public StructureSearch.BaseIceInfo[] configuredCompetingIces = new StructureSearch.BaseIceInfo[0];
  }

  public static class ChangeTrackerInput
  {
    public String[] dataTypes = new String[0];
    /**
     * Typed as ModelObject rather than BOMLine, while the reply records use BOMLine.
     */
    public ModelObject[] selectedLines = new ModelObject[0];
    public StructureSearch.OccurrenceEffectivitySearchInfo occEffInfo = new StructureSearch.OccurrenceEffectivitySearchInfo();
    public StructureSearch.RevisionEffectivitySearchInfo revEffInfo = new StructureSearch.RevisionEffectivitySearchInfo();
    public StructureSearch.ICSearchInfo icInfo = new StructureSearch.ICSearchInfo();
  }

  public static class RevisionEffectivitySearchInfo
  {
    public String owningUser = "";
    public String owningGroup = "";
    public StructureSearch.StatusData statuses = new StructureSearch.StatusData();
    /**
     * isUnitData defaults to false. Both unitData and dateEffectivityData are allocated up front,
     * so neither is null by default.
     */
    public boolean isUnitData;
    public StructureSearch.EndItemUnitData unitData = new StructureSearch.EndItemUnitData();
    public StructureSearch.DateEffectivityData dateEffectivityData = new StructureSearch.DateEffectivityData();
  }

  public static class ICSearchInfo
  {
    public boolean isUnitData;
    public StructureSearch.EndItemUnitData unitData = new StructureSearch.EndItemUnitData();
    public StructureSearch.DateEffectivityData dateEffectivityData = new StructureSearch.DateEffectivityData();
    /**
     * Created eagerly, like the unit and date holders, so its status, intent and revision lists
     * can be filled in place.
     */
    public StructureSearch.ICFilterCriteria icFilterCriteria = new StructureSearch.ICFilterCriteria();
  }

  public static class OccurrenceEffectivitySearchInfo
  {
    public boolean isUnitData;
    public StructureSearch.EndItemUnitData unitData = new StructureSearch.EndItemUnitData();
    public StructureSearch.DateEffectivityData dateEffectivityData = new StructureSearch.DateEffectivityData();
  }

  public static class OccEffInfo
  {
    public int changeType;
    public ModelObject occurrence = null;
    public String effectivity = "";
    public StructureSearch.AdditionalInfo auxiliaryData = new StructureSearch.AdditionalInfo();
  }

  public static class BaseIceInfo
  {
    /**
     * A plain int with no named constants defined here.
     */
    public int typeOfIce;
    public String howConfigured = "";

    public ItemRevision icRev = null;
    public IncrementalChangeElement ice = null;

    public ModelObject affectedObject = null;

    public String attributeName = "";

    public String attributeDisplayName = "";

    public String attributeValue = "";

    public String predecessorName = "";

    public String predecessorSequence = "";

    public String unitRange = "";
    public String dateRange = "";

    /**
     * A string rather than a BOMLine reference, unlike the line fields in the Line*Info records.
     */
    public String absoccRootLine = "";
    public StructureSearch.AdditionalInfo auxiliaryData = new StructureSearch.AdditionalInfo();
  }

  public static class ICFilterCriteria
  {
    public String owningUser = "";

    public String owningGroup = "";
    public StructureSearch.StatusData statuses = new StructureSearch.StatusData();
    public String[] intents = new String[0];

    /**
     * Included and excluded revision lists are separate arrays, and both start empty.
     */
    public ItemRevision[] includedICRevs = new ItemRevision[0];

    public ItemRevision[] excludedICRevs = new ItemRevision[0];
  }

  public static class EndItemUnitData
  {
    /**
     * Primitives that default to 0, so an unset range reads as 0 to 0 rather than as missing.
     */
    public int startUnit;
    public int endUnit;
    public ModelObject endItem = null;
  }

  public static class DateEffectivityData
  {
    /**
     * Unlike most fields here, these Calendar fields have no initializer and stay null until they
     * are set.
     */
    public Calendar startDate;
    public Calendar endDate;
  }

  public static class StatusData
  {
    public String[] listOfStatus = new String[0];
    /**
     * Also has no initializer, so it is null unless set, while listOfStatus starts as an empty
     * array.
     */
    public Calendar sinceDate;
  }
}
