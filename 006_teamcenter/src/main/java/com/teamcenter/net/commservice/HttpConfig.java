/*
 * Holds the HTTP client settings, each as an HttpProperty seeded with a default string, and lets
 * an XML element override them. A caller builds an instance, either empty with the defaults below
 * or as a copy of another, then passes a configuration element to populatefromConfig, which routes
 * each recognised child element to the matching property. The getters then hand out those property
 * objects, so the client can read each value together with its overridable flag.
 */
package com.teamcenter.net.commservice;

import com.teamcenter.net.commservice.util.XmlParser;

import java.util.Vector;

import org.w3c.dom.Node;

public class HttpConfig 
{
	/**
	 * Defaults are held as strings, so consumers must parse numeric and boolean settings
	 * themselves; for example, connectiontimeout and sockettimeout both start at "90000", that is
	 * 90 seconds.
	 */
	private HttpProperty maxConnectionsPerHost = new HttpProperty( "8");  //Max connections/host for http client
	private HttpProperty totalMaxConnections = new HttpProperty( "10"); //Total max connections for http client
	private HttpProperty connectiontimeout = new HttpProperty( "90000"); //Connection timeout in ms 
	private HttpProperty sockettimeout = new HttpProperty( "90000"); //Socket timeout in ms
	private HttpProperty stalechecking = new HttpProperty( "false"); //Enable stale checking
	private HttpProperty maxRetriesReverseProxy = new HttpProperty( "5"); //Max number of retries for reverse proxy
	private HttpProperty allowChunking = new HttpProperty( "false");  //Allow chunking for http client
	private HttpProperty idleConnTimeoutMs = new HttpProperty( "3000"); //Timeout to clean idle connections in ms
	private HttpProperty idleConnIntervalMs = new HttpProperty( "1000"); //Interval to run check for idle connections in ms
	private HttpProperty httpVersion = new HttpProperty( "1.1"); //Http version used by http client 
	private HttpProperty useSingleCookieHeader = new HttpProperty( "true");
	private HttpProperty sslEnabled = new HttpProperty( "true"); //If ssl is enabled or not
	/**
	 * Exposed through getCertificateType and setCertificateType rather than through accessors
	 * named after the field.
	 */
	private HttpProperty allowUntrustedCertificates = new HttpProperty( "false");
	/**
	 * The keystore and truststore paths and passwords start as empty strings rather than null, so
	 * a caller testing whether one was configured needs an emptiness check, not a null check.
	 */
	private HttpProperty keystore = new HttpProperty( "");
	private HttpProperty keystorePassword = new HttpProperty( ""); 
	private HttpProperty keystoreType = new HttpProperty( "JKS");
	private HttpProperty truststore = new HttpProperty( "");
	private HttpProperty truststoreType = new HttpProperty( "JKS");
	private HttpProperty truststorePassword = new HttpProperty( ""); 

	/**
	 * Leaves every property at its field default.
	 */
	public HttpConfig()
	{
		
	}
	
	/**
	 * Copies the references, not the values: both configurations then share the same HttpProperty
	 * objects, so a later populatefromConfig on either one changes the settings seen by both,
	 * while a setter on one replaces only that configuration's reference.
	 */
	public HttpConfig(HttpConfig input)
	{
		this.maxConnectionsPerHost = input.getMaxConnectionsPerHost();
		this.totalMaxConnections = input.getTotalMaxConnections();
		this.connectiontimeout = input.getConnectionTimeout();
		this.sockettimeout = input.getSocketTimeout();
		this.stalechecking = input.getStaleChecking();
		this.maxRetriesReverseProxy = input.getMaxRetriesReverseProxy();
		this.allowChunking = input.getAllowChunking();
		this.idleConnTimeoutMs = input.getIdleConnTimeoutMs();
		this.idleConnIntervalMs = input.getIdleConnIntervalMs();
		this.httpVersion = input.getHttpVersion();
		this.useSingleCookieHeader = input.getSingleCookieHeader();
		this.sslEnabled = input.getSSLEnabled();
		this.allowUntrustedCertificates = input.getCertificateType();
		this.keystore = input.getKeystore();
		this.keystorePassword = input.getKeystorePassword();
		this.keystoreType = input.getKeystoreType();
		this.truststore = input.getTruststore();
		this.truststoreType = input.getTruststoreType();
		this.truststorePassword = input.getTruststorePassword();
	}
	
