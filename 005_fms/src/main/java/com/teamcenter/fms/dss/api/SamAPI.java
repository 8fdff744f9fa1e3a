/*
 * Static wrappers over SAM REST calls. Each method builds a URL from the client's SAM base URL, an
 * account id and an operation path, then sends it through dssClient.signAndSendRequest. The
 * response goes to DssUtil.getResponseBody along with the status that call expects: 201 for
 * create, 204 for delete, and 200 for list and user info. JSON bodies are mapped onto model
 * classes with a new Jackson ObjectMapper on each call, and the methods share no state.
 */
package com.teamcenter.fms.dss.api;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teamcenter.fms.dss.DssClient;
import com.teamcenter.fms.dss.model.CreateUserAccessKeyInput;
import com.teamcenter.fms.dss.model.CreateUserAccessKeyOutput;
import com.teamcenter.fms.dss.model.ListAccessKeysByUser;
import com.teamcenter.fms.dss.model.UserInfoOutput;
import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.util.FMSException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * This class contains methods which are mirrored on top of the SAM APIs
 *
 */
public class SamAPI {

	/**
	 * Returns the new key parsed from the response. The request body carries only the user id,
	 * under the JSON name userGUID, so user u1 in account a1 becomes a POST to
	 * <samUrl>/sam/a1/createUserAccessKey with body {"userGUID":"u1"}.
	 */
	public static CreateUserAccessKeyOutput createUserAccessKey(DssClient dssClient, CreateUserAccessKeyInput createKeyInput)
			throws JsonParseException, JsonMappingException, IOException, FMSException {
		String httpRequest = dssClient.getSamUrl() + "/sam/" + createKeyInput.getAccountId() + "/createUserAccessKey";
		HttpPost post = new HttpPost(httpRequest);
		String json = new JSONObject().put("userGUID", createKeyInput.getUserId()).toString();
		StringEntity entity = new StringEntity(json, ContentType.APPLICATION_JSON);
		post.setHeader("Accept-Charset", "UTF-8");
		post.setHeader("Content-type", "application/json");
		post.setEntity(entity);
		HttpResponse response = dssClient.signAndSendRequest(post);
		ObjectMapper mapper = new ObjectMapper();
		// The expected status here is 201, not 200. Jackson parse errors propagate as the declared
		// JsonParseException or JsonMappingException.
		CreateUserAccessKeyOutput cuo = mapper.readValue(DssUtil.getResponseBody(response, HttpStatus.SC_CREATED),
				CreateUserAccessKeyOutput.class);
		return cuo;
	}

	/**
	 * The argument order is account id, key id, then client. It returns the raw response, and the
	 * body text from getResponseBody, called with 204 as the expected status, is discarded.
	 */
	public static HttpResponse deleteUserAccessKey(String accountId, String accessKeyId, DssClient dssClient) throws FMSException {
		String httpRequest = dssClient.getSamUrl() + "/sam/" + accountId + "/deleteUserAccessKey/" + accessKeyId;
		HttpDelete httpDelete = new HttpDelete(httpRequest);
		HttpResponse httpResponse = dssClient.signAndSendRequest(httpDelete);
		DssUtil.getResponseBody(httpResponse, HttpStatus.SC_NO_CONTENT);
		return httpResponse;

	}

	/**
	 * Uses CreateUserAccessKeyInput only for its account and user ids. The user id becomes the
	 * last path segment, and the 200 body is mapped onto ListAccessKeysByUser.
	 */
	public static ListAccessKeysByUser listUserAccessKey(CreateUserAccessKeyInput userAccessKeyList, DssClient dssClient)
			throws FMSException, JsonParseException, JsonMappingException, IOException {
		String httpRequest = dssClient.getSamUrl() + "/sam/" + userAccessKeyList.getAccountId() + "/listUserAccessKeys/"
				+ userAccessKeyList.getUserId();
		HttpGet get = new HttpGet(httpRequest);
		HttpResponse response = dssClient.signAndSendRequest(get);
		ObjectMapper mapper = new ObjectMapper();
		ListAccessKeysByUser laku = mapper.readValue(DssUtil.getResponseBody(response, HttpStatus.SC_OK),
				ListAccessKeysByUser.class);
		return laku;
	}

	/*
	 * This method provides info on the user who is currently using the DssClient to run this method.
	 */
	public static UserInfoOutput getCurrentUserInfo(DssClient dssClient)
			throws JsonParseException, JsonMappingException, IOException, FMSException {
		// Both ids come from the client itself rather than from arguments, so the result describes
		// whichever identity the client is configured with.
		String httpRequest = dssClient.getSamUrl() + "/sam/" + dssClient.getAccountId() + "/getUserInfo/" + dssClient.getUserId();
		HttpGet get = new HttpGet(httpRequest);
		HttpResponse response = dssClient.signAndSendRequest(get);
		ObjectMapper mapper = new ObjectMapper();
		UserInfoOutput userInfo = mapper.readValue(DssUtil.getResponseBody(response, HttpStatus.SC_OK),
				UserInfoOutput.class);
		return userInfo;
	}

}
