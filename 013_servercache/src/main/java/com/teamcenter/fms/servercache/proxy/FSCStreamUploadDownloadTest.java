/*
 * Tests the FSC stream client against the server at fscAddrPort, which the fmstest.fsc.ipport
 * system property can override. Each test gets a CommonsFSCWholeFileIOImpl from getUploader, which
 * runs init against the bootstrap list, and then calls upload, download and rollback with tickets
 * that TestTicketFactory mints for the types in tcEngTicketTypes. Upload data are prefixes of the
 * shared inData pattern, and checkContents compares each download byte for byte against a stream
 * over the same prefix. Negative cases check the FSCConstants error code and error index carried
 * by the FSCException, or an IllegalArgumentException for null arguments. Data cases upload, read
 * back with a read ticket for the same file name, and then roll back with the write ticket and the
 * string that upload returned.
 */
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import junit.framework.TestCase;

/**
 *   FSC Stream Upload/Download Test
 */
public class FSCStreamUploadDownloadTest extends TestCase
{
  // Ticket validity in minutes
  private static final long DEFAULT_EXPIRE_TIME = 50;
    
  /**
   * Policy string passed as the first argument of every upload and download call in these tests.
   */
  private static String defaultPolicy = "VIS"; 
    
  /**
   * The round-trip tests repeat every case once per entry, so each case runs twice, once with a
   * "v100" ticket and once with an "F100" ticket; "M050" tickets are expected to be rejected.
   */
  private static String[] tcEngTicketTypes = new String[]{
    "v100", "F100"
    };
    
  // input files
  private static String fileName0B =   "TestFile0.bin";
  /**
   * The numbers in these names match the lengths below, for example 262144 = 65536 * 4 for the
   * 256K file.
   */
  private static String fileName1B =   "TestFile1.bin";
  private static String fileName64KB =  "TestFile65536.bin";
  private static String fileName256KB =  "TestFile262144.bin";
  private static String fileName2MB =  "TestFile2097152.bin";

  /**
   * Lengths of the data sent for each case: 0, 1, 65536, 262144 and 2097152 bytes, each derived
   * from the 64K base.
   */
  private static int fileLen0B = 0;
  private static int fileLen1B = 1;
  private static final int FILE_LEN_64K = 65536;
  private static final int FILE_LEN_256K = FILE_LEN_64K * 4;
  private static final int FILE_LEN_2M = FILE_LEN_256K * 8;
    
  /**
   * Default FSC address; the constructor swaps it for the fmstest.fsc.ipport property when that is
   * set.
   */
  private String fscAddrPort = "http://127.0.0.1:4444";
    
  /**
   * Three malformed or unreachable addresses come first, and the reachable fscAddrPort comes last.
   */
  private String[] defaultFscAddrPorts = new String[]{ 
        "noprotocol", 
        "http://badserver",
        "http://127.0.0.1:badport", 
        fscAddrPort};
        
  /**
   * Same layout as defaultFscAddrPorts, used as the bootstrap list for init.
   */
  private String[] defaultBootstrapAddrPorts = new String[]{ 
        "noprotocol", 
        "http://badserver",
        "http://127.0.0.1:badport", 
        fscAddrPort};
        
  /**
   * Passed both to the client constructor and to the ticket factory as the binary flag.
   */
  private static final boolean BINARY = true;
  private static final boolean SHOW_EXCEPTION_LOCALIZATION = true; 
    
  // test data source for uploads and content checks
  private byte[] inData = null;
  /**
   * 65536 * 32 = 2097152 bytes, exactly FILE_LEN_2M, so every case, the 2MB one included, can take
   * its data as a prefix of inData.
   */
  private static final int IN_DATA_SIZE = FILE_LEN_64K * 32;
    

