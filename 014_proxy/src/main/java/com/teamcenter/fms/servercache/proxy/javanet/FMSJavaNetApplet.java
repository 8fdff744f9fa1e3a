/*
 * Moves whole files between the local machine and file-cache servers through an
 * InterfaceFSCWholeFileIO implementation, driven by a hosting page through public methods. init
 * reads a comma-separated bootstrap parameter, resolves the local host address and asks the
 * implementation for assigned server URIs; rollback and getAssignedFSC later use these. Callers
 * set inputs with setters, call an action method that returns nothing, then read the outcome from
 * a getter, because failures are only printed as stack traces. Each action runs inside
 * AccessController.doPrivileged, so permission checks stop at the applet's own code instead of
 * including its callers.
 */
package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.servercache.proxy.DefaultFSCWholeFileIOFactory;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.swing.JApplet;
import javax.swing.JFileChooser;

/**
 * Fields keep their values between calls, so one instance serves a whole sequence of setter,
 * action and getter calls from the page.
 */
public class FMSJavaNetApplet extends JApplet
{
    private static final long serialVersionUID = 7649128365561625757L;
	
    /**
     * volumeUID and downloadStatus start at this value, so a getter read before any action, or
     * after a failed one, reports "error".
     */
    private static final String ERROR_RESULT = "error";
    private static final String SUCCESS_RESULT = "success";

    /**
     * Set by init from InetAddress.getLocalHost; only its textual address is passed on to the file
     * IO init.
     */
    private InetAddress clientIP = null;
    private String filename = null;
    private String writeTicket = null;
    private String bootstrapURLString = null;
    /**
     * Comma-split form of bootstrapURLString; stays null when the parameter is missing, and init
     * then returns before any server assignment is requested.
     */
    private String[] bootstrapURLs = null;
    /**
     * Holds whatever the implementation's upload returns; it is also the identifier handed to
     * rollback, so rollback after a failed upload passes "error".
     */
    private String volumeUID = ERROR_RESULT;
    private InterfaceFSCWholeFileIO fscFileIOImpl = null;
    /**
     * Server URIs returned by the implementation's init; assignedFSCURIString holds the same
     * entries joined with commas.
     */
    private String[] assignedFSCURIs = null;
    /**
     * Becomes true only after the implementation's rollback returns without throwing; rollback()
     * clears it first.
     */
    private boolean isRollbackSuccess = false;
    private String downloadStatus = ERROR_RESULT;
    /**
     * Filled by setFilePath, with readTickets filled by setReadTicket; both arrays are passed
     * together to the download call.
     */
    private String[] filepath = null;
    private String[] readTickets = null;
    private String directoryPath = null;
    private String assignedFSCURIString = null;
    /**
     * Last directory picked in the chooser; reused as the starting folder the next time the dialog
     * opens.
     */
    private File selDir = null;
    private InterfaceFSCWholeFileIOProgress progressIndicator = null;
    private Object jso = null;
    
