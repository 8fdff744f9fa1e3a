package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.clientcache.fsccomm.fscproxy.InterfaceHashDetector;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCParallelException;

import java.io.FileNotFoundException;
import java.util.Locale;

/**
 * File-path-based transfers; the leading readTickets argument of most methods is passed as null by
 * FSCClientAgent.
 */
public interface InterfaceFSCWholeFileIO
{
	/**
	 * Sets the locale used for messages produced by later calls.
	 */
	public void setLocale(Locale myLocale);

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
			read file (pathToFile) from a directory which is locally accessible to the client host (this one)
			sessionTicket is the name of the session created by pick, and will represent the FSC server which hosts the file in the session
			pathToFile is the path to the file, as seen from the client host
			fileEncoding is the character encoding of the file

			returns the write ticket of the session on the FSC server
	*/
	public String upload(String volumePolicy, InterfaceFSCWholeFileIOProgress reportProgress, Object progressObject,  String[] readTickets, String readTicket, String pathToFile, String fileEncoding)  throws FSCException, FileNotFoundException;

	/*
		upload
			read files (pathToFiles) from a directory which is locally accessible to the client host (this one)
			sessionTickets are the names of the sessions created by pick, and which will represent the FSC servers which host the files in the session
			pathToFiles are the paths to the files, as seen from the client host
			fileEncoding is the character encoding of the file

			returns the write tickets of the sessions on the FSC servers
	*/
	public String[] upload(String volumePolicy, InterfaceFSCWholeFileIOProgress reportProgress, Object progressObject,  String[] readTickets, String[] readTicket, String[] pathToFiles, String fileEncoding)  throws FSCException, FileNotFoundException;

	/**
	 * Single-file append; add_extension receives the bUseRemote flag from FSCClientAgent, and the
	 * result is the write ticket.
	 */
	public String append(String volumePolicy, InterfaceFSCWholeFileIOProgress reportProgress, Object progressObject, boolean add_extension, String[] readTickets, String readTicket, String pathToFile, String fileEncoding)  throws FSCException, FileNotFoundException;

	/**
	 * Batch form of append; returns one write ticket per input path, in input order.
	 */
	public String[] append(String volumePolicy, InterfaceFSCWholeFileIOProgress reportProgress, Object progressObject, boolean add_extension, String[] readTickets, String[] readTicket, String[] pathToFiles, String fileEncoding)  throws FSCException, FileNotFoundException;


	/*
		rollback
			cancel the upload, and delete the files from the volume
			sessionTickets are the names of the sessions created by pick, and which will represent the FSC servers which host the files in the session
			writeTickets are the names of the sessions on the FSC server for which you want to cancel the upload
	*/
	public void rollback(String[] readTickets, String volumePolicy, String writeTicket, String myVolumeUID) throws FSCException;

	/*
		rollback
			cancel the upload, and delete the file from the volume
			sessionTicket is the name of the session created by pick, and which will represent the FSC server which hosts the file in the session
			writeTicket is the name of the session on the FSC server for which you want to cancel the upload
	*/
	public void rollback(String[] readTickets, String writeTicket, String myVolumeUID)  throws FSCException;

	/*
		rollback
			cancel the upload, and delete the files from the volume
			sessionTickets are the names of the sessions created by pick, and which will represent the FSC servers which host the files in the session
			writeTickets are the names of the sessions on the FSC server for which you want to cancel the upload
	*/
	public void rollback(String[] readTickets, String[] writeTickets, String[] myVolumeUIDs) throws FSCException;

	/**
	 * Fills the caller's fileSizes array instead of returning a value.
	 */
	public void filesize(String volumePolicy, String[] readTickets, String readTicket, long[] fileSizes)  throws FSCException, FileNotFoundException;



	/*
		download

			read files to pathToFiles from a directory which is locally accessible to the client host (this one)
			sessionTickets are the names of the sessions created by pick, and which will represent the FSC servers which host the files in the session
			pathToFiles are the paths to the files, as seen from the client host
			fileEncoding is the character encoding of the file
	*/
	public void download(String volumePolicy, InterfaceFSCWholeFileIOProgress reportProgress, Object progressObject, String[] sessionTickets, String sessionTicket, String pathToFile, String fileEncoding)  throws FSCException, FileNotFoundException;

	/*
		download
			read files to pathToFiles from a directory which is locally accessible to the client host (this one)
			sessionTickets are the names of the sessions created by pick, and which will represent the FSC servers which host the files in the session
			pathToFiles are the paths to the files, as seen from the client host
			fileEncoding is the character encoding of the file
	*/
	public void download(String volumePolicy, InterfaceFSCWholeFileIOProgress reportProgress, Object progressObject, String[] sessionTickets, String[] sessionTickets1, String[] pathToFile, String fileEncoding)  throws FSCException, FileNotFoundException;

	/**
	 * Returns one write ticket per read ticket; a failure across parallel transfers arrives as
	 * FSCParallelException with per-file results, while a sequential one arrives as FSCException
	 * carrying the failing index.
	 */
	public String[] transfer(String volumePolicy, InterfaceFSCWholeFileIOProgress reportProgress, Object progressObject, boolean continueOnFail, String[] readTickets, String[] readTickets1, String[] writeTickets) throws FSCParallelException, FSCException;

	/*
		send
			call a remote program on the FSC server
			sessionTicket is the name of the session created by pick, and which will represent the FSC server which hosts the program
			stdout and stderr of the program will be returned to urlPost[0] and urlGet[0] on the program client host
			the call to the program will block untill the program exits
			urlGet[0] and urlPost[0] must be non null
	*/
	public void send(String[] readTickets, String readTicket, String[] urlPost, String[] urlGet) throws FSCException;

	/*
		send
			call a remote program on the FSC server
			sessionTicket is the name of the session created by pick, and which will represent the FSC server which hosts the program
			stdout and stderr of the program will be returned to urlPost[0] and urlGet[0]
			the call to the program will block untill the program exits
			urlGet[0] and urlPost[0] must be non null
	*/
	public void send(String[] readTickets, String readTicket, String additionalInputs, String[] urlPost, String[] urlGet) throws FSCException;

	/*
		send
			call a remote program on the FSC server
			sessionTicket is the name of the session created by pick, and which will represent the FSC server which hosts the program
			stdout and stderr of the program will be returned to urlPost[0] and urlGet[0]
			the call to the program will block untill the program exits
			urlGet[0] and urlPost[0] must be non null
	*/
	public void send(String[] readTickets, String readTicket, String[] additionalInputs, String[] urlPost, String[] urlGet) throws FSCException;

	/**
	 * Registers the hash handler that the implementation uses.
	 */
	public void setHashHandler(InterfaceHashDetector hashHandler);

}
