/*
 * Stand-in for the request-signing library of the cloud data service clients (fms.dss), which
 * can't be had here. Only the members the project calls; it signs for real with HMAC-SHA256.
 */
package siemens.plm.teamcenter.clientsecurity;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;
import siemens.plm.teamcenter.clientsecurity.signatureversions.SigningAlgorithms;

public interface IClientSecurity {

	/** Adds the date and the signature headers of the request, made with the given key pair. */
	void signRequest(IRequestAdapter request, String accessKeyId, String secretAccessKey, SigningAlgorithms algorithm);
}
