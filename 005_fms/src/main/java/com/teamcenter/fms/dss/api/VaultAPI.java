/*
 * Static wrappers over DSS vault REST calls. createVault posts to the file URL, but first calls
 * SamAPI.getCurrentUserInfo to tag the vault with the calling service user's guid and name, then
 * merges in caller-supplied tags. deleteVault and listVaults use the metadata URL instead. Every
 * request is sent through dssClient.signAndSendRequest, and its response is read with the status
 * the call expects. Tag values that are rejected are logged as warnings through FMS_LOGGER and do
 * not fail the call.
 */
package com.teamcenter.fms.dss.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.dss.DssClient;
import com.teamcenter.fms.dss.model.CreateVaultInput;
import com.teamcenter.fms.dss.model.CreateVaultOutput;
import com.teamcenter.fms.dss.model.ListResourceOptions;
import com.teamcenter.fms.dss.model.ListVaultsRequest;
import com.teamcenter.fms.dss.model.Vault;
import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.CommonsLogWrapper;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FSCErrorParser;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * This class contains methods which are mirrored on top of the DSS vault APIs
 *
 */
public class VaultAPI {
	private static final Log LOGGER = LogFactory.getLog(VaultAPI.class);
	/**
	 * Adapts the commons-logging Log to the FMSLogger interface that the tag warnings are written
	 * through.
	 */
	private static final FMSLogger FMS_LOGGER = new CommonsLogWrapper(LOGGER);

	public static final String VAULT_NAME_PARAM = "name";
	public static final String CREATED_BY_USERID_TAG = "created-by-userid";
	public static final String CREATED_BY_USERNAME_TAG = "created-by-username";
	public static final String FMS_VOLUME_ID_TAG = "fms-volume-id";
	public static final String FMS_SITE_ID_TAG = "fms-site-id";

