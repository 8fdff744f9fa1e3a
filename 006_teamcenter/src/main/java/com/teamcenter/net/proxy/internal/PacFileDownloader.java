package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.Downloader;
import com.teamcenter.net.proxy.PACNotFoundException;
import com.teamcenter.net.proxy.http.PACCredentialsProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.auth.CredentialsProvider;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * The downloader provides the utility methods to download PAC file from the given network address.
 * 
 *
 */
public class PacFileDownloader	implements Downloader
{
	/** This method downloads PAC file from the given path
	 *  
	 * @param uri PAC file URI.
	 * @return the PAC file content as String.
	 * @throws  PACNotFoundException if PAC file not found at the specified location.
	 */	
	@Override
	public String download(URI uri) throws PACNotFoundException
	{
		StringBuilder pacFileBody = new StringBuilder();		
    	String line = "";
    	StringBuilder body = null;    	
    	InputStream iStream = null; 	    		
	    try
	    {	  
            // The URI is rebuilt without user info so credentials embedded in it never reach the
            // request; authentication comes only from PACCredentialsProvider.
            org.apache.commons.httpclient.URI commonsURI = null;
            // Ignore username password in the uri passed and instead using
            // PACCredentialsProvider
            commonsURI = new org.apache.commons.httpclient.URI(uri.getScheme(), null, uri.getHost(),
                        uri.getPort(), uri.getPath(), uri.getQuery(), uri.getFragment());    		
	        HttpClient httpClient = new HttpClient();
	        PACCredentialsProvider credProvider = new PACCredentialsProvider();	        
	        // Registering the provider on the client params lets HttpClient ask it for credentials
	        // when the server or a proxy challenges the request.
	        httpClient.getParams().setParameter(CredentialsProvider.PROVIDER, credProvider);
	        //HTTP get method to download the PAC file
	    	HttpMethod method = new GetMethod();
	    	method.setURI(commonsURI);
	    	// change the cookie policy to browser compatibility
	    	method.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
	        int statusCode = httpClient.executeMethod(method);
	        // Any status other than 200, including redirects and 204, is treated as a missing PAC
	        // file.
	        if (statusCode != 200) 
	        	throw new PACNotFoundException("Error reading PAC file at" + uri);
	        iStream = method.getResponseBodyAsStream();    	
	    	// InputStreamReader uses the platform default charset, so non-ASCII bytes in the
	    	// script decode differently across machines.
	    	BufferedReader bReader = new BufferedReader(new InputStreamReader(iStream));	
	    	while((line = bReader.readLine()) != null) 
	    	{
		    	// Every line is re-terminated with CRLF, so the result always ends with "\r\n"
		    	// unless the body is empty; line numbers seen by the script engine stay aligned.
		    	if (line != null)
		    		body = new StringBuilder(line);	    	
		    	body.append("\r\n");
		    	pacFileBody.append(body);	
	    	}	    	
		}   	
	    catch(Exception e)	
	    {
	    	// Every failure, including the non-200 exception above and network errors, leaves as
	    	// PACNotFoundException carrying only the message.
	    	throw new PACNotFoundException(e.getMessage());
	    }  
	    finally
	    {
	    	// A close failure throws from finally and replaces any exception already propagating
	    	// from the try block.
	    	try	{ if (iStream != null) iStream.close(); }
	    	catch (IOException e) 
	    	{	    		
	    		throw new PACNotFoundException(e.getMessage());
	    	} 
	    }   
    return pacFileBody.toString();
	}
}
