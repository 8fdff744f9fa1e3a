/*
 * Declares what the cloud storage service behind a cloud volume must offer: creating vaults and
 * datasets, moving file content in one request or in chunks, and deleting, verifying and checking
 * datasets and vaults.
 */
package com.teamcenter.fms.dss;

import com.teamcenter.fms.dss.model.CreateDatasetDeferredUploadInput;
import com.teamcenter.fms.dss.model.CreateDatasetDeferredUploadOutput;
import com.teamcenter.fms.dss.model.CreateVaultInput;
import com.teamcenter.fms.dss.model.CreateVaultOutput;
import com.teamcenter.fms.dss.model.DownloadInput;
import com.teamcenter.fms.dss.model.UploadFileByTicketInput;
import com.teamcenter.fms.util.FMSException;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * The cloud storage service behind a cloud volume: storages (vaults) hold datasets, one per file.
 */
public interface ServiceInterface
{
	CreateVaultOutput createVault(CreateVaultInput createVaultInput) throws Exception;

	CreateDatasetDeferredUploadOutput createDatasetDeferredUpload(CreateDatasetDeferredUploadInput deferredUploadInput) throws Exception;

	/**
	 * Returns the raw HTTP response, so the caller reads its status and body itself.
	 */
	HttpResponse uploadFileByTicket(UploadFileByTicketInput input) throws Exception;

	HttpResponse downloadFile(DownloadInput downloadInput) throws IOException;

	HttpResponse downloadFileResponse(DownloadInput downloadInput) throws IOException;

	/**
	 * Unlike chunkedStreamUpload, this takes the vault id apart from the upload input.
	 */
	void chunkedFileUpload(String vaultId, UploadFileByTicketInput uploadByTicketInput) throws Exception;

	void chunkedStreamUpload(UploadFileByTicketInput uploadByTicketInput) throws Exception;

	void chunkedFileDownload(DownloadInput downloadInput) throws Exception;

	/**
	 * Declares only FMSException, so any other checked failure must be reported as one.
	 */
	void deleteDataset(String vaultId, String datasetId) throws FMSException;

	/**
	 * Declares no checked exception, so a failed lookup can only surface as the boolean or as an
	 * unchecked exception.
	 */
	boolean verifyDatasetExists(String vaultId, String datasetId);

	/**
	 * @return true when the storage with this id answers.
	 */
	boolean checkStatus(String vaultId);
}
