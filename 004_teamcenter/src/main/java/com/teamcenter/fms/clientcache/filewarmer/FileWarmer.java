/*
 * Keeps a configured set of files warm by touching their contents on a fixed interval, as a
 * background processor of the client cache. The constructor reads a properties file named by the
 * filewarmer.properties system property and then a list file of include and exclude paths, and any
 * failure there shuts the processor down. runInternal then loops: runCycle expands the include
 * list into concrete files and memory-maps and/or reads each one, and the per-cycle counters are
 * copied into static fields under the class lock. getStatusForFccstat and getSummary read those
 * static fields under the same lock, and shutdown wakes the waiting loop so it ends promptly.
 */
package com.teamcenter.fms.clientcache.filewarmer;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.requests.LocalizationHandler;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

/**
 * The FileWarmer runs as a separate processor within the Clientcache.  On a
 * configurable interval it maps and/or reads the configured files so that
 * their data is warm in the cache.
 */
public class FileWarmer extends BaseProcessor {

    private static final String NEWLINE = "\n";
    
    // Time Conversions
    private static final long MS_PER_SECOND = 1000;
    private static final long PERCENT_BASE = 100;
    
    /**
     * Held in seconds; runInternal overwrites interval with the configured value converted to
     * milliseconds before the first cycle, so this value only stands until then.
     */
    private static final long DEFAULT_INTERVAL = 30 * 60; // Half an hour 
    private long interval = DEFAULT_INTERVAL;
    
    /**
     * Read buffer of 128 KiB (131072 bytes). It is static, so all FileWarmer instances fill the
     * same array; warmFileRead never looks at the bytes, it only needs the reads to happen.
     */
    private static final int MBUF_SIZE = 1024 * 128;
    private static final byte[] MBUF = new byte[MBUF_SIZE];

    // Latest cycle information
    private long cycle = 0;      // cycle count: number of runs since startup
    private long cycleStart = 0; // cycle start time
    /**
     * Set by populateFileList from the size of the expanded list, so it counts files found, not
     * files warmed successfully.
     */
    private long numFiles = 0;   // cycle file      count
    /**
     * Reset at the start of each cycle and added to by warmFileMap, or by warmFileRead only when
     * mapping is off, so a file warmed both ways is counted once.
     */
    private long numBytes = 0;   // cycle file byte count
    /**
     * Reset each cycle and raised for missing include entries, path resolution errors, and open,
     * map or close failures.
     */
    private long numWarns = 0;   // cycle warning count
    
    /**
     * Millisecond durations of the scan, map and read phases of the latest cycle; mapTime or
     * readTime stays 0 when its mode is off, because the modes are fixed before the first cycle.
     */
    private long scanTime = 0;   // cycle scan time
    private long mapTime = 0;      // cycle map time
    private long readTime = 0;   // cycle read time
    
    // Static fields: these apply after the first cycle.
    private static long    lastCycle = 0;      // cycle count: number of runs since startup
    /**
     * Snapshot written by updateStatistics after each cycle and read by the status methods, all of
     * them under the FileWarmer.class monitor.
     */
    private static long    lastCycleStart = 0; // cycle start time
    private static long    lastNumFiles = 0;   // cycle file      count
    private static long    lastNumBytes = 0;   // cycle file byte count
    private static long    lastNumWarns = 0;   // cycle warning count
    
    private static long    lastScanTime = 0;   // cycle scan time
    private static long    lastMapTime  = 0;   // cycle map  time
    private static long    lastReadTime = 0;   // cycle read time
    /**
     * Planned pause after the last cycle, interval minus the cycle's elapsed time; it is negative
     * when the cycle ran longer than the interval.
     */
    private static long    lastWaitTime = 0;   // cycle wait time
    
    private String propertiesFileName;
    private Properties properties = new Properties();

    // Include and exclude path lists
    private List<String> includeList = new ArrayList<String>();
    /**
     * Holds exact path strings from the list file; scanDir compares them against canonical paths,
     * so entries only match when written in canonical form.
     */
    private HashSet<String> excludeList = new HashSet<String>();
    /**
     * Rebuilt from scratch by populateFileList each cycle and cleared again at the end of
     * runCycle.
     */
    private List<File> fileList = new ArrayList<File>();

