package com.teamcenter.services.strong.workflow._2013_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.EPMTaskTemplate;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This namespace ties the interface to the 2013-05 schema. These input and output types replace
 * the deprecated getWorkflowTemplates in the 2008-06 interface.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Workflow/2013-05/Workflow")
public interface Workflow {
	
	
	/**
	 * One input entry describes one template query. Output entries are matched back to inputs
	 * through clientId or position in the array.
	 */
	public class GetWorkflowTemplatesInputInfo
    {
		/**
		 * Defaults ask for Operational templates only, unfiltered, for no targets, in the Release
		 * Procedures group, which is the empty group string.
		 */
		public GetWorkflowTemplatesInputInfo()
	        {
				// Per the field comment, an empty clientId is advised when every target type in
				// the input is unique.
				this.clientId = "";
	            // false limits the result to Operational templates; true also returns Under
	            // Construction ones.
	            this.includeUnderConstruction = false;
	            this.getFiltered = false;
	            // Each target gets one matching output entry. A target passed twice yields the
	            // same information twice.
	            this.targetObjects = new WorkspaceObject[0];
	            // Left empty, the check falls back to the types of the target objects.
	            this.objectTypes = new String[0];
	            // An empty group selects Release Procedures workflows, while "DBA" selects DBA
	            // administration workflows.
	            this.group = "";
	        }

			/**
	         * Arbitrary key of the GetWorkflowTemplatesOutput that identifies the input associated with this key.
	         * If each specified target type is unique within this input, it is suggested that the 
	         * clientID be left blank to reduce overhead
	         */
	        public String clientId;
	
	        /**
	         *  This flag determines whether to retrieve Under Construction
	         *  templates as well as Operational templates (true), or only Operational templates (false).
	         */
	        public boolean includeUnderConstruction;
	
	        /**
	         * This flag determines whether to return a filtered subset of the 
	         * targets' previous and current revisions.
	         */
	        public boolean getFiltered;
	
	        /**
	         * The target workspace objects (item revisions, etc.).
	         * The TemplatesOutput array item matches one-to-one with the targets array item. If the same target is passed in more than once, then
	         * the TemplatesOutput return values will have the same information.
	         */
	        public WorkspaceObject targetObjects[];
	
	        /**
	         * Comma separated list of object types that the templates contain targets of.
	         * If this member is not set, the behavior of the operation will default to check against target object
	         * types.
	         */
	        public String objectTypes[];
	
	        /**
	         * Filters to limit results to templates of a given groups. Specifying the string "DBA" 
	         * would show DBA administration workflows whereas specifying an empty group
	         * would return Release Procedures workflows. The possible values for this field are:
	         * Empty String: Return Release Procedures workflows.
	         * "DBA": Return DBA Administration workflows.
	         */
	        public String group;

    };
    /**
     * Carries the input's clientId back with the templates found for it.
     */
    public class GetWorkflowTemplatesOutput
    {
    	/**
    	 * clientId defaults to empty and the template array to empty, never null.
    	 */
    	public GetWorkflowTemplatesOutput()
        {
    		this.clientId = "";
            this.workflowTemplates = new EPMTaskTemplate[0];
        }

		/**
	         * The client argument (clientID) that identifies the operation(s) for which Templates were searched.
	         */
	        public String clientId;
	
	        /**
	         * The Workflow templates that are relevant with respect to 
	         * this target.
	         */
	        public EPMTaskTemplate[] workflowTemplates;
	    
    };
    /**
     * templatesOutput relates to the input through clientId and array position.
     */
    public class GetWorkflowTemplatesResponse
    {
    	public GetWorkflowTemplatesResponse()
        {
    	    // serviceData is explicitly null until the response is filled; only templatesOutput is
    	    // guaranteed to be non-null.
    	    this.serviceData = null;
            // The double semicolon is an empty statement and has no effect.
            this.templatesOutput = new GetWorkflowTemplatesOutput[0];;
        }

		/**
        * The Workflow templates that are relevant with respect to
     	* the target input.
     	* If the clientId arguments are filled in the input structure, then by using that clientID and positions in the array, relations between the input and output can be determined. 
	         */
		public GetWorkflowTemplatesOutput[] templatesOutput;
		
		/**
         * <p>
         * The ServiceData object contains created objects, updated objects, deleted objects,  
         * and plain objects, together with partial errors. Please refer to ServiceData
         * description for error details returned
         */
        public ServiceData serviceData;
       
    
    };
    
	
	 /**
     * <p order="0">
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Use Cases:</dt>
     * <dd>Obtains EPMTaskTemplates that have been applied or can be applied to the specified targets.
     * </p>
     * 
     * </dl>
     * 
     * @param input - GetWorkflowTemplatesInputInfo details:
     * <br>
     *  <ol>
     *  <li> clientID - Arbitrary key of the GetWorkflowTemplatesOutput that identifies the input associated with this key.
     *   If each specified target type is unique within this input, it is suggested that the 
	 * 	clientID be left blank to reduce overhead</li>  	
     *  <li> boolean includeUnderConstruction - This flag determines whether to retrieve Under Construction
     *  templates as well as Operational templates (true), or only Operational templates (false).</li>
     *  <li> boolean getFiltered - This flag determines whether to return a filtered subset of the 
	 * 	targets' previous and current revisions.</li>
     *  <li> WorkspaceObject[] targetObjects - The target workspace objects (item revisions, etc.).
     * The TemplatesOutput array item matches one-to-one with the targets array item. If the same target is passed in more than once, then
     * the TemplatesOutput return values will have the same information.</li>
     *	 <li> string[] objectTypes
     *	 Comma separated list of object types that the templates contain targets of.
     * If this member is not set, the behavior of the operation will default to check against target object types.</li>
     * <li> String group - Filters to limit results to templates of a given groups. Specifying the string "DBA" 
     * would show DBA administration workflows whereas specifying an empty group
     * would return Release Procedures workflows. The possible values for this field are:
     * Empty String: Return Release Procedures workflows. "DBA": Return DBA Administration workflows.</li>
    * </ol>
     * </dl>
     * 
     * @return templatesOutput- All filtered templates that match the target object.
     *         serviceData- The ServiceData object
     */
	@InputParam(names = { "input" })
	public GetWorkflowTemplatesResponse getWorkflowTemplates(GetWorkflowTemplatesInputInfo[] input);
}
