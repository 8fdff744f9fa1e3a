package com.teamcenter.fms.dss;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.teamcenter.fms.config.CloudService;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.dss.api.DatasetAPI;
import com.teamcenter.fms.dss.api.DownloadAPI;
import com.teamcenter.fms.dss.api.SamAPI;
import com.teamcenter.fms.dss.api.UploadAPI;
import com.teamcenter.fms.dss.api.VaultAPI;
import com.teamcenter.fms.dss.model.ContentInfo;
import com.teamcenter.fms.dss.model.CreateDatasetDeferredUploadInput;
import com.teamcenter.fms.dss.model.CreateDatasetDeferredUploadOutput;
import com.teamcenter.fms.dss.model.CreateUserAccessKeyInput;
import com.teamcenter.fms.dss.model.CreateUserAccessKeyOutput;
import com.teamcenter.fms.dss.model.CreateVaultInput;
import com.teamcenter.fms.dss.model.CreateVaultOutput;
import com.teamcenter.fms.dss.model.DatasetOutput;
import com.teamcenter.fms.dss.model.DownloadInput;
import com.teamcenter.fms.dss.model.GetUploadTicketsInput;
import com.teamcenter.fms.dss.model.GetUploadTicketsOutput;
import com.teamcenter.fms.dss.model.ListAccessKeysByUser;
import com.teamcenter.fms.dss.model.QueryDatasetsOutput;
import com.teamcenter.fms.dss.model.UploadFileByTicketInput;
import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.FMSException;

import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.json.JSONException;

/**
 * The Class DssService
 * 
 *         This class contains methods for DSS service
 * 
 */
public class DssService implements ServiceInterface
{
	/**
	 * The Dss client
	 */
	private DssClient dssClient;

	/**
	 * The Local FSC configuration
	 */
	private FSCConfiguration localFSCConfig = null;

	/**
	 * Constructor: DssService
	 * 
	 * @param dssClient
	 *            The DssClient
	 */
	public DssService(DssClient dssClient)
	{
		this.dssClient = dssClient;
	}

	/**
	 * Constructor: DssService
	 * 
	 * 
	 * @throws NoSuchFileException
	 * @throws JSONException
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	public DssService() throws IllegalArgumentException, IOException, JSONException, NoSuchFileException
	{
		dssClient = new DssClient();
	}

	/**
	 * Constructor: DssService
	 * 
	 * @param fscId
	 * @param cloudService
	 * @throws GeneralSecurityException
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	public DssService(String fscId, CloudService cloudService) throws IllegalArgumentException, IOException, GeneralSecurityException
	{
		this.dssClient = new DssClient(fscId, cloudService);
	}

	/**
	 * Constructor: DssService
	 * 
	 * @param config
	 * @param cloudService
	 * @throws GeneralSecurityException
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	public DssService(FSCConfiguration config, CloudService cloudService) throws IllegalArgumentException, IOException, GeneralSecurityException
	{
		// Only this constructor sets localFSCConfig; all others leave it null, and that null is
		// passed to the chunked upload and download calls.
		this.dssClient = new DssClient(config.getLocalFSCID(), cloudService);
		this.localFSCConfig = config;
	}

	/**
	 * @return the DssClient
	 */
	public DssClient getClient()
	{
		return dssClient;
	}

	/**
	 * create vault
	 * 
	 * @param createVaultInput
	 * @return createVaultOutput The create vault output response
	 */
	@Override
	public CreateVaultOutput createVault(CreateVaultInput createVaultInput) throws Exception
	{
		// A null input gives UnsupportedOperationException, not IllegalArgumentException; the
		// other input checks in this class do the same.
		if (null == createVaultInput)
		{
			throw new UnsupportedOperationException("No createVault input provided...");
		}
		return VaultAPI.createVault(dssClient, createVaultInput);
	}

	/**
	 * initialize deffered upload.
	 * 
	 * @param deferredUploadInput
	 *            The deffered inputs needed for dataset
	 * @return The create dataset deffered upload output
	 *         response.
	 */
	@Override
	public CreateDatasetDeferredUploadOutput createDatasetDeferredUpload(CreateDatasetDeferredUploadInput deferredUploadInput) throws Exception
	{
		if (null == deferredUploadInput)
		{
			throw new UnsupportedOperationException("No deffered upload input provided...");
		}
		return UploadAPI.createDatasetDeferredUpload(dssClient, deferredUploadInput);
	}

