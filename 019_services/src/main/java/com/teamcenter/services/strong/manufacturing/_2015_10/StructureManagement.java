/*
 * Declares the operation that creates a collaborative planning context from one input. The input
 * nests an array of cloning records and one effectivity record. Each cloning record holds new
 * names and ids, scopes and a cloning rule with string parameters. The effectivity record gives an
 * end item or revision with a unit range or date range. The response returns the created object
 * and ServiceData.
 */
package com.teamcenter.services.strong.manufacturing._2015_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2015-10/StructureManagement")
public interface StructureManagement
{
    @InputParam(names={"cpcInput"})
    public CreateCPCResponse createCollabPlanningContext(CreateCPCInputInfo cpcInput);

    public static class CloningStructsInfo
    {
        public String newName = "";
        public String newDescription = "";
        public String newId = "";
        public String newRevId = "";
        public ModelObject[] scopes = new ModelObject[0];
        public String cloningRule = "";
        /**
         * Free-form string pairs sent alongside cloningRule; empty by default.
         */
        public Map<String, String> cloningParams = new HashMap();
    }

    public static class CreateCPCInputInfo
    {
        public StructureManagement.CloningStructsInfo[] cloningStructsInfo = new StructureManagement.CloningStructsInfo[0];
        public String releaseStatus = "";
        /**
         * Created eagerly, so effectivityInfo is never null unless a caller replaces it; its own
         * fields start empty or null.
         */
        public StructureManagement.EffectivityInfoInput effectivityInfo = new StructureManagement.EffectivityInfoInput();
        public ModelObject originalCCUid = null;
        public String cpcName = "";
        public String cpcDesc = "";
        public ModelObject[] refStructures = new ModelObject[0];
    }

    public static class CreateCPCResponse
    {
        public ModelObject cpcObject = null;
        public ServiceData serviceData;
    }

    public static class EffectivityInfoInput
    {
        public Item endItem = null;
        public ItemRevision endItemRev = null;
        public String unitRangeText = "";
        public Calendar[] dateRange = new Calendar[0];
        public int openEndedStatus;
    }
}
