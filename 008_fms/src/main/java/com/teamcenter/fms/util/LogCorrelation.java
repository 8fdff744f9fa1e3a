package com.teamcenter.fms.util;

/**
 * This class is a wrapper over the log correlation class from Teamcenter helpers.
 */
public class LogCorrelation {
	
	/**
	* Sets a new request id if none is set yet.
	*/
	public static void setRequestId() {
		// A blank or whitespace-only id counts as unset; a fresh correlation is created from the
		// parent before the new id is assigned.
		if ((getRequestId() == null) || (getRequestId().trim().isEmpty())) {
			com.teamcenter.logging.LogCorrelation.createFromParent();
			com.teamcenter.logging.LogCorrelation.get().setRequestID();
		}
	}
	
	/**
	* Gets the current request id.
	*/
	public static String getRequestId() {
		return com.teamcenter.logging.LogCorrelation.get().getRequestID();
	}
		

	/**
	* Clears the current request id.
	*/
	public static void clearRequestId() {
		com.teamcenter.logging.LogCorrelation.get().clearReqeustID();
	}
		
	/**
	* Sets a user action if none is set yet. This typically describes the type of activity being performed by the user (e.g., ONESTOP_SEARCH, etc.)
	* Characters other than letters, digits, '_' and '-' are removed.
	*/
	public static void setUserAction(String userAction) {
		// An existing non-blank user action is never overwritten; call clearUserAction first to
		// replace it.
		if ((getUserAction() == null) || (getUserAction().trim().isEmpty())) {
			if (isValid(userAction)) {
				// Validity is checked before stripping, so an input made only of removed
				// characters, e.g. "@@", still sets an empty user action.
				String strippedUserAction = userAction.replaceAll("[^a-zA-Z0-9_\\-]", "");
				com.teamcenter.logging.LogCorrelation.get().setUserAction(strippedUserAction);
			}
		}
	}
	
	/**
	* Gets the currently set user action.
	*/
	public static String getUserAction() {
		return com.teamcenter.logging.LogCorrelation.get().getUserAction();
	}
	
	/**
	* Clears the current user action.
	*/
	public static void clearUserAction() {
		com.teamcenter.logging.LogCorrelation.get().clearUserAction();
	}

	/**
	* Gets the current Teamcenter Session ID.
	*/
	public static String getSessionId() {
		return com.teamcenter.logging.LogCorrelation.get().getSessionID();
	}
	
	/**
	* Sets the session ID, user action, and request ID.
	*/
	public static void setContext(String sessionID, String userAction, String requestID) {
		com.teamcenter.logging.LogCorrelation.createFromParent(sessionID,userAction,requestID);
	}

	/**
	* Clears the request ID and user action.
	*/
	public static void clearContext() {	
		// Only the request id and user action are cleared; the session id set by setContext stays
		// in place.
		clearRequestId();
		clearUserAction();
	}
		
	/**
	* Returns a text-based log correlation string for use in logging messages.
	* The string is only built if the "org.apache.commons.logging.Log" system property is set
	* and contains neither "HttpClientLog" nor "CommonsMLDLog"; otherwise an empty string is returned.
	*/	
	public static String logCorrelationPrefix() {
		String logCorrelationPrefix = "";
		String log = System.getProperty("org.apache.commons.logging.Log");
		// Any other logger setting, or none at all, yields "" so callers can always concatenate
		// the result.
		if ((log != null)
				&& (!log.contains("HttpClientLog"))
				&& (!log.contains("CommonsMLDLog"))) {
			
			// Built as "<session> - <userAction> - <requestId> - "; an absent user action or
			// request id leaves its slot empty, e.g. "S1 - - R7 - " when only the user action is
			// missing. The session id is appended as returned, so a null session gives "null -".
			logCorrelationPrefix = com.teamcenter.logging.LogCorrelation.get().getSessionID() + " -";
			if ((getUserAction() != null) && !getUserAction().isEmpty()){
				logCorrelationPrefix = logCorrelationPrefix + " " + getUserAction(); 
			}
			logCorrelationPrefix = logCorrelationPrefix + " -";
			if ((getRequestId() != null) && !getRequestId().isEmpty()){
				logCorrelationPrefix = logCorrelationPrefix + " " + getRequestId(); 
			}
			logCorrelationPrefix = logCorrelationPrefix + " - ";
		}
		return logCorrelationPrefix;
	}
	
	/**
	* Is the provided string valid for processing? (not null or empty)
	*/
	public static boolean isValid(String str) {
		// Whitespace-only strings count as empty.
		return ((str != null) && (!str.trim().isEmpty()));
	}
}
