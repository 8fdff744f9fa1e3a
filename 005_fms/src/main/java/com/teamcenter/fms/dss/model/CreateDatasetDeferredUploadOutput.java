/*
 * A reply read from JSON: one DatasetOutput record plus a ticketId string; properties the class
 * doesn't declare are skipped rather than failing the read.
 */
package com.teamcenter.fms.dss.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateDatasetDeferredUploadOutput {
	private DatasetOutput datasetOutput;
	private String ticketId;

	public DatasetOutput getDatasetOutput() {
		return datasetOutput;
	}

	public void setDatasetOutput(DatasetOutput datasetOutput) {
		this.datasetOutput = datasetOutput;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}
}
