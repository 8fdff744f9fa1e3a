package com.teamcenter.services.strong.workflow._2010_09;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.EPMJob;
import com.teamcenter.soa.client.model.strong.EPMTaskTemplate;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This namespace ties the interface to the 2010-09 schema. Types here are distinct from those of
 * other dated Workflow interfaces.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Workflow/2010-09/Workflow")
public interface Workflow 
{
	// To do implicit application of templates to objects
	//
    public class ApplyTemplateInput
    {
    	/**
    	 * clientId defaults to empty and processTemplate to null; the template must be set before
    	 * it can be applied.
    	 */
    	public ApplyTemplateInput() 
        {
        	// clientId is returned in ApplyTemplateOutput so the caller can match results to
        	// inputs.
        	this.clientId = "";
            this.processTemplate = null;
        }
		/**
         * The client argument that identifies the template and objects on which the template application was successful or failed.
         */
		public String clientId;
		/**
         * The template that is to be applied to objects.
         */
        public EPMTaskTemplate processTemplate;
     };
		
    /**
     * Each output reports, for one input, which processes took the template and which failed.
     */
    public class ApplyTemplateOutput
    {
        /**
         * Both process arrays start empty, so an input that touched no process yields empty lists
         * rather than null.
         */
        public ApplyTemplateOutput() 
        {
            this.clientId = "";
            this.updatedProcesses = new EPMJob[0];
            this.failedProcesses = new EPMJob[0];
        }
		/**
         * The client argument that identifies the template and objects on which the template application was successful or failed.
         */
        public String clientId;
        /**
         * The processes that were updated successfully with the template application.
         */
        public EPMJob[] updatedProcesses;
        /**
         * The processes that failed to be updated with the template application.
         */
        public EPMJob[] failedProcesses;
        
    };
        
    /**
     * There is one ApplyTemplateOutput per input. Per-input failures also appear as partial errors
     * in serviceData.
     */
    public class ApplyTemplateResponse
    {
    	public ApplyTemplateResponse()
    	{
    		// The array starts empty; serviceData stays null until the response is filled.
    		this.applyTemplateOutput = new ApplyTemplateOutput[0];
    	}
        /**
         * The template application results, one per input.
         */
        public ApplyTemplateOutput[] applyTemplateOutput;
        /**
    	 * The ServiceData object contains created objects, updated objects, deleted objects and plain objects, 
         * together with partial errors. Please refer to ServiceData description for details.
    	 */
	    public ServiceData serviceData;
    };
    
    /**
    * <p order="0">
    * Applies the templates to the input processes that are submitted in the input parameters.
    * </p>
    *
    * 
	* @param applyTemplateInput The input structure containing fields to process the call.
	* @param  processingMode The mode of operation to be used for the given ApplyTemplateInput structures.
	
    * @return         <br>The response structure for the applyTemplateToProcesses operation exposed by the Workflow Service.
    * <br>All the output parameters of this Service operation are contained in an instance of the
    * data type ApplyTemplateResponse that is returned by reference. 
    * <br>
    * 
    * <br>serviceData- ServiceData which holds partialErrors if the service could not successfully 
    * process the given array of ApplyTemplateInput structures.
    * <br>applyTemplateOutput- The list of ApplyTemplateOutput structures that contain
    * template application status information.
    * <p>       
    */
    
	@InputParam(names = {"applyTemplateInput", "processingMode" })
	public ApplyTemplateResponse applyTemplateToProcesses(ApplyTemplateInput[] applyTemplateInput, int processingMode) 
			throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
}
