/*
 * Declares the parameterless refreshPreferences operation, which returns a boolean and may throw
 * ServiceException; its @InputParam names list is empty to match.
 */
package com.teamcenter.services.loose.administration._2011_05;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2011-05/PreferenceManagement")
public interface PreferenceManagement
{
	@InputParam(names = {})
	boolean refreshPreferences()
	throws ServiceException;

}
