/*
 * Runs an external virus-scan command on one file and reports the scanner's exit code. The command
 * template's SCAN_FILE, SCAN_DIR and SCAN_UNIQUE placeholders are filled from the current file,
 * its parent directory and the unique key. The filled command is split into tokens, gets a cmd.exe
 * or command.com prefix on Windows, and is started in the file's directory. invokeVirusScanner
 * polls the process until it exits or the timeout passes, then collects whatever stdout and stderr
 * are ready, which getInputOutput and getErrorOutput return. The setters can change the file, key,
 * command or timeout between scans.
 */
package com.teamcenter.fms.external.hook;

import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.util.RuntimeChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VirusScannerInvoker
{
    private File scanFile;
    private File scanDirectory;
    private String uniqueKey;
    private String scanCommand;
    private String errorStreamOutput;
    private String inputStreamOutput; 
    private BufferedReader inputReader;
    private BufferedReader errorReader;
    private int timeout;
    
    public static final String SCAN_FILE_REPLACEMENT_KEY = "SCAN_FILE";
    public static final String SCAN_DIR_REPLACEMENT_KEY = "SCAN_DIR";
    public static final String SCAN_UNIQUE_REPLACEMENT_KEY = "SCAN_UNIQUE";
    
    public VirusScannerInvoker( File aScanFile, String aUniqueKey, String aScanCommand, int aTimeout )
    {
        scanFile = null;
        scanDirectory = null;        
        uniqueKey = null;
        scanCommand = null;
        errorStreamOutput = "";
        inputStreamOutput = "";
        inputReader = null;
        errorReader = null;
        // Default timeout in seconds, kept when aTimeout is zero or negative; setTimeout falls
        // back to the same value.
        timeout = 20;
        
        // Define the file and directory targets locally to ensure they are defined
        // and valid before being defined in the local class members
        if ( aScanFile == null || !aScanFile.isFile() )
        {
            throw new IllegalArgumentException( "An invalid scan file was passed to the VirusScannerInvoker constructor." );
        }
        if ( aUniqueKey == null || aUniqueKey.length() == 0 )
        {
            throw new IllegalArgumentException( "An empty unique key was passed to the VirusScannerInvoker constructor." );
        }
        scanFile = aScanFile;
        File aScanDirectory = scanFile.getParentFile();
        if ( aScanDirectory == null )
        {
            throw new IllegalArgumentException( "Could not determine the parent directory of the scan file passed to the "
                                              + "VirusScannerInvoker constructor." );
        }
        scanDirectory = aScanDirectory;
        uniqueKey = aUniqueKey;
        // The command is stored without the empty check that setCommand applies.
        scanCommand = aScanCommand;
        if ( aTimeout > 0 )
        {
            timeout = aTimeout;
        }
    }
    
    public int invokeVirusScanner()
    {
        // Starts as the failure code, so a null process reports failure rather than a scanner
        // result.
        int scanResult = FSCConstants.ERROR_VIRUSSCAN_FAILURE.errorCode;
        // Per-scan state is reset so that output from an earlier scan is not appended to this one.
        errorStreamOutput = "";
        inputStreamOutput = "";
        inputReader = null;
        errorReader = null;
        
        // Create a new scan process
        List<String> scanCommandList = getCommandList( processSubstitutionValues() );
        ProcessBuilder scanProcessBuilder = new ProcessBuilder( scanCommandList );
        // The working directory is the scan file's parent, the same value that is substituted for
        // SCAN_DIR.
        scanProcessBuilder.directory( scanDirectory );
        try
        {
            Process scanProcess = scanProcessBuilder.start();
            if( scanProcess != null )
            {
                inputReader = new BufferedReader( new InputStreamReader( scanProcess.getInputStream() ) );
                errorReader = new BufferedReader( new InputStreamReader( scanProcess.getErrorStream() ) );
                // The result is the scanner's own exit code, or the failure or timeout code from
                // waitForTimeout.
                scanResult = waitForTimeout( timeout, scanProcess );
            }
        }
        catch( IOException ex )
        {
            scanResult = FSCConstants.ERROR_VIRUSSCAN_FAILURE.errorCode;
        }
        finally
        {
            // Runs after success, IOException or timeout alike, so ready output is captured and
            // any readers that were opened are closed.
            extractBuffers();
        }
        return scanResult;
    }
    
    /**
     * Polls exitValue, which throws until the process ends, and sleeps at most 100 ms between
     * polls; with a 20-second timeout that is about 200 polls before the process is destroyed.
     */
    private int waitForTimeout( long inTimeout, Process process )
    {
        final long startTime = System.nanoTime();
        // Elapsed time comes from nanoTime, so wall-clock changes do not shorten or lengthen the
        // wait.
        final long timeoutInNanos = TimeUnit.SECONDS.toNanos( inTimeout );
        long remainingTimeout = timeoutInNanos;

        while( true )
        {
            try
            {
                return process.exitValue();
            }
            catch( IllegalThreadStateException ex )
            {
                if( remainingTimeout > 0 )
                {
                    try
                    {
                        // The +1 avoids a zero-millisecond sleep near the deadline: with 250000 ns
                        // left, toMillis gives 0, so the sleep is 1 ms.
                        Thread.sleep( Math.min( TimeUnit.NANOSECONDS.toMillis( remainingTimeout ) + 1, 100 ) );
                    }
                    catch( InterruptedException ex2 )
                    {
                        // An interrupted wait kills the scanner and reports failure, not a
                        // timeout.
                        process.destroy();
                        return FSCConstants.ERROR_VIRUSSCAN_FAILURE.errorCode;
                    }
                }
                remainingTimeout = timeoutInNanos - ( System.nanoTime() - startTime );

                // After the final sleep, exitValue is not checked again, so a process that ends
                // right at the deadline is still destroyed and reported as a timeout.
                if( remainingTimeout <= 0 )
                {
                    process.destroy();
                    return FSCConstants.ERROR_VIRUSSCAN_TIMEOUT.errorCode;
                }
            }
        }
    }
    
    // Tokenize the command and convert it into a list that can be inserted into
    // the ProcessBuilder constructor to handle various shell-parsing issues
    private List<String> getCommandList( String processedScanCommand )
    {
        List<String> commandList = new ArrayList<>();
        if ( processedScanCommand != null && processedScanCommand.length() != 0 )
        {
            // Add a shell parsing prefix for scanner commands on Windows
            if ( RuntimeChecker.isWindows98() )
            {
                commandList.add( "command.com" );
                commandList.add( "/c" );
            }
            else if ( RuntimeChecker.isWindows() )
            {
                commandList.add( "cmd.exe" );
                commandList.add( "/c" );
            }
            
            // Each match is either a double-quoted run, with group 1 holding the text inside the
            // quotes, or a run of non-whitespace; for example, scan "/tmp/my file" -q gives scan,
            // "/tmp/my file" and -q.
            Pattern p = Pattern.compile( "\"([^\"]*)\"|(\\S+)" );
            Matcher m = p.matcher( processedScanCommand ); 
            while ( m.find() )
            {
                String argument = m.group(0);
                if ( m.group(1) != null && !RuntimeChecker.isWindows98() && !RuntimeChecker.isWindows() )
                {
                    // Without a shell the quotes would reach the scanner literally.
                    argument = m.group(1);
                }
                // On other systems an empty quoted pair gives an empty group 1 and is dropped; on
                // Windows it stays as two quote characters.
                if ( argument != null && argument.length() != 0 )
                {
                    commandList.add( argument );
                }
            }
        }
        // A null or empty command gives an empty list, with no shell prefix.
        return commandList;
    }
    
    public String processSubstitutionValues()
    {
        // Take all of the values set up at construction and set up
        // a list of substitution keys and their values
        Map<String, String> replacementMap = new TreeMap<String, String>();
        replacementMap.put( SCAN_FILE_REPLACEMENT_KEY, scanFile.toString() );
        replacementMap.put( SCAN_DIR_REPLACEMENT_KEY, scanDirectory.toString() );
        replacementMap.put( SCAN_UNIQUE_REPLACEMENT_KEY, uniqueKey );
        // Substitution works on a copy; scanCommand keeps its placeholders for later calls.
        String newStr = ConfigValueParser.replaceStringsFromMap( scanCommand, replacementMap );
        if( newStr != null && newStr.length() != 0 )
        {
            // The stored command keeps its placeholders, so later calls refill them after setFile
            // or setUniqueKey.
            return newStr;
        }
        // Falls back to the raw template when substitution returns null or an empty string.
        return scanCommand;
    }
    
    /**
     * Reads only lines that ready() reports as available, so it never waits on the process for
     * more output; stderr is read before stdout.
     */
    private void extractBuffers()
    {
        try
        {
            String line = "";
            if ( errorReader != null )
            {
                while ( errorReader.ready() && (line = errorReader.readLine()) != null  )
                {
                    // Each captured line ends in a newline, so three ready lines give three
                    // newline-terminated entries.
                    errorStreamOutput += line + "\n";
                }
                errorReader.close();
            }
            
            if ( inputReader != null )
            {
                while ( inputReader.ready() && (line = inputReader.readLine()) != null  )
                {
                    inputStreamOutput += line + "\n";
                }
                inputReader.close();
            }
        }
        catch( IOException e )
        {
        }
    }
    
    public String getErrorOutput()
    {
        return errorStreamOutput;
    }

    public String getInputOutput()
    {
        return inputStreamOutput;
    }
    
    public File getFile()
    {
        return scanFile;
    }

    /**
     * Both values are checked before either field changes, and the directory is updated with the
     * file so SCAN_DIR and the working directory stay the parent of SCAN_FILE.
     */
    public void setFile( File aScanFile )
    {
        if ( aScanFile == null || !aScanFile.isFile() )
        {
            throw new IllegalArgumentException( "The file passed to setFile must be a valid file." );
        }
        File aScanDirectory = aScanFile.getParentFile();
        if ( aScanDirectory == null )
        {
            throw new IllegalArgumentException( "Could not determine the parent directory of the scan file passed to setFile." );
        }
        scanDirectory = aScanDirectory;
        scanFile = aScanFile;
    }
    
    public File getDirectory()
    {
        return scanDirectory;
    }
    
    public String getUniqueKey()
    {
        return uniqueKey;
    }

    public void setUniqueKey( String aUniqueKey )
    {
        // Keeps the constructor's rule that the key is never null or empty.
        if ( aUniqueKey == null || aUniqueKey.length() == 0  )
        {
            throw new IllegalArgumentException( "An empty unique key was passed to setUniqueKey." );
        }
        uniqueKey = aUniqueKey;
    }

    public String getCommand()
    {
        return scanCommand;
    }

    public void setCommand( String aScanCommand )
    {
        // Unlike the constructor, this rejects null or empty commands.
        if ( aScanCommand == null || aScanCommand.length() == 0 )
        {
            throw new IllegalArgumentException( "An empty scan command was passed to setCommand for "
                                              + "the current platform." );
        }
        scanCommand = aScanCommand;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public void setTimeout( int aTimeout )
    {
        // A zero or negative value resets the timeout to the 20-second default instead of keeping
        // the previous value.
        if ( aTimeout > 0 )
        {
            timeout = aTimeout;
        }
        else
        {
            timeout = 20;
        }
    }
}
