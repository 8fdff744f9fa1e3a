/*
 * Runs a sample round trip against a file server cache: it builds v100 tickets and uses them to
 * upload a local file, download a file, and roll back. The constructor reads system properties and
 * initializes both the ticket factory and the whole-file IO client, and every later call depends
 * on that setup. All tickets come from one shared creator, whose fields are overwritten on each
 * call.
 */
package com.teamcenter.fms.ticketsample;

import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.ticket.TicketException;
import com.teamcenter.fms.ticket.interfaces.InterfaceFMSTicketv100Creator;
import com.teamcenter.fms.ticket.published.FMSTicketCreatorFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class V100TicketUploadDownload 
{
	String tempDir = null;
	
	String fscAddrPort = "http://127.0.0.1:4444";
	
	/**
	 * Captures the default address at field initialization. It serves as both address lists in
	 * init and as the target list for upload and download.
	 */
	String defaultFscAddrPorts[] = { fscAddrPort };
	
	InterfaceFMSTicketv100Creator v100TicketCreator = null;
	
	String[] assignedFSCURIs;
	
	InterfaceFSCWholeFileIO cfscwfii = new CommonsFSCWholeFileIOImpl(false);
	
	public V100TicketUploadDownload()
	{
		tempDir = System.getProperty("java.io.tmpdir");
		
		String fscid  = System.getProperty("fsc.ipport");
		// The override must also rebuild the array, because the array still holds the old default
		// address.
		if(fscid  != null )
		{
			fscAddrPort = fscid;
			defaultFscAddrPorts = new String[]{ fscAddrPort };
		}
		
		try 
		{
			// getLicense throws IllegalArgumentException here, uncaught, when fsc.licensefile is
			// absent or empty. If this block throws TicketException, v100TicketCreator stays null,
			// and generateTicket later dereferences it.
			FMSTicketCreatorFactory.initialize(getLicense(), getEncryptionKeyFileName());
			
			v100TicketCreator = FMSTicketCreatorFactory.getFMSTicketv100Creator();
			cfscwfii.init("127.0.0.1", 
					      defaultFscAddrPorts, 
					      defaultFscAddrPorts);
		} 
		catch (TicketException te) 
		{
			System.out.println( te.getMessage() );
		} 
		catch (FSCException e) 
		{
			e.printStackTrace();
		}
	}

	private String getLicense() {
		String licenseFileName = System.getProperty("fsc.licensefile");
		if(licenseFileName==null||licenseFileName.isEmpty())
		{
			throw new IllegalArgumentException("License File name is missing");
		}
		// The license is the first line of the license file
		String licenseString = null;
		try {
			FileReader frLicense = new FileReader(licenseFileName);
			BufferedReader brLicense = new BufferedReader(frLicense);
			// Only the first line is read. An IOException is printed and leaves the license null,
			// which is still passed to the factory.
			licenseString = brLicense.readLine();
			brLicense.close();
			
		} catch (IOException ie) {
			ie.printStackTrace();			
		}				
		return licenseString;
	}

	private String getEncryptionKeyFileName() throws TicketException {
		 String keyFileName  = System.getProperty("encryption.key");
		return keyFileName;
	}

	public void testUpload() 
	{			
		String bfullpathup = tempDir + File.separator + "Test_upload.txt";
		String uploadTicket;
		
		try 
		{
			// The source is Test_upload.txt in the temp directory. Access method "2" is the same
			// one testRollback uses.
			uploadTicket = generateTicket("2");

			cfscwfii.upload("IMD", null, null, defaultFscAddrPorts, uploadTicket, bfullpathup, null);
			System.out.println("\n***UPLOAD SUCCEEDED***\n");
		} 
		catch (FileNotFoundException e1) 
		{
			e1.printStackTrace();
		} 
		catch (FSCException e1) 
		{
			e1.printStackTrace();
		}		
	}
	
	public void testDownload()
	{
		String bfullpathdown = tempDir + File.separator + "Test_download.txt";
		String downloadTicket;
		
		try 
		{
			// The result is written to Test_download.txt in the temp directory.
			downloadTicket = generateTicket("4");
			
			cfscwfii.download("IMD", null, null, defaultFscAddrPorts, downloadTicket, bfullpathdown, null);
			System.out.println("\n***DOWNLOAD SUCCEEDED***\n");
		} 
		catch (FileNotFoundException e1) 
		{
			e1.printStackTrace();
		} 
		catch (FSCException e1) 
		{
			e1.printStackTrace();
		}
	}
	
	public void testRollback()
	{
		String rollbackTicket;
		
		try 
		{
			rollbackTicket = generateTicket("2");
			cfscwfii.rollback(assignedFSCURIs, rollbackTicket, null, "IMD");
			System.out.println("\n***ROLLBACK COMPLETE***\n");
		} 
		catch (FSCException e1) 
		{
			e1.printStackTrace();
		}
	}
	
	/**
	 * Every field other than the access method is fixed, so the upload and rollback tickets are
	 * built from identical inputs. On TicketException the message is printed and null is returned,
	 * and callers pass that null straight to the IO client.
	 */
	public String generateTicket( String accessMethod )
	{
		v100TicketCreator.setAccessMethod( accessMethod );
		v100TicketCreator.setBinaryFlag( false );
		v100TicketCreator.setFileGUID( "vvvvFILEGUIDfileguidFILEGUIDvvvv" );
		v100TicketCreator.setExpires( 1000 );
		v100TicketCreator.setSiteID( "fms.sample.example" );
		v100TicketCreator.setUserID( "fmsuser" );
		v100TicketCreator.setVolumeID( "myvol" );
		v100TicketCreator.setRelativePath( "TestUnique.txt" );
		
		try 
		{
			String ticketString = v100TicketCreator.generateTicket();
			System.out.println(ticketString);
			return ticketString;
		}
		catch (TicketException te) 
		{
			System.out.println( te.toString() );
		}			

		return null;
	}
	
	public static void main(String[] args) 
	{		
		
		V100TicketUploadDownload uploaddownloadtest = new V100TicketUploadDownload();
		try
		{
			uploaddownloadtest.testUpload();
			uploaddownloadtest.testDownload();
		}
		finally
		{
			// Placing this in finally makes rollback run even if upload or download throws an
			// unchecked exception. Checked failures are already caught inside each test.
			uploaddownloadtest.testRollback();
		}

	}

}