    public void init()
    {
         /*
          * @desciption
          * Application initialization routine.
          * The applet is passed the list of FMS bootstrap URLs by the HTML page.
          * Once these are read from the applet parameter, the FMS java net library is initialized
          * with these value, which in turns asks the FSC for an assignment.  The result of the
          * assignment (URLs of FSCs) is saved in assignedFSCURIs
          *
          */
        bootstrapURLString = getParameter("bootstrapURLString");
        System.out.println("\nBootstrap URL string from applet params: "+ bootstrapURLString);

       
 
        // The implementation is obtained before the parameter check, so fscFileIOImpl exists even
        // when init returns early.
        fscFileIOImpl = DefaultFSCWholeFileIOFactory.getInstanceForApplet();
        if(bootstrapURLString != null && !bootstrapURLString.isEmpty())
        {
                bootstrapURLs = bootstrapURLString.split(",");
        }
        else
        {
                System.out.println("\nPreference Fms_BootStrap_Urls not defined...\n");
                // Returning here leaves assignedFSCURIs and assignedFSCURIString null.
                return;
        }
        
        try
        {
             // A failure here ends init before the assignment request, with the same null results
             // as a missing parameter.
             clientIP= InetAddress.getLocalHost();
         } catch (Exception unknownHostException)
         {
            unknownHostException.printStackTrace();
         	return;
         }
   
        try
        {
            // The returned array decides which servers rollback and getAssignedFSC work with.
            assignedFSCURIs = fscFileIOImpl.init(clientIP.getHostAddress(),null, bootstrapURLs);
            
            // Builds the joined string: the first entry starts it while the string is still null,
            // later entries are appended after a comma, so ["u1","u2"] becomes "u1,u2".
            for(int i=0; i < assignedFSCURIs.length; i++) {
            	System.out.println("Assigned FSC URI(s): " + assignedFSCURIs[i]);
            	if(assignedFSCURIString == null)
            		assignedFSCURIString = assignedFSCURIs[i];
            	else assignedFSCURIString += ',' +assignedFSCURIs[i];	
            }
        }
        catch (Exception e1)
        {
            // The exception is swallowed, so init completes normally and assignedFSCURIs may still
            // be null.
            e1.printStackTrace();
        }  
    }

    
    public InputStream privilegedFileOpen (final String openfilename)
      throws FileNotFoundException{
          /*
          * @desciption Opens a file..
          */
          try
          {
              // The stream goes back to the caller, which is responsible for closing it.
              FileInputStream fis = (FileInputStream)AccessController.doPrivileged(new PrivilegedExceptionAction()
              {
                  public Object run() throws FileNotFoundException
                  {
                      return new FileInputStream(openfilename);
                  }
                  
              });
              return fis;
          }
          catch (PrivilegedActionException e)
          {
              // e.getException() should be an instance of FileNotFoundException,
              // as only "checked" exceptions will be "wrapped" in a
              // PrivilegedActionException.
              throw (FileNotFoundException) e.getException();
          }
    }	

    /**
     * The action writes volumeUID itself, so the field holds the upload result even though
     * upload() ignores the returned status, which equals that same value.
     */
    private String privilegedUpload() throws Exception
    {
        /*
        * @desciption performs optimized file upload to FMS.
        */
        String status = "error";
        try
        {
            status = (String)AccessController.doPrivileged(new PrivilegedExceptionAction()
                    {
                public Object run() throws Exception
                {
                    // Requires setFilename and setWriteTicket to have been called first; otherwise
                    // their null fields are passed on.
                    volumeUID = fscFileIOImpl.upload("IMD", progressIndicator, jso, null, writeTicket, filename, null);
                    
                    System.out.println("Finished uploading.");
                    return volumeUID;
                }
                    });
        }
        catch (PrivilegedActionException e)
        {
            // Unwraps the checked exception thrown inside the action so the caller sees the
            // original failure.
            throw e.getException();
        }
        return status;
    }    

    
    /**
     * Depends on init having filled assignedFSCURIs and on writeTicket and volumeUID left by an
     * earlier upload.
     */
    private String privilegedRollback() throws Exception
    {
	    /*
	    * @desciption Cleans up uploads done to FMS server.
	    */
	    String status = ERROR_RESULT;
	    try
	    {
	        status =(String) AccessController.doPrivileged(new PrivilegedExceptionAction()
	                {
	            public Object run() throws Exception
	            {
	                fscFileIOImpl.rollback(assignedFSCURIs, writeTicket,volumeUID);
	                System.out.println("Successfully rolled back.");
	                // Set inside the action, only after the rollback call has returned, so a
	                // thrown failure leaves it false.
	                isRollbackSuccess = true;
	                return SUCCESS_RESULT;
	            }
	        });
	    }
	    catch (PrivilegedActionException e)
	    {
	        throw e.getException();
	    }
	    return status;
    }	
    
    public void upload()
    {
       
        try
        {
            // Reset before each attempt so a failure that throws leaves "error" instead of a
            // previous upload's identifier.
            volumeUID = ERROR_RESULT;
              privilegedUpload();
             System.out.println("Volume UID after upload: "+ volumeUID);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }      
    }

    private String privilegedDownload() throws Exception
    {
        // Cleared first so that if the download throws, getDownloadStatus reports "error" rather
        // than an earlier success.
        downloadStatus = ERROR_RESULT;
        try
        {
            downloadStatus =(String) AccessController.doPrivileged(new PrivilegedExceptionAction()
            {
                public Object run() throws Exception
                {
                    // Requires setReadTicket and setFilePath to have been called first; the full
                    // split arrays are handed over.
                    fscFileIOImpl.download("IMD", progressIndicator, jso, null, readTickets, filepath, null);
                    System.out.println("Finished downloading.");
                    return SUCCESS_RESULT;
                }
            });
              }
              catch (PrivilegedActionException e)
              {
                throw e.getException();
        }
        return downloadStatus;
    }

