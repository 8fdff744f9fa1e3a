package com.teamcenter.services.strong.structuremanagement._2012_02;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace URI selects this service version on the wire, so it must stay identical to the
 * server schema; changing it breaks request and response binding.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/StructureManagement/2012-02/IncrementalChange")
public interface IncrementalChange
{

    /**
     * Carries over information from each source BOM line to its target BOM line.
     * 
     * @param bomLineInfos
     *            List of BomLineInfo structures each mapping a source and target bom line
     * 
     * @return ServiceData containing relevant error or failure messages
     */
    @InputParam(names =
    {
        "bomLineInfos"
    })
    public ServiceData carryOver(BomLineInfo[] bomLineInfos);

    /**
     * One source to target pairing; the operation reads both lines of each element, and both
     * default to null until set.
     */
    public class BomLineInfo
    {
        public BOMLine sourceLine = null;
        public BOMLine targetLine = null;
    }
}
