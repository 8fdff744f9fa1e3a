/*
 * Contract for components that dump state into an admin StringBuilder and reset.
 */
package com.teamcenter.fms.servercache;

public interface GenericFSCAdminInterface {
	public void dumpForFSCAdmin(StringBuilder sb);
	public void resetForFSCAdmin();
}
