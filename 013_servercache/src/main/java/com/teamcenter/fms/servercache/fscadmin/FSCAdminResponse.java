package com.teamcenter.fms.servercache.fscadmin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Class to handle messages from the FSCD FSCAdminServlet.<br/>
 */
public abstract class FSCAdminResponse {
	/** status code used by the http protocol e.g. 403 */
	protected int statusCode;
	/** status message used by the http protocol e.g. forbidden request */
	protected String statusMsg;
        
        /** 
         * The InputStream used to read the results from the FSCAdminServlet.*/
        private InputStream resultInputStream = null;
	
	/**
	 * The output stream used to write results.
	 */
	protected OutputStream resultOutputStream = null;
	
	/**
	 * Factory method to create the response object named by the result type
	 * that was returned from the FSCAdminServlet; TextResponse when no type
	 * was returned.
	 * 
	 * @param urlConnection
	 *            The HttpURLConnection object associated with this response.
	 * @param statusc
	 *            The status code used by the http protocol e.g. 403
	 * @param statusm
	 *            The status message used by the http protocol e.g. Forbidden
	 *            Request
	 * @param resultType
	 *            The fully qualified class name of the response to create.
	 * @return new object holding the results from the server.
	 * @throws FSCAdminServerException
	 *             to return server side errors to user.
         * @throws IOException thrown if the the parsing of the result was 
         * interrupted.
	 */
	public static FSCAdminResponse newFSCAdminResult(
	        final HttpURLConnection urlConnection,
			final int statusc, 
			final String statusm,
			final String resultType) throws FSCAdminServerException, IOException {
		FSCAdminResponse fscResult = null;
		String fscAdminResultClassStr = null;
		
		if (resultType == null) {
			// Used when the server names no result type.
			fscAdminResultClassStr = "com.teamcenter.fms.servercache.fscadmin.TextResponse";
		} else {
			fscAdminResultClassStr = resultType;
		}

		Class fscAdminResultClass;
		try {
			// Loads the class without running its static initialisers, before checking its type.
			fscAdminResultClass = Class.forName(fscAdminResultClassStr, false,
					FSCAdminResponse.class.getClassLoader());
			// Rejects any class that is not an FSCAdminResponse subclass before it is
			// instantiated, so a server-supplied name cannot create arbitrary objects.
			if (!FSCAdminResponse.class.isAssignableFrom(fscAdminResultClass)) {
				throw new FSCAdminServerException(statusc, statusm);
			}
			// The class needs a public no-argument constructor, or this fails with
			// InstantiationException or IllegalAccessException.
			fscResult = (FSCAdminResponse) fscAdminResultClass.newInstance();
			fscResult.statusCode = statusc;
			fscResult.statusMsg = statusm;
			// A new instance has a null stream unless its constructor set one, so subclasses can
			// choose a default other than System.out.
			if (fscResult.resultOutputStream == null){
                            fscResult.resultOutputStream = System.out;
		    }
                        // Throws IOException for error statuses, so non-200 responses usually end
                        // in FSCAdminServerException here.
                        fscResult.resultInputStream = urlConnection.getInputStream();
                        
		} catch (ClassNotFoundException e) {
			throw new FSCAdminServerException(statusc, statusm);
		} catch (InstantiationException e) {
			throw new FSCAdminServerException(statusc, statusm);
		} catch (IllegalAccessException e) {
			throw new FSCAdminServerException(statusc, statusm);
		} catch (IOException e) {
		     throw new FSCAdminServerException(statusc, statusm);
                }
                return fscResult;
	}

	
	/**
	 * @return an int representing the status code from the server.
	 */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * @return an String representing the status message from the server.
	 */
	public String getStatusMsg() {
		return statusMsg;
	}
	
	/**
	 * Write the result from the server to the output stream.
	 */
	public abstract void display();

	/**
	 * @return the output stream used to write out the results from the server.
	 */
	public OutputStream getOutputStream() {
	    return resultOutputStream;
	}

	/**
	 * Set the output stream used to write out the results from the server.
	 * @param os the output stream used to write out the results.
	 */
	public void setOutputStream(final OutputStream os) {
	    this.resultOutputStream = os;
	}

        /**
         * @return an InputStream from to read the result from the server.
         */
        public final InputStream getResponseStream() {
            return this.resultInputStream;
        }
}