    // Control the way to warm the data
    private boolean useRead = false;
    /**
     * Modes are fixed once in runInternal; when read mode is off, map mode is forced on, so at
     * least one of them is set for the cycles.
     */
    private boolean useMap = false;

    private boolean bDebug = false;

    /**
     * Used for both the properties file and the list file.
     */
    private static final String EXPECTED_ENCODING = "UTF-8";

    // Create the processor and load its configuration
    public FileWarmer(InterfaceThreadManager mgr) {

        super("FileWarmer", mgr);

        // Name of the properties file
        propertiesFileName = System.getProperty("filewarmer.properties");

        // Leave if properties file isn't specified
        if (propertiesFileName == null) {
            FCCLogger.event("Property 'filewarmer.properties' undefined: FileWarmer disabled.");
            // Without the property nothing is loaded and the lists stay empty; shutdown is called
            // so that isShutdown, which runInternal tests before any cycle, reports the processor
            // as stopped.
            shutdown();
            return;
        } 

        // Init the properties
        init();
    }
    //------------------------------------------------------------------------------------------

    private void init() {
        initProperties();
        // The list file is only read when the properties loaded; a failed load has already called
        // shutdown.
        if (!isShutdown()) initCludeLists();
    }
    //------------------------------------------------------------------------------------------

    private void initProperties() {
        
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT) {
            FCCLogger.config("FileWarmer initializing with '" + propertiesFileName + "'..."); }
        
        InputStreamReader inReader = null;

