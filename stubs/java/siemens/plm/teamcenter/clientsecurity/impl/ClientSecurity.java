/*
 * Stand-in for the request-signing library of the cloud data service clients (fms.dss), which
 * can't be had here. Only the members the project calls; it signs for real with HMAC-SHA256.
 */
package siemens.plm.teamcenter.clientsecurity.impl;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import siemens.plm.teamcenter.clientsecurity.IClientSecurity;
import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.signatureversions.ISignatureVersionFactory;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SigningAlgorithms;

public class ClientSecurity implements IClientSecurity {

	private final ISignatureVersionFactory versions;

	public ClientSecurity(ISignatureVersionFactory versions) {
		this.versions = versions;
	}

	public void signRequest(IRequestAdapter request, String accessKeyId, String secretAccessKey, SigningAlgorithms algorithm) {
		request.setHeader("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(String.valueOf(secretAccessKey).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			byte[] signature = mac.doFinal(versions.stringToSign(algorithm, request).getBytes(StandardCharsets.UTF_8));
			request.setHeader("Authorization", algorithm + " " + accessKeyId + ":" + Base64.getEncoder().encodeToString(signature));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
