/*
 * Creates and deletes DSS vaults through dssClient, which signs and sends each request. Creation
 * posts a JSON body to the file URL. It returns the parsed CreateVaultOutput only on status 200,
 * and otherwise throws with the status code and the message FSCErrorParser extracts. Deletion
 * sends a DELETE to the meta URL with the vault id in the path and expects 204. The two calls
 * share no state.
 */
package com.teamcenter.fms.dss.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.teamcenter.fms.dss.DssClient;
import com.teamcenter.fms.dss.model.CreateVaultInput;
import com.teamcenter.fms.dss.model.CreateVaultOutput;
import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FSCErrorParser;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class VaultAPI
{	
	public static CreateVaultOutput createVault(DssClient dssClient, CreateVaultInput createVaultInput)
			throws Exception
	{
		String vaultName = createVaultInput.getVaultName();
		
		// A null or empty name is rejected before any request is built.
		if (vaultName == null || vaultName.isEmpty())
		{
			throw new UnsupportedOperationException("No vault name input provided...");						
		}		    	
		
		String httpRequest = dssClient.getFileUrl() + "/dss/vault/createVault";
		
		JSONObject requestJson = new JSONObject();
		requestJson.put("name", vaultName);
		// Region and both tags are fixed values, so every vault created here gets region
		// us-east-1, with description and purpose set to TC.
		requestJson.put("region", "us-east-1");
		
		JSONObject tagsJson = new JSONObject();
		tagsJson.put("description", "TC");
		tagsJson.put("purpose", "TC");
		requestJson.put("tags", tagsJson);
		
		String jsonString = requestJson.toString();
			
		StringEntity entity = new StringEntity(jsonString, ContentType.APPLICATION_JSON);
		
		HttpPost post = new HttpPost(httpRequest);    	
		// Copies the entity's Content-Type header, application/json with a UTF-8 charset, onto the
		// request.
		post.setHeader(entity.getContentType());
    	post.setHeader("Accept-Charset", "UTF-8"); 
    	post.setEntity(entity);    	
				    	
		HttpResponse response = dssClient.signAndSendRequest(post);
		
		if(response != null && response.getStatusLine().getStatusCode() == 200)
        {    		
			ObjectMapper mapper = new ObjectMapper();				
			return mapper.readValue(DssUtil.getResponseBody(response, 200), 
					CreateVaultOutput.class);
        }
		else
		{
			String errorMsg = FSCErrorParser.getFSCResponseErrorMessage(response);
			throw new Exception("DSS CreateVault call failed with error code: " 
								+ response.getStatusLine().getStatusCode() + "; " + errorMsg); 
		}						
	}
	
	public static void deleteVault(DssClient dssClient, String vaultId)
			throws FMSException
	{
		
		String httpRequest = dssClient.getMetaUrl() + "/dss/" + vaultId + "/deleteVault";
		
		HttpDelete httpDelete = new HttpDelete(httpRequest);
		HttpResponse httpResponse = dssClient.signAndSendRequest(httpDelete);
		
		// The response body is ignored; only the 204 expectation passed to getResponseBody
		// applies.
		DssUtil.getResponseBody(httpResponse, 204);				
	}
}