  /**
   *   Constructor for test case
   */
  public FSCStreamUploadDownloadTest(String name) 
  {
    super(name);
            
    String envStr = null;
    // A non-null property replaces the default address for every test in this instance.
    envStr = System.getProperty("fmstest.fsc.ipport");
    if (envStr != null)
    {
      fscAddrPort = envStr;
      // Both arrays must be rebuilt here because the field initializers already copied the old
      // fscAddrPort string into them; assigning fscAddrPort alone would leave the lists pointing
      // at the default.
      defaultFscAddrPorts = new String[]{ 
            "noprotocol", 
            "http://badserver",
            "http://127.0.0.1:badport", 
            fscAddrPort};
                    
      defaultBootstrapAddrPorts = new String[]{ 
            "noprotocol", 
            "http://badserver",
            "http://127.0.0.1:badport", 
            fscAddrPort};           
    }
        
    // Filled once for each test instance, so the expected bytes never depend on the order in which
    // tests run.
    inData = new byte[IN_DATA_SIZE];
    for (int i=0; i<IN_DATA_SIZE; i++)
    {
      // Repeating 0..255 pattern, for example inData[300] = 300 % 256 = 44, so an offset or
      // dropped block shows up as a mismatch.
      inData[i] = (byte)(i % 256);
    }       
  }
    
    
  /**
   *  Create and initialize an instance of the Uploader object
   */
  private InterfaceFSCStreamIO getUploader()
  {
    // A new client for each call, so tests share no client state.
    InterfaceFSCStreamIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);
    try
    {
      // Empty client IP and null previous-FSC list; only the bootstrap list is supplied.
      uploader.init("", (String[])null, defaultBootstrapAddrPorts);
    } catch(FSCException e)
    {
      // An init failure fails the calling test at once instead of returning a client that was
      // never initialized.
      fail("failed to get uploader");
    }
        
