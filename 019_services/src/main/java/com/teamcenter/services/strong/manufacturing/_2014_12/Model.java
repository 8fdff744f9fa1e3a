package com.teamcenter.services.strong.manufacturing._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
This abstruct class provides method signatures for operations; <c>validateScopeFlowsConsistency</c>.
*/
@XMLNamespace ( value = "http://teamcenter.com/Schemas/Manufacturing/2014-12/Model" )
public interface Model
{
    /**
        This operation validates consistency of relations flows in specified scopes.
    */
    @InputParam (names={"rootLines"})
    public ValidateScopeFlowsConsistencyResponse validateScopeFlowsConsistency(
        ModelObject[] rootLines
    );

    /**
        This structure represents cycle information.
        <li> objects - Specifies teh objects of the cycle.
        <li> flows - Specifies the flows of the cycle.
    */
    public class CycleData
    {
        /**
         * The objects that form one cycle in the flow relations.
         */
        public ModelObject[]            objects           = new ModelObject[] {};
        /**
         * The flow relations that link the objects of the cycle.
         */
        public ModelObject[]            flows             = new ModelObject[] {};
    }

    /**
        This structure represents scope consistency information.
        <li> boolean isConsistent - Specifies the flag str-isConsistent
        <li> CycleData[] cycles - Specifies the cycles in the scope
    */
    public class ConsistencyData
    {
        /**
         * Primitive field that defaults to false when not set.
         */
        public boolean                  isConsistent;
        /**
         * The cycles found in this scope; the array is empty when there are none.
         */
        public CycleData[]              cycles            = new CycleData[] {};
    }

    /**
        This structure references a named binary file uploaded to volume on server for import by client.
    */
    public class FileTicket
    {
        /**
         * Opaque reference used to download the log file.
         */
        public String                   ticket            = "";
        public String                   fileName          = "";
    }

    /**
        This structure represents response for Validate Scope Flows Consistency operation.
        <li> ConsistencyData[] data - Specifies the ConsistencyData for each scope(root line)
        <li> FileTicker fileTicket - Specifies the logFileName
        <li> ServiceData serviceData - Standard ServiceData
    */
    public class ValidateScopeFlowsConsistencyResponse
    {
        /**
         * One element per input root line, in the same order as rootLines.
         */
        public ConsistencyData[]        data              = new ConsistencyData[] {};
        /**
         * Always constructed, so its fields are empty strings when no log file is produced.
         */
        public FileTicket               fileTicket        = new FileTicket();
        public ServiceData              serviceData       = null;
    }

}
