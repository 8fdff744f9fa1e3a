/*
 * Base for commons-httpclient CredentialsProvider implementations: it keeps the last entered user,
 * password and domain, an applet-free flag, and helpers that compare stored HttpState credentials
 * with the ones ProxiedHttpClient currently holds.
 */
package com.teamcenter.net.proxy.http;

import java.util.Locale;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.BasicScheme;
import org.apache.commons.httpclient.auth.CredentialsProvider;

public abstract class AbstractCredentialsProvider
    implements CredentialsProvider
{
    protected String user = "";
    protected String password = "";
    protected String domain = "";
    protected Locale locale = Locale.getDefault ();
    /**
     * Defaults to false; DefaultCredentialsProvider refuses non-proxy challenges unless it is
     * true.
     */
    private boolean appletFree = false;
    
    public boolean isAppletFree() {
        return appletFree;
    }

    public void setAppletFree(boolean appletFree) {
        this.appletFree = appletFree;
    }
    
    protected boolean useHttpStateProxyCreds(Credentials creds){
    	// Use the HttpState proxy credentials only if they differ from the ones the client currently holds
    	boolean result = false;
    	// True only for non-null credentials that differ from those in use, so the credentials
    	// already in use are not handed back again.
    	if (creds != null && !creds.equals(ProxiedHttpClient.getProxyCredentials())) {
    		result = true;
    	}
    	return result;
    }

    protected boolean useHttpStateCreds(Credentials creds){
    	// Use the HttpState credentials only if they differ from the ones the client currently holds
    	boolean result = false;
    	if (creds != null && !creds.equals(ProxiedHttpClient.getCredentials())) {
    		result = true;
    	}
    	return result;
    }
    
    protected UsernamePasswordCredentials createUserNamePasswordCredentials(AuthScheme authScheme, String username, String password, String domain){

    	// Only for Basic is the domain folded into the user name, so domain CORP and user ann give
    	// CORP\ann; other schemes, and an empty domain, keep the name as given.
    	if (domain != null && domain.length() > 0) {
    		if (authScheme instanceof BasicScheme) {
    			username = domain + "\\" + username;
    		}
    	}
    	
    	UsernamePasswordCredentials ntc = new UsernamePasswordCredentials(username, password);

    	return ntc;
    }
}
