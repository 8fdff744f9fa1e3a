package com.teamcenter.fms.dss.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.teamcenter.fms.dss.DssClient;
import com.teamcenter.fms.dss.model.QueryDatasetsOutput;
import com.teamcenter.fms.dss.utils.DssUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Lists the datasets of a vault one page at a time, with the same query as
 * DatasetAPI.listDatasetsResponse plus the page index and size.
 */
public class ListDatasetsAPI {

	/**
	 * Each request asks for up to 1000 datasets.
	 */
	private static final int PAGE_SIZE = 1000;

	private final DssClient dssClient;

	private final String vaultId;

	/**
	 * The first request sends page 0. The index advances on every call, even one that then throws,
	 * and it cannot be reset, so one instance walks the pages once and forward only.
	 */
	private int pageIndex = 0;

	public ListDatasetsAPI(DssClient dssClient, String vaultId) {
		this.dssClient = dssClient;
		this.vaultId = vaultId;
	}

	/**
	 * @return the next page; its contents are empty after the last page.
	 */
	public QueryDatasetsOutput getNextPage() throws Exception {
		String httpRequest = dssClient.getFileUrl() + "/dss/" + vaultId + "/queryDatasets";
		HttpPost post = new HttpPost(httpRequest);
		// The search definition is empty, so every dataset of the vault matches. Only pageIndex
		// changes between calls.
		JSONObject json = new JSONObject()
				.put("searchCriteria", new JSONObject().put("definitionVersion", "2017-02-24").put("searchDefinition", new JSONObject()))
				.put("pageIndex", pageIndex++).put("pageSize", PAGE_SIZE);
		post.setHeader("Accept-Charset", "UTF-8");
		post.setHeader("Content-type", "application/json");
		post.setEntity(new StringEntity(json.toString(), ContentType.APPLICATION_JSON));
		HttpResponse response = dssClient.signAndSendRequest(post);
		return new ObjectMapper().readValue(DssUtil.getResponseBody(response, HttpStatus.SC_OK), QueryDatasetsOutput.class);
	}
}
