/*
 * Supplies java.net connections with credentials when they are challenged, and TcProxyClientInit
 * installs it as the default Authenticator. It first looks up proxy credentials in the shared
 * commons-httpclient HttpState for the challenging host, port, prompt and scheme. If none are
 * stored, it asks the user through a LoginDialog. The user name and password it finds are wrapped
 * in a PasswordAuthentication, and null is returned when the dialog yields no credentials.
 */
package com.teamcenter.net.auth;

import com.teamcenter.net.auth.http.LoginDialog;
import com.teamcenter.net.auth.tccs.HttpStateInstance;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;

public class JavaAuthenticator extends Authenticator {
	private static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(JavaAuthenticator.class);
	
	/**
	 * Constructs an authentication scope from the current request.
	 * 
	 * @return AuthScope authentication scope.
	 */
	private AuthScope createAuthScope(){
		// The prompt fills the realm slot, so stored credentials are found only if their scope
		// matches this host, port, realm and scheme.
		AuthScope aScope = new AuthScope(
				this.getRequestingHost(),
				this.getRequestingPort(), 
				this.getRequestingPrompt(),
				this.getRequestingScheme());
		
		return aScope;
	}
	
	@Override
	public PasswordAuthentication getPasswordAuthentication() {
		
		//user yet unknown
		String user = null;
		
		//password yet unknown
		String password = null;
		
		HttpState state = HttpStateInstance.getState();
		
		//look up stored proxy credentials for this scope
		AuthScope aScope = createAuthScope();
		
		// Only the proxy credentials of the shared state are consulted here.
		Credentials creds = state.getProxyCredentials(aScope);
		
		if(creds != null) {
			// Any other Credentials type leaves user and password null, which yields a
			// PasswordAuthentication with a null user name.
			if(creds instanceof UsernamePasswordCredentials) {
				UsernamePasswordCredentials upCreds = (UsernamePasswordCredentials)creds;
				user = upCreds.getUserName();
				password = upCreds.getPassword();
			}
			else if(creds instanceof NTCredentials) {
				NTCredentials ntCreds = (NTCredentials)creds;
				user = ntCreds.getUserName();
				password = ntCreds.getPassword();
			}
			
		} else {
			//If credentials are not available, ask the user with a LoginDialog
			
			LoginDialog log = new LoginDialog(getRequestingHost() + ":" + getRequestingPort(), 
					getRequestingPrompt(), Locale.getDefault(), true);

			try {
				// If display() throws CredentialsNotAvailableException, no credentials are handed
				// back.
				log.display();
				
				user = log.getUserName();
				password = log.getPassword();				
			} catch (CredentialsNotAvailableException e) {
				if (TCCS_LOGGER.isError()) {
					 TCCS_LOGGER.error("Forward proxy credentials not available ", e);				
				}
				// Returning null gives java.net no credentials for this request.
				return null;
			}
		}
		// use an empty password if none is known
		char[] passwd = "".toCharArray();
		
		// A null password becomes an empty char array, because PasswordAuthentication is built
		// from a char array.
		if(password != null) {
			passwd = password.toCharArray();
		}
		
		PasswordAuthentication pwA =
			new PasswordAuthentication(user,passwd);
		
		return pwA;
	}
	
	/**
	 * Manual check that installs this authenticator and routes HTTP through a sample proxy. It
	 * then prints the fetched page, so that a proxy challenge triggers getPasswordAuthentication.
	 */
	public static void main(String args[]) throws Exception {
		
		try {
			Authenticator.setDefault(new JavaAuthenticator());
			System.setProperty("http.proxyHost", "proxy.example");
			System.setProperty("http.proxyPort", "8082");
			
			URL url = new URL("http://www.google.com");
			URLConnection uc = url.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream()));
			String inputLine;
			while ((inputLine = in.readLine()) != null)
				System.out.println(inputLine);
			in.close();

		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
