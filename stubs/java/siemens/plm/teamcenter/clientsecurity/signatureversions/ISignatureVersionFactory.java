/*
 * Stand-in for the request-signing library of the cloud data service clients (fms.dss), which
 * can't be had here. Only the members the project calls; it signs for real with HMAC-SHA256.
 */
package siemens.plm.teamcenter.clientsecurity.signatureversions;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;

public interface ISignatureVersionFactory {

	/** The text that the signature of this algorithm covers. */
	String stringToSign(SigningAlgorithms algorithm, IRequestAdapter request);
}
