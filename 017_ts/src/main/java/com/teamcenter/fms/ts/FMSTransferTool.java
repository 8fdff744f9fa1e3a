/*
 * Loads a properties file into unset system properties, then reads a UTF-8 task file whose first
 * line picks a service: "fmstransfer" reads read/write ticket line pairs and asks a whole-file IO
 * uploader to transfer them, and "fmscleanup" reads write tickets and asks it to roll them back.
 * Each ticket's outcome goes to a result file as an "OK:" or "ERROR:" line, while localized
 * progress text goes to standard output. The constructor must run before perform, since it sets
 * the file names, bootstrap URIs and debug flag. The ticket readers fill parallel string and
 * parsed-ticket arrays that the logging methods index together.
 */
package com.teamcenter.fms.ts;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Provides simple command line access to the bulk transfer services.
 */
public final class FMSTransferTool
{ 
	/**
	 * perform compares the trimmed first line of the task file with this to choose the transfer
	 * path.
	 */
	public static final String TRANSFER_SERVICE_NAME =
		"fmstransfer";
	public static final String CLEANUP_SERVICE_NAME =
		"fmscleanup";

	/**
	 * Appended to the task file name to form the default result file, so "./fmstransfer.fmst"
	 * gives "./fmstransfer.fmst.fmstransferred".
	 */
	public static final String OUTPUT_FILE_SUFFIX =
		".fmstransferred";
	public static final String TASK_FILE_PROPERTY =
		"com.teamcenter.fms.ts.task";
	/**
	 * Setting this key inside the properties file itself makes the constructor fail as circular.
	 */
	public static final String PROPERTY_FILE_PROPERTY =
		"com.teamcenter.fms.ts.properties";
	/**
	 * Holds a comma-separated list; the constructor splits it into bootstrapURIs.
	 */
	public static final String BOOT_FSC_PROPERTY=
		"com.teamcenter.fms.ts.bootfsc";
	/**
	 * Boolean.parseBoolean turns on debug output only for "true" in any case; an absent or other
	 * value leaves it off.
	 */
	public static final String DEBUG_PROPERTY =
		"com.teamcenter.fms.ts.debug";
	public static final String OUTPUT_FILE_PROPERTY =
		"com.teamcenter.fms.ts.output";

	/**
	 * Static but reassigned by every constructor call, one reason the constructor is not
	 * re-entrant.
	 */
	private static boolean debug =
		false;

	private static final String DEFAULT_TASK_FILE =
		"./fmstransfer.fmst";
	private static final String DEFAULT_PROPERTY_FILE =
		"./fmstransfer.properties";
    private static final String DEFAULT_BOOT_URL =
    	"http://fscboothost:0/";
	/**
	 * Resolves text ids from LOCALIZATION_PACKAGE in localizeMessage and is handed to the
	 * FSCExceptions built here.
	 */
	private static final LocaleMessage LOCALE_MESSAGE =
    	new LocaleMessage(null); 
	public static final String LOCALIZATION_PACKAGE =
    	"com.teamcenter.fms.fmstransfer";

    /**
     * For each index i, readTickets, writeTickets, readTicketV1s and writeTicketV1s come from the
     * same task-file lines; the raw strings go to the uploader and the parsed objects feed the
     * logs.
     */
    private String[] readTickets =
    	null;
    private String[] writeTickets =
    	null;
    private FSCTicketCommon[] readTicketV1s =
    	null;
    private FSCTicketCommon[] writeTicketV1s =
    	null;
    private String inputFileName =
    	null;
    private String outputFileName =
    	null;
    /**
     * Opened in perform and closed in its finally; while null, outputResultMessage writes nothing.
     */
    private OutputStreamWriter outputWriter =
    	null;
    private String propFileName =
    	null;
    private String[] bootstrapURIs =
    	null;