	/**
	 * @param dssClient
	 *            DSS client
	 * @param createVaultInput
	 *            Input needed to create the new vault.
	 * @return CreateVaultOutput Parsed output from the DSS response.
	 * @throws Exception
	 *             Exception code on failure
	 */
	public static CreateVaultOutput createVault(DssClient dssClient, CreateVaultInput createVaultInput) throws Exception {
		// A null or empty vault name skips the whole request and ends in the
		// UnsupportedOperationException at the bottom of the method.
		String vaultName = createVaultInput.getVaultName();
		// check the vaultName
		if (vaultName != null && !vaultName.isEmpty()) {
			String httpRequest = dssClient.getFileUrl() + "/dss/vault/createVault";
			JSONObject requestJson = new JSONObject();
			requestJson.put(VAULT_NAME_PARAM, vaultName);
			JSONObject tagsJson = new JSONObject();
			// Populate the "created-by-userid" tag with the service user's ObjectGuid
			String serviceUserId = SamAPI.getCurrentUserInfo(dssClient).getObjectGuid();
			if (serviceUserId != null && !serviceUserId.isEmpty()) {
				tagsJson.put(CREATED_BY_USERID_TAG, serviceUserId);
			} else {
				String logmsg = "Invalid tag value " + serviceUserId + " for vault name " + vaultName + ". ";
				logmsg += CREATED_BY_USERID_TAG + " tag not added.";
				FMS_LOGGER.warn(logmsg);
			}
			// Populate the "created-by-username" tag with the service user's UserName
			String serviceUserName = SamAPI.getCurrentUserInfo(dssClient).getUserName();
			if (DssUtil.isValidServiceUserName(serviceUserName)) {
				tagsJson.put(CREATED_BY_USERNAME_TAG, serviceUserName);
			} else {
				String logmsg = "Invalid tag value " + serviceUserName + " for vault name " + vaultName + ". ";
				logmsg += CREATED_BY_USERNAME_TAG + " tag not added.";
				FMS_LOGGER.warn(logmsg);
			}
			Map<String, String> inputTags = createVaultInput.getTags();
			// Add any input key:value pairs as tags, if the value is null or empty for the key, don't add the tag
			if (inputTags != null && inputTags.size() > 0) {
				for (String key : inputTags.keySet()) {
					String value = null;
					// Cannot allow null or empty key
					if (key != null && !key.isEmpty()) {
						value = inputTags.get(key);
					}
					if (value != null && !value.isEmpty()) {
						tagsJson.put(key, value);
					} else {
						String logmsg = "Invalid tag value " + value + " for vault name " + vaultName + ". ";
						logmsg += key + " tag not added.";
						FMS_LOGGER.warn(logmsg);
					}
				}
			}
			// The tags object is always sent, even when empty. For example, the body is
			// {"name":"v1","tags":{}} when no user info or input tag was valid.
			requestJson.put("tags", tagsJson);
			String jsonString = requestJson.toString();
			StringEntity entity = new StringEntity(jsonString, ContentType.APPLICATION_JSON);
			HttpPost post = new HttpPost(httpRequest);
			// Copies the entity's application/json Content-Type header onto the request.
			post.setHeader(entity.getContentType());
			post.setHeader("Accept-Charset", "UTF-8");
			post.setEntity(entity);
			HttpResponse response = dssClient.signAndSendRequest(post);
			// Only status 200 is parsed into CreateVaultOutput. Any other status puts
			// FSCErrorParser's text into the thrown message, as in "DSS CreateVault call failed
			// with error code: 403; <message>".
			if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				ObjectMapper mapper = new ObjectMapper();
				CreateVaultOutput createVaultOutput = mapper.readValue(
						DssUtil.getResponseBody(response, HttpStatus.SC_OK),
						CreateVaultOutput.class);
				return createVaultOutput;
			} else {
				String errorMsg = FSCErrorParser.getFSCResponseErrorMessage(response);
				throw new Exception("DSS CreateVault call failed with error code: " + response.getStatusLine().getStatusCode() + "; " + errorMsg);
			}
		}
		throw new UnsupportedOperationException("No vault name input provided...");
	}

	/**
	 * @param dssClient
	 *            DSS client
	 * @param vaultId
	 *            Vault ID to delete
	 * @throws FMSException
	 *             Exception code on failure
	 */
	public static void deleteVault(DssClient dssClient, String vaultId) throws FMSException {
		// Uses the metadata URL with the vault id as a path segment. It passes 204 as the expected
		// status and returns nothing.
		String httpRequest = dssClient.getMetaUrl() + "/dss/" + vaultId + "/deleteVault";
		HttpDelete httpDelete = new HttpDelete(httpRequest);
		HttpResponse httpResponse = dssClient.signAndSendRequest(httpDelete);
		DssUtil.getResponseBody(httpResponse, HttpStatus.SC_NO_CONTENT);
	}

	/**
	 * Returns one page of vaults. The option, tagFilters, pageSize and pageIndex are copied into a
	 * ListVaultsRequest and serialized by Jackson, so the field names in the request body follow
	 * that class's mapping.
	 */
	public static List<Vault> listVaults(DssClient dssClient, ListResourceOptions option, Map<String, String> tagFilters, int pageSize, int pageIndex) throws FMSException {
		String httpRequest = dssClient.getMetaUrl() + "/dss/vault/listVaults";
		ListVaultsRequest listInput = new ListVaultsRequest();
		listInput.setOption(option);
		listInput.setTagFilters(tagFilters);
		listInput.setPageIndex(pageIndex);
		listInput.setPageSize(pageSize);
		ObjectMapper mapper = new ObjectMapper();
		JsonNode requestJson = (JsonNode)mapper.convertValue(listInput, JsonNode.class);
		String jsonString = requestJson.toString();
		StringEntity entity = new StringEntity(jsonString, ContentType.APPLICATION_JSON);
		HttpPost post = new HttpPost(httpRequest);
		post.setHeader(entity.getContentType());
		post.setHeader("Accept-Charset", "UTF-8");
		post.setEntity(entity);
		HttpResponse response = dssClient.signAndSendRequest(post);
		// The 200 body is read as a JSON array of Vault. Any parse failure is rethrown as an
		// FMSException that carries only the message text, not the original exception.
		String responseBody = DssUtil.getResponseBody(response, HttpStatus.SC_OK);
		try {
			return mapper.readValue(responseBody, new TypeReference<List<Vault>>(){});
		} catch (Exception e) {
			throw new FMSException(e.getLocalizedMessage());
		}
	}
}
