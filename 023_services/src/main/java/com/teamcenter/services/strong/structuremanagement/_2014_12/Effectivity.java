/*
 * Declares two client-side operations that attach effectivity either to a set of BOMLines or to a
 * release status. Both describe the effectivity with the same EffectivityInfoInput, and each
 * returns only a ServiceData. Both input types create their EffectivityInfoInput up front, so
 * callers fill its fields in place.
 */
package com.teamcenter.services.strong.structuremanagement._2014_12;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.ReleaseStatus;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

@XMLNamespace(value="http://teamcenter.com/Schemas/StructureManagement/2014-12/Effectivity")
public abstract interface Effectivity
{
  @InputParam(names={"input"})
  public abstract ServiceData createOccurrenceEffectivities(CreateOccEffectivityInput[] input);

  @InputParam(names={"input"})
  public abstract ServiceData createReleaseStatusEffectivity(ReleaseStatusEffectivityInput[] input);

  public static class ReleaseStatusEffectivityInput
  {
    public ReleaseStatus releaseStatus = null;
    public Effectivity.EffectivityInfoInput effectivityInfoInput = new Effectivity.EffectivityInfoInput();
  }

  public static class EffectivityInfoInput
  {
    public String effectivityId = "";
    public Item endItem = null;
    public ItemRevision endItemRev = null;
    public String unitRangeText = "";
    /**
     * A Calendar array that starts empty, held beside the unitRangeText string.
     */
    public Calendar[] dateRange = new Calendar[0];

    /**
     * A plain int with no constants defined here, defaulting to 0. isProtected defaults to false.
     */
    public int openEndedStatus;
    public boolean isProtected;
  }

  public static class CreateOccEffectivityInput
  {
    public BOMLine[] bomLines = new BOMLine[0];
    public Effectivity.EffectivityInfoInput effectivityInfoInput = new Effectivity.EffectivityInfoInput();

    /**
     * Defaults to false; the flag applies to the whole bomLines array in this input.
     */
    public boolean isShared;
  }
}
