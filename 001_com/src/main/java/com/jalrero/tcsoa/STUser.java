/*
 * Gets the session user, finds a user by id through the __WEB_find_user saved query, and reads a
 * user's user_id once that property is loaded.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class STUser {
	public static User user_get_current_user() {
		return TcSession.getUser();
	}

	public static User user_find_user(String user_id) {
		User user = null;
		ModelObject[] result = STQry.qry_search("__WEB_find_user",
				new String[] { "user_id" }, new String[] { user_id });
		if ((null != result) && (result.length > 0))
			user = (User) result[0];
		return user;
	}

	public static String user_get_user_id(User user) {
		String userId = null;
		if (user == null)
			return null;
		// The property is loaded before the getter is called so get_user_id can read it. A
		// NotLoadedException still raised is rethrown as RuntimeException.
		STProp.loadObjectProperties(user, new String[] { "user_id" });
		try {
			userId = user.get_user_id();
		} catch (NotLoadedException e) {
			throw new RuntimeException(e.getMessage());
		}
		return userId;
	}
}