	/**
	 * get upload tickets
	 * 
	 * @param getUploadTicketsInput
	 * @return getUploadTicketsOutput The get upload tickets output response
	 */
	public GetUploadTicketsOutput getUploadTickets(GetUploadTicketsInput getUploadTicketsInput) throws Exception
	{
		if (null == getUploadTicketsInput)
		{
			throw new UnsupportedOperationException("No input specified for getUploadTickets...");
		}
		return UploadAPI.getUploadTickets(dssClient, getUploadTicketsInput);
	}

	/**
	 * Upload file by ticket
	 * 
	 * @param input
	 *            - UploadFileByTicketInput - the input information needed to get
	 *            upload file
	 * @return the upload response
	 * @throws Exception
	 */
	@Override
	public HttpResponse uploadFileByTicket(UploadFileByTicketInput input) throws Exception
	{
		if (null == input)
		{
			throw new UnsupportedOperationException("No input specified to uploadFileByTicket...");
		}
		return UploadAPI.uploadFileByTicket(dssClient, input);
	}

	/**
	 * Upload file by ticket using stream
	 * 
	 * @param input
	 *            - UploadFileByTicketInput - the input information needed to get
	 *            upload file
	 * @return the upload response
	 * @throws Exception
	 */
	public HttpResponse uploadFileByTicketUsingStream(UploadFileByTicketInput input) throws Exception
	{
		if (null == input)
		{
			throw new UnsupportedOperationException("No input specified to uploadFileByTicketUsingStream...");
		}
		return UploadAPI.uploadFileByTicketUsingStream(dssClient, input);
	}

	/**
	 * @param dssClient
	 * @param vaultId
	 * @return the datasets of the vault
	 */
	public QueryDatasetsOutput listDatasets(DssClient dssClient, String vaultId) throws Exception
	{
		// Uses the dssClient argument, not this service's own client.
		return DatasetAPI.listDatasets(dssClient, vaultId);
	}

	/**
	 * @param vaultId
	 * @param dssDatasetId
	 */
	public QueryDatasetsOutput queryDatasets(String vaultId, String dssDatasetId) throws Exception
	{
		return DatasetAPI.queryDatasets(dssClient, vaultId, dssDatasetId);
	}

	/**
	 * download file
	 * 
	 * @param downloadInput
	 *            - DownloadInput - the inputs needed to download dataset file
	 * @return get file download response
	 */
	@Override
	public HttpResponse downloadFile(DownloadInput downloadInput) throws IOException
	{
		if (null == downloadInput)
		{
			// The message speaks of a deferred upload, but this method is a download.
			throw new UnsupportedOperationException("No deffered upload input provided...");
		}
		return DownloadAPI.downloadFile(dssClient, downloadInput);
	}

	/**
	 * download file response
	 * 
	 * @param downloadInput
	 *            - DownloadInput - the inputs needed to download dataset file
	 * @return get file download response
	 */
	@Override
	public HttpResponse downloadFileResponse(DownloadInput downloadInput) throws IOException
	{
		if (null == downloadInput)
		{
			throw new UnsupportedOperationException("No deffered upload input provided...");
		}
		return DownloadAPI.downloadFileResponse(dssClient, downloadInput);
	}

	/**
	 * @param vaultId
	 * @param uploadByTicketInput
	 * @throws Exception
	 */
	@Override
	public void chunkedFileUpload(String vaultId, UploadFileByTicketInput uploadByTicketInput) throws Exception
	{
		// Needs a ticket id and a file; the file's absolute path is uploaded in chunks.
		if ((uploadByTicketInput == null) || (uploadByTicketInput.getTicketId() == null) || (uploadByTicketInput.getFile() == null))
		{
			throw new UnsupportedOperationException("Insufficient inputs provided for chunked upload...");
		}

		ContentInfo contentInfo = new ContentInfo();
		// upload file
		contentInfo.setFilePath(uploadByTicketInput.getFile().getAbsolutePath());
		// Only one of file path and stream is set, so the upload code reads from the file.
		contentInfo.setStream(null);
		contentInfo.setUploadFileInput(uploadByTicketInput.getUploadFileInput());

		// The chunks must all be uploaded before the call below commits the ticket to DSS; if any
		// chunk fails, the exception skips the commit.
		UploadAPI.uploadLargeFileFromContent(dssClient, uploadByTicketInput.getTicketId(), contentInfo, localFSCConfig);

		// commit to DSS
		uploadFileByTicket(uploadByTicketInput);

		return;
	}

