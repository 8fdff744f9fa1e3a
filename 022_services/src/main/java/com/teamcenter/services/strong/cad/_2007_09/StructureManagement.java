package com.teamcenter.services.strong.cad._2007_09;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Binds this interface to the 2007-09 StructureManagement schema namespace. The value must match
 * the server schema exactly or requests will not be routed to these operations.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2007-09/StructureManagement")
public interface StructureManagement
{
  /**
   * This method creates or updates the occurrence variant conditions in the existing structure.
   */
  @InputParam(names="inputObjects")
  ServiceData createOrUpdateVariantConditions2(CreateOrUpdateVariantCondInput[] inputObjects);

  /**
   * One clause of an occurrence variant condition. All string fields default to empty rather than
   * null, so unset clauses still serialize.
   */
  public static class VariantCondInfo
  {
    public String optionName = "";
    public String itemId = "";
    /**
     * Operator joining this clause with the other clauses of the variant condition.
     */
    public String joinOperator = "";
    /**
     * Comparison operator of the clause.
     */
    public String compOperator = "";
    /**
     * Value of the variant option the clause compares against.
     */
    public String value = "";
  }

  /**
   * Input for one BOMLine's variant conditions. The clauses array defaults to empty, never null.
   */
  public static class CreateOrUpdateVariantCondInput
  {
    public String clientId = "";
    public String operation = "";
    /**
     * The BOMLine the variant conditions apply to.
     */
    public BOMLine bomLine = null;
    /**
     * This array specifies the variant condition clauses to be applied.
     */
    public StructureManagement.VariantCondInfo[] variantCondInfo = new StructureManagement.VariantCondInfo[0];
  }
}
