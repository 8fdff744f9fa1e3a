package com.teamcenter.services.internal.loose.core._2017_05;

import com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The internal file operation of release 2017-05: tickets of the data share manager to replace
 * files; the answer has the form of the 2014-10 one.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2017-05/FileManagement")
public interface FileManagement
{
    /**
     * Answers with the 2014-10 response class, so code that reads download or upload answers reads
     * this one too.
     */
    @InputParam(names = { "replaceInfos" })
    public GetPlmdFileTicketResponse getPlmdFileTicketForReplace(DatashareManagerReplaceInfo[] replaceInfos);

    public static class DatashareManagerReplaceInfo
    {
    }
}
