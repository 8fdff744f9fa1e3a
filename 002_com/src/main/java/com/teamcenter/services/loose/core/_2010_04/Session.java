/*
 * Declares two 2010-04 session operations. getPreferences2 takes the same scoped name groups as
 * the 2007-01 preference call. It answers with ReturnedPreferences2 entries that also carry a
 * category, a description, a type number and array and disabled flags. getShortcuts takes a map of
 * string options and answers with a FavoritesList of the 2008-03 form.
 */
package com.teamcenter.services.loose.core._2010_04;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import java.util.Map;

/**
 * The session operations of release 2010-04.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2010-04/Session")
public interface Session
{
    /**
     * Unlike getShortcuts, it declares no ServiceException.
     */
    @InputParam(names = { "preferenceNames" })
    public MultiPreferenceResponse2 getPreferences2(com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames[] scopedPrefs);

    @InputParam(names = { "shortcutInputs" })
    public GetShortcutsResponse getShortcuts(Map<String, String> options) throws ServiceException;

    public class ReturnedPreferences2
    {
        public String name = "";
        public String scope = "";
        public String category = "";
        public String description = "";
        public int prefType;
        public boolean isArray;
        public boolean isDisabled;
        public String[] values = new String[0];
    }

    public class MultiPreferenceResponse2
    {
        public ReturnedPreferences2[] preferences = new ReturnedPreferences2[0];
        public ServiceData serviceData;
    }

    public class GetShortcutsResponse
    {
        public com.teamcenter.services.loose.core._2008_03.Session.FavoritesList favorites;
        public ServiceData serviceData;
    }
}
