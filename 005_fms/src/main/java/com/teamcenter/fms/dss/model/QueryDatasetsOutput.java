/*
 * A reply read from JSON whose contents list holds DatasetOutput records; undeclared properties
 * are ignored, and a missing list stays null.
 */
package com.teamcenter.fms.dss.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryDatasetsOutput {
	private List<DatasetOutput> contents;

	public List<DatasetOutput> getContents() {
		return contents;
	}

	public void setContents(List<DatasetOutput> contents) {
		this.contents = contents;
	}
}