        try {

            // Decoded as UTF-8 rather than the ISO-8859-1 that Properties.load(InputStream)
            // assumes, so non-ASCII paths in values are read as written.
            inReader = new InputStreamReader(new FileInputStream(propertiesFileName), EXPECTED_ENCODING);

            properties.load(inReader);

        } catch (IOException ioe) {

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                FCCLogger.warning("FileWarmer shutting down.  Could not load FileWarmer properties: " +
                                  ExceptionCauseFinder.describeCause(ioe)); }
            // A missing or unreadable properties file stops the processor, and init then skips the
            // list file.
            shutdown();

        } finally {

            if (inReader != null) {
                try {
                    inReader.close();
                } catch (IOException ioe) {
                    FCCLogger.warning("Error closing FileWarmer properties file: " +
                                      ExceptionCauseFinder.describeCause(ioe));
                }
            }
        }

    }
    //------------------------------------------------------------------------------------------

    // Read the file list specified by the properties
    void initCludeLists() {

        // Defaults to filelist.txt, which is resolved against the process working directory
        // because it is relative.
        String listFileName = properties.getProperty("filewarmer.filelist", "filelist.txt");

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT) {
            FCCLogger.config("FileWarmer initializing with file list '" + listFileName + "'..."); }

        // Only reached for an explicitly empty value such as filewarmer.filelist= since the
        // default is non-empty.
        if (listFileName.length() <= 0) {

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                FCCLogger.warning("FileWarmer shutting down.  List file name missing."); }
            shutdown();

        } else {

            readListFile(listFileName);

        }

    }
    //------------------------------------------------------------------------------------------

    void readListFile(String listFileName) {

        LineNumberReader lnr = null;

        try {

            // LineNumberReader supplies the line numbers shown in the config log messages.
            lnr = new LineNumberReader(new InputStreamReader(new FileInputStream(listFileName), EXPECTED_ENCODING));

            readListLines(lnr);

        } catch (IOException ioe) {

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                FCCLogger.warning("FileWarmer shutting down.  Error reading file list: " +
                                  ExceptionCauseFinder.describeCause(ioe));
            }
            // Only failures to open the list file land here; read errors inside readListLines are
            // handled there and do not reach this catch.
            shutdown();

        } finally {

            if (lnr != null) {
                try {
                    lnr.close();
                } catch (IOException ioe) {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                        FCCLogger.warning("Error closing FileWarmer list file: " +
                                          ExceptionCauseFinder.describeCause(ioe));
                    }
                }
            }
        }

    }
    //------------------------------------------------------------------------------------------

    void readListLines(LineNumberReader lnr) {

        // Set the list mode: include or exclude
        boolean bExclude = false;

        // Lines belong to the include list until an @exclude line appears; that mode then holds
        // until the next @include line, and the two can alternate any number of times.
        try {

            String fileLine = null;
            // Each line is trimmed, then checked for blank, '#' comment or mode switch, and only
            // then has each doubled backslash collapsed to one, so C:\\data\\a.dat is stored as
            // C:\data\a.dat.
            while (null != (fileLine = lnr.readLine())) {

                // Ignore empty lines and comments (#)
                fileLine = fileLine.trim();
                // Trimming first means indented comments and whitespace-only lines are skipped
                // too, and path entries lose surrounding whitespace.
                if (fileLine.length() <= 0) continue;
                if (fileLine.charAt(0) == '#')  continue;

                // Special "@include" and "@exclude" lines
                if (fileLine.equals("@include")) {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT) {
                        FCCLogger.config("* Line " + lnr.getLineNumber() + ": @include (now in INCLUDE mode)"); }
                    bExclude = false;
                    continue;
                } else if (fileLine.equals("@exclude")) {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT) {
                        FCCLogger.config("* Line " + lnr.getLineNumber() + ": @exclude (now in EXCLUDE mode)"); }
                    bExclude = true;
                    continue;
                }

                // Convert double backslashes to single backslashes
                fileLine = fileLine.replace("\\\\", "\\");

                // Handle exclude and include modes
                if (bExclude) {

                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT) {
                        FCCLogger.config("* Line " + lnr.getLineNumber() + ": exclude " + fileLine); }

                    // The HashSet drops duplicate exclude entries; exclusion is an exact string
                    // match against canonical paths in scanDir and never applies to the top-level
                    // include entries themselves.
                    excludeList.add(fileLine);

                } else {

                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT) {
                        FCCLogger.config("* Line " + lnr.getLineNumber() + ": include " + fileLine); }

                    // Duplicates are kept, so a path listed twice is warmed twice per cycle.
                    includeList.add(fileLine);
                }
            }

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT) {
                FCCLogger.config("---End of Specification List---" + NEWLINE); }

        } catch (IOException ioe) {

            // A read error part-way keeps the entries already collected; the empty-list check
            // below still decides whether to stop.
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                FCCLogger.warning("Error reading file list: " + ExceptionCauseFinder.describeCause(ioe));
            }

        }

        // A list with only exclude entries, comments or blank lines leaves nothing to warm, so the
        // processor stops.
        if (includeList.isEmpty()) {

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                FCCLogger.warning("FileWarmer shutting down.  Include list is empty.");
            }
            shutdown();
        }

    }
    //-----------------------------------------------------------------------------------------

    //----- FileWarmer ThreadManager Implementation --------------------------------------------

    public void runInternal() {

        // The interval is given in seconds; the default 1800 becomes 1,800,000 ms. A non-numeric
        // value throws NumberFormatException out of runInternal before any cycle.
        String intervalString = properties.getProperty("filewarmer.interval", "1800");
        interval = MS_PER_SECOND * Long.parseLong(intervalString);

        // Only the text true, in any letter case, enables a mode; with both properties unset, map
        // mode alone is used.
        useRead = "true".equalsIgnoreCase(properties.getProperty("filewarmer.readfiles", "false"));
        useMap = "true".equalsIgnoreCase(properties.getProperty("filewarmer.mapfiles", "false"));

        // Set map to true if read is not true
        if (!useRead) useMap = true;
        
        long now = 0;
        // The interval is measured from cycleStart, so cycles begin once per interval regardless
        // of how long each takes, as long as it is shorter than the interval.
        cycleStart = System.currentTimeMillis();

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT) {
            FCCLogger.config("File Warming interval " + intervalString + " seconds."); }

        if (useRead && FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT) {
            FCCLogger.config("Using READ."); }

        if (useMap && FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT) {
            FCCLogger.config("Using MAP."); }

        if (!isShutdown())  FCCLogger.event("FileWarmer running..." + NEWLINE);

        while (!isShutdown()) {

            now = cycleStart;
            
            // A nonzero result from runCycle ends runInternal at once, before updateStatistics
            // records the cycle.
            long delta = 0;
            
            // Run the cycle
            if (runCycle() != 0) return;
            
            now = System.currentTimeMillis();

            // Compute the time after the runCycle
            delta = now - cycleStart;
            // The wait passed here is what remains of the interval; a 30,000 ms cycle with a
            // 1,800,000 ms interval records 1,770,000.
            updateStatistics(this, interval - delta);

            if (bDebug) testStatusCalls();

            // Waits in slices of at most one second so isShutdown is rechecked often, and
            // shutdown's notifyAll on this object ends a slice early. Elapsed time is recomputed
            // from the clock after each slice, so an interrupt or early wakeup only shortens a
            // slice, not the interval.
            while ((delta < interval) && !isShutdown()) {
                
                long wait = interval - delta;
                if (wait > MS_PER_SECOND) wait = MS_PER_SECOND;
                try {
                    synchronized (this) {
                       this.wait(wait);
                    }
                } catch (InterruptedException ex) { }

                now = System.currentTimeMillis();
                delta = now - cycleStart;
            }
            
            // Using the wake-up time as the next start keeps the period close to the interval; a
            // cycle longer than the interval skips the wait and starts the next one at once.
            cycleStart = now;
        }

    }
    //-----------------------------------------------------------------------------------------

    private void testStatusCalls() {
        // Logs the same texts the status callers would see, once per cycle when debug is on.
        FCCLogger.event(getSummary());
        FCCLogger.event(getStatus());
    }
    
    //-----------------------------------------------------------------------------------------

    // Update all the static information for the summary and statistics.
    static synchronized void updateStatistics(FileWarmer that, long wait) {
        
        // Static synchronized, so it holds the FileWarmer.class monitor that getStatusForFccstat
        // and getSummary also lock, and readers never see a mix of two cycles' values.
        lastCycle       = that.cycle;
        lastCycleStart  = that.cycleStart;
        
        lastScanTime    = that.scanTime;
        lastMapTime     = that.mapTime;
        lastReadTime    = that.readTime;
        lastWaitTime    = wait;
        
        lastNumFiles    = that.numFiles;
        lastNumBytes    = that.numBytes;
        lastNumWarns    = that.numWarns;
        
    }
    //------------------------------------------------------------------------------------------

    int runCycle() {
        
        long start = 0;
        long end   = 0;
        
        // Only the byte and warning counters are reset here; numFiles and scanTime are set by
        // populateFileList, and mapTime or readTime by their phase below.
        numBytes = 0;
        numWarns = 0;
        
        // Increment the cycle counter
        cycle++;

        FCCLogger.event("Begin FileWarmer cycle " + cycle + "...");

        // Build the file list
        populateFileList();
        
        // Warm the files
        if (useMap && !isShutdown()) {
            
            // The map phase runs first over the whole list; when both modes are on, the read phase
            // then walks the same list again.
            start = System.currentTimeMillis();

            for (File iter : fileList) {

                // Shutdown stops the phase between files, and warmFileMap and warmFileRead also
                // check it inside their own loops.
                if (isShutdown()) break;
            
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                    FCCLogger.trace("ADMIN: Warming " + iter + "..."); }
                
                warmFileMap(iter);
            }
            
            end = System.currentTimeMillis();
            mapTime = end - start;
            
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT) {
                FCCLogger.info("FileWarmer MapTime: " + mapTime + " ms."); }
        }
        
        if (useRead && !isShutdown()) {
            
            start = System.currentTimeMillis();
            for (File iter : fileList) {

                if (isShutdown()) break;
            
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                    FCCLogger.trace("ADMIN: Warming " + iter + "..."); }
                
                warmFileRead(iter);
            }
            
            end = System.currentTimeMillis();
            readTime = end - start;
            
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT) {
                FCCLogger.info("FileWarmer ReadTime: " + readTime + " ms."); }
        }
        
        // Clear the file list
        fileList.clear();
        
        // Successful
        return 0;
    }
    //------------------------------------------------------------------------------------------

    // This is called by runCycle() to populate the file list from the include list, searching
    // included directories recursively.  Entries within those directories that match the
    // exclude list are skipped.
    void populateFileList() {

        // Starts empty each cycle and re-resolves the include entries, so files added to or
        // removed from disk since the last cycle are picked up.
        fileList.clear();

        long start = System.currentTimeMillis();
        long end   = start;

        for (String iter : includeList) {

            File file = new File(iter);

            // Handle directories
            if (isShutdown()) break;
            
            // Directories are expanded recursively; a plain include entry is added as is, without
            // an exclude check.
            if (file.isDirectory()) {

                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                    FCCLogger.trace("ADMIN:   +D " + iter); }
                scanDir(file);

            } else {

                if (file.exists()) {

                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                        FCCLogger.trace("ADMIN:   + " + iter); }
                    fileList.add(file);

                } else {

                    // Missing top-level entries count as warnings, unlike entries that vanish
                    // during a directory scan.
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                        FCCLogger.warning("  ! WARNING: Warming file '" + iter + "' not found!."); }
                    numWarns++;
                }
            }
        }

        end = System.currentTimeMillis();
        scanTime = end - start;
        // Counts files found, including any that later fail to open or map.
        numFiles = (long)fileList.size();

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT) {
            FCCLogger.trace("ADMIN: ---End of File List---"); }
        
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT) {
            FCCLogger.info("FileWarmer ScanTime: " + scanTime + " ms."); }
    }
    //------------------------------------------------------------------------------------------

    void scanDir(File dir) {
        // Top-level directories start at level 1, which indents their trace lines by two spaces.
        scanDir(dir, 1);
    }
    //------------------------------------------------------------------------------------------

    void scanDir(File dir, int level) {

        // listFiles returns null when the path is not a directory or cannot be listed, and the
        // scan then returns without a warning.
        File[] files = dir.listFiles();
        // Keep track of directories to process after all files have been processed
        ArrayList<File> subdirsToSearch = new ArrayList<File>();
        String indent = indent(level);
        
        if (files == null) return;

        for (File file : files) {

            String fileName = file.getName();
            String fullPath = null;

            if (isShutdown()) break;

            // Skip "." and ".." entries
            if (".".equals(fileName) || "..".equals(fileName)) continue;
            
            // TODO: Cache these canonical path names for efficiency if possible
            try {
                // The canonical form resolves relative parts and symbolic links, and it is what
                // the exclude entries are compared with.
                fullPath = file.getCanonicalPath();
            } catch (IOException ioe) {

                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                    FCCLogger.warning("Error getting canonical pathname for file " + file.getAbsolutePath()); }
                numWarns++;
                continue;
            }
            
            // An excluded directory is skipped whole, so nothing beneath it is scanned.
            if (excludeList.contains(fullPath)) {

                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                    FCCLogger.trace("ADMIN: " + indent + "  X " + fullPath); }

            } else if (file.isDirectory()) {

                // Wait until all files are processed before adding directories to search
                subdirsToSearch.add(file);
                
            } else if (file.exists()) {

                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                    FCCLogger.trace("ADMIN: " + indent + "  + " + fullPath); }
                fileList.add(file);

            } else {

                // Entries that are neither directories nor existing files, such as ones deleted
                // since the listing, are only traced and not counted as warnings.
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                    FCCLogger.trace("ADMIN: " + indent + "  ! " + fullPath); }
            }
        }
        
        // Subdirectories are descended only after all of this directory's files are added, so each
        // directory's files sit together in fileList before those of its subdirectories. Recursion
        // depth follows the nesting depth of the tree.
        for (File iter : subdirsToSearch) {

            String fullPath = null;

            if (isShutdown()) break;
            
            try {
                // The canonical path is computed again here only for the trace message; a failure
                // skips that subtree and counts a warning.
                fullPath = iter.getCanonicalPath();
            } catch (IOException ioe) {

                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                    FCCLogger.warning("Error getting canonical pathname for directory " + iter.getAbsolutePath()); }
                numWarns++;
                continue;
            }

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT) {
                FCCLogger.trace("ADMIN: " + indent + "  +D " + fullPath); }
            scanDir(iter, level + 1);
        }
    }
    //------------------------------------------------------------------------------------------

    void warmFileMap(File file) {

        FileInputStream fi = null;
        FileChannel fic = null;

        // One byte is read every 2048 bytes; a 5000-byte file touches offsets 0, 2048 and 4096,
        // three reads in all.
        long increment = 2048; // TODO: Tune the memory map read jump size
        long nothing = 0; // Use value returned so compiler won't drop or warn later

        /* Memory map the file and touch one byte per increment */
        try {

            fi = new FileInputStream(file);

            fic = fi.getChannel();
            // The length is taken from file metadata; an empty file is skipped since mapping zero
            // bytes leaves nothing to touch.
            long length = file.length();

            if (length > 0) {

                // Update the byte count for the statistics
                numBytes += length;
                
                // Carry out the memory mapping on the file
                MappedByteBuffer mbuf = fic.map(FileChannel.MapMode.READ_ONLY, 0, length);

                // FileChannel.map throws IllegalArgumentException for sizes above
                // Integer.MAX_VALUE, so every offset reaching the int cast fits in an int; the
                // loop also stops early on shutdown.
                for (long offset = 0; (offset < length) && !isShutdown(); offset += increment) {
                    nothing += mbuf.get((int)offset);
                }
            }

        } catch (IllegalArgumentException iae) {

            // Thrown by FileChannel.map for a file too large to map as one buffer; the file is
            // counted as a warning and skipped.
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                FCCLogger.warning("Error mapping file " + file.getAbsolutePath() + ": " +
                                  iae.getMessage());
            }
            numWarns++;

        } catch (IOException ioe) {

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                FCCLogger.warning("Error opening file " + file.getAbsolutePath() + ": " +
                                  ExceptionCauseFinder.describeCause(ioe));
            }
            numWarns++;

        } finally {

            // Channel and stream are closed separately, each close failure logged and counted, so
            // one failing close does not skip the other.
            if (fic != null) {
                try {
                    fic.close();
                } catch (IOException ioe) {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                        FCCLogger.warning("Error closing file " + file.getAbsolutePath() + ": " +
                                          ExceptionCauseFinder.describeCause(ioe));
                    }
                    numWarns++;
                }
            }

            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException ioe) {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                        FCCLogger.warning("Error closing file " + file.getAbsolutePath() + ": " +
                                          ExceptionCauseFinder.describeCause(ioe));
                    }
                    numWarns++;
                }
            }
        }
    } 
    //------------------------------------------------------------------------------------------

    void warmFileRead(File file) {

        FileInputStream fi = null;
        
        long length = 0;
        long offset = 0;
        long bytesRead = 0;

        try {

            fi = new FileInputStream(file);
            length = file.length();

            // When both modes run, warmFileMap has already counted this length, so bytes are added
            // here only when mapping is off.
            if (!useMap) {
                numBytes += length;
            }
            
            offset = 0;
            // Reads until the length seen at open is reached; a 300,000-byte file takes at least
            // three reads of up to 131,072 bytes, the last returning fewer. The data read is
            // discarded.
            while ((offset < length) && !isShutdown()) {
                bytesRead = fi.read(MBUF);
                // Stop at end of file, e.g. when the file shrank while being read
                if (bytesRead < 0) break;
                offset += bytesRead;
            }

        } catch (IOException ioe) {

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                FCCLogger.warning("Error opening file " + file.getAbsolutePath() + ": " +
                                  ExceptionCauseFinder.describeCause(ioe));
            }
            numWarns++;

        } finally {

            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException ioe) {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT) {
                        FCCLogger.warning("Error closing file " + file.getAbsolutePath() + ": " +
                                          ExceptionCauseFinder.describeCause(ioe));
                    }
                    numWarns++;
                }
            }
        }
    
    } 
    //------------------------------------------------------------------------------------------

    String indent(int level) {

        // Two spaces per level, so level 3 gives six spaces.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < level; i++) {
            sb.append("  ");
        }

        return sb.toString();
    }
    //-----------------------------------------------------------------------------------------

    // Get the fccstat text with cycle, number of files, and scan, map, and read times
    public String getStatusForFccstat() {

        final StringBuilder sb = new StringBuilder();

        // Returns an empty string once shut down.
        if (isShutdown()) return sb.toString();

        synchronized (FileWarmer.class) {

            // lastCycle stays 0 until the first cycle's statistics are recorded, so a single
            // in-progress message is returned until then.
            if (lastCycle == 0) {
                String strReply =
                       "FCCSTAT_STRING_FILEWARMER_INPROGRESS_0";

                sb.append(LocalizationHandler.localizeMessage(strReply));
            } else {

                long now = System.currentTimeMillis();
                long lastIoTime = lastScanTime + lastMapTime + lastReadTime;

                // Milliseconds since the last cycle's I/O ended, estimated as its start plus scan,
                // map and read times; a start 100,000 ms ago with 30,000 ms of I/O gives 70,000
                // ms, shown as 70 seconds.
                long ago = now - (lastCycleStart + lastIoTime);
                // Share of the interval spent on I/O, rounded to the nearest whole percent by
                // adding half the interval before the integer division; 99,000 ms of I/O in a
                // 1,800,000 ms interval gives (9,900,000 + 900,000) / 1,800,000 = 6, where the
                // exact value is 5.5.
                long percent = (PERCENT_BASE * lastIoTime + interval / 2) / interval;

                // Each reply is a text id followed by its parameters in braces, and the trailing
                // digit of the id matches the parameter count; localizeMessage turns it into the
                // displayed text.
                String strReply =
                       "FCCSTAT_STRING_FILEWARMER_CYCLES_2" +
                       "{" + lastCycle + "}{" + ago / MS_PER_SECOND + "}";

                sb.append(LocalizationHandler.localizeMessage(strReply));
                sb.append(NEWLINE);

                strReply =
                       "FCCSTAT_STRING_FILEWARMER_FILES_3" +
                       "{" + lastNumFiles + "}{" + lastNumBytes + "}" + "{" + lastNumWarns + "}";

                sb.append(LocalizationHandler.localizeMessage(strReply));
                sb.append(NEWLINE);

                strReply =
                       "FCCSTAT_STRING_FILEWARMER_TIMES_4" +
                       "{" + lastScanTime + "}{" + lastMapTime + "}{" + lastReadTime + "}{" +
                        lastIoTime + "}";

                sb.append(LocalizationHandler.localizeMessage(strReply));
                sb.append(NEWLINE);

                strReply =
                       "FCCSTAT_STRING_FILEWARMER_WAIT_2" +
                       "{" + lastWaitTime + "}{" + percent + "}";

                sb.append(LocalizationHandler.localizeMessage(strReply));
                sb.append(NEWLINE);
            }

        }
        return sb.toString();
    }
    //-----------------------------------------------------------------------------------------

    // Summarize the file warmer cycles and times
    public String getSummary() {

        final StringBuilder sb = new StringBuilder();
        String strReply;

        if (isShutdown()) return sb.toString();

        synchronized (FileWarmer.class) {

            // The total I/O time is summed even before any cycle has finished, but it is used only
            // after one has.
            long lastIoTime = lastScanTime + lastMapTime + lastReadTime;

            if (lastCycle == 0) {
                strReply =
                        "FCCSTAT_STRING_FILEWARMER_INPROGRESS_0";

            } else {
                strReply =
                        "FCCSTAT_STRING_FILEWARMER_SUMMARY_3" +
                        "{" + lastNumFiles + "}{" + lastNumBytes + "}{" + lastIoTime + "}";
            }
            sb.append(LocalizationHandler.localizeMessage(strReply));
        }
        return sb.toString();

    }
    //-----------------------------------------------------------------------------------------

    // Resolve a reply string's text id and parameters into a localized message
    final String localize(String localePackage, LocaleMessage locMsg, String strReply) {

        // The reply string is split back into the text id and brace parameters built by the status
        // methods, then looked up in the given locale package.
        String strTextID = LocalizableMessage.getTextId(strReply);
        Object[] objParms = LocalizableMessage.getParams(strReply);
        String result = locMsg.getMessageFromTextId(localePackage, strTextID, objParms);

        return result;
    }
    //------------------------------------------------------------------------------------------

    // Enables logging of the summary and status after each cycle
    public void setDebug(boolean debug) {
        // Checked after each cycle in runInternal, where it triggers testStatusCalls.
        bDebug = debug;
    }
    //------------------------------------------------------------------------------------------

    @Override
    public void shutdown() {
        // Check and notify any wait in the cycles
        if (!isShutdown()) {
            // Locking this object is required for notifyAll and matches the lock runInternal holds
            // while waiting, so a waiting loop wakes at once and sees the shutdown. The isShutdown
            // check keeps repeated calls from notifying again.
            synchronized (this) { 
                super.shutdown();
                this.notifyAll();
            }
        }
    }

}
