package com.teamcenter.services.internal.loose.core._2014_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The internal file operations of release 2014-10: tickets of the data share manager for download
 * and upload, and the clean up after file commits.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2014-10/FileManagement")
public interface FileManagement
{
    /**
     * Download and upload answer with the same response class, which the 2017-05 replace operation
     * reuses.
     */
    @InputParam(names = { "downloadInfos" })
    public GetPlmdFileTicketResponse getPlmdFileTicketForDownload(DatashareManagerDownloadInfo[] downloadInfos);

    @InputParam(names = { "uploadInfos" })
    public GetPlmdFileTicketResponse getPlmdFileTicketForUpload(DatashareManagerUploadInfo[] uploadInfos);

    /**
     * Takes the file objects directly, with no wrapper class for each input.
     */
    @InputParam(names = { "commitInputs" })
    public ServiceData postCleanUpFileCommits(ModelObject[] commitInputs);

    public static class DatashareManagerDownloadInfo
    {
    }

    public static class DatashareManagerUploadInfo
    {
    }

    public static class GetPlmdFileTicketResponse
    {
        /**
         * This is the only field, so no ticket field is declared in this response.
         */
        public ServiceData serviceData;
    }
}
