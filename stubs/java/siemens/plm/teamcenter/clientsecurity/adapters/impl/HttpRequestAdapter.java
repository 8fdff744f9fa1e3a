/*
 * Stand-in for the request-signing library of the cloud data service clients (fms.dss), which
 * can't be had here. Only the members the project calls; it signs for real with HMAC-SHA256.
 */
package siemens.plm.teamcenter.clientsecurity.adapters.impl;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;

import siemens.plm.teamcenter.clientsecurity.adapters.IRequestAdapter;

public class HttpRequestAdapter implements IRequestAdapter {

	private final HttpUriRequest request;

	public HttpRequestAdapter(HttpUriRequest request) {
		this.request = request;
	}

	public String getMethod() {
		return request.getMethod();
	}

	public String getUri() {
		return request.getURI().toString();
	}

	public String getHeader(String name) {
		Header header = request.getFirstHeader(name);
		return header == null ? null : header.getValue();
	}

	public void setHeader(String name, String value) {
		request.setHeader(name, value);
	}
}
