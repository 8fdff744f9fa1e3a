/*
 * Converts between model objects and their UIDs. Loading goes through DataManagementService on the
 * session connection.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;

/**
 * Tag
 * 
 * 
 */
public class STTag {
	public static String tag_get_uid(ModelObject tc_object) {
		return tc_object.getUid();
	}

	public static ModelObject tag_get_tag(String uid) {
		DataManagementService dmService = DataManagementService
				.getService(TcSession.getConnection());

		ModelObject modelObj = null;

		ServiceData loadResp = dmService.loadObjects(new String[] { uid });

		// Exactly one UID was requested, so index 0 of the response holds the loaded object.
		modelObj = loadResp.getPlainObject(0);

		return modelObj;
	}
}
