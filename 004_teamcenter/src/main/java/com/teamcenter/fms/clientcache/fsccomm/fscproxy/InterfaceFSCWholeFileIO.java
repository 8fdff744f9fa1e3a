package com.teamcenter.fms.clientcache.fsccomm.fscproxy;

import com.teamcenter.fms.servercache.FSCException;

import java.io.FileNotFoundException;
import java.util.Locale;

/**
 * Client-side API for whole-file upload and rollback through an FMS proxy. Implementations must be
 * given init() before any other call.
 */
public interface InterfaceFSCWholeFileIO
{
	/**
	 * Set the callbacks locale.  This is a hint to FMS.
	 * @param locale
	 */
	public void setLocale(Locale locale);

	
    /**
     * init must be called in the inheriting class before any other functionality is invoked.
     * init configures the url to the FMS server proxy
      *
     * @param urlstring 
     * @exception com.teamcenter.fms.servercache.FSCException if the url is bad or not there.
     */
    public abstract void init(String urlstring) throws FSCException;

	/**
	 * Upload a file via proxy Server to main FMS server and onto its target SERVER cache.
	 * return is a bootstrapped ticket.
	 *
	 *
	 * @param target NODE to receive the upload.
	 * @param replybackindicator progress indicator.
	 * @param clientObj pass your own user handle in here and its gets propagated to the callback
	 * @param msgString display text for this upload associated with progress callback
	 * @param ticket0
	 * @return File ticket
	 * @throws com.teamcenter.fms.servercache.FSCException
	 * @throws java.io.FileNotFoundException
	 */
	public abstract String upload(String target,
								  InterfaceFSCWholeFileIOProgress replybackindicator,
								  Object clientObj,
								  String msgString,
		   						  String ticket0,
                                  String charset,
								  InterfaceHashDetector hashDetector)
			throws FSCException, FileNotFoundException;

	/**  
	 * upload files in batch mode
	 * 
	 * @param target
	 * @param replybackindicator
	 * @param clientObj
	 * @param msgString
	 * @param ticket0s
	 * @param charset
	 * @param hashDetector
	 * @return
	 * @throws FSCException
	 * @throws FileNotFoundException
	 */
	public abstract String[] upload(String target,
			InterfaceFSCWholeFileIOProgress replybackindicator,
			Object clientObj,
			String[] msgString,
			String[] ticket0s,
			String charset,
			InterfaceHashDetector hashDetector)
	throws FSCException, FileNotFoundException;
	
	/**
	 * A roolback on a file. Essentially this just removes the file and all associated BLOBs from the
	 * target Server cache.It effectively supplies implicit GC/remove.
	 * 
	 * @param target
	 * @param ticket0
	 * @throws com.teamcenter.fms.servercache.FSCException
	 */
	public abstract void rollback(String target,
								  String ticket0,
								  InterfaceHashDetector hashDetector) throws FSCException;
	/**  
	 * rollback files in batch mode
	 * 
	 * @param targets
	 * @param ticket0s
	 * @param charset
	 * @param hashDetector
	 * @throws FSCException
	 */
	public abstract void rollback(String[] targets,
								  String[] ticket0s,
								  String charset,
								  InterfaceHashDetector hashDetector) throws FSCException;
}
