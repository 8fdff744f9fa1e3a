/*
 * Reads an object's release_status_list property through STProp into an array of status objects.
 * The other two methods build on that read. One answers whether any status exists, the other
 * returns the first entry.
 */
package com.jalrero.tcsoa;

import com.teamcenter.soa.client.model.ModelObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布状态
 * 
 * 
 */
public class STStatus {
	/**
	 * Treats the first list entry as the latest without sorting, so the result follows the
	 * property's own order. It returns null for null input or no statuses.
	 */
	public static ModelObject status_get_latest_release(ModelObject tc_object) {
		ModelObject status = null;
		if (tc_object == null)
			return null;
		ModelObject[] statusList = status_get_release_tags(tc_object);
		if ((null != statusList) && (statusList.length > 0))
			status = statusList[0];
		return status;
	}

	public static ModelObject[] status_get_release_tags(ModelObject tc_object) {
		if (tc_object == null)
			return null;
		List<ModelObject> status_list = new ArrayList();
		STProp.prop_get_prop_tag_t_value(tc_object, "release_status_list",
				status_list);
		// An empty list gives null rather than an empty array, which is why both callers test for
		// null.
		if (status_list.size() > 0) {
			ModelObject[] statuss = new ModelObject[status_list.size()];
			status_list.toArray(statuss);
			return statuss;
		}
		return null;
	}

	public static boolean status_is_released(ModelObject tc_object) {
		if (tc_object == null)
			return false;
		ModelObject[] statusList = status_get_release_tags(tc_object);
		if ((null != statusList) && (statusList.length > 0))
			return true;
		return false;
	}
}
