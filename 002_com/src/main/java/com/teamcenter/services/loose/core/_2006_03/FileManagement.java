package com.teamcenter.services.loose.core._2006_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The file operations of release 2006-03: read tickets for files, write tickets for the files of
 * datasets, and the commit of the uploaded files into their datasets. The bytes themselves move
 * between the client and the file server cache with these tickets.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
public interface FileManagement
{
    @InputParam(names = { "commitInput" })
    public ServiceData commitDatasetFiles(CommitDatasetFileInfo[] commitInput);

    /**
     * The commitInfo of the answer has the type that commitDatasetFiles takes, so it can be handed
     * back once the uploads are done.
     */
    @InputParam(names = { "inputs" })
    public GetDatasetWriteTicketsResponse getDatasetWriteTickets(GetDatasetWriteTicketsInputData[] inputs);

    /**
     * The answer is a HashMap from file object to read ticket, so looking up an object that is not
     * in it gives null.
     */
    @InputParam(names = { "files" })
    public FileTicketsResponse getFileReadTickets(ModelObject[] files);

    /**
     * One file to upload into a dataset: the local file, the named reference it goes under, and
     * whether it is text and may replace a file of that name.
     */
    public static class DatasetFileInfo
    {
        public String clientId = "";
        public String fileName = "";
        /**
         * The named reference in the dataset that the file is stored under.
         */
        public String namedReferencedName = "";
        public boolean isText;
        public boolean allowReplace;
    }

    /**
     * The files to upload into one dataset.
     */
    public static class GetDatasetWriteTicketsInputData
    {
        public ModelObject dataset;
        public boolean createNewVersion;
        /**
         * Starts as an empty array, so code that loops over it needs no null check while it is
         * unset.
         */
        public DatasetFileInfo[] datasetFileInfos = new DatasetFileInfo[0];
    }

    /**
     * A file to upload together with the write ticket issued for it.
     */
    public static class DatasetFileTicketInfo
    {
        public DatasetFileInfo datasetFileInfo;
        /**
         * The write ticket issued for datasetFileInfo, kept next to it for the commit.
         */
        public String ticket = "";
    }

    /**
     * The uploaded files of one dataset, as they are committed.
     */
    public static class CommitDatasetFileInfo
    {
        public ModelObject dataset;
        public boolean createNewVersion;
        public DatasetFileTicketInfo[] datasetFileTicketInfos = new DatasetFileTicketInfo[0];
    }

    public static class GetDatasetWriteTicketsResponse
    {
        public CommitDatasetFileInfo[] commitInfo = new CommitDatasetFileInfo[0];
        public ServiceData serviceData;
    }

    /**
     * The read ticket of each file asked for.
     */
    public static class FileTicketsResponse
    {
        public java.util.Map<ModelObject, String> tickets = new java.util.HashMap<ModelObject, String>();
        public ServiceData serviceData;
    }
}
