package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.FSCException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Stream-based transfers, in which the caller owns the streams rather than naming local files.
 */
public interface InterfaceFSCStreamIO
{
	/*
		init
			initialization routine. obtain the URLs for the FSC servers.
			bootStrap is a list of URLs representing FSC servers
			previousURL is a URL which will be used if the call to pick is unable to pick an URL

			returns a list of URLs representing FSC servers
	*/
	public String[] init(String clientIP, String[] bootStrap, String[] previousURL) throws FSCException;

	/*
		upload
			upload data from an InputStream (inputStream) to a volume on an FSC server
			readTicket is the name of the session created by pick which manages the InputStream
			fileSize is the number of bytes to read from the InputStream
			fileEncoding

			returns the write ticket of the session on the FSC server
	*/
	public String upload(String volumePolicy, String[] readTicket, String fileEncoding, InputStream inputStream, long fileSize)  throws FSCException;

	/*
		rollback
			cancel the upload, and delete the file from the volume
	*/
	public void rollback(String[] readTicket, String volumePolicy, String writeTicket) throws FSCException;

	/*
		download
			download data to an OutputStream (outputStream) from a volume on an FSC server
			readTicket is the name of the session created by pick which manages the OutputStream
			fileEncoding
	*/
	public void download(String volumePolicy, String[] readTicket, String fileEncoding, OutputStream outputStream)  throws FSCException;

	/**
	 * Sets the locale used for messages produced by later calls.
	 */
	public void setLocale(Locale myLocale);
}