	/**
	 * Overrides properties from the child elements of the given node; children whose names match
	 * none of the branches are ignored, and a property with no matching child keeps its current
	 * value.
	 */
	public void populatefromConfig(Node node)
	{
		Vector<Node> httpConfElems = XmlParser.getValidChildNodes(node);
		
		// If the same element appears twice, both are applied in document order, so the later
		// value wins; a later one lacking a value attribute leaves the earlier value in place.
		for(Node nd:httpConfElems)
		{
			
			// Names are compared case-sensitively with String.equals, so each element must be
			// spelled exactly as in these branches.
			if(nd.getNodeName().equals( "maxconnectionsperhost"))
			{
				// populateFromConfig changes the existing property object in place rather than
				// replacing it.
				maxConnectionsPerHost.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "totalmaxconnections"))
			{
				totalMaxConnections.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "connectiontimeout"))
			{
				connectiontimeout.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "sockettimeout"))
			{
				sockettimeout.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "stalechecking"))
			{
				stalechecking.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "maxretriesreverseproxy"))
			{
				maxRetriesReverseProxy.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "allowchunking"))
			{
				allowChunking.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "idleconntimeoutms"))
			{
				idleConnTimeoutMs.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "idleconnintervalms"))
			{
				idleConnIntervalMs.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "httpversion"))
			{
				httpVersion.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "usesinglecookieheader"))
			{
				useSingleCookieHeader.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "sslEnabled"))
			{
				// This is the only element name here with an upper-case letter; an element written
				// as sslenabled matches no branch and is ignored.
				sslEnabled.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "allowuntrustedcertificates"))
			{
				allowUntrustedCertificates.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "keystore"))
			{
				keystore.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "keystorepassword"))
			{
				keystorePassword.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "keystoretype"))
			{
				keystoreType.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "truststore"))
			{
				truststore.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "truststoretype"))
			{
				truststoreType.populateFromConfig(nd);
			}
			else if(nd.getNodeName().equals( "truststorepassword"))
			{
				truststorePassword.populateFromConfig(nd);
			}
		}
		
	}


	/**
	 * Returns the live property object, not a copy of its value, so anything populated into it
	 * later is visible through this reference.
	 */
	public HttpProperty getMaxConnectionsPerHost() {
		return maxConnectionsPerHost;
	}


	/**
	 * Replaces the property object outright; a configuration copied from this one earlier keeps
	 * the old object.
	 */
	public void setMaxConnectionsPerHost(HttpProperty maxConnectionsPerHost) {
		this.maxConnectionsPerHost = maxConnectionsPerHost;
	}


	public HttpProperty getTotalMaxConnections() {
		return totalMaxConnections;
	}


	public void setTotalMaxConnections(HttpProperty totalMaxConnections) {
		this.totalMaxConnections = totalMaxConnections;
	}


	/**
	 * The value is a string of milliseconds, "90000" unless the configuration overrides it.
	 */
	public HttpProperty getConnectionTimeout() {
		return connectiontimeout;
	}


	public void setConnectionTimeout(HttpProperty connectionTimeout) {
		this.connectiontimeout = connectionTimeout;
	}


	public HttpProperty getSocketTimeout() {
		return sockettimeout;
	}


	public void setSocketTimeout(HttpProperty socketTimeout) {
		this.sockettimeout = socketTimeout;
	}


	public HttpProperty getStaleChecking() {
		return stalechecking;
	}


	public void setStaleChecking(HttpProperty staleChecking) {
		this.stalechecking = staleChecking;
	}


	public HttpProperty getMaxRetriesReverseProxy() {
		return maxRetriesReverseProxy;
	}


	public void setMaxRetriesReverseProxy(HttpProperty maxRetriesReverseProxy) {
		this.maxRetriesReverseProxy = maxRetriesReverseProxy;
	}


	public HttpProperty getAllowChunking() {
		return allowChunking;
	}


	public void setAllowChunking(HttpProperty allowChunking) {
		this.allowChunking = allowChunking;
	}


	public HttpProperty getIdleConnTimeoutMs() {
		return idleConnTimeoutMs;
	}


	public void setIdleConnTimeoutMs(HttpProperty idleConnTimeoutMs) {
		this.idleConnTimeoutMs = idleConnTimeoutMs;
	}


	public HttpProperty getIdleConnIntervalMs() {
		return idleConnIntervalMs;
	}


	public void setIdleConnIntervalMs(HttpProperty idleConnIntervalMs) {
		this.idleConnIntervalMs = idleConnIntervalMs;
	}


	public HttpProperty getHttpVersion() {
		return httpVersion;
	}


	public void setHttpVersion(HttpProperty httpVersion) {
		this.httpVersion = httpVersion;
	}


	public HttpProperty getSingleCookieHeader() {
		return useSingleCookieHeader;
	}


	public void setSingleCookieHeader(HttpProperty singleCookieHeader) {
		this.useSingleCookieHeader = singleCookieHeader;
	}


	public HttpProperty getSSLEnabled() {
		return sslEnabled;
	}


	public void setSSLEnabled(HttpProperty sslEnabled) {
		this.sslEnabled = sslEnabled;
	}


	/**
	 * Returns the allowUntrustedCertificates property, whose default is the string "false" and
	 * which is set from the allowuntrustedcertificates element.
	 */
	public HttpProperty getCertificateType() {
		return allowUntrustedCertificates;
	}


	public void setCertificateType(HttpProperty allowUntrustedCertificates) {
		this.allowUntrustedCertificates = allowUntrustedCertificates;
	}


	public HttpProperty getKeystore() {
		return keystore;
	}


	public void setKeystore(HttpProperty keystore) {
		this.keystore = keystore;
	}


	public HttpProperty getKeystorePassword() {
		return keystorePassword;
	}


	public void setKeystorePassword(HttpProperty keystorePassword) {
		this.keystorePassword = keystorePassword;
	}


	public HttpProperty getKeystoreType() {
		return keystoreType;
	}


	public void setKeystoreType(HttpProperty keystoreType) {
		this.keystoreType = keystoreType;
	}


	public HttpProperty getTruststore() {
		return truststore;
	}


	public void setTruststore(HttpProperty truststore) {
		this.truststore = truststore;
	}


	public HttpProperty getTruststoreType() {
		return truststoreType;
	}


	public void setTruststoreType(HttpProperty truststoreType) {
		this.truststoreType = truststoreType;
	}


	public HttpProperty getTruststorePassword() {
		return truststorePassword;
	}


	public void setTruststorePassword(HttpProperty truststorePassword) {
		this.truststorePassword = truststorePassword;
	}
	
	
}
