package com.teamcenter.fms.util.authentication;

import com.teamcenter.net.auth.tccs.ProxyCredentials;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * One process-wide HTTP context holds the shared cookie store, the proxy credential lookup and the
 * preemptive-authentication flag.
 */
public final class FMSHttpState extends HttpClientContext {
	/**
	 * Only one instance is allowed to exist in one JVM.
	 */
	private static FMSHttpState instance = null;
	
	/**
	 * The proxy's credential store.
	 */
	private ProxyCredentialsStore credentials = null;
	
	/**
	 * Specifies if preemptive authentication has already been set or not.
	 */
	private boolean preemptive = false;
	
    /**
     * Private constructor, to prevent instantiating objects of this
     * class from outside this class.
     */
    private FMSHttpState() {
    	CookieStore cookieStore = new BasicCookieStore();

        setCookieStore(cookieStore);
		// The credential store is taken from its own singleton, and SSOCredentialsProvider uses it
		// as its lock.
		credentials = ProxyCredentialsStore.getInstance();

		// Get the proxy configuration
		ProxyConfiguration proxy = ProxyConfiguration.getInstance();
		// The preemptive flag starts from the proxy configuration at construction; later changes
		// to that configuration are not read back, apart from what getCredentials sets.
		setAuthenticationPreemptive(proxy.isPreemptiveAuthentication());
		setCredentialsProvider(new SSOCredentialsProvider());
    }
    
    /**
     * Returns the only instance object available for this class.
     * 
     * @return
     * 	The only current instance of this class.
     */
    public static synchronized FMSHttpState getInstance() {
        // getInstance is synchronized, so the constructor runs only once even when first called
        // from several threads.
        if (instance == null) {
            instance = new FMSHttpState();
        }
        
        return instance;
    }
    
    /**
     * Sets if the authentication should be sent preemptively or not.
     * The server may refuse this way of authentication.
     * 
     * @param value
     * 	Tell if the authentication should be preemptive or not.
     */
    public void setAuthenticationPreemptive(boolean value) {
    	preemptive = value; 
    }
    
    /**
     * Tells if the authentication should be sent preemptively or not.
     * The server may refuse this way of authentication.
     * 
     * @return
     * 	<code>true</code> if the authentication should be preemptive;
     * 	<code>false</code> otherwise.
     */
    public boolean isAuthenticationPreemptive() {
    	return preemptive; 
    }
    
	
	public class SSOCredentialsProvider implements CredentialsProvider {
		private boolean firstCall = true;

		@Override
	    public Credentials getCredentials(AuthScope authscope) {
      	    // We cannot ask for user name and password with a null scheme.
        	if (authscope.getScheme() == null) {
        	    return null;
        	}
	    	
			// Get the proxy configuration
			ProxyConfiguration proxy = ProxyConfiguration.getInstance();
	    	// Switch to preemptive authentication once credentials are requested,
	    	// both here and in the proxy configuration.
	    	if (! isAuthenticationPreemptive()) {
	    		// The switch to preemptive authentication happens before the credential lookup, so
	    		// it stays on even if no credentials are found.
	    		setAuthenticationPreemptive(true);
          		proxy.setPreemptiveAuthentication(true);
	    	}
	    	
			// Check if we already have a user name to use it as default value.
			String userid = proxy.getProxyUserid();
			
	      	// The realm argument can be null.
			String hostURL = "http(s)://" + authscope.getHost() + ":" + authscope.getPort();
	        // The scheme is written literally as "http(s)" rather than taken from the request, so
	        // the same key covers both schemes.
	        ProxyCredentials requestCreds = new ProxyCredentials(hostURL, authscope.getRealm(), userid);
	        
	        ProxyCredentials replyCreds = null;
	        
	        synchronized (credentials) {
	        	// firstCall is true only for this provider's first lookup. It is changed while
	        	// holding the shared store lock, so two concurrent calls cannot both see true.
	        	replyCreds = credentials.getForwardProxy(requestCreds, firstCall);
	        	// Only the first lookup is flagged as the first call.
			    firstCall = false;
	        }
	        if (replyCreds == null) {
	        	return null;
	        }
	        
			// If the new value is different than the default value used as last argument
			// let's say that we have found a default user name and so set it.
			if (! userid.equals(replyCreds.getUserid())) {
				proxy.setProxyUserid(replyCreds.getUserid());
			}
		      
	      	return new UsernamePasswordCredentials(replyCreds.getUserid(),replyCreds.getPassword());
    	}

		@Override
	    	public void setCredentials(AuthScope authscope, Credentials credentials) {
	    	// Nothing to do
			
		}

		@Override
	    	public void clear() {
	    	// Nothing to do
			
		}
	}
}
