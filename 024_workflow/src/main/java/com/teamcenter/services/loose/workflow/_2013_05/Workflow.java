/*
 * Declares a getWorkflowTemplates that takes an array of input records and returns a response
 * holding a templatesOutput array beside ServiceData. Each input and output record carries a
 * clientId for matching. Constructors set strings empty and arrays to zero length.
 */
package com.teamcenter.services.loose.workflow._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2013-05/Workflow")
public interface Workflow
{
    /**
     * The constructor leaves includeUnderConstruction and getFiltered false, so a fresh input sets
     * neither flag; targetObjects and objectTypes start empty and group starts as "".
     */
    static public class GetWorkflowTemplatesInputInfo
    {
        public String clientId;
        public boolean includeUnderConstruction;
        public boolean getFiltered;
        public ModelObject[] targetObjects;
        public String[] objectTypes;
        public String group;

        public GetWorkflowTemplatesInputInfo()
        {
            clientId = "";
            targetObjects = new ModelObject[0];
            objectTypes = new String[0];
            group = "";
        }
    }

    static public class GetWorkflowTemplatesOutput
    {
        public String clientId;
        public ModelObject[] workflowTemplates;

        public GetWorkflowTemplatesOutput()
        {
            clientId = "";
            workflowTemplates = new ModelObject[0];
        }
    }

    static public class GetWorkflowTemplatesResponse
    {
        public ServiceData serviceData;
        /**
         * Starts empty, while serviceData starts null.
         */
        public GetWorkflowTemplatesOutput[] templatesOutput;

        public GetWorkflowTemplatesResponse()
        {
            templatesOutput = new GetWorkflowTemplatesOutput[0];
        }
    }

    @InputParam(names =
    {"input"})
    public GetWorkflowTemplatesResponse getWorkflowTemplates(GetWorkflowTemplatesInputInfo[] input);
}
