package com.teamcenter.services.strong.manufacturing._2014_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
This abstruct class provides method signatures for operations; <c>checkToolParameters</c>.
*/
@XMLNamespace ( value = "http://teamcenter.com/Schemas/Manufacturing/2014-06/ResourceManagement" )
public interface ResourceManagement
{
    /**
        This operation checks if the specified tools conform to a given set of checking rules and reports any discrepancy. The set of checking rules to be verified is given through the check input: - RULE_OPTIONAL_PARAM données optionnelles manquantes pour la géométrie - RULE_ALL_AND_LENGTH1 géométrie entière et correcte.
    */
    @InputParam (names={"icoIds", "checkLevel", "checkTypes"})
    public CheckToolParametersResponse checkToolParameters(
        String[] icoIds,
        String checkLevel,
        String[] checkTypes
    );

    /**
        This structure returns the checking result for an ICO of the type Tool.
    */
    public class CheckResult
    {
        /**
         * The ICO identifier this result refers to, matching one of the icoIds passed in.
         */
        public String                   icoId             = "";
        /**
         * Primitive field that defaults to 0 when not set.
         */
        public int                      status;
        /**
         * Text lines describing each discrepancy; empty when no discrepancy is reported.
         */
        public String[]                 report            = new String[] {};
    }

    // Response of checkToolParameters, with one CheckResult per checked tool.
    public class CheckToolParametersResponse
    {
        public ServiceData              serviceData  = null;
        public CheckResult[]            checkResults = new CheckResult[] {};
    }

}
