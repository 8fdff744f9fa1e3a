/*
 * Stand-in for the request-signing library of the cloud data service clients (fms.dss), which
 * can't be had here. Only the members the project calls; it signs for real with HMAC-SHA256.
 */
package siemens.plm.teamcenter.clientsecurity.adapters;

/** The parts of a request that a signature covers, and a way to add headers to it. */
public interface IRequestAdapter {

	String getMethod();

	String getUri();

	String getHeader(String name);

	void setHeader(String name, String value);
}
