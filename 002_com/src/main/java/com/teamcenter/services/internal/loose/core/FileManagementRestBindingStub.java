/*
 * Client-side REST stub that forwards each file-management operation to the server through the
 * connection's Sender and returns the typed response. Every public method runs the same sequence:
 * push a request id, mark a Monitor start, pack its arguments into an Object array, and call
 * invoke3 with a port name, the operation name and the interface class for that release. It then
 * casts the result, clears the client data model unless caching is enabled, marks the Monitor end,
 * and pops the request id in a finally block. The sender and connection captured in the
 * constructor are the only instance state, and all calls share them.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2008_06.FileManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/** REST Binding for FileManagementService Service 
 * @hidden 
 **/
public class FileManagementRestBindingStub extends FileManagementService 
{

	/**
	 * Sender taken from the connection at construction. Every request-id push and pop and every
	 * invoke3 call goes through this one instance, so each push is paired with a pop on the same
	 * object.
	 */
	private Sender restSender;
	/**
	 * Connection kept to read the OPT_CACHE_MODEL_OBJECTS option and to reach the client data
	 * model after each call.
	 */
	private Connection localConnection;

	/**
     * name of the service 
     */
	static final String FILEMANAGEMENT_200806_PORT_NAME = "Internal-Core-2008-06-FileManagement";
    /**
     * Each port name is paired in invoke3 with the interface class of the same release; for
     * example, this 2010-09 port goes with the _2010_09 FileManagement class in
     * commitReplacedFiles. A new operation should use the port and class of the release whose
     * interface declares it.
     */
    static final String FILEMANAGEMENT_201009_PORT_NAME = "Internal-Core-2010-09-FileManagement";
    static final String FILEMANAGEMENT_201410_PORT_NAME = "Internal-Core-2014-10-FileManagement";
    static final String FILEMANAGEMENT_201705_PORT_NAME = "Internal-Core-2017-05-FileManagement";
    static final String FILEMANAGEMENT_201811_PORT_NAME = "Internal-Core-2018-11-FileManagement";

	/**
	 * The sender is read once here and cached; later calls use this instance rather than asking
	 * the connection again.
	 */
	public FileManagementRestBindingStub(Connection connection) 
	{
            localConnection = connection;
            restSender = connection.getSender();
	}


