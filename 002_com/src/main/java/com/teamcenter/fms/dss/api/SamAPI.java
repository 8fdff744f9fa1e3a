/*
 * Wraps three SAM access-key calls on the service behind dssClient.getSamUrl(): create, delete and
 * list the keys of a user in an account. Each static method builds a URL of the form
 * samUrl/sam/accountId/operation, with an id appended for delete and list, and hands the request
 * to dssClient.signAndSendRequest for signing and sending. It then passes the response, with the
 * status it expects (201, 204 or 200), to DssUtil.getResponseBody. Create and list map that body
 * onto a model class with Jackson; the calls share no state.
 */
package com.teamcenter.fms.dss.api;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teamcenter.fms.dss.DssClient;
import com.teamcenter.fms.dss.model.CreateUserAccessKeyInput;
import com.teamcenter.fms.dss.model.CreateUserAccessKeyOutput;
import com.teamcenter.fms.dss.model.ListAccessKeysByUser;
import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.util.FMSException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class SamAPI
{	
	public static CreateUserAccessKeyOutput createUserAccessKey(DssClient dssClient, CreateUserAccessKeyInput createKeyInput)
			throws JsonParseException, JsonMappingException, IOException, FMSException
	{
		String httpRequest = dssClient.getSamUrl() + "/sam/" + createKeyInput.getAccountId() + "/createUserAccessKey";
		
		HttpPost post = new HttpPost(httpRequest);
		// The body carries only the user id, under the key userGUID; the account id travels in the
		// path instead.
		String json = new JSONObject().put("userGUID", createKeyInput.getUserId()).toString();		
		StringEntity entity = new StringEntity(json, ContentType.APPLICATION_JSON);    	
		post.setHeader("Accept-Charset", "UTF-8");
    	post.setHeader("Content-type", "application/json");
    	post.setEntity(entity); 
    	HttpResponse response = dssClient.signAndSendRequest(post);    	
    	ObjectMapper mapper = new ObjectMapper();
    	// 201 is the status expected for creation; a new ObjectMapper per call maps the returned
    	// body string onto CreateUserAccessKeyOutput.
    	return mapper.readValue(DssUtil.getResponseBody(response, 201), CreateUserAccessKeyOutput.class);
	}
	
	public static HttpResponse deleteUserAccessKey(String accountId, String accessKeyId, DssClient dssClient)
			throws FMSException
	{
		String httpRequest = dssClient.getSamUrl() + "/sam/" + accountId + "/deleteUserAccessKey/" + accessKeyId;
		
		HttpDelete httpDelete = new HttpDelete(httpRequest);
		HttpResponse httpResponse = dssClient.signAndSendRequest(httpDelete);
		
		// The body string is discarded; the call passes 204 as the expected status, and the raw
		// response is then returned to the caller.
		DssUtil.getResponseBody(httpResponse, 204);	
		
		return httpResponse;
	}
	
	/**
	 * Only the account id and user id are read from the input object, and both go into the GET
	 * path.
	 */
	public static ListAccessKeysByUser listUserAccessKey(CreateUserAccessKeyInput userAccessKeyList, DssClient dssClient)
			throws FMSException, JsonParseException, JsonMappingException, IOException
	{
		
		String httpRequest = dssClient.getSamUrl() + "/sam/" + userAccessKeyList.getAccountId() + "/listUserAccessKeys/" + userAccessKeyList.getUserId();
		
		HttpGet get = new HttpGet(httpRequest);		
		
		HttpResponse response = dssClient.signAndSendRequest(get);    	
    	ObjectMapper mapper = new ObjectMapper();
    	return mapper.readValue(DssUtil.getResponseBody(response, 200), ListAccessKeysByUser.class);		
	}	
}
