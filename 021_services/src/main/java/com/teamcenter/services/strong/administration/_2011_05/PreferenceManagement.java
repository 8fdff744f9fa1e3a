package com.teamcenter.services.strong.administration._2011_05;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Preference operations of the 2011-05 release.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Administration/2011-05/PreferenceManagement")
public interface PreferenceManagement
{
    /**
     * Reloads the preferences of the session from the server's store.
     */
    @InputParam(names={})
    public boolean refreshPreferences() throws ServiceException;
}