	/**
	 * A 2008-06 operation that sends the commit inputs as a single argument and returns the
	 * server's commit response, cast to the 2008-06 type.
	 */
	public FileManagement.CommitUploadedRegularFilesResponse commitRegularFiles(FileManagement.CommitUploadedRegularFilesInput[] commitInput)
	{
			try
			{
				// The matching popRequestId is in the finally block, so the pushed id is removed
				// even if invoke3 or the cache check throws.
				restSender.pushRequestId() ;
            	// The Monitor key is the fully qualified method name and must equal the key passed
            	// to markEnd. Because markEnd sits inside try, a call that throws records a start
            	// without an end.
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.commitRegularFiles");
				// The order of this array is the order in which the server operation receives its
				// arguments; here there is one entry, the whole input array.
				Object[] COMMONMETHODINPUT = {commitInput};
				// invoke3 receives the port, the operation name and the interface class, and the
				// cast must match the response type that this operation returns in that class.
				FileManagement.CommitUploadedRegularFilesResponse returnObject = (FileManagement.CommitUploadedRegularFilesResponse)restSender.invoke3(FILEMANAGEMENT_200806_PORT_NAME, "commitRegularFiles", COMMONMETHODINPUT, FileManagement.class);
				// Unless the option reads exactly "true", every object in the client data model is
				// removed after each call, so model objects from earlier responses should not be
				// assumed to stay cached. Because equals is case-sensitive, a value of "TRUE"
				// still clears the model.
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.commitRegularFiles");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

	/**
	 * Same sequence on the 2008-06 port, requesting regular-file write tickets for upload.
	 */
	public FileManagement.GetRegularFileWriteTicketsResponse getRegularFileTicketsForUpload(FileManagement.GetRegularFileWriteTicketsInput[] getRegularFileWriteTicketsInputArray)
	{
			try
			{
				restSender.pushRequestId() ;
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getRegularFileTicketsForUpload");
				Object[] COMMONMETHODINPUT = {getRegularFileWriteTicketsInputArray};
				FileManagement.GetRegularFileWriteTicketsResponse returnObject = (FileManagement.GetRegularFileWriteTicketsResponse)restSender.invoke3(FILEMANAGEMENT_200806_PORT_NAME, "getRegularFileTicketsForUpload", COMMONMETHODINPUT, FileManagement.class);
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getRegularFileTicketsForUpload");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

	/**
	 * A 2008-06 operation that returns file tickets for the given write-ticket inputs.
	 */
	public FileManagement.FileTicketsResponse getWriteTickets(FileManagement.WriteTicketsInput[] writeTicketsInputArray)
	{
			try
			{
				restSender.pushRequestId() ;
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getWriteTickets");
				Object[] COMMONMETHODINPUT = {writeTicketsInputArray};
				FileManagement.FileTicketsResponse returnObject = (FileManagement.FileTicketsResponse)restSender.invoke3(FILEMANAGEMENT_200806_PORT_NAME, "getWriteTickets", COMMONMETHODINPUT, FileManagement.class);
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getWriteTickets");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

	/**
	 * Takes the commit inputs as plain UID strings rather than model objects, sent as one String
	 * array argument.
	 */
	public FileManagement.UpdateImanFileCommitsResponse updateImanFileCommits(String[] commitInputsUIDs)
	{
			try
			{
				restSender.pushRequestId() ;
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.updateImanFileCommits");
				Object[] COMMONMETHODINPUT = {commitInputsUIDs};
				FileManagement.UpdateImanFileCommitsResponse returnObject = (FileManagement.UpdateImanFileCommitsResponse)restSender.invoke3(FILEMANAGEMENT_200806_PORT_NAME, "updateImanFileCommits", COMMONMETHODINPUT, FileManagement.class);
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.updateImanFileCommits");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

	/**
	 * Sends an array of ModelObject to the 2008-06 port and casts the result to the
	 * transfer-ticket response.
	 */
	public FileManagement.GetFileTransferTicketsResponse getFileTransferTickets(ModelObject[] irefObjects)
	{
			try
			{
				restSender.pushRequestId() ;
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getFileTransferTickets");
				Object[] COMMONMETHODINPUT = {irefObjects};
				FileManagement.GetFileTransferTicketsResponse returnObject = (FileManagement.GetFileTransferTicketsResponse)restSender.invoke3(FILEMANAGEMENT_200806_PORT_NAME, "getFileTransferTickets", COMMONMETHODINPUT, FileManagement.class);
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getFileTransferTickets");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

	/**
	 * The only operation here with two arguments: both arrays travel in one Object array,
	 * commitInputs first and then areIncrementalBlocks. The response is a bare ServiceData rather
	 * than a wrapped response type.
	 */
	public ServiceData commitReplacedFiles(com.teamcenter.services.internal.loose.core._2010_09.FileManagement.CommitReplacedFileInfo[] commitInputs, boolean[] areIncrementalBlocks)
	{
			try
			{
				restSender.pushRequestId() ;
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.commitReplacedFiles");
				// Swapping these two entries would change which parameter the server receives each
				// array as.
				Object[] COMMONMETHODINPUT = {commitInputs, areIncrementalBlocks};
				// Uses the 2010-09 port and class, matching the 2010-09 interface that the input
				// type comes from.
				com.teamcenter.soa.client.model.ServiceData returnObject = (com.teamcenter.soa.client.model.ServiceData)restSender.invoke3(FILEMANAGEMENT_201009_PORT_NAME, "commitReplacedFiles", COMMONMETHODINPUT, com.teamcenter.services.internal.loose.core._2010_09.FileManagement.class);
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.commitReplacedFiles");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

	/**
	 * A 2014-10 operation for download tickets; its response type is shared with the upload and
	 * replace variants below.
	 */
	public com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse getPlmdFileTicketForDownload(com.teamcenter.services.internal.loose.core._2014_10.FileManagement.DatashareManagerDownloadInfo[] downloadInfos)
	{
			try
			{
				restSender.pushRequestId() ;
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForDownload");
				Object[] COMMONMETHODINPUT = {downloadInfos};
				com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse returnObject = (com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse)restSender.invoke3(FILEMANAGEMENT_201410_PORT_NAME, "getPlmdFileTicketForDownload", COMMONMETHODINPUT, com.teamcenter.services.internal.loose.core._2014_10.FileManagement.class);
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForDownload");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

	/**
	 * Upload counterpart of the previous method, with the same port and response type.
	 */
	public com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse getPlmdFileTicketForUpload(com.teamcenter.services.internal.loose.core._2014_10.FileManagement.DatashareManagerUploadInfo[] uploadInfos)
	{
			try
			{
				restSender.pushRequestId() ;
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForUpload");
				Object[] COMMONMETHODINPUT = {uploadInfos};
				com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse returnObject = (com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse)restSender.invoke3(FILEMANAGEMENT_201410_PORT_NAME, "getPlmdFileTicketForUpload", COMMONMETHODINPUT, com.teamcenter.services.internal.loose.core._2014_10.FileManagement.class);
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForUpload");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

	/**
	 * Sent to the 2014-10 port and, like commitReplacedFiles, returns only ServiceData.
	 */
	public ServiceData postCleanUpFileCommits(ModelObject[] commitInputs)
	{
			try
			{
				restSender.pushRequestId() ;
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.postCleanUpFileCommits");
				Object[] COMMONMETHODINPUT = {commitInputs};
				com.teamcenter.soa.client.model.ServiceData returnObject = (com.teamcenter.soa.client.model.ServiceData)restSender.invoke3(FILEMANAGEMENT_201410_PORT_NAME, "postCleanUpFileCommits", COMMONMETHODINPUT, com.teamcenter.services.internal.loose.core._2014_10.FileManagement.class);
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.postCleanUpFileCommits");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

	/**
	 * The input type and port come from 2017-05, but the result is cast to the 2014-10 response
	 * type, so callers can handle it like the download and upload ticket responses.
	 */
	public com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse getPlmdFileTicketForReplace(com.teamcenter.services.internal.loose.core._2017_05.FileManagement.DatashareManagerReplaceInfo[] replaceInfos)
	{
			try
			{
				restSender.pushRequestId() ;
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForReplace");
				Object[] COMMONMETHODINPUT = {replaceInfos};
				// The interface class passed is the 2017-05 one, even though the returned object
				// is cast to the 2014-10 response type.
				com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse returnObject = (com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse)restSender.invoke3(FILEMANAGEMENT_201705_PORT_NAME, "getPlmdFileTicketForReplace", COMMONMETHODINPUT, com.teamcenter.services.internal.loose.core._2017_05.FileManagement.class);
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForReplace");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

	/**
	 * The newest operation here, on the 2018-11 port with its own input and response types from
	 * that release.
	 */
	public com.teamcenter.services.internal.loose.core._2018_11.FileManagement.GetTransientTicketsDownloadResponse getTransientFileTicketsForDownload(com.teamcenter.services.internal.loose.core._2018_11.FileManagement.GetTransientTicketsDownloadInput[] transientFileInfos)
	{
			try
			{
				restSender.pushRequestId() ;
            	Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getTransientFileTicketsForDownload");
				Object[] COMMONMETHODINPUT = {transientFileInfos};
				com.teamcenter.services.internal.loose.core._2018_11.FileManagement.GetTransientTicketsDownloadResponse returnObject = (com.teamcenter.services.internal.loose.core._2018_11.FileManagement.GetTransientTicketsDownloadResponse)restSender.invoke3(FILEMANAGEMENT_201811_PORT_NAME, "getTransientFileTicketsForDownload", COMMONMETHODINPUT, com.teamcenter.services.internal.loose.core._2018_11.FileManagement.class);
				if ( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) { localConnection.getClientDataModel().removeAllObjects();}
				Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getTransientFileTicketsForDownload");
				return returnObject;
			}
			finally
			{
				restSender.popRequestId() ;
			}

	}

};
