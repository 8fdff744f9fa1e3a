/*
 * Stand-in for the request-signing library of the cloud data service clients (fms.dss), which
 * can't be had here. Only the members the project calls; it signs for real with HMAC-SHA256.
 */
package siemens.plm.teamcenter.clientsecurity.signatureversions;

/** S3 signs the whole request; S3S signs a streamed request, whose body is not part of the signature. */
public enum SigningAlgorithms {
	S3, S3S;
}
