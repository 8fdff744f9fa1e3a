package com.teamcenter.services.internal.loose.core._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;

/**
 * The internal file operations of release 2008-06: write tickets for regular files and for the
 * files of new datasets, the commit of uploaded regular files, transfer tickets of files and the
 * clean up of file commits.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public interface FileManagement
{
    /**
     * The names in InputParam are the element names sent on the wire, not the Java parameter
     * names; commitInput goes out as inputs. Renaming one changes the request.
     */
    @InputParam(names = { "inputs" })
    public CommitUploadedRegularFilesResponse commitRegularFiles(CommitUploadedRegularFilesInput[] commitInput);

    @InputParam(names = { "inputs" })
    public GetRegularFileWriteTicketsResponse getRegularFileTicketsForUpload(GetRegularFileWriteTicketsInput[] getRegularFileWriteTicketsInputArray);

    @InputParam(names = { "inputs" })
    public FileTicketsResponse getWriteTickets(WriteTicketsInput[] writeTicketsInputArray);

    /**
     * The commit input uids are sent under the name cleanupInfo.
     */
    @InputParam(names = { "cleanupInfo" })
    public UpdateImanFileCommitsResponse updateImanFileCommits(String[] commitInputsUIDs);

    @InputParam(names = { "imanFiles" })
    public GetFileTransferTicketsResponse getFileTransferTickets(ModelObject[] irefObjects);

    /**
     * An uploaded regular file to commit: its name and the ticket it was written with.
     */
    public static class CommitUploadedRegularFilesInput
    {
        /**
         * Strings default to empty rather than null, and arrays in these inputs to length zero, so
         * an unset field goes out empty.
         */
        public String fileName = "";
        public String fileTicket = "";
        public String clientId = "";
    }

    /**
     * The committed files by client id.
     */
    public static class CommitUploadedRegularFilesResponse
    {
        public java.util.Map<String, ModelObject> files = new java.util.HashMap<String, ModelObject>();
        /**
         * serviceData stays null until a response fills it, while the maps start empty.
         */
        public ServiceData serviceData;
    }

    public static class RegularFileInfo
    {
        public String fileName = "";
        /**
         * Defaults to false.
         */
        public boolean isText;
    }

    public static class GetRegularFileWriteTicketsInput
    {
        public String clientId = "";
        public RegularFileInfo[] regularFileInfos = new RegularFileInfo[0];
    }

    /**
     * The write tickets by client id.
     */
    public static class GetRegularFileWriteTicketsResponse
    {
        public java.util.Map<String, String[]> writeTickets = new java.util.HashMap<String, String[]>();
        public ServiceData serviceData;
    }

    /**
     * A file of a new dataset: the client's id for it, the named reference, text or binary, and
     * the file name.
     */
    public static class FileInfo
    {
        public String clientFileId = "";
        public String refName = "";
        public boolean isText;
        public String fileName = "";
    }

    public static class WriteTicketsInput
    {
        public String clientId = "";
        public String datasetTypeName = "";
        /**
         * Unlike the other fields, version has no default and is null unless set.
         */
        public BigInteger version;
        public FileInfo[] fileInfos = new FileInfo[0];
    }

    public static class FileInfoTicket
    {
        public String clientFileId = "";
        public String ticket = "";
    }

    /**
     * The write tickets of the files, by client id of the input.
     */
    public static class FileTicketsResponse
    {
        public java.util.Map<String, FileInfoTicket[]> tickets = new java.util.HashMap<String, FileInfoTicket[]>();
        public ServiceData serviceData;
    }

    public static class UpdateImanFileCommitsResponse
    {
        /**
         * Both maps are keyed by the file object.
         */
        public java.util.Map<ModelObject, BigInteger> delays = new java.util.HashMap<ModelObject, BigInteger>();
        public java.util.Map<ModelObject, String> writeTickets = new java.util.HashMap<ModelObject, String>();
        public ServiceData serviceData;
    }

    /**
     * The read and write tickets of each file asked for.
     */
    public static class GetFileTransferTicketsResponse
    {
        public java.util.Map<ModelObject, String> readTickets = new java.util.HashMap<ModelObject, String>();
        public java.util.Map<ModelObject, String> writeTickets = new java.util.HashMap<ModelObject, String>();
        public ServiceData serviceData;
    }
}
