/*
 * Starts a workflow process from the named template with the given object as its single
 * attachment. The process is named after the object's object_name, and the method returns true
 * whenever the service hands back an InstanceInfo.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.services.strong.workflow.WorkflowService;
import com.teamcenter.services.strong.workflow._2008_06.Workflow;
import com.teamcenter.soa.client.model.ModelObject;

public class STEpm {
	public static boolean epm_create_workFlow(ModelObject tc_object, String processTemplateName) {
		WorkflowService workflowservice = WorkflowService.getService(TcSession.getConnection());
		Workflow.ContextData cd = new Workflow.ContextData();
		cd.processTemplate = processTemplateName;
		// The attachment arrays are parallel: one UID, one type code and a count of 1.
		cd.attachments = new String[] { tc_object.getUid() };
		cd.attachmentTypes = new int[] { 1 };
		cd.attachmentCount = 1;
		String object_name = STProp.prop_get_prop_string_value(tc_object, "object_name");
		Workflow.InstanceInfo info = workflowservice.createInstance(true, null, object_name, null, null, cd);
		if (info != null) {
			return true;
		} else {
			return false;
		}
	}

}