	/**
	 * @param uploadByTicketInput
	 * @throws Exception
	 */
	@Override
	public void chunkedStreamUpload(UploadFileByTicketInput uploadByTicketInput) throws Exception
	{
		if ((uploadByTicketInput == null) || (uploadByTicketInput.getTicketId() == null) || (uploadByTicketInput.getInStream() == null))
		{
			throw new UnsupportedOperationException("Insufficient inputs provided for chunked upload...");
		}

		ContentInfo contentInfo = new ContentInfo();
		// upload file
		contentInfo.setFilePath(null);
		// Here only the stream is set, so the upload reads from it instead of a file.
		contentInfo.setStream(uploadByTicketInput.getInStream());
		contentInfo.setUploadFileInput(uploadByTicketInput.getUploadFileInput());

		UploadAPI.uploadLargeFileFromContent(dssClient, uploadByTicketInput.getTicketId(), contentInfo, localFSCConfig);

		// commit to DSS
		uploadFileByTicket(uploadByTicketInput);

		return;
	}

	/**
	 * @param downloadInput
	 * @throws Exception
	 */
	@Override
	public void chunkedFileDownload(DownloadInput downloadInput) throws Exception
	{
		// Needs the vault, the dataset id and a target file.
		if ((downloadInput == null) || (downloadInput.getVaultId() == null) || (downloadInput.getFile() == null) || (downloadInput.getDatasetId() == null))
		{
			throw new UnsupportedOperationException("Insufficient inputs provided for chunked download...");
		}

		DownloadAPI.chunkedFileDownload(dssClient, downloadInput, localFSCConfig);

		return;
	}

	/**
	 * @param downloadInput
	 * @throws Exception
	 */
	public long streamingDownload(DownloadInput downloadInput) throws Exception
	{
		// Needs an output stream in place of a file; it returns the long value given back by
		// DownloadAPI.
		if ((downloadInput == null) || (downloadInput.getVaultId() == null) || (downloadInput.getOutputStream() == null) || (downloadInput.getDatasetId() == null))
		{
			throw new UnsupportedOperationException("Insufficient inputs provided for streaming download...");
		}

		return DownloadAPI.streamingDownload(dssClient, downloadInput, localFSCConfig);
	}

	/**
	 * @param downloadInput
	 * @throws Exception
	 */
	public long streamingRangeDownload(DownloadInput downloadInput) throws Exception
	{
		if ((downloadInput == null) || (downloadInput.getVaultId() == null) || (downloadInput.getOutputStream() == null) || (downloadInput.getDatasetId() == null))
		{
			throw new UnsupportedOperationException("Insufficient inputs provided for streaming download...");
		}

		return DownloadAPI.streamingRangeDownload(dssClient, downloadInput, localFSCConfig);

	}

	public long streamingRangeDownloadWithCaching(DownloadInput downloadInput, FMSCache cache, FSCTicketCommon fmsTicket, long fileLength) throws FMSException, IOException
	{
		// Checks cache but not fmsTicket, which is passed on as given. This method throws
		// InvalidParameterException, not UnsupportedOperationException.
		if ((downloadInput == null) || (downloadInput.getVaultId() == null) || (downloadInput.getOutputStream() == null) || (downloadInput.getDatasetId() == null) || (cache == null))
		{
			throw new InvalidParameterException("Insufficient inputs provided for streaming range download with caching...");
		}

		return DownloadAPI.streamingRangeDownloadWithCaching(dssClient, downloadInput, localFSCConfig, cache, fmsTicket, fileLength);
	}