    public void download()
    {
        try
        {
            privilegedDownload();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private String directoryDialog() throws Exception
    {
        String status = ERROR_RESULT;
        try
        {
             status =(String) AccessController.doPrivileged(new PrivilegedExceptionAction()
                {
                    public Object run() throws Exception
                    {
                         JFileChooser fc = new JFileChooser();
                         // On the first call selDir is null, and JFileChooser then opens in the
                         // user's default directory.
                         fc.setCurrentDirectory(selDir);        
                         fc.setDialogTitle("Choose Directory...");
                         fc.setApproveButtonText("Select");    
                         fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                         // A null parent means the dialog is not attached to any frame.
                         int returnVal = fc.showOpenDialog(null);
                         // Only the cancel result clears directoryPath and returns "error"; any
                         // other result, including the chooser's error result, takes the selection
                         // branch.
                         if (returnVal == JFileChooser.CANCEL_OPTION) {
                                directoryPath = null;
                                return ERROR_RESULT;
                            }
                        else {
                            selDir = fc.getSelectedFile();
                            // With no selected file, directoryPath keeps its earlier value while
                            // the method still returns "success".
                            if(selDir != null) {
                                directoryPath = selDir.getAbsolutePath();
                            }
                        }
                        return SUCCESS_RESULT;
                    }
                });
            }
            catch (PrivilegedActionException e)
            {
               throw e.getException();
            }
     return status;
    }
    
   // Uses the user's home directory instead of showing a dialog.
    private String adhocDirectoryDialog() throws Exception
    {
        String status = ERROR_RESULT;
        try
        {
             status =(String) AccessController.doPrivileged(new PrivilegedExceptionAction()
                {
                    public Object run() throws Exception
                    {
                         
                         // Reading the system property inside the privileged block lets the lookup
                         // pass permission checks that would include the page's callers otherwise.
                         directoryPath  = System.getProperty("user.home");                         
                         return SUCCESS_RESULT;
                    }
                });
            }
            catch (PrivilegedActionException e)
            {
               throw e.getException();
            }
     return status;
    }
     
    /**
     * Public entry point that swallows failures; the chosen path is read afterwards through
     * getDirectoryName.
     */
    public void promptAdhocDirectoryDialog()
    {
        try
        {
        	adhocDirectoryDialog();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Public entry point for the chooser; as with the other wrappers, the result is only visible
     * through getDirectoryName.
     */
    public void promptDirectoryDialog()
    {
        try
        {
            directoryDialog ();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    public void setFilename(String setfilename)
    {
        /*
        * @desciption
        * Sets the name of the file to upload.
        */
        filename = setfilename;
    }    
    
    public void setWriteTicket(String setwriteTicket)
    {
        /*
        * @desciption
        * Sets the write ticket used for the upload.
        */
        writeTicket = setwriteTicket;
    }
    
      public void rollback()
    {
        /*
        * @desciption
        * Performs a rollback of the upload on failure to the FSC Server.
        */
        System.out.println("Performing rollback...");
        try
        {
            isRollbackSuccess = false;
            privilegedRollback();
            System.out.println("Rollback successful");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public String getVolumeUID()
    {
        /*
        * @desciption
        * Get Volume UID after successful upload
        */
        return volumeUID;
    }
    
      /*
      * @desciption
      * Returns the status of rollback.
      * true if rollback was succesfull
      */
    public boolean getRollbackStatus()
    {
            return isRollbackSuccess;
    }
    
    
   /*
    * @desciption
    * Returns the URLs for the fcsproxy bootstrap servers. This value is read from
    * the applet parameters
    */
    public String getBootstrapUrls()
    {
           return bootstrapURLString;	
    }
    
	    
    /**
     * Splits on ";" so "a.txt;b.txt" gives ["a.txt","b.txt"]; String.split drops trailing empty
     * entries, so "a;b;" also gives two.
     */
    public void setFilePath(String filepathString)
    {
	    /*
	    * @desciption
	    * Sets the value of the for the file path(s) to be downloaded. Uses ";" as the separator for 
	    * filepaths.
	    */
    	filepath =  filepathString.split(";");
    }
    
    /**
     * Uses the same split rule as setFilePath, so both strings should list their entries in the
     * same order and count.
     */
    public void setReadTicket(String readTicketString)
    {
	    /*
	    * @desciption
	    * Sets the value of the read ticket. Uses ";" as
	    * the separator for read tickets.
	    */
    	readTickets = readTicketString.split(";");
    }
    
   
    public String getDownloadStatus()
    {
    	/*
    	 * @desciption
    	 * Checks if download was successful. Returns "success" if successful, "error" otherwise.
    	 */
    	return downloadStatus;
    }
    
    public String getDirectoryName()
    {
    	/*
    	 * @desciption
    	 * Returns the selected directory path.
    	 */
    	return directoryPath;
    }
    
    /**
     * Returns the comma-joined assignment built by init, or null if init got no assignment.
     */
    public String getAssignedFSCURIs()
    {
    	return assignedFSCURIString;
    }
    
    /**
     * With one assigned URI that URI is returned directly; with several, each is probed in order
     * and the first answering 200 wins, falling back to the first entry when none does.
     */
    public String getAssignedFSC()
    {
        // Preset to the first URI so that it is returned if the privileged probing itself fails.
        String assignedFSC = assignedFSCURIs [0];

        if (assignedFSCURIs.length > 1)
        {
            try
            {
                assignedFSC =(String)AccessController.doPrivileged(new PrivilegedExceptionAction()
                    {
                          public Object run()
                            {
                                // Example: for ["u1","u2"] where u1 refuses the connection and u2
                                // answers 200, the loop prints the failure for u1 and returns
                                // "u2".
                                for (int inx=0; inx < assignedFSCURIs.length; inx++)
                                {
                                	String serviceURL = null;
                                	
                                    try
                                    {
                                    	serviceURL = assignedFSCURIs[inx]+"/favicon.ico";
                                        URL fsc = new URL(serviceURL);
                                        HttpURLConnection huc = (HttpURLConnection) fsc.openConnection();
                                        // HEAD asks only for the status and headers, so no body is
                                        // transferred for the probe.
                                        huc.setRequestMethod("HEAD"); 
                                        huc.connect();
                                        int rc = huc.getResponseCode();
                                        huc.disconnect();
                                        System.out.println("status from " + assignedFSCURIs[inx] + " = " + rc);
                                        // Only exactly 200 counts; redirects or other success
                                        // codes move on to the next URI.
                                        if (rc == 200){
                                            return assignedFSCURIs[inx];
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        // Caught per URI so one unreachable server does not stop
                                        // the remaining probes.
                                        System.out.println("Could not use FSC " + assignedFSCURIs[inx]);
                                    }       
                                }
                                System.out.println("Error: No FSC is replying with expected status!" + '\n' + 
                                	                   "Trying primary FSC " + assignedFSCURIs[0]+" anyway.");
                                return assignedFSCURIs[0];
                            }
                    });//end privileged
                } catch (PrivilegedActionException e)
                {
                    e.printStackTrace();
                }
                
            }//end if
        System.out.println("using "+assignedFSC + "...");
        return assignedFSC;
    }
    
    /**
     * Only the first path is returned even when several were set.
     */
    public String getFilePath()
    {
	    /*
	    * @desciption
	    * Returns the first value of the file path(s) stored in the object as separated by ";".
	    */
    	return filepath[0];
    }
    
    /**
     * Only the first ticket is returned even when several were set.
     */
    public String getReadTicket()
    {
	    /*
	    * @desciption
	    * Returns the first value of the read ticket(s) stored in the object as separated by ";".
	    */
    	return readTickets[0];
    }
    
    public String getJavaVersion()
    {
        /*
            * @desciption
            * Returns the version of the currently loaded JVM
            */
        return System.getProperty("java.version");
    }
    
    public void progressIndicator()
    {
        /*
         * @desciption
         * Progress indicator placeholder; does nothing.
         */
    }
    
    public long getProgressPercentage()
    {
      /*
       * @desciption
       * Returns percentage of the progress; always 0.
       */
      long percentage = 0;
      
      return percentage;
    }
    
    public String getProgressMessage()
    {
        /*
         * @desciption
         * Returns the progress message; always empty.
         */
        String progressMessage = "";

        return progressMessage;
    }
  
    /**
     * Prints a fixed marker line to the console; test2 does the same as a static method.
     */
    public void test1()
    {
    	System.out.println("*** test1 ***");
    }
    public static void test2() {
    	System.out.println("*** test2 ***");
    }
}