    /**
	 * WARNING!  This method is not re-entrant friendly or thread-safe.
     */
    private FMSTransferTool()
	throws Exception
    {
    	// Declared outside the try so the finally can close it after a failed load.
    	FileInputStream propStream = null;
    	try {
	    	propFileName = System.getProperty(PROPERTY_FILE_PROPERTY, DEFAULT_PROPERTY_FILE);
	    	outputLogMessage(
	    		LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_PROPERTY_FILE_1", 
	    		propFileName));
	    	File propFile = new File(propFileName);
	    	// A missing properties file throws here, out of the constructor, so runInline returns
	    	// -1.
	    	propStream = new FileInputStream(propFile);
	    	Properties myProperties = new Properties();
	    	myProperties.load(propStream);
	    	Iterator<Map.Entry<Object,Object>> propIter = myProperties.entrySet().iterator();
	    	while (propIter.hasNext()) {
	    		Map.Entry<Object,Object> thisProperty = propIter.next();
	    		// Properties.load only stores String keys and values, so these casts hold.
	    		String key = (String) thisProperty.getKey();
	    		String value = (String) thisProperty.getValue();
	    		if (PROPERTY_FILE_PROPERTY.equals(key)) {
					errorExit(
						LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_CIRCULAR_PROPERTY_FILE_3",
						propFileName, PROPERTY_FILE_PROPERTY, value));
	    		} else if (System.getProperty(key) == null) {
		    		// File entries only fill gaps: a property already set, for example on the
		    		// command line, keeps its value.
		    		System.out.println("Setting property '" + key +"'='" + value + "'.");
		    		System.setProperty(key, value);	    			
	    		} else if (TASK_FILE_PROPERTY.equals(key)) {
	    			// Only the task file key is a conflict; it fails even when both values are
	    			// equal, while other clashing keys quietly keep the existing value.
	    			errorExit(
	    				LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_TWO_TASK_FILE_SPECS_2",
	    					value, System.getProperty(key)));
	    		}
	    	}
	    	// Read after the loop so a task file named in the properties file is honoured.
	    	inputFileName = System.getProperty(TASK_FILE_PROPERTY, DEFAULT_TASK_FILE);
	    	outputFileName = System.getProperty(OUTPUT_FILE_PROPERTY, inputFileName + OUTPUT_FILE_SUFFIX);
	    	outputLogMessage(
	    		LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_HEADER_2", 
		    		inputFileName, outputFileName));
	    	String uriList = System.getProperty(BOOT_FSC_PROPERTY, DEFAULT_BOOT_URL);
	    	bootstrapURIs = uriList.split(",");
	    	for (int i = 0; i < bootstrapURIs.length; i++) {
	    		outputLogMessage(
	    			LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_BOOT_FSC_2",
	    			Integer.toString(i+1), bootstrapURIs[i]));
	    	}
	    	debug = Boolean.parseBoolean(System.getProperty(DEBUG_PROPERTY));
    	} finally {
    		if (propStream != null)
    		{
    			try {
    				propStream.close();
    			} catch (IOException ex) {
    			};
    		};
    	}
    }

    /**
     * Program normally exits with 0 for success
     * or -1 for failure.
     */
	public static void main(
		String[] args)
    {
        // Passes runInline's 0 or -1 on as the process exit status.
        System.exit(
        	runInline(args));
    }

    public static int runInline(
        String[] args)
    {
		// Prints the version line before any other output.
		FMSTransferToolInfo.main(
			args);
	    try
	    {
			FMSTransferTool myTransferTool =
				new FMSTransferTool();
			// Construction must come first, since perform reads the fields the constructor sets.
			myTransferTool.perform();
			return 0;
		}
		catch (Throwable t)
		{
			// Catches every Throwable, including the Exceptions thrown by errorExit, and reports
			// it as -1.
			t.printStackTrace();
		}
		return -1;
    }

	private void perform()
	throws Exception
    {
    	LineNumberReader reader = null;
    	
    	try
    	{
    		File inputFile = new File(inputFileName);
    		if (!inputFile.exists())
    		{
    			// errorExit throws, so none of the later steps run for a missing task file.
    			errorExit(
    				LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_NO_TASK_FILE_1",
    				inputFileName));
    		};
    		if (outputFileName == null)
    		{
    			errorExit("FMSTRANSFERTOOL_NO_TASK_FILENAME_0");
    		};
    		// The result file is created or truncated before the service name is checked, so it
    		// exists even when the task is rejected.
    		this.outputWriter =
    			new OutputStreamWriter(new FileOutputStream(this.outputFileName), "UTF-8");
    		reader = new LineNumberReader(
    			new InputStreamReader(new FileInputStream(inputFile), "UTF-8")); 
    		// Only the first line is read here; the ticket readers continue from the next line on
    		// the same reader.
    		String serviceName = reader.readLine();
    		if (serviceName == null)
    		{
    			errorExit(
    				LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_TASK_FILE_EMPTY_1",
    				inputFileName));
    		};
    		serviceName = serviceName.trim();
    		if (TRANSFER_SERVICE_NAME.equals(serviceName))
    		{
    			performTransfer(
    				reader);
    		} else if (CLEANUP_SERVICE_NAME.equals(serviceName)) {
    			performCleanup(
    				reader);
    		} else {
    			errorExit(
    				LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_UNKNOWN_SERVICE_1",
    				serviceName));
    		};   
    	} finally {
    		// Both streams are closed even when a step throws, and close errors are swallowed so
    		// they don't replace the first exception.
    		if (this.outputWriter != null) 
    		{
    			try
    			{
    				this.outputWriter.close();
    			} catch (IOException e) {
    				// ignore output stream close errors
    			}
    		};
    		if (reader != null)
   			{
				try
				{
	   				reader.close();
	   			} catch (IOException e)
	   			{
	   				// ignore close failure
	   			};
   			};
    	}
    }

	private void performTransfer(
		LineNumberReader reader)
	throws FSCException
    {
    	String[] results = null;
    	int[] errorCodes = null;
    	FSCException cause = null;
    	
    	getTransferTickets(
    		reader);
    	int nResults = readTickets.length;
    	try
    	{
    		// The service name is the first result line, written even when no pairs follow.
    		outputResultMessage(
    			TRANSFER_SERVICE_NAME);
    		if (nResults == 0)
    		{
    			// Thrown inside the try, so the FSCException handler below logs the failure, loops
    			// over zero pairs and rethrows.
    			throw new FSCException(LOCALE_MESSAGE, null, -1,
    				localizeMessage(
    					LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_TRANSFER_COUNT_1",
    					"0")));
    		};
    		outputLogMessage(
    			LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_TRANSFER_COUNT_1",
    			Integer.toString(readTickets.length)));
    		// One call covers all pairs; results holds one entry per pair, in ticket order.
    		results = getUploader(
    			bootstrapURIs).transfer(
    			"SAF", null, null, true,
    			bootstrapURIs, readTickets, writeTickets);
    		// A call that returns normally counts every pair as a success.
    		errorCodes = new int[nResults]; // all zeroes 
    		outputLogMessage(
    			"FMSTRANSFERTOOL_TRANSFER_COMPLETE_0");
    	} catch (FSCParallelException e)
    	{
    		outputLogMessage(
    			"FMSTRANSFERTOOL_TRANSFER_PARTIALLY_COMPLETE_0");
       		e.printStackTrace();
    		// Per-pair results and codes come from the exception; cause is kept so
    		// logTransferResults can rethrow it if nothing succeeded.
    		results = e.getResultvalues();
    		errorCodes = e.getErrorcodes();
    		// isInstance is false for a null cause, so a missing cause takes the generic 500
    		// branch.
    		if (FSCException.class.isInstance(e.getCause()))
    		{
    			// cause is already an FSCException
    			cause = (FSCException) e.getCause();
    		} else {
        		// Generic error from somewhere else
    			cause = new FSCException(LOCALE_MESSAGE, e,
        			FSCConstants.formatStringArray(bootstrapURIs, true),
    				500 /* internal error */, ExceptionCauseFinder.describeCause(e));
    		};
    	} catch (FSCException e)
    	{
    		outputLogMessage(
    			"FMSTRANSFERTOOL_TRANSFER_FAILED_0");
       		int errorCode = e.getErrorCode();
       		String result = e.getLocalizedMessage();
       		// The whole call failed, so each pair is logged as an error with the same code and
       		// message.
       		for (int i = 0; i < nResults; i++)
       		{
       			logTransferError(
       				readTicketV1s[i], writeTicketV1s[i], result, errorCode);
       		}; 		
    		throw e;
    	}
    	logTransferResults(
    		errorCodes, results, cause);
    	outputLogMessage(
    		"FMSTRANSFERTOOL_TRANSFER_TASK_COMPLETE_0");
    }

	/**
	 * Writes all ERROR lines before any OK lines; codes {0,5,0} give ERROR for pair 1, then OK for
	 * pairs 0 and 2. It throws only when no pair succeeded, so partial success still lets
	 * runInline return 0.
	 */
	private void logTransferResults(
		int[] errorCodes,
		String[] results,
		FSCException cause)
	throws FSCException
    {
		int successes = 0;
		// The loop count comes from results; errorCodes and both ticket arrays are indexed with
		// the same i.
		int nResults = results.length;
   		for (int i = 0; i < nResults; i++)
   		{
   			if (errorCodes[i] != 0)
   			{
   				logTransferError(
   					readTicketV1s[i], writeTicketV1s[i], results[i], errorCodes[i]);
   			}
   		}; 
		for (int i = 0; i < nResults; i++)
   		{
   			if (errorCodes[i] == 0)
   			{
   				successes++;
   				logTransferSuccess(
   					readTicketV1s[i], writeTicketV1s[i]);
   			}
   		};
   		if (successes <= 0)
   		{
   			if (cause != null)
   			{
   				// rethrow the underlying FSC exception
   				throw cause;
   			};
   			// Generic error since all files failed to upload
			throw new FSCException(LOCALE_MESSAGE, null,
       			FSCConstants.formatStringArray(bootstrapURIs, true),
   				500 /* internal error */, "FMSTRANSFERTOOL_TRANSFER_FAILED_0");
   		};
    }

	/**
	 * Reports the first filestore id of each ticket, and escapes newlines so each outcome stays on
	 * one result line.
	 */
	private void logTransferError(
		FSCTicketCommon readTicket,
		FSCTicketCommon writeTicket,
		String result,
		int errorCode)
    {
		outputLogMessage(
			LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_TRANSFER_FAILED_6",
				readTicket.getFileGUID(), readTicket.getRelativePath(),
				readTicket.getFilestoreIds()[0], writeTicket.getFilestoreIds()[0],
				Integer.toString(errorCode),
				removeNewlines(result)));
		outputResultMessage(
			"ERROR: " +
				readTicket.getFileGUID() + ", " + readTicket.getRelativePath() +
				", " + readTicket.getFilestoreIds()[0] +
				", " + writeTicket.getFilestoreIds()[0] +
				" = " + errorCode + " " + removeNewlines(result));
    }

	private String removeNewlines(
		String input)
    {
		// A message "a\nb" is written as the characters a, backslash, n, b.
		return input.replace("\n", "\\n");
    }

	private void logTransferSuccess(
		FSCTicketCommon readTicket,
		FSCTicketCommon writeTicket)
    {
		outputLogMessage(
			LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_TRANSFER_SUCCESS_4",
				readTicket.getFileGUID(), readTicket.getRelativePath(),
				readTicket.getFilestoreIds()[0], writeTicket.getFilestoreIds()[0]));
		outputResultMessage(
			"OK: " +
				readTicket.getFileGUID() + ", " + readTicket.getRelativePath() +
				", " + readTicket.getFilestoreIds()[0] +
				", " + writeTicket.getFilestoreIds()[0]);
    }

	/**
	 * Cleanup is all or nothing here: when rollback returns, every ticket is logged OK; when it
	 * throws, every ticket is logged ERROR.
	 */
	private void performCleanup(
		LineNumberReader reader)
	throws FSCException
    {
		int i;

    	getCleanupTickets(
    		reader);
    	int nResults = writeTickets.length;
    	try
    	{
    		// Built before the zero check; with no tickets the loop simply runs zero times.
    		String[] volumeIDs = new String[nResults];
    		for (i = 0; i < nResults; i++)
    		{
    			volumeIDs[i] = writeTicketV1s[i].getFilestoreIds()[0];
    		};
    		if (nResults == 0)
    		{
    			throw new FSCException(LOCALE_MESSAGE, null, -1,
    				localizeMessage(
    					LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_CLEANUP_COUNT_1",
    					"0")));
    		};
    		// Unlike transfer, the header comes after the zero check, so an empty cleanup task
    		// leaves the result file empty.
    		outputResultMessage(
				CLEANUP_SERVICE_NAME);
    		outputLogMessage(
    			LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_CLEANUP_COUNT_1",
    			Integer.toString(writeTickets.length)));
    		getUploader(
    			bootstrapURIs).rollback(
    			bootstrapURIs, writeTickets, volumeIDs, "SAF");
    		outputLogMessage(
    			"FMSTRANSFERTOOL_CLEANUP_COMPLETE_0");
    		i = 0;
    	} catch (FSCException e)
    	{
    		outputLogMessage(
    			"FMSTRANSFERTOOL_CLEANUP_FAILED_0");
       		int errorCode = e.getErrorCode();
       		String result = e.getLocalizedMessage();
       		for (i = 0; i < nResults; i++)
       		{
       			logCleanupError(
       				writeTicketV1s[i], result, errorCode);
       		};
    		// The task-complete line is logged on failure too, before the exception is rethrown.
    		outputLogMessage(
    			"FMSTRANSFERTOOL_CLEANUP_TASK_COMPLETE_0");
    		throw e;
    	}
		for (i = 0; i < nResults; i++)
   		{
   			logCleanupSuccess(
   				writeTicketV1s[i]);
   		};
		outputLogMessage(
			"FMSTRANSFERTOOL_CLEANUP_TASK_COMPLETE_0");
   }

	private void logCleanupError(
		FSCTicketCommon writeTicket,
		String result,
		int errorCode)
    {
		outputLogMessage(
			LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_CLEANUP_FAILED_5",
				writeTicket.getFileGUID(), writeTicket.getRelativePath(),
				writeTicket.getFilestoreIds()[0], Integer.toString(errorCode),
				removeNewlines(result)));
		outputResultMessage(
			"ERROR: " +
				writeTicket.getFileGUID() + ", " + writeTicket.getRelativePath() +
				", " + writeTicket.getFilestoreIds()[0] +
				" = " + errorCode + " " + removeNewlines(result));
    }

	private void logCleanupSuccess(
		FSCTicketCommon writeTicket)
    {
		outputLogMessage(
			LocalizableMessage.placeMsgParams("FMSTRANSFERTOOL_CLEANUP_SUCCESS_3",
				writeTicket.getFileGUID(), writeTicket.getRelativePath(),
				writeTicket.getFilestoreIds()[0]));
		outputResultMessage(
			"OK: " +
				writeTicket.getFileGUID() + ", " + writeTicket.getRelativePath() +
				", " + writeTicket.getFilestoreIds()[0]);
    }

    /**
     * Reads lines two at a time as a read then write ticket; an odd trailing line is dropped
     * because its pair is incomplete.
     */
    private void getTransferTickets(
    	LineNumberReader reader)
    {
    	String readTicket = null;
    	String writeTicket = null;
    	ArrayList<String> readTicketArray =
    		new ArrayList<String>();
    	ArrayList<String> writeTicketArray =
    		new ArrayList<String>();
    	ArrayList<FSCTicketCommon> readTicketObjects =
    		new ArrayList<FSCTicketCommon>();
    	ArrayList<FSCTicketCommon> writeTicketObjects =
    		new ArrayList<FSCTicketCommon>();

    	try
    	{
        	while(true)
        	{
        		// An IOException ends reading early, keeping the pairs collected so far.
        		readTicket = reader.readLine();
        		writeTicket = reader.readLine();
        		if (readTicket == null || writeTicket == null)
        		{
        			break;
        		};
        		readTicket = readTicket.trim();
        		writeTicket = writeTicket.trim();
        		debugMessage(
        			"  Read ticket " + readTicketArray.size() + ": " + readTicket);
        		debugMessage(
        			"   Write ticket " + writeTicketArray.size() + ": " + writeTicket);
        		FSCTicketCommon readTicketV1 =
        			FSCTicketConsumerFactory.getTicket(readTicket, true);
        		FSCTicketCommon writeTicketV1 =
        			FSCTicketConsumerFactory.getTicket(writeTicket, true);
        		// Lists grow only after both tickets parse, so all four stay the same length.
        		readTicketArray.add(readTicket);
        		writeTicketArray.add(writeTicket);
        		readTicketObjects.add(readTicketV1);
        		writeTicketObjects.add(writeTicketV1);
        	};
    	} catch (IOException e)
    	{
    		// Treat as EOF
    	};
       	// Set even when nothing was read, giving zero-length arrays that the callers test.
       	readTickets = convertArrayListStringToStringArray(readTicketArray);
       	writeTickets = convertArrayListStringToStringArray(writeTicketArray);
       	readTicketV1s = convertArrayListTicketToTicketArray(readTicketObjects);
       	writeTicketV1s = convertArrayListTicketToTicketArray(writeTicketObjects);
    }
   
    /**
     * One write ticket per line until end of input, filling writeTickets and writeTicketV1s in
     * parallel.
     */
    private void getCleanupTickets(
    	LineNumberReader reader)
    {
    	String writeTicket = null;
    	ArrayList<String> writeTicketArray =
    		new ArrayList<String>();
    	ArrayList<FSCTicketCommon> writeTicketObjects =
    		new ArrayList<FSCTicketCommon>();

    	try
    	{
        	while(true)
        	{
        		writeTicket = reader.readLine();
        		if (writeTicket == null)
        		{
        			break;
        		};
        		writeTicket = writeTicket.trim();
        		debugMessage(
        			"  Write ticket " + writeTicketArray.size() + ": " + writeTicket);
        		FSCTicketCommon writeTicketV1 =
        			FSCTicketConsumerFactory.getTicket(writeTicket, true);
        		writeTicketArray.add(writeTicket);
        		writeTicketObjects.add(writeTicketV1);
        	};
    	} catch (IOException e)
    	{
    		// Treat as EOF
    	};
       	writeTickets = convertArrayListStringToStringArray(writeTicketArray);
       	writeTicketV1s = convertArrayListTicketToTicketArray(writeTicketObjects);
    }
    
    /**
     * Builds and initializes a fresh uploader on each call; nothing is cached between calls.
     */
    private CommonsFSCWholeFileIOImpl getUploader(
    	String[] bootURIs)
    throws FSCException
    {
    	CommonsFSCWholeFileIOImpl uploader =
    		new CommonsFSCWholeFileIOImpl(true);
    	uploader.init("", (String[])null, bootURIs);
    	return uploader;
    }

    private void debugMessage(
    	String debugText)
    {
    	if (debug)
    	{
    		System.out.println(debugText);
    	}
    }

    private void outputResultMessage(
        	String logText)
        {
        	// Write errors are printed and ignored, so a failing result file does not stop the
        	// task.
        	if (this.outputWriter != null)
        	{
        		try
        		{
        			this.outputWriter.write(logText);
        			// Every result line ends with "\n" whatever the platform line separator.
        			this.outputWriter.write("\n");
        		} catch (IOException e)
        		{
        			e.printStackTrace();
        		}
        	};
        }

    private void outputLogMessage(
        	String logText)
        {
        	// logText is a message id, possibly carrying parameters from placeMsgParams, and is
        	// localized before printing.
        	System.out.println(
        		localizeMessage(
        			logText));
        }

    private void outputErrorMessage(
    	String logText)
    {
    	System.err.println(
    		logText);
    }

    /**
     * Looks up the localized text for a message id, applying any
     * substitution parameters carried with it.
     */
    private String localizeMessage(
    	String localizableText)
    {
    	// The id and its parameters are both unpacked from the one string built by placeMsgParams.
    	Object[] params =
    		LocalizableMessage.getParams(
    			localizableText);
    	String key = 
    		LocalizableMessage.getTextId(
    			localizableText);
    	return LOCALE_MESSAGE.getMessageFromTextId(
    		LOCALIZATION_PACKAGE, key, params);
    }

    /**
     * Message can have substitution parameters.
     * 
     * @param errorText - name and optional substitutions for message
     * @throws Exception always, carrying the localized message
     */
    private void errorExit(
    	String errorText)
    throws Exception
    {
    	String localizedText =
    		localizeMessage(
    			errorText);
    	outputErrorMessage(
    		localizedText);
    	// Callers rely on this throw to stop them, so code after an errorExit call runs only when
    	// its condition was false.
    	throw new Exception(localizedText);
    }

    private String[] convertArrayListStringToStringArray(
    	ArrayList<String> arrayList)
    {
   		// Null gives null and an empty list gives a new zero-length array; otherwise toArray fills
   		// an array of exactly the list's size.
   		if (arrayList == null)
   		{
   			return null;
   		};
   		int size = arrayList.size();
   		if (size == 0)
   		{
   			return new String[0];
   		};
   		String[] arrayOfStrings =
   			new String[size];
   		return arrayList.toArray(arrayOfStrings);
    }
    
    private FSCTicketCommon[] convertArrayListTicketToTicketArray(
    	ArrayList<FSCTicketCommon> arrayList)
    {
   		// Same rules as the String version: null gives null and empty gives a zero-length array.
   		if (arrayList == null)
   		{
   			return null;
   		};
   		int size = arrayList.size();
   		if (size == 0)
   		{
   			return new FSCTicketCommon[0];
   		};
   		FSCTicketCommon[] arrayOfTickets =
   			new FSCTicketCommon[size];
   		return arrayList.toArray(arrayOfTickets);
    }
}