	public DatasetOutput getDatasetLatestVersion(String vaultId, String datasetId) throws IOException, JsonParseException, JsonMappingException, FMSException
	{
		return DatasetAPI.getDatasetLatestVersion(dssClient, vaultId, datasetId);
	}

	/**
	 * @param vaultId
	 * @param datasetId
	 * @throws FMSException
	 */
	@Override
	public void deleteDataset(String vaultId, String datasetId) throws FMSException
	{

		// vaultId and datasetId go into the URL without encoding or null checks, so a null becomes
		// the text "null".
		String httpRequest = dssClient.getMetaUrl() + "/dss/" + vaultId + "/deleteDataset/" + datasetId;
		HttpDelete httpDelete = new HttpDelete(httpRequest);
		HttpResponse httpResponse = dssClient.signAndSendRequest(httpDelete);
		// Anything other than HTTP 204 No Content counts as a failure, which is left to DssUtil to
		// report.
		DssUtil.getResponseBody(httpResponse, 204);
	}

	/**
	 * @param vaultId
	 * @throws FMSException
	 */
	public void deleteVault(String vaultId) throws FMSException
	{
		VaultAPI.deleteVault(dssClient, vaultId);
	}

	@Override
	public boolean verifyDatasetExists(String vaultId, String datasetId)
	{
		// DSS keeps this file name as a placeholder; a dataset that holds only it, or has length
		// 0, counts as not existing.
		final String DSS_EMPTY_FILE = "DSS_EmptyFile.txt";
		DatasetOutput datasetOutput = null;
		boolean exists = false;
		try
		{
			datasetOutput = getDatasetLatestVersion(vaultId, datasetId);
			// A null filename throws NullPointerException, which the catch below turns into false.
			if ((datasetOutput != null) && !datasetOutput.getFilename().equals(DSS_EMPTY_FILE) && (datasetOutput.getLength() > 0))
			{
				exists = true;
			}
		} catch (Exception ex)
		{
			exists = false;
		}
		return exists;
	}

	@Override
	public boolean checkStatus(String vaultId)
	{
		boolean isUp = false;
		HttpResponse httpResponse;

		try
		{
			httpResponse = DatasetAPI.listDatasetsResponse(dssClient, vaultId);
			// Only HTTP 200 counts as up; other statuses and all exceptions give false.
			isUp = (httpResponse.getStatusLine().getStatusCode() == 200);
		} catch (Exception ex)
		{
			isUp = false;
		}
		return isUp;
	}

	/**
	 * Create User Access Key.
	 * 
	 * @param userAccessKeyInput
	 * @throws Exception
	 */
	public CreateUserAccessKeyOutput createUserAccessKey(CreateUserAccessKeyInput userAccessKeyInput) throws Exception
	{

		if ((userAccessKeyInput == null) || (userAccessKeyInput.getAccountId() == null) || (userAccessKeyInput.getUserId() == null))
		{
			throw new InvalidParameterException("No UserAccessKey input provided...");
		}
		return SamAPI.createUserAccessKey(dssClient, userAccessKeyInput);
	}

	/**
	 * Delete User Access Key.
	 * 
	 * @param accountId
	 * @param accessKeyId
	 * @throws FMSException
	 */
	public HttpResponse deleteUserAccessKey(String accountId, String accessKeyId) throws FMSException
	{

		if ((accountId == null) || (accessKeyId == null))
		{
			throw new InvalidParameterException("proper input not provided to delete keys...");
		}
		return SamAPI.deleteUserAccessKey(accountId, accessKeyId, dssClient);
	}

	/**
	 * List all User Access Key.
	 * 
	 * @param userAccessKeyList
	 * @throws IOException
	 * @throws JsonMappingException
	 * @throws JsonParseException
	 * @throws FMSException
	 */
	public ListAccessKeysByUser listUserAccessKey(CreateUserAccessKeyInput userAccessKeyList) throws FMSException, JsonParseException, JsonMappingException, IOException
	{

		if ((userAccessKeyList == null) || (userAccessKeyList.getAccountId() == null) || (userAccessKeyList.getUserId() == null))
		{
			throw new InvalidParameterException("proper input not provided to list keys...");
		}
		return SamAPI.listUserAccessKey(userAccessKeyList, dssClient);
	}
}
