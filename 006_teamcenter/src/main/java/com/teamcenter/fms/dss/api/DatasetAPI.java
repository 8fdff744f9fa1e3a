/*
 * Builds HTTP requests for a DSS vault's REST endpoints and maps the JSON replies to model classes
 * with Jackson. Both query paths POST a searchCriteria body to the file URL's queryDatasets
 * endpoint: one filters on a single object GUID, the other sends an empty search definition. The
 * dataset lookup GETs the meta URL's getDataset endpoint with a URL-encoded config spec. The
 * methods ending in Response return the raw HttpResponse, and their wrappers check for status 200
 * before deserializing; all methods are static and keep no state.
 */
package com.teamcenter.fms.dss.api;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teamcenter.fms.dss.DssClient;
import com.teamcenter.fms.dss.model.DatasetOutput;
import com.teamcenter.fms.dss.model.QueryDatasetsOutput;
import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.util.FMSException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class DatasetAPI {

	public static QueryDatasetsOutput queryDatasets(DssClient dssClient, String vaultId, String dssDatasetId) throws Exception {
		String httpRequest = dssClient.getFileUrl() + "/dss/" + vaultId + "/queryDatasets";
		HttpPost post = new HttpPost(httpRequest);
		// The search definition is an And over one Eq term, so a dataset matches only when its
		// objectGUID equals dssDatasetId.
		JSONObject json = new JSONObject().put("searchCriteria", new JSONObject().put("definitionVersion","2017-02-24").put("searchDefinition", new JSONObject().put("op", "And").put("searchTerms", new JSONArray().put(new JSONObject().put("op", "Eq").put("left", "objectGUID").put("right", dssDatasetId)))));
		StringEntity entity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);
		post.setHeader("Accept-Charset", "UTF-8");
		post.setHeader("Content-type", "application/json");
		post.setEntity(entity);
		HttpResponse response = dssClient.signAndSendRequest(post);
		ObjectMapper mapper = new ObjectMapper();
		// The expected status SC_OK is passed along with the response, and the returned body is
		// parsed as QueryDatasetsOutput.
		return mapper.readValue(DssUtil.getResponseBody(response, HttpStatus.SC_OK), QueryDatasetsOutput.class);
	}

	/** Return dataset information for LATEST version
	 * Call Meta endpoint getDataset
	 */
	public static DatasetOutput getDatasetLatestVersion(DssClient dssClient, String vaultId, String datasetId) throws IOException, JsonParseException, JsonMappingException, FMSException {
		HttpResponse response = getDatasetLatestVersionResponse(dssClient, vaultId, datasetId);
		// Validation runs before the entity stream is read, because this method parses the stream
		// itself rather than going through getResponseBody.
		DssUtil.validateResponse(response, HttpStatus.SC_OK);
		ObjectMapper mapper = new ObjectMapper();
		return mapper.readValue(response.getEntity().getContent(), DatasetOutput.class);
	}
	
	public static HttpResponse getDatasetLatestVersionResponse(DssClient dssClient, String vaultId, String datasetId) throws IOException, JsonParseException, JsonMappingException, FMSException {
		// The config spec is appended after "/?configSpec=", giving
		// ".../getDataset/<datasetId>/?configSpec=<encoded>"; datasetId itself is inserted without
		// encoding.
		String httpRequest = dssClient.getMetaUrl() + "/dss/" + vaultId + "/getDataset" + "/" + datasetId + "/?configSpec=";
		// Create a config spec of type latest
		JSONObject configJson = new JSONObject();
		configJson.put("configType", "Latest");
		// The JSON {"configType":"Latest"} holds braces and quotes that cannot appear raw in a
		// query string, so it is URL-encoded first.
		String encodedJson = dssClient.urlEncode(configJson.toString());
		httpRequest = httpRequest + encodedJson;
		HttpGet httpGet = new HttpGet(httpRequest);
		return dssClient.signAndSendRequest(httpGet);
	}

	/** List the GUIDs of available datasets */
	public static HttpResponse listDatasetsResponse(DssClient dssClient, String vaultId) throws IOException, JsonParseException, JsonMappingException, FMSException {
		String httpRequest = dssClient.getFileUrl() + "/dss/" + vaultId + "/queryDatasets";
		HttpPost post = new HttpPost(httpRequest);

		// An empty searchDefinition adds no search terms, unlike the objectGUID filter built in
		// queryDatasets.
		JSONObject json = new JSONObject().put("searchCriteria", new JSONObject().put("definitionVersion","2017-02-24").put("searchDefinition", new JSONObject()));
		StringEntity entity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);

		post.setHeader("Accept-Charset", "UTF-8");
		post.setHeader("Content-type", "application/json");
		post.setEntity(entity);

		return dssClient.signAndSendRequest(post);
	}
	
	/** List the GUIDs of available datasets */
	public static QueryDatasetsOutput listDatasets(DssClient dssClient, String vaultId) throws IOException, JsonParseException, JsonMappingException, FMSException {
		HttpResponse response = listDatasetsResponse(dssClient, vaultId);
		ObjectMapper mapper = new ObjectMapper();
		return mapper.readValue(DssUtil.getResponseBody(response, HttpStatus.SC_OK), QueryDatasetsOutput.class);
	}
	
}
