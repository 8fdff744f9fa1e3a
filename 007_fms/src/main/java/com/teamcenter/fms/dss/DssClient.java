/*
 * Builds a storage service client on top of ZeusAPIClient that signs requests with the S3 signing
 * algorithm and holds three service URLs (meta, file and sam) along with account, user and access
 * key credentials. The no-argument constructor uses the default URLs and reads credentials from a
 * JSON configuration file. The second constructor takes the URLs from a configured cloud service's
 * named endpoints, or the defaults when none is given. It then reads credentials from a key store
 * entry chosen by cloud service id and FSC id.
 */
package com.teamcenter.fms.dss;

import com.teamcenter.fms.config.CloudService;
import com.teamcenter.fms.dss.utils.DssUtil;

import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONException;

import siemens.plm.teamcenter.clientsecurity.signatureversions.SigningAlgorithms;

public class DssClient extends ZeusAPIClient {

	private final String DEFAULT_JSON_CONFIG_FILE = "configuration.json";
	private final String DEFAULT_CLOUD_SERVICE_ID = "10001";
	private final String DEFAULT_META_URL = "https://meta.cloud.example";
	private final String DEFAULT_FILE_URL = "https://file.cloud.example";
	private final String DEFAULT_SAM_URL = "https://sam.cloud.example";

	private String metaUrl;
	private String fileUrl;
	private String samUrl;
	private boolean isUp;
	
	/**
	 * Creates a client with the default URLs and the credentials from the
	 * JSON configuration file.
	 * 
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @throws NoSuchFileException
	 * @throws JSONException
	 */
	public DssClient() throws IllegalArgumentException, IOException,
			JSONException, NoSuchFileException {
		HashMap<String, Object> hashMap = DssUtil
				.readJsonConfig(DEFAULT_JSON_CONFIG_FILE);

		this.setSigningAlgorithm(SigningAlgorithms.S3);
		this.setMetaUrl(DEFAULT_META_URL);
		this.setFileUrl(DEFAULT_FILE_URL);
		this.setSamUrl(DEFAULT_SAM_URL);
		// Credentials are read from the map under four fixed keys. A key that is absent leaves
		// that credential null, and a value that is not a String fails the cast with
		// ClassCastException.
		this.setAccountId((String) hashMap.get("ACCOUNT_ID"));
		this.setUserId((String) hashMap.get("USER_ID"));
		this.setAccessKeyId((String) hashMap.get("ACCESS_KEY_ID"));
		this.setSecretAccessKey((String) hashMap.get("SECRET_ACCESS_KEY"));
	}

	/**
	 * Constructor for cloud use.
	 * 
	 * @param fscId
	 *            Id of the FSC whose credentials are read from the key store
	 * @param cloudService
	 *            The target cloud service, or null for the defaults
	 * @throws GeneralSecurityException
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	public DssClient(String fscId, CloudService cloudService) throws IllegalArgumentException, IOException,
			GeneralSecurityException {

		this.setSigningAlgorithm(SigningAlgorithms.S3);
		
		String cloudServiceId = null;
		if (cloudService == null) {
			// Without a cloud service, the fixed default id selects the key store entry that holds
			// the credentials.
			cloudServiceId = DEFAULT_CLOUD_SERVICE_ID;
			this.setMetaUrl(DEFAULT_META_URL);
			this.setFileUrl(DEFAULT_FILE_URL);
			this.setSamUrl(DEFAULT_SAM_URL);
		} else {
			cloudServiceId = cloudService.getId();
			this.setMetaUrl(cloudService.getEndpointValue("meta"));
			this.setFileUrl(cloudService.getEndpointValue("file"));
			this.setSamUrl(cloudService.getEndpointValue("sam"));
		}
		// The key store lookup is keyed by the service id chosen above together with fscId.
		HashMap<String, Object> hashMap = DssUtil.readKeyStore(cloudServiceId, fscId);

		this.setAccountId((String) hashMap.get("ACCOUNT_ID"));
		this.setUserId((String) hashMap.get("USER_ID"));
		this.setAccessKeyId((String) hashMap.get("ACCESS_KEY_ID"));
		this.setSecretAccessKey((String) hashMap.get("SECRET_ACCESS_KEY"));
	}
	
	public String getMetaUrl() {
		return metaUrl;
	}

	public void setMetaUrl(String metaUrl) {
		this.metaUrl = metaUrl;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getSamUrl() {
		return samUrl;
	}

	public void setSamUrl(String samUrl) {
		this.samUrl = samUrl;
	}

	/**
	 * @return the isUp
	 */
	public boolean isUp() {
		return isUp;
	}

	public void checkStatus() {
	}

}
