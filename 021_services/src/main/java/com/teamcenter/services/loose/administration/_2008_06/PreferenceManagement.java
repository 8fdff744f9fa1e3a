/*
 * Declares two calls that lock and unlock site preferences, each returning a boolean.
 */
package com.teamcenter.services.loose.administration._2008_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2008-06/PreferenceManagement")
public interface PreferenceManagement{ 
	 /**
	  * The empty names list matches the empty parameter list.
	  */
	 @InputParam(names={})
	    boolean lockSitePreferences()
	        throws ServiceException;        
	    @InputParam(names={})
	    boolean unlockSitePreferences()
	        throws ServiceException;         
}
