package com.teamcenter.fms.dss.model;

/**
 * An input to the DSS createDataset API
 *
 */
public class CreateDatasetDeferredUploadInput {

	private String vaultId;

	private String datasetName;

	private UploadTicketPolicy uploadTicketPolicy;

	/**
	 * The constructor goes through the setters, so logic later added to a setter also runs on
	 * construction.
	 */
	public CreateDatasetDeferredUploadInput(String vaultId, String datasetName, UploadTicketPolicy uploadTicketPolicy) {
		setVaultId(vaultId);
		setDatasetName(datasetName);
		setUploadTicketPolicy(uploadTicketPolicy);
	}

	/**
	 * @return The vaultId
	 */
	public String getVaultId() {
		return vaultId;
	}

	/**
	 * @param vaultId
	 *            The vaultId
	 */
	public void setVaultId(String vaultId) {
		this.vaultId = vaultId;
	}

	/**
	 * @return DatasetName value
	 */
	public String getDatasetName() {
		return datasetName;
	}

	/**
	 * @param datasetName Optional Dataset Name
	 */
	public void setDatasetName(String datasetName) {
		// Left as given; a null name is not rejected here.
		this.datasetName = datasetName;
	}

	/**
	 * @return The upload ticket policy the dataset defers uploads to
	 */
	public UploadTicketPolicy getUploadTicketPolicy() {
		return uploadTicketPolicy;
	}

	/**
	 * @param uploadTicketPolicy
	 *            The upload ticket policy the dataset defers uploads to
	 */
	public void setUploadTicketPolicy(UploadTicketPolicy uploadTicketPolicy) {
		this.uploadTicketPolicy = uploadTicketPolicy;
	}

}
