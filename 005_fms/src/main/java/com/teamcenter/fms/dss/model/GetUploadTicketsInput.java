package com.teamcenter.fms.dss.model;

/**
 * An input to the DSS getUploadTickets API
 *
 */
public class GetUploadTicketsInput {

	private String vaultId;

	private String versionId;

	private UploadTicketPolicy uploadTicketPolicy;

	/**
	 * Sets values through the setters, like the other input classes.
	 */
	public GetUploadTicketsInput(String vaultId, String versionId, UploadTicketPolicy uploadTicketPolicy) {
		setVaultId(vaultId);
		setVersionId(versionId);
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
	 * @return VersionId value
	 */
	public String getVersionId() {
		return versionId;
	}

	/**
	 * @param versionId
	 *            Required Version Id
	 */
	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	/**
	 * @return The upload ticket policy the dataset must defer uploads to
	 */
	public UploadTicketPolicy getUploadTicketPolicy() {
		return uploadTicketPolicy;
	}

	/**
	 * @param uploadTicketPolicy
	 *            The upload ticket policy the dataset must defer uploads to
	 */
	public void setUploadTicketPolicy(UploadTicketPolicy uploadTicketPolicy) {
		this.uploadTicketPolicy = uploadTicketPolicy;
	}

}
