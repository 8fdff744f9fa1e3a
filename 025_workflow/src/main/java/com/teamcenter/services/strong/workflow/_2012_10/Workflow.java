package com.teamcenter.services.strong.workflow._2012_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.EPMTask;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Only the deprecated performAction2 is declared under this namespace.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Workflow/2012-10/Workflow")
public interface Workflow {
	
	/**
     * <p order="0">
     * The Workflow service allows clients to manage the processes and tasks that make up a workflow.
     * </p>
     * 
     * <dl>
     * <dt>Use Cases:</dt>
     * <dd>This operation performs an action on an EPMTask</dd>
     * <p>
     * 
     * </dl>
     * 
     * @deprecated 
     * @param task - The EPMTask being acted upon.
     * @param actionString - The action to perform.
     * @param comments - Comments about the action.
     * @param password - The password of the logged-in user.
     * @param supportingValue - An additional, action-specific, input value.
     * @param supportingObject - An additional, action-specific, input Teamcenter object. 
     * 
     * @return A ServiceData object containing created objects, updated objects, deleted objects,
     * and plain objects with appropriate partial errors.
    */
	@Deprecated
	@InputParam(names = { "task", "action", "comments", "password", "supportingValue", "supportingObject" })
	public ServiceData performAction2(EPMTask task, String actionString, String comments, String password,String supportingValue, ModelObject supportingObject);
}
