/*
 * Session and access helpers on the TcSession connection: turning the user session's bypass flag
 * on or off, returning the current user, and asking the IRM service whether a group member holds
 * one privilege on one object.
 */
package com.jalrero.tcsoa;

import com.teamcenter.clientx.TcSession;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.administration.IRMService;
import com.teamcenter.services.strong.administration._2006_03.IRM;
import com.teamcenter.services.strong.core.SessionService;
import com.teamcenter.services.strong.core._2007_12.Session;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.strong.User;

public class STAdmin {
	public static void set_by_pass(boolean bypass_status){
		SessionService sessionService = SessionService.getService(TcSession.getConnection());
		Session.StateNameValue[] properties = new Session.StateNameValue[1];
		properties[0] = new Session.StateNameValue();
		properties[0].name="bypassFlag";  
		properties[0].value=Property.toBooleanString(bypass_status);   
		sessionService.setUserSessionState(properties);
		sessionService.refreshPOMCachePerRequest(true);
	}
	
	public static User user_get_current_user(){
		return TcSession.getUser();
	}
	
	public boolean checkHasPrivilage(ModelObject groupmember,
			ModelObject object, String access) throws ServiceException {
		IRMService irm = IRMService.getService(TcSession.getConnection());
		IRM.CheckAccessorPrivilegesResponse response = irm.checkAccessorsPrivileges(groupmember, // GroupMember
				new ModelObject[] { object }, 
				new String[] { access });
		IRM.PrivilegeReport[] report = response.privilegeReports;
		// Only the first report and its first privilege are read, since one object and one access
		// name were sent.
		IRM.Privilege[] privileges = report[0].privilegeInfos;
		if (privileges != null) {
			System.out.println("privileges length:" + privileges.length);
			if (privileges.length > 0) {
				IRM.Privilege privilege = privileges[0];
				String name = privilege.privilegeName;
				System.out.println("privilegeName:" + name + "," + privilege.verdict);
				// True only when that privilege's name equals access ignoring case and its verdict
				// is true, e.g. access "read" with "READ" and true gives true; a null or empty
				// privilege list gives false.
				if ( (name.equalsIgnoreCase(access)) && 
						(privilege.verdict)) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			System.out.println("privileges is null");
		}
		return false;

	}
	
}
