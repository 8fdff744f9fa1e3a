package com.teamcenter.soa.internal.common;

import com.teamcenter.soa.common.Version;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class Monitor 
{
    private static Logger logger = Logger.getLogger(Monitor.class.getName());

    private boolean mEnabled = false;
    private boolean mSingleThread = false;       
    private List<String> mJournalEntries = null;
    private long mStartTime = 0;
    private long mDepth = 0;
    private OutputStream mJournalOStream = null;
    private final Object mLock = new Object();
    
	/**
	 * Singleton instance of the Monitor class.
	 */
	private static Monitor singletonMonitor = new Monitor();  
    
	
    /**
     * Constructor.
     */
    private Monitor()
    {
    	// The journal is only started when this variable is set to a non-empty value. Otherwise
    	// every field keeps its disabled default.
    	String envValue = System.getenv("TC_JOURNAL_PERFORMANCE_ONLY");
    	if (envValue == null || envValue.length() == 0)
    	{
    		//PerformanceJournal is not enabled.
    		return;
    	}

    	envValue = System.getenv("TC_JOURNAL_PERFORMANCE_SINGLE_THREAD");
    	// Only "TRUE" in any case selects single-thread mode, which drops thread ids from the
    	// lines and skips locking.
    	if (envValue != null && envValue.compareToIgnoreCase("TRUE") == 0)
    	{
    		mSingleThread = true;
    	}

    	enable();    	
    }

    private void enable()
    {
		// Open the file that will be used to capture the journal information.
		mJournalOStream = openFile();
		if (mJournalOStream == null)
		{
			// Error opening the file.
			return;
		}
		
		// Start tracking the journal events.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		mJournalEntries = new ArrayList<String>();

		// Set the start time.
		mStartTime = System.nanoTime();

		// Write the header line to the journal.
		String date = "|" + df.format(new GregorianCalendar().getTime());
		String os = "|" + System.getProperty("os.name");
		String osv = "|" + System.getProperty("os.version");
		// A sample header would be
		// "0|HD|1000000000|SOA-Java|<label>|<os>|<osver>|<date>|UsesThreads". The trailing flag
		// appears only in multi-thread mode.
		String header = "0|HD|1000000000|SOA-Java|" 
			+ Version.TEAMCENTER_VERSION_LABLEL + os+ osv + date;
		// Readers of the journal expect the thread-id column only when UsesThreads is present in
		// the header.
		if (mSingleThread == false)
		{
			header += "|UsesThreads";
		}
		
		mJournalEntries.add(header);

		// Blank line
		mJournalEntries.add("");

		mDepth = 0;
		
		mEnabled = true;
    }

    private void disable()
    {
    	mEnabled = false;
		mJournalEntries = null;
		mJournalOStream = null;    
    }
    

    private OutputStream openFile()
    {
    	// Determine the place to store the logfile.
    	StackTraceElement stack[] = Thread.currentThread().getStackTrace();
    	
    	// Get the Java executable name
    	int index = stack.length - 1;    	
    	// This walks from the outermost frame inward, skipping Eclipse and Thread frames, so the
    	// file is named after the application's entry class.
    	while (index > 0)
    	{
    		String currentClassName = stack[index].getClassName();
    		if (currentClassName.startsWith("org.eclipse") == true
    				|| currentClassName.equals("java.lang.Thread") == true)
    		{
    	    	index--;
    		}
    		else
    		{
    			break;
    		}
    	}
    	
    	String classNameWithPath = stack[index].getClassName();
    	// The package is stripped from the class name: "com.x.MyApp" becomes "MyApp".
    	String className = classNameWithPath.substring(classNameWithPath.lastIndexOf('.') + 1);
    	
    	// Get the process ID
    	RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
		String vmName = runtime.getName();
		StringTokenizer st = new StringTokenizer(vmName, "@");
		// The runtime name has the form "pid@host", so the first token is taken as the process id.
		// For example, "1234@host" gives "1234".
		String pid = st.nextToken();
			
		
    	// Determine location of temp directory.
    	String tempDirName = System.getenv("TEMP");
    	if (tempDirName == null || tempDirName.length() == 0)
    	{
    		tempDirName = System.getProperty("java.io.tmpdir");
    	}    	    	
    	
    	File tempDirFile = new File(tempDirName);    
    	
    	// Create the filename.
    	File journalFileName = new File(tempDirFile, className + "_SOA" + pid + ".pjl");
    	
    	// Open the file where the journal records will be saved.
		try
		{
			return new FileOutputStream(journalFileName);
		}
		catch (FileNotFoundException e)
		{
			logger.warn("Failed to create the Performance Journal file, " + journalFileName.getAbsolutePath());
			logger.warn("Peformance information will not be collected.");
			
			// Disable journal data collection because there is an error.
			disable();			
			return null;
		}
    }
    

    
    private void recordEnter(String markerName)
    {
		// Grab the current time.
		String timestamp = getTimeStamp();
		
		String line = timestamp;
		if (mSingleThread == false)
		{
			// In multi-thread mode each line gets a thread-id column after the timestamp.
			line += "|" + Thread.currentThread().getId();
		}
		
		line += "|EN|" + markerName;    	
		
        // Add the line to the journal entries collection.
        addEntry(line, true);
    }

    /**
     * The exit line carries no marker name. Nesting is implied by the order of EN and EX lines.
     */
    private void recordExit()
    {
		// Grab the current time.
		String timestamp = getTimeStamp();
		
		String line = timestamp;
		
		if (mSingleThread == false)
		{
			line += "|" + Thread.currentThread().getId();
		}
		
		line += "|EX";
    	
		// Add the line to the journal entries collection.
        addEntry(line, false);
    }
    
    private void recordCommandStart(String markerName)
    {
		// Grab the current time.
		String timestamp = getTimeStamp();
		
		String line = timestamp;
		
		if (mSingleThread == false)
		{
			line += "|" + Thread.currentThread().getId();
		}
		
		line += "|SC|" + markerName;    	

		// Add the line to the journal entries collection.
        addEntry(line, true);
    }
    
    private void recordCommandEnd(String markerName)
    {
		// Grab the current time.
		String timestamp = getTimeStamp();
		
		String line = timestamp;
		
		if (mSingleThread == false)
		{
			line += "|" + Thread.currentThread().getId();
		}
		
		line += "|EC|" + markerName;    	

		// Add the line to the journal entries collection.
        addEntry(line, false);
    }    
    
    private String getTimeStamp()
    {
		// Get the current time.
		long currentTime = System.nanoTime() - mStartTime;    	
		String timestamp = Long.toString(currentTime);
		
		return timestamp;
    }
    
    private void addEntry(String line, boolean indent)
    {
    	if (mSingleThread == true)
    	{
	        mJournalEntries.add(line);
	        // Enter events add one to the depth and exit events subtract one. This is a single
	        // counter shared by all threads.
	        mDepth += ((indent == true) ? 1 : -1);    	
	    	
			// Write out the journal file if either the depth has reached zero or the collection of journal entries
			// has reached a threshold.
			if (mDepth == 0 || mJournalEntries.size() > 1000)
			{
				flush(false);
			}
    	}    
    	else
    	{
        	// In multi-thread mode the list, depth and stream are only touched under mLock, which
        	// is also held by flushAll.
        	synchronized(mLock)
        	{
    	        mJournalEntries.add(line);
    	        mDepth += ((indent == true) ? 1 : -1);    	
    	    	
    			// Write out the journal file if either the depth has reached zero or the collection of journal entries
    			// has reached a threshold.
    			if (mDepth == 0 || mJournalEntries.size() > 1000)
    			{
    				flush(false);
    			}
        	}	
    	}
    }    

    @Override
    protected void finalize()
    {
    	// Buffered lines are written out if the monitor is collected while still enabled.
    	if (mEnabled == true)
    		flushAll();
    }
    
    private void flushAll()
    {
    	synchronized(mLock)
    	{
    		flush(true);
    	}
    }

    private void flush(boolean finalCall)
    {    
		try
		{
			// The final call appends a TR line, then closes the stream and disables the monitor,
			// so no further entries are recorded.
			if (finalCall == true)
			{
				String timeStampStr = getTimeStamp();				
				mJournalEntries.add(timeStampStr + "|TR");
			}
			
			for (String line: mJournalEntries)
			{
				line += "\n";
				mJournalOStream.write(line.getBytes("UTF-8"));
			}
			
			mJournalOStream.flush();
			
			// Clear the entries in the collection so that we can collect more entries later.
			mJournalEntries.clear();
			
			if (finalCall == true)
			{
				mJournalOStream.close();
				disable();
			}
		}
		catch (UnsupportedEncodingException e)
		{
			// Can't write the journal entry out if the encoding is not supported.
		}
		catch (IOException e)
		{
			// Can't write the journal entry out.
		}    
    }    

    /**
     * Inquire if the performance monitor is active.
     *
     * @return
     *      true if the performance monitor is active.
     */
    public static boolean isEnabled()
    {
    	return singletonMonitor.mEnabled;
    }
    
    /**
     * Control the performance monitoring by enabling or disabling it.
     * 
     * @param   enableMonitor    If true then enable monitoring.
     *                           If false then disable monitoring.
     */
    public static void enable(boolean enableMonitor)
    {        
    	// If the monitor should be disabled then only disable it.
    	if (enableMonitor == false)
    	{
    		// Disabling drops buffered entries without writing them and does not close the stream.
    		singletonMonitor.disable();
    	}
    	else 
    	{
    		// If the monitor is already enabled then don't restart the monitor.
    		if (singletonMonitor.mEnabled == false)
    		{
    			singletonMonitor.enable();       
    		}    		
    	}
    	
		singletonMonitor.mEnabled = enableMonitor && singletonMonitor.mJournalEntries != null;
    }    
 
    /**
     * Marks the start of a monitor tag.
     * 
     * @param tag    The name of the tag to associate with the enter event.
     */
    public static void markStart(String tag)
    {
    	// Make sure the monitor is on and initialized.
    	if (singletonMonitor.mEnabled == false)
    	{
    		return;
    	}
    	
    	singletonMonitor.recordEnter(tag);
    }  
    
    /**
     * Marks the end of a monitor tag.  
     * 
     * @param tag       This argument is ignored.
     */
    public static void markEnd(String tag)
    {
		// Make sure the monitor is on and initialized.
		if (singletonMonitor.mEnabled == false)
		{
			return;
		}    	
	
		singletonMonitor.recordExit();
    }
    
    /**
     * Marks the end of a monitor tag.  
     * 
     * @param tag           This argument is ignored.
     * @param file          This argument is ignored.
     * @param lineNumber    This argument is ignored.
     */    
    public static void markEnd(String tag, String file, int lineNumber)
    {
    	// Make sure the monitor is on and initialized.
		if (singletonMonitor.mEnabled == false)
		{
			return;
		}    	
	
		singletonMonitor.recordExit();
    }
    
    /**
     * Marks the start of a command.
     * 
     * @param tag    The name to associate with the command.
     */
    public static void commandStart(String tag)
    {
    	// Make sure the monitor is on and initialized.
    	if (singletonMonitor.mEnabled == false)
    	{
    		return;
    	}
    	
    	singletonMonitor.recordCommandStart(tag);
    }  
    
    /**
     * Marks the end of a command.
     * 
     * @param tag    The name to associate with the end command event.
     */
    public static void commandEnd(String tag)
    {
    	// Make sure the monitor is on and initialized.
    	if (singletonMonitor.mEnabled == false)
    	{
    		return;
    	}
    	
    	singletonMonitor.recordCommandEnd(tag);
    }  
    
    /**
     * Flush all of the command end data to the data collection file.
     * 
     * @return an empty string.
     */
    public static String dumpTimes()
    {
    	// After this call the journal is closed and the monitor disabled, so later markers are
    	// ignored until enable(true) is called.
    	if (singletonMonitor.mEnabled == true)
    	{
    		singletonMonitor.flushAll();
    	}
    	
    	return "";
    }    
}
