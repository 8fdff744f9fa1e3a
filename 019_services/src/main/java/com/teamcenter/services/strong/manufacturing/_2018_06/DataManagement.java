/*
 * Declares the operations that read and write occurrence kinematics for BOM lines. Reading takes
 * context and scope pairs and returns records, each holding a map from BOM line to file. Writing
 * takes one map from BOM line to dataset and returns only ServiceData.
 */
package com.teamcenter.services.strong.manufacturing._2018_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2018-06/DataManagement")
public interface DataManagement
{
    @InputParam(names={"occKinematicsInfoinput"})
    public GetOccurrenceKinematicsInfoResponse getOccurrenceKinematicsInformation(GetOccKinematicsInfoInput[] occKinematicsInfoinput);

    /**
     * Keyed by BOMLine, so each line can carry at most one dataset per call.
     */
    @InputParam(names={"occInfoInputMap"})
    public ServiceData setOccurrenceKinematicsInformation(Map<BOMLine, Dataset> occInfoInputMap);

    public static class GetOccKinematicsInfoInput
    {
        public BOMLine context = null;
        public BOMLine scope = null;
    }

    public static class GetOccurrenceKinematicsInfoResponse
    {
        public DataManagement.OccurrenceKinematicsInfo[] occurrenceKinematicInfo = new DataManagement.OccurrenceKinematicsInfo[0];
        public ServiceData serviceData;
    }

    public static class OccurrenceKinematicsInfo
    {
        public BOMLine context = null;
        public BOMLine scope = null;
        /**
         * Raw HashMap, empty until filled.
         */
        public Map<BOMLine, ImanFile> resourceLineInformation = new HashMap();
    }
}