    return uploader;
  }
    
    
  /**
   *  Compare the downloaded bytes against the reset expected stream
   */
  private boolean checkContents(InputStream expectedInStream, ByteArrayOutputStream actualOutStream)
  {
    // The bytes actually written are compared, and the expected stream must then be exhausted, so
    // a short download fails.
    byte[] outArray = actualOutStream.toByteArray();
    
    try
    {
      // For a ByteArrayInputStream, reset moves back to the mark, which starts at the offset given
      // to the constructor, so a stream already drained by upload is read again from its first
      // byte.
      expectedInStream.reset();

      for (int i=0; i<outArray.length; i++)
      {
        // The int from read is cast to byte so it matches Java's signed bytes; for example 200
        // becomes -56, the same value stored in outArray.
        assertEquals("Stream contents are different at index " + i, (byte)expectedInStream.read(), outArray[i]);
      }
      // After outArray.length bytes the expected stream must be at its end, so a download shorter
      // than the upload fails here.
      assertEquals("Downloaded stream is shorter than expected", -1, expectedInStream.read());
    }
    catch(IOException e)
    {
      fail("unexpected IOException " + e.getMessage());
    }   

    // Any mismatch has already thrown through an assertion, so reaching here means the contents
    // matched.
    return true;
  }


  /**
   *   Positive and negative unit tests for FSC Initialization
   */
  public void testInitPos()
  {
    InterfaceFSCStreamIO uploader = getUploader();
    String clientIP = "127.0.0.1";
    String[] prevFSCs = new String[0];
    try
    {
      // Second init on a client that getUploader has already initialized, now with an explicit
      // client IP and an empty previous-FSC array.
      uploader.init(clientIP, prevFSCs, defaultBootstrapAddrPorts);
    }
    catch (FSCException e)
    {
      e.printStackTrace();
    }
  }
    
    
  public void testInitNeg()
  {
    InterfaceFSCStreamIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);
    String clientIP = "127.0.0.1";
        
    // test bootstrap server list with all invalid URLs
    try
    {
      // None of the four entries has a protocol, so no bootstrap address can be used.
      uploader.init(clientIP, null, new String[]{"all", "bad", "server", "list"});   
      fail("init should have failed with all bad bootstrap server list");
    }
    catch (FSCException e)
    {   
      // should get ERROR_NO_BOOTSTRAP_SERVERS
      if (SHOW_EXCEPTION_LOCALIZATION) 
        System.out.println("Localized FSCException: " + e.getMessage());
      // Both bootstrap and client IP failures are expected to carry error index -1, while the
      // ticket errors in the other tests carry 0.
      assertEquals("Unexpected error code", FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.errorCode, e.getErrorCode()); 
      assertEquals("Unexpected error index", -1, e.getErrorIndex());      
    }
        
    // test bad client IP 
    try
    {
      // The bootstrap list is valid here, so only the client IP can cause the failure.
      uploader.init("thisisnotanip", null, defaultBootstrapAddrPorts);   
      fail("init should have failed with all bad client IP");
    }
    catch (FSCException e)
    {   
      // should get ERROR_CLIENT_UNMAPPABLE_0
      if (SHOW_EXCEPTION_LOCALIZATION) 
        System.out.println("Localized FSCException: " + e.getMessage());
      assertEquals("Unexpected error code", FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.errorCode, e.getErrorCode()); 
      assertEquals("Unexpected error index", -1, e.getErrorIndex());      
    }       
  }
    
    
  /**
   *  Test upload and rollback function argument logic
   */
  public void testUploadAndRollbackFunctionArguments()
  {
    // Each check runs twice, with the explicit server list and with a null list.
    String[][] serverspec = new String[][]
    {   
       /* 0 */  defaultFscAddrPorts,
       /* 1 */  null,
    };

    for (int s=0; s<serverspec.length; s++)
    {
      String[] servers = serverspec[s];
            
      InterfaceFSCStreamIO uploader = getUploader();
      // Shared by the bad-ticket and bad-version uploads below; each is expected to fail on the
      // ticket.
      ByteArrayInputStream inStream = new ByteArrayInputStream(inData, 0, FILE_LEN_64K);
      
      // test null argument handling
      try
      {
        // All arguments null; only IllegalArgumentException passes, and any other exception fails
        // the test.
        uploader.upload((String)null, (String[])null, (String)null, (InputStream)null, 0);
        fail("Should have encountered exception passing null args...");
      }
      catch(IllegalArgumentException iae)
      {
        // expected 
      }
      catch(Exception e)
      {
        fail("Unexpected exception encountered in null argument test: " + e.toString());
      }
      
      // test bad ticket handling
      try
      {
        uploader.upload(defaultPolicy, servers, "this is not a real ticket!", inStream, FILE_LEN_64K);
        fail("Bad ticket test should have encountered FSCException...");
      }
      catch(FSCException e)
      {
        // should get ERROR_UNKNOWN_TICKET_TYPE
        if (SHOW_EXCEPTION_LOCALIZATION) 
          System.out.println("Localized FSCException: " + e.getMessage());
        assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode()); 
        assertEquals("Unexpected error index", 0, e.getErrorIndex());      
      }
      catch(Exception e)
      {
        fail("Unexpected exception in bad ticket test:" + e.toString());
      }
          
      // test bad ticket version handling
      try
      {
        // A well-formed ticket of type "M050", which is not among tcEngTicketTypes; the expected
        // rejection is ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.
        String uploadTicket = genTempWriteTicket("M050", fileName64KB + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
        uploader.upload(defaultPolicy, servers, uploadTicket, inStream, FILE_LEN_64K);
        fail("Bad ticket version test should have encountered IllegalArgumentException...");
      }
      catch(FSCException e)
      {
        // should get ERROR_ONLY_TCENG_TICKETS_ALLOWED_0
        if (SHOW_EXCEPTION_LOCALIZATION) 
          System.out.println("Localized FSCException: " + e.getMessage());
        assertEquals("Unexpected error code", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode, e.getErrorCode()); 
        assertEquals("Unexpected error index", 0, e.getErrorIndex());   
      }
      catch(IllegalArgumentException iae)
      {
        fail("Unexpected exception in bad ticket version test:" + iae.toString());
      }
      catch(Exception e)
      {
        fail("Unexpected exception in bad ticket version test:" + e.toString());
      }
            
      // test null argument handling
      try
      {
        // Rollback gets the same null-argument and bad-ticket checks as upload.
        uploader.rollback((String[])null, (String)null, (String)null);
        fail("Should have encountered exception passing null args...");
      }
      catch(IllegalArgumentException iae)
      {
        // expected 
      }
      catch(Exception e)
      {
        fail("Unexpected exception encountered in null argument test: " + e.toString());
      }

      // test bad ticket handling
      try
      {
        // The third argument is arbitrary text, since the ticket is expected to be rejected first.
        uploader.rollback(servers, "this is not a real ticket!", "howdy!");
        fail("Bad ticket test should have encountered FSCException...");
      }
      catch(FSCException e)
      {
        // should get ERROR_UNKNOWN_TICKET_TYPE
        if (SHOW_EXCEPTION_LOCALIZATION) 
          System.out.println("Localized FSCException: " + e.getMessage());
        assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode()); 
        assertEquals("Unexpected error index", 0, e.getErrorIndex());      
      }
      catch(Exception e)
      {
        fail("Unexpected exception in bad ticket test:" + e.toString());
      }
    }
  }
    
    
  /**
   *  Test download function argument logic
   */
  public void testDownloadFunctionArguments()
  {
    // Mirrors the upload argument test for download, with and without a server list.
    String[][] serverspec = new String[][]
       {   
             /* 0 */ defaultFscAddrPorts,
             /* 1 */ null,
       };

       for (int s=0; s<serverspec.length; s++) {
           String[] servers = serverspec[s];

      InterfaceFSCStreamIO uploader = getUploader();
      // Initial capacity only; the download calls below are all expected to fail, so nothing is
      // expected in it.
      ByteArrayOutputStream outStream = new ByteArrayOutputStream(FILE_LEN_64K);
            
      // test null argument handling
      try
      {
        uploader.download((String)null, (String[])null, (String)null, (OutputStream)null);
        fail("Should have encountered exception passing null args...");
      }
      catch(IllegalArgumentException iae)
      {
        // expected 
      }
      catch(Exception e)
      {
        fail("Unexpected exception encountered in null argument test: " + e.toString());
      }
            
      // test bad ticket handling
      try
      {
        uploader.download(defaultPolicy, servers, "this is not a real ticket!", outStream);
        fail("Bad ticket test should have encountered FSCException...");
      }
      catch(FSCException e)
      {
        // should get ERROR_UNKNOWN_TICKET_TYPE
        if (SHOW_EXCEPTION_LOCALIZATION) 
          System.out.println("Localized FSCException: " + e.getMessage());
        assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode()); 
        assertEquals("Unexpected error index", 0, e.getErrorIndex());      
      }
      catch(Exception e)
      {
        fail("Unexpected exception in bad ticket test:" + e.toString());
      }
            
      // test bad ticket version handling
      try
      {
        // A read ticket of type "M050", expected to be rejected just like the "M050" write ticket.
        String downloadTicket = genTempReadTicket("M050", fileName64KB + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
        uploader.download(defaultPolicy, servers, downloadTicket, outStream);
        fail("Bad ticket version test should have encountered IllegalArgumentException...");
      }
      catch(FSCException e)
      {
        // should get ERROR_ONLY_TCENG_TICKETS_ALLOWED_0
        if (SHOW_EXCEPTION_LOCALIZATION) 
          System.out.println("Localized FSCException: " + e.getMessage());
        assertEquals("Unexpected error code", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode, e.getErrorCode()); 
        assertEquals("Unexpected error index", 0, e.getErrorIndex());   
      }
      catch(IllegalArgumentException iae)
      {
        fail("Unexpected exception in bad ticket version test:" + iae.toString());
      }
      catch(Exception e)
      {
        fail("Unexpected exception in bad ticket version test:" + e.toString());
      }
     }      
  }
    
  /**
   *  Test upload, download and rollback functions
   */
  public void testUploadAndDownloadAndRollbackFunctions()
  {
    // Outer loop over ticket types, inner loop over server lists, giving 2 * 2 = 4 runs of every
    // size case.
    for (int t=0; t<tcEngTicketTypes.length; t++) {
      String ticketType = tcEngTicketTypes[t];
      String[][] serverspec = new String[][]
      {   
          /* 0 */ defaultFscAddrPorts,
          /* 1 */ null,
      };
    
      for (int s=0; s<serverspec.length; s++) {
          String[] servers = serverspec[s];

          String uploadFileName = null;
          String uploadTicket = null;
          String downloadTicket = null;
            
          // One client serves all the size cases in this run.
          InterfaceFSCStreamIO uploader = getUploader();
          ByteArrayInputStream inStream = null;
          ByteArrayOutputStream outStream = null;
          
          // test empty file
          try
          {
            // Zero-length upload followed by rollback; no download is done for the 0- and 1-byte
            // cases.
            uploadFileName = fileName0B;
            uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
            inStream = new ByteArrayInputStream(inData, 0, fileLen0B);
            String result = uploader.upload(defaultPolicy, servers, uploadTicket, inStream, fileLen0B);
            uploader.rollback(servers, uploadTicket, result);
          }
          catch(FSCException e)
          {
            if (SHOW_EXCEPTION_LOCALIZATION) 
              System.out.println("Localized FSCException: " + e.getMessage());
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
          }
          catch(Exception e)
          {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
          }

          // test one byte file
          try
          {
            uploadFileName = fileName1B;
              // Unlike the other cases, this file name starts with a backslash.
              uploadTicket = genTempWriteTicket(ticketType, "\\" + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
            inStream = new ByteArrayInputStream(inData, 0, fileLen1B);
            String result = uploader.upload(defaultPolicy, servers, uploadTicket, inStream, fileLen1B);
            uploader.rollback(servers, uploadTicket, result);
          }
          catch(FSCException e)
          {
            if (SHOW_EXCEPTION_LOCALIZATION) 
              System.out.println("Localized FSCException: " + e.getMessage());
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
          }
          catch(Exception e)
          {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
          }
            
          // test 64K file
          try
          {
            uploadFileName = fileName64KB;
            uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
            inStream = new ByteArrayInputStream(inData, 0, FILE_LEN_64K);
            String result = uploader.upload(defaultPolicy, servers, uploadTicket, inStream, FILE_LEN_64K);
            // The read ticket names the same file as the write ticket, so the download returns
            // what was just uploaded.
            downloadTicket = genTempReadTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
            outStream = new ByteArrayOutputStream(FILE_LEN_64K);
            // A fresh stream over the same 64K prefix serves as the expected data, because the
            // upload stream has already been read.
            inStream = new ByteArrayInputStream(inData, 0, FILE_LEN_64K);
            uploader.download(defaultPolicy, servers, downloadTicket, outStream);
            // checkContents either returns true or fails through its own assertions.
            assertTrue(checkContents(inStream, outStream));
                
            // test rollback using write ticket
            uploader.rollback(servers, uploadTicket, result);
          }
          catch(FSCException e)
          {
            if (SHOW_EXCEPTION_LOCALIZATION) 
              System.out.println("Localized FSCException: " + e.getMessage());
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
          }
          catch(Exception e)
          {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
          }
            
          // test 256K file
          try
          {
            uploadFileName = fileName256KB;
            uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
            // Here the upload stream itself is later passed to checkContents, which relies on
            // reset to rewind it to offset 0.
            inStream = new ByteArrayInputStream(inData, 0, FILE_LEN_256K);
            String result = uploader.upload(defaultPolicy, servers, uploadTicket, inStream, FILE_LEN_256K);
            downloadTicket = genTempReadTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
            outStream = new ByteArrayOutputStream(FILE_LEN_256K);
            uploader.download(defaultPolicy, servers, downloadTicket, outStream);
            assertTrue(checkContents(inStream, outStream));
            // A rollback with the read ticket must raise ERROR_METHOD_NOT_ALLOWED, with both its
            // HTTP code and its FSC error code matching; after that, the write-ticket rollback
            // must still succeed.
            try
              {
              // test rollback using read ticket -- should fail
              uploader.rollback(servers, downloadTicket, result);
              fail("Rollback should have failed using read ticket.");
              }
              catch (FSCException fe)
              {
                  if (SHOW_EXCEPTION_LOCALIZATION)
                      System.out.println("Localized FSCException: " + fe.getMessage());
                  // Both codes are checked, so a refusal for any other reason still fails the
                  // test.
                  assertEquals ("Rollback with read ticket should have failed differnet http code",
                          FSCConstants.ERROR_METHOD_NOT_ALLOWED.httpCode, fe.getHttpCode());
                  assertEquals ("Rollback with read ticket should have different fsc error code",
                          FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode, fe.getErrorCode());
              }
                
            // test rollback using write ticket
            uploader.rollback(servers, uploadTicket, result);
          }
          catch(FSCException e)
          {
            if (SHOW_EXCEPTION_LOCALIZATION) 
              System.out.println("Localized FSCException: " + e.getMessage());
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
          }
          catch(Exception e)
          {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
          }
        }
    }              
  }

  
  /**
   *  Test upload/download of 2MB file.
   */
  public void xtestUploadDownload2MB()
  {
    // JUnit 3 runs only methods whose names start with "test", so this 2MB round trip does not run
    // with the suite; main calls it directly.
    for (int t=0; t<tcEngTicketTypes.length; t++) {
      String ticketType = tcEngTicketTypes[t];
      
      String[][] serverspec = new String[][]
      {   
          /* 0 */ defaultFscAddrPorts,
          /* 1 */ null,
      };
    
      for (int s=0; s<serverspec.length; s++) {
          String[] servers = serverspec[s];
        
          String uploadFileName = null;
          String uploadTicket = null;
          String downloadTicket = null;
          
          InterfaceFSCStreamIO uploader = getUploader();
          ByteArrayInputStream inStream = null;
          ByteArrayOutputStream outStream = null;
            
          // test 2M file
          try
          {
            uploadFileName = fileName2MB; // "TestFile2097152.bin"
            uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
            // The whole of inData: 2097152 bytes.
            inStream = new ByteArrayInputStream(inData, 0, FILE_LEN_2M);
            String result = uploader.upload(defaultPolicy, servers, uploadTicket, inStream, FILE_LEN_2M);
            downloadTicket = genTempReadTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
            
            outStream = new ByteArrayOutputStream(FILE_LEN_2M);
            uploader.download(defaultPolicy, servers, downloadTicket, outStream);
            // The upload stream is rewound inside checkContents and used as the expected data.
            assertTrue(checkContents(inStream, outStream));
      
            // test rollback using write ticket
            uploader.rollback(servers, uploadTicket, result);
          }
          catch(FSCException e)
          {
            if (SHOW_EXCEPTION_LOCALIZATION) 
              System.out.println("Localized FSCException: " + e.getMessage());
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
          }
          catch(Exception e)
          {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
          }
        }
    }   
  }
  

  /**
   *  Generate a Write ticket for generic use in unit tests.
   */
  private static String genTempWriteTicket(String type, String fileName, long expireMin, boolean isbinary) 
  {
    String ticket = null;

    // A null file name yields a null ticket instead of calling the factory.
    if ((fileName != null))
    {
      // The ticket type, expiry in minutes and binary flag are passed through unchanged.
      ticket = TestTicketFactory.getWriteTicketForFile(type, fileName, expireMin, isbinary);
    }
    return ticket;
  }


  /**
   *  Generate a Read ticket for generic use in unit tests.
   */
  private static String genTempReadTicket(String type, String fileName, long expireMin, boolean isbinary) 
  {
    String ticket = null;
            
    // Same null handling as genTempWriteTicket, but asks the factory for a read ticket.
    if ((fileName != null))
    {
      ticket = TestTicketFactory.getReadTicketForFile(type, fileName, expireMin, isbinary);
    }
    return ticket;
  }
        
    
  /**
   *  main entry point
   */
  public static void main(String[] args) 
  {
    // The name only labels the test case; main never runs it through JUnit.
    FSCStreamUploadDownloadTest test = 
        new FSCStreamUploadDownloadTest("test");
    // Runs only the 2MB round trip, the case the suite itself leaves out.
    test.xtestUploadDownload2MB();
  }
}
