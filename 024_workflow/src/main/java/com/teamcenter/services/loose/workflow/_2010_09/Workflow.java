/*
 * Declares the batch operation that applies a process template to existing processes, with its
 * input, per-input output and response holders. A caller passes ApplyTemplateInput records and a
 * processingMode int. The response holds an ApplyTemplateOutput array alongside ServiceData.
 * clientId on both sides is the only field that links an output to its input.
 */
package com.teamcenter.services.loose.workflow._2010_09;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2010-09/Workflow")
public interface Workflow
{
    static public class ApplyTemplateInput
    {
        public String clientId;
        public ModelObject processTemplate;

        public ApplyTemplateInput()
        {
            clientId = "";
            processTemplate = null;
        }
    }

    /**
     * updatedProcesses and failedProcesses start empty, so an untouched output lists no process in
     * either.
     */
    static public class ApplyTemplateOutput
    {
        public String clientId;
        public ModelObject[] updatedProcesses;
        public ModelObject[] failedProcesses;

        public ApplyTemplateOutput()
        {
            clientId = "";
            updatedProcesses = new ModelObject[0];
            failedProcesses = new ModelObject[0];
        }
    }

    static public class ApplyTemplateResponse
    {
        public ServiceData serviceData;
        public ApplyTemplateOutput[] applyTemplateOutput;

        public ApplyTemplateResponse()
        {
            applyTemplateOutput = new ApplyTemplateOutput[0];
        }
    }

    @InputParam(names =
    {"applyTemplateInput", "processingMode"})
    public ApplyTemplateResponse applyTemplateToProcesses(ApplyTemplateInput[] applyTemplateInput, int processingMode)
            throws ServiceException;
}
