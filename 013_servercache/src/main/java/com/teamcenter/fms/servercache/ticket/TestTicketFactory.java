/*
 * Builds encrypted, URL-encoded test tickets in three formats ("v100", "M050" and "F100") and
 * prints them to standard output as C header source or as Java array declarations, so test clients
 * can embed ready-made tickets. main can redirect the output to a file, then calls
 * genTicketsFCCTestClient. That generator walks a fixed list of ticket types and fixed file-name
 * lists, asks the read and write getters for one ticket per file, and hands each string to print
 * helpers that add commas, #ifdef guards or sizes. Each getter picks a fake GUID cached per file
 * name (per key for M050), calls the matching FSCTicket class's genTicketAsString and passes the
 * result through URLUTF8Encoder.encode. Static state shared by all calls shapes the output:
 * transientDeleteFlag, reverseAccessons, transientCounter and the three GUID maps. Because of
 * that, the order of calls decides which GUIDs, delete flags and default URIs appear, both in the
 * generated headers and when tests call the public getters directly.
 */
package com.teamcenter.fms.servercache.ticket;

import com.teamcenter.fms.ticket.FSCTicketF100;
import com.teamcenter.fms.ticket.FSCTicketM050;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.InterfaceEncryption;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * Every member is static and the constructor is private, so the class is used only through its
 * static methods. The static block installs encryption on the three ticket classes the first time
 * the class is touched, before any getter can run.
 */
public final class TestTicketFactory
{

    /**
     * Seeded from the wall clock in milliseconds by the static block.
     */
    private static Random random = new Random();

    /** constant used to scramble file name hashes into fake GUIDs. */
    private static final long TRASH = 0x43965f1efe932e4bl;

    /** default siteid (valid). */
    public static final String SITE_ID = "fms.teamcenter.com";
    
    /** default volid (valid). */
    public static final String VOL_ID = "myvol";
    
    /** default upload volid (valid). */
    public static final String UPLOADVOL_ID = "testvol";
    
    /** default log volid (valid). */
    public static final String LOGVOL_ID = "mylogvolume";
    
    /** bad ticket type volid (invalid). */
    public static final String BADTYPEVOL_ID = "badtickettype";
    
    /** transient volid (valid). */
    public static final String TRAN_VOL_ID = "transvol";

    /** no files volid. */
    public static final String EMPTY_VOL_ID = "emptyvol";

    /** transient 2 tier volid. */
    public static final String TRAN_VOL_ID_2TIER = "5c96a73a94c81091078896c273b7cd77";
    
    /** default M050 file system id (valid). */
    public static final String FILESYS_ID1 = "myvolAearh---sy2a----bHA";
    
    /** second default M050 file system id (valid). */
    public static final String FILESYS_ID2 = "testvolarh---sy2a----bHA";
    
    /** default userid. */
    public static final String USER_ID = "fmsuser";
    
    /**
     * Current F100 delete-on-read value, kept as "T" or "F". F100 tickets from the write getters
     * and from the public six-argument read getter take it from here. The private seven-argument
     * read getter falls back to it when given an invalid flag. The generators flip it on each F100
     * iteration, and setTransientDeleteFlag sets it directly.
     */
    private static String transientDeleteFlag = "F";
    /**
     * When true, M050 tickets from the getters without an explicit volume list FILESYS_ID2 before
     * FILESYS_ID1. Their GUID key then starts with FILESYS_ID2, so they get GUIDs separate from
     * the normal order. The generators set it just before their Alt blocks and clear it right
     * after.
     */
    private static boolean reverseAccessons = false;

    /**
     * Prefixes joined directly to the test file names for the two-tier F100 iterations, so each
     * one ends with its own separator. Windows is used for t=4 and 5, Unix for t=6 and 7, and AIX
     * for t=8 and 9. Iterations before 4 keep the empty prefix.
     */
    private static final String LOCAL_TRANSIENT_PATH_WINDOWS = "c:\\fmsuser2TierTransientVolume\\subdir\\";
    private static final String LOCAL_TRANSIENT_PATH_UNIX = "/scratch/fmsuser2TierTransientVolume/subdir/";
    private static final String LOCAL_TRANSIENT_PATH_AIX = "/viewstore/scratch/fmstrans/testuser/";

    /**
     * Binary list entries with an index below this value are wrapped in #ifdef blocks by the print
     * helpers. These are indices 0 to 6, the 8192MB down to 128MB files. The proxy generator also
     * starts its binary range here.
     */
    private static final int START_INDEX = 7;
    /**
     * Zero means no text entry ever falls below the start index, so text lists get no #ifdef
     * wrapping.
     */
    private static final int START_TEXT_INDEX = 0;
    /**
     * Exclusive end of the binary range in the proxy generator. With START_INDEX 7 it covers
     * indices 7 to 17, the 64MB down to 64K files, eleven entries in all.
     */
    private static final int END_INDEX   = 18;

    /**
     * The generators pass this in the expiry slot while ABOUT_100_YEARS fills the consistency
     * offset slot, so only the expiry moves into the past.
     */
    private static final long EXPIRED_TIME_OFFSET = -1000; // negative offset gives an already expired ticket
    private static final int SHORT_TICKET_INDEX = 0;
    /**
     * Length of the ticket prefix printed into the *_UIDS arrays. Every ticket cut this way must
     * be at least 64 characters long, or substring throws StringIndexOutOfBoundsException.
     */
    private static final int SHORT_TICKET_SIZE = 64;
    /**
     * Loop indices into the generators' ten-entry type arrays (0 is v100, 1 is M050, 2 to 9 are
     * F100) at which a preprocessor branch opens. Index 4 prints #ifdef WIN32, index 6 prints
     * #else plus #ifndef IBMBLD7, and index 8 prints #else. Each platform group therefore spans a
     * pair of F100 iterations, one retaining and one deleting.
     */
    private static final int FIRST_WINDOWS_ITERATION = 4;
    private static final int FIRST_UNIX_ITERATION = 6;
    private static final int FIRST_AIX_ITERATION = 8;
    /**
     * After the iteration with this index, both #endif lines are printed, closing the nested
     * blocks opened at indices 4 and 6. Changing the length of the type arrays requires moving
     * this value too, or the header is left with open branches.
     */
    private static final int LAST_UNIX_ITERATION = 9;
    /**
     * Incremented before the test by every F100 ticket whose volume is not the two-tier one. An
     * even value after the increment gives the localhost default URI; an odd value gives an empty
     * URI. It is never reset, so the alternation continues across all generated arrays and all
     * getter calls.
     */
    private static int transientCounter = 0;

    /**
     * Charset for the PrintStream that replaces System.out when an output file is named on the
     * command line.
     */
    private static final String OUTPUT_ENCODING = "UTF-8";

    /* 100 * 525600 (minutes in a 365 day year). */
    public static final long ABOUT_100_YEARS = 52560000;

    // GUIDs already handed out, so that every generated GUID is unique
    private static HashMap<String, String> usedGUIDSM050 = new HashMap<String, String>();
    /**
     * Maps a file name to its v100 GUID. A new GUID is rejected if it already appears as a value
     * here or in usedGUIDSF100, so the two formats never hand out the same GUID.
     */
    private static HashMap<String, String> usedGUIDSv100 = new HashMap<String, String>();
    /**
     * Maps a file name to its F100 GUID, checked together with usedGUIDSv100 as above. Both maps
     * only grow during a run, so every later call for the same name returns the same GUID.
     */
    private static HashMap<String, String> usedGUIDSF100 = new HashMap<String, String>();
    
    /**
     * Runs once, when the class is first used, so encryption is in place before any getter builds
     * a ticket.
     */
    static
    {
    	random.setSeed((new java.util.Date()).getTime());
        // One RijndaelEncryptionImpl instance is shared by all three ticket classes.
        InterfaceEncryption enc = new RijndaelEncryptionImpl();
        // Set on each ticket class before any genTicketAsString call, since the getters call those
        // classes directly.
        FSCTicketv100.setEncryption(enc);
        FSCTicketF100.setEncryption(enc);
        FSCTicketM050.setEncryption(enc);
    }

    /**
     * Prevents instances; everything is reached through static members.
     */
    private TestTicketFactory()
    {
    }

    /**
     * Entry point. An optional first argument names the output file; the FCC test client header is
     * the only output produced from here.
     */
    public static void main(String[] argv)
    {
        // Must run first so the header goes to the chosen file rather than to the console.
        processArgs(argv);            
        genTicketsFCCTestClient();
    } 

    /**
     * Redirects System.out to the file named by argv[0] and ignores any further arguments.
     */
    static void processArgs(String[] argv)
    {
        // With no arguments System.out stays on the console.
        if(argv.length > 0)
        {
            try
            {
                // Autoflush is on, so each println is written through as it is printed.
                // FileOutputStream creates the file or truncates an existing one.
                System.setOut(new PrintStream(new FileOutputStream(argv[0]), true, OUTPUT_ENCODING));
            }
            catch (UnsupportedEncodingException e)
            {
                // On this failure the trace is printed and System.out is left as it was, so main
                // still writes the header, but to the console.
                e.printStackTrace();
                return;
            }
            catch (FileNotFoundException e)
            {
                // An unwritable path or a missing directory lands here, with the same fallback to
                // the console.
                e.printStackTrace();
                return;
            }
        }        
    } 
    
    /**
     * Binary marker names whose digits give the file size read by getSizeFromName:
     * TestFile1048576.bin gives 1048576 and TestFileNotFound.bin gives -1. Order matters because
     * the first seven, the largest files, fall below START_INDEX and are wrapped in #ifdef guards.
     * printTicket names every guard after this array even when printing upload tickets, so
     * UPLOAD_TEST_FILES_BINARY must keep the same length and order.
     */
    private static final String[] MARKER_TEST_FILES = 
    {
        "TestFile8589934592.bin", // 8192MB
        "TestFile4294967296.bin", // 4096MB
        "TestFile2147483648.bin", // 2048MB
        "TestFile1073741824.bin", // 1024MB (1GB)
        "TestFile536870912.bin",  // 512MB
        "TestFile268435456.bin",  // 256MB
        "TestFile134217728.bin",  // 128MB
        "TestFile67108864.bin",   // 64MB
        "TestFile33554432.bin",   // 32MB
        "TestFile16777216.bin",   // 16MB
        "TestFile8388608.bin",    // 8MB
        "TestFile4194304.bin",    // 4MB
        "TestFile2097152.bin",    // 2MB
        "TestFile1048576.bin",    // 1MB
        "TestFile524288.bin",     // 0.5MB
        "TestFile262144.bin",     // 256K
        "TestFile131072.bin",     // 128K
        "TestFile65536.bin",      // 64K
        "TestFile32768.bin",      // 32K
        "TestFile16384.bin",      // 16K
        "TestFile8192.bin",       // 8K
        "TestFile4096.bin",       // 4K
        "TestFile2048.bin",       // 2K
        "TestFile1024.bin",       // 1K
        "TestFile1.bin",
        "TestFile0.bin",
        "TestFileNotFound.bin"
    };

    /**
     * Upload names paired index for index with MARKER_TEST_FILES, 27 entries each. printTicket and
     * printTicketSize read MARKER_TEST_FILES[i], so the two lists must stay aligned.
     */
    private static final String[] UPLOAD_TEST_FILES_BINARY = 
    {
        "Upload8589934592.tst", // 8192MB
        "Upload4294967296.tst", // 4096MB
        "Upload2147483648.tst", // 2048MB
        "Upload1073741824.tst", // 1024MB (1GB)
        "Upload536870912.tst",  // 512MB
        "Upload268435456.tst",  // 256MB
        "Upload134217728.tst",  // 128MB
        "Upload67108864.tst",   // 64MB
        "Upload33554432.tst",   // 32MB
        "Upload16777216.tst",   // 16MB
        "Upload8388608.tst",    // 8MB
        "Upload4194304.tst",    // 4MB
        "Upload2097152.tst",    // 2MB
        "Upload1048576.tst",    // 1MB
        "Upload524288.tst",     // 0.5MB
        "Upload262144.tst",     // 256K
        "Upload131072.tst",     // 128K
        "Upload65536.tst",      // 64K
        "Upload32768.tst",      // 32K
        "Upload16384.tst",      // 16K
        "Upload8192.tst",       // 8K
        "Upload4096.tst",       // 4K
        "Upload2048.tst",       // 2K
        "Upload1024.tst",       // 1K
        "Upload1.tst", 
        "Upload0.tst",
        "UploadFileNotFound.tst"
    };

    /**
     * Text marker names. The last entry is the not-found case, which the FSC generator leaves out
     * by stopping one entry short.
     */
    private static final String[] MARKER_TEST_FILES_TEXT = 
    {
        "cr.txt", 
        "lf.txt",
        "crlf.txt",
        "text-utf8jp.html",
        "TextBundle_fr_FR_snip.xml",
        "FileNotFound.txt"
    };

    /**
     * Text upload names, six entries like MARKER_TEST_FILES_TEXT. The proxy generator stores
     * tickets from both lists in one array sized by the marker list, so the two lengths must
     * match.
     */
    private static final String[] UPLOAD_TEST_FILES_TEXT = 
    {
        "UploadCr.txt", 
        "UploadLf.txt",
        "UploadCrlf.txt",
        "UploadText-utf8jp.txt",
        "UploadTextBundle_fr_FR_snip.txt",
        "UploadFileNotFound.txt"
    };

    /**
     * Types iterated by the proxy generator. toUpperCase turns them into V100, M050 and F100
     * inside the emitted field names.
     */
    private static final String[] TICKET_TYPES = 
    {
        "v100",
        "M050",
        "F100"
    };

    /**
     * Prints the whole FCC test client header: a banner, an include guard, and then, for each
     * entry of the local type array, C arrays of tickets for the binary, text, upload and download
     * cases plus one not-found ticket. The guard is closed at the end. Array names carry
     * ticketTypeText, so within one preprocessor branch each iteration's names must differ.
     */
    private static void genTicketsFCCTestClient()
    {
	    // Set to "fsc" for F100 iterations 2 and 3 and to empty for 4 to 9; it becomes part of the
	    // array names.
	    String hackedNumberOfTiers = "";

	    // For F100 the index drives everything. Its parity picks the delete flag, an index below 4
	    // picks TRAN_VOL_ID, and indices 4, 6, 8 and 9 open or close preprocessor branches. The
	    // eight F100 entries give two iterations per platform group.
	    String[] hackedTicketTypes = 
	    {
	        "v100",
	        "M050",
	        "F100",
	        "F100",
	        "F100",	        
	        "F100",	        
	        "F100",	        
	        "F100",	        
	        "F100",	        
	        "F100",	        
	    };
	    
	    // Kept across iterations and changed only at indices 4, 6 and 8. v100, M050 and the first
	    // two F100 iterations therefore use bare file names.
	    String localFilePath  = "";
	    // Left empty for v100 and M050, which makes the private getters substitute the default
	    // volume for the type (VOL_ID for v100).
	    String hackedVolumeName = "";
	    
        // The banner and the generated-by note come first, ahead of the include guard.
        System.out.println("/*");
        System.out.println("bcprt");
        System.out.println("This software and related documentation are proprietary to Sample Software Inc.");
        System.out.println("COPYRIGHT 2004 SAMPLE SOFTWARE INC.  ALL RIGHTS RESERVED");
        System.out.println("ecprt");
        System.out.println("*/");

        System.out.println("\n/*");
        System.out.println("This file was generated by TestTickectFactory.genTicketsFCCTestClient().");
        System.out.println("*/\n");

        // The include guard opened here is closed by the final println after the loop.
        System.out.println("#ifndef FCCTESTCLIENTTICKETS_H_INCLUDED");
	    System.out.println("#define FCCTESTCLIENTTICKETS_H_INCLUDED");
	    System.out.println();
        System.out.println("#include \"FCCTestClient.h\"");
        System.out.println();

	    for(int t = 0; t < hackedTicketTypes.length; t++)
        {
	        // ticketType selects the ticket format, while ticketTypeText is what goes into the
	        // array names.
	        String ticketType = hackedTicketTypes[t];
            String ticketTypeText = ticketType;
     	    // Only F100 iterations change the delete flag, volume, tier text and path. v100 and
     	    // M050 come first in the array, so they see the initial values.
     	    if(ticketType.compareTo("F100") == 0)
	        {
        	    // An odd index gives "T": t=3 deletes after download, while t=4 retains the
        	    // transient files.
        	    if((t & 0x01) != 0)
            	{
        	        transientDeleteFlag = "T"; 
            	}
        	    else
            	{
            	    transientDeleteFlag = "F"; 
            	} 
        	    
        	    // Iterations 2 and 3 use the "fsc" tier text with TRAN_VOL_ID. Iterations 4 and
        	    // later use the two-tier volume, for which the F100 getters leave the default URI
        	    // empty.
        	    if(t < 4)
        	    {
        	        hackedNumberOfTiers = "fsc";
        	        hackedVolumeName = TRAN_VOL_ID;
        	    }
        	    else
        	    {
        	        hackedNumberOfTiers = "";
        	        hackedVolumeName = TRAN_VOL_ID_2TIER;
        	    }	
        	    
        	    // Opens the preprocessor branch on the first iteration of each platform group. The
        	    // iterations in between (5, 7 and 9) fall to default and stay inside the branch
        	    // already open.
        	    switch(t)
        	    {
        	        case FIRST_WINDOWS_ITERATION:
        	            System.out.println("#ifdef WIN32\n");
        	            localFilePath = LOCAL_TRANSIENT_PATH_WINDOWS;
        	            break;
        	        case FIRST_UNIX_ITERATION:
        	            System.out.println("#else /* not WIN32 */\n");
        	            System.out.println("#ifndef IBMBLD7 /* AIX on ibmbld7 uses different transient directory. */\n");
        	            localFilePath = LOCAL_TRANSIENT_PATH_UNIX;
        	            break;
        	        case FIRST_AIX_ITERATION:
        	            System.out.println("#else /* is IBMBLD7 */\n");
        	            localFilePath = LOCAL_TRANSIENT_PATH_AIX;
        	            break;
        	        default:
        	            break;
        	    }
       	        // For example, t=3 gives "F100fscT" and t=5 gives "F100T". t=5, 7 and 9 produce
       	        // the same names, which is allowed because they sit in mutually exclusive #ifdef
       	        // branches.
       	        ticketTypeText = ticketTypeText + hackedNumberOfTiers + transientDeleteFlag ; 
	        }
	        
	        // start with read tickets
            System.out.println("/* " + ticketTypeText + " test url struct - read tickets - binary marker files */");
     	    // Only F100 arrays get the note about delete behaviour.
     	    if(ticketType.compareTo("F100") == 0)
	        {
     	        if(transientDeleteFlag.compareTo("T") == 0)
     	        {
     	            System.out.println("/* These tickets DELETE the transient files after downloading them. */");
     	        }
     	        else
     	        {
     	            System.out.println("/* These tickets RETAIN the transient files. */");
     	        }
	        }

            // TESTCASE entries are {size, ticket} pairs from printTicketSize, and entries 0 to 6
            // are guarded by #ifdef.
            System.out.println("TESTCASE testURLs" + ticketTypeText + "[] =\n{");

	        for(int i = 0; i < MARKER_TEST_FILES.length; i++)
            {
	            // ABOUT_100_YEARS fills both the consistency offset and the expiry slot. Only the
	            // M050 branch passes the consistency offset on into its ticket.
	            String ticketStr = getReadTicketForFile(ticketType, localFilePath + MARKER_TEST_FILES[i], 
	                    ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
	            printTicketSize(i, START_INDEX, ticketStr);
            }

	        System.out.println("\n};");        
            
            // write test ticket(s)
            System.out.println("/* " + ticketTypeText + " write tickets - binary marker files */");
            // Write tickets for the marker names. For v100 and F100 the GUID comes from the
            // per-name cache, so each one matches the GUID in the read tickets for the same path.
            System.out.println("char *WriteBinary" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < MARKER_TEST_FILES.length; i++)
            {
                String ticketStr = getWriteTicketForFile(ticketType, 
                        localFilePath + MARKER_TEST_FILES[i], ABOUT_100_YEARS, hackedVolumeName, true);
                printTicket(i, START_INDEX, ticketStr);                    
            }
            
            System.out.println("\n};");        
            
            // read test ticket(s)
            System.out.println("/* " + ticketTypeText + " read tickets - binary marker files */");
            // Read tickets for the same names as the test URL struct, so the GUIDs repeat. F100
            // tickets on TRAN_VOL_ID take part in the transientCounter alternation, so their
            // default URI can differ from the struct's entry.
            System.out.println("char *ReadBinary" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < MARKER_TEST_FILES.length; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType, 
                        localFilePath + MARKER_TEST_FILES[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
                printTicket(i, START_INDEX, ticketStr);                    
            }
            
            System.out.println("\n};");        
            
            // expired read test ticket(s)
            System.out.println("/* " + ticketTypeText + " read tickets - expired binary marker files */");
            // The expired set covers the same files, but the expiry is EXPIRED_TIME_OFFSET.
            System.out.println("char *ReadBinaryExpired" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < MARKER_TEST_FILES.length; i++)
            {
                // Argument order is consistency offset, then expiry, so -1000 lands in expires and
                // 52560000 in the consistency offset.
                String ticketStr = getReadTicketForFile(ticketType, 
                        localFilePath + MARKER_TEST_FILES[i], ABOUT_100_YEARS, EXPIRED_TIME_OFFSET, hackedVolumeName, true);
                printTicket(i, START_INDEX, ticketStr);                    
            }
            
            System.out.println("\n};");        
           
            
            // write test ticket(s)
            System.out.println("/* " + ticketTypeText + " upload tickets - binary marker files */");
            // Upload tickets are write tickets for the Upload*.tst names.
            System.out.println("char *UploadBinary" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_BINARY.length; i++)
            {
                String ticketStr = getWriteTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_BINARY[i], ABOUT_100_YEARS, hackedVolumeName, true);
                printTicket(i, START_INDEX, ticketStr);
            }
            
            System.out.println("\n};");        
            
            // read test ticket(s)
            System.out.println("/* " + ticketTypeText + " download (reread) tickets - binary marker files */");
            // Download tickets read back the same Upload*.tst paths, so they share GUIDs with the
            // upload tickets above. For M050 the key also matches, since the mode and the first
            // accesson are the same.
            System.out.println("char *DownloadBinary" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_BINARY.length; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_BINARY[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
                printTicket(i, START_INDEX, ticketStr);
            }
            
            System.out.println("\n};");        

            // text read test ticket(s)
            System.out.println("/* " + ticketTypeText + " read tickets - text marker files */");
            // Text read tickets pass binary false, and START_TEXT_INDEX 0 means no #ifdef guards.
            System.out.println("char *ReadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType, 
                        localFilePath + MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, false);
                printTicket(i, START_TEXT_INDEX, ticketStr);                    
            }
            
            System.out.println("\n};");        
            
            // text upload test ticket(s)
            System.out.println("/* " + ticketTypeText + " upload tickets - text marker files */");
            // Text-mode upload tickets for the Upload*.txt names.
            System.out.println("char *UploadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getWriteTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, hackedVolumeName, false);
                printTicket(i, START_TEXT_INDEX, ticketStr);
            }
            
            System.out.println("\n};");        

            // text download test ticket(s)
            System.out.println("/* " + ticketTypeText + " download (reread) tickets - text marker files */");
            // Text-mode rereads of the Upload*.txt paths, sharing the upload tickets' GUIDs.
            System.out.println("char *DownloadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, false);
                printTicket(i, START_TEXT_INDEX, ticketStr);
            }
            
            System.out.println("\n};");        

            //  binary read test ticket(s)
            System.out.println("/* " + ticketTypeText + " binary read tickets - text marker files */");
            // Text files fetched in binary mode. For M050 the GUID differs from the text-mode
            // tickets because the mode is part of its key; for v100 and F100 it is the same.
            System.out.println("char *BinReadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType, 
                        localFilePath + MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
                printTicket(i, START_TEXT_INDEX, ticketStr);                    
            }
            
            System.out.println("\n};");        
            
            // binary upload test ticket(s)
            System.out.println("/* " + ticketTypeText + "  binary upload tickets - text marker files */");
            // Binary-mode upload tickets for the text upload names.
            System.out.println("char *BinUploadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getWriteTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, hackedVolumeName, true);
                printTicket(i, START_TEXT_INDEX, ticketStr);
            }
            
            System.out.println("\n};");        

            // binary download test ticket(s)
            System.out.println("/* " + ticketTypeText + "  binary download (reread) tickets - text marker files */");
            // Binary-mode rereads of the text upload names, matching the GUIDs of the binary-mode
            // uploads just above.
            System.out.println("char *BinDownloadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
                printTicket(i, START_TEXT_INDEX, ticketStr);
            }
            
            System.out.println("\n};");        
                       
            // For M050 generate another set of tickets with the accesson (filesystem) order reversed
            if("M050".equals(ticketType))
            {   
                // Must be set before the Alt loops and cleared after them. While it is true, M050
                // GUID keys start with FILESYS_ID2, so these tickets get new GUIDs.
                reverseAccessons  = true;

                //  read test ticket(s)
                System.out.println("/* " + ticketTypeText + " read tickets - text marker files */");
                System.out.println("char *AltReadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType, 
                            localFilePath + MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, false);
                    printTicket(i, START_TEXT_INDEX, ticketStr);                    
                }
                
                System.out.println("\n};");        
                
                // upload test ticket(s)
                System.out.println("/* " + ticketTypeText + " upload tickets - text marker files */");
                System.out.println("char *AltUploadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getWriteTicketForFile(ticketType,
                            localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, hackedVolumeName, false);
                    printTicket(i, START_TEXT_INDEX, ticketStr);
                }
                
                System.out.println("\n};");        

                // download test ticket(s)
                System.out.println("/* " + ticketTypeText + " download (reread) tickets - text marker files */");
                System.out.println("char *AltDownloadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType,
                            localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, false);
                    printTicket(i, START_TEXT_INDEX, ticketStr);
                }
                
                System.out.println("\n};");        

                //  binary read test ticket(s)
                System.out.println("/* " + ticketTypeText + " binary read tickets - text marker files */");
                System.out.println("char *AltBinReadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType, 
                            localFilePath + MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
                    printTicket(i, START_TEXT_INDEX, ticketStr);                    
                }
                
                System.out.println("\n};");        
                
                // binary upload test ticket(s)
                System.out.println("/* " + ticketTypeText + "  binary upload tickets - text marker files */");
                System.out.println("char *AltBinUploadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getWriteTicketForFile(ticketType,
                            localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, hackedVolumeName, true);
                    printTicket(i, START_TEXT_INDEX, ticketStr);
                }
                
                System.out.println("\n};");        

                // binary download test ticket(s)
                System.out.println("/* " + ticketTypeText + "  binary download (reread) tickets - text marker files */");
                System.out.println("char *AltBinDownloadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType,
                            localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
                    printTicket(i, START_TEXT_INDEX, ticketStr);
                }
                
                System.out.println("\n};");        

                // Cleared so the not-found ticket and later iterations use the normal order.
                reverseAccessons = false;
            }
            
            // filenotfound test ticket
            System.out.println("/* " + ticketTypeText + " filenotfound read ticket */");
            // A single ticket for the missing file, printed as a char array rather than as an
            // array of pointers.
            String ticketStr = getReadTicketForFile(ticketType, 
                    localFilePath + "TestFileNotFound.bin", ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
            System.out.println("char FileNotFound" + ticketTypeText + "Ticket[] = {\"" + ticketStr + "\"};");

            System.out.println("\n\n\n");
            
            // After the last AIX iteration both nested branches are closed.
            if(t == LAST_UNIX_ITERATION)
            {
                System.out.println("#endif /* is IBMBLD7 */\n");            
                System.out.println("#endif /* not WIN32 */\n");
            }
            
        }

        // Closes the include guard opened before the loop.
        System.out.println("#endif /* FCCTESTCLIENTTICKETS_H_INCLUDED */\n\n");

    } 

    /**
     * Prints the FSC test client header in the same shape as the FCC generator, with four
     * differences. v100 and M050 use separate read and write volumes. Lists are NULL-terminated
     * and leave out the not-found entry. The Alt blocks pass explicit FILESYS ids. Admin tickets
     * are added for v100 and M050.
     */
    private static void genTicketsFSCTestClient()
    {
	    String hackedNumberOfTiers = "";

	    String[] hackedTicketTypes = 
	    {
	        "v100",
	        "M050",
	        "F100",
	        "F100",
	        "F100",	        
	        "F100",	        
	        "F100",	        
	        "F100",	        
	        "F100",	        
	        "F100",	        
	    };
	    
	    String localFilePath  = "";
	    String hackedVolumeName = "";
	    // Volume for write tickets and for rereads of uploaded files; it equals the read volume
	    // for F100.
	    String hackedWriteVolumeName = "";

        System.out.println("/*");
        System.out.println("bcprt");
        System.out.println("This software and related documentation are proprietary to Sample Software Inc.");
        System.out.println("COPYRIGHT 2005 SAMPLE SOFTWARE INC.  ALL RIGHTS RESERVED");
        System.out.println("ecprt");
        System.out.println("*/");

        System.out.println("\n/*");
        System.out.println("This file was generated by TestTickectFactory.genTicketsFCCTestClient().");
        System.out.println("*/\n");

        System.out.println("#ifndef FSCTESTCLIENTTICKETS_H_INCLUDED");
	    System.out.println("#define FSCTESTCLIENTTICKETS_H_INCLUDED");
	    System.out.println();
        System.out.println("#include \"FSCTestClient.h\"");
        System.out.println();
      
	    for(int t = 0; t < hackedTicketTypes.length; t++)
        {
	        String ticketType = hackedTicketTypes[t];
            String ticketTypeText = ticketType;
     	    // True for the F100 iterations only.
     	    boolean bTransient = "F100".equals(ticketType);
     	    if(bTransient)
	        {
        	    if((t & 0x01) != 0)
            	{
        	        transientDeleteFlag = "T"; 
            	}
        	    else
            	{
            	    transientDeleteFlag = "F"; 
            	} 
        	    
        	    if(t < 4)
        	    {
        	        hackedNumberOfTiers = "fsc";
        	        hackedVolumeName = TRAN_VOL_ID;
         	    }
        	    else
        	    {
        	        hackedNumberOfTiers = "";
        	        hackedVolumeName = TRAN_VOL_ID_2TIER;
        	    }	

     	        // F100 writes and rereads use the same transient volume as reads.
     	        hackedWriteVolumeName = hackedVolumeName;
        	    
        	    switch(t)
        	    {
        	        case FIRST_WINDOWS_ITERATION:
        	            System.out.println("#ifdef WIN32\n");
        	            localFilePath = LOCAL_TRANSIENT_PATH_WINDOWS;
        	            break;
        	        case FIRST_UNIX_ITERATION:
        	            System.out.println("#else /* not WIN32 */\n");
        	            System.out.println("#ifndef IBMBLD7 /* AIX on ibmbld7 uses different transient directory. */\n");
        	            localFilePath = LOCAL_TRANSIENT_PATH_UNIX;
        	            break;
        	        case FIRST_AIX_ITERATION:
        	            System.out.println("#else /* is IBMBLD7 */\n");
        	            localFilePath = LOCAL_TRANSIENT_PATH_AIX;
        	            break;
        	        default:
        	            break;
        	    }
       	        ticketTypeText = ticketTypeText + hackedNumberOfTiers + transientDeleteFlag ; 
	        }
            else if("M050".equals(ticketType))
            {
                hackedVolumeName = FILESYS_ID1;
                hackedWriteVolumeName = FILESYS_ID2;
            }
            else
            {
                // v100 reads go to VOL_ID, while writes and rereads go to UPLOADVOL_ID.
                hackedVolumeName = VOL_ID;
                hackedWriteVolumeName = UPLOADVOL_ID;
            }

     	    // start with read tickets
            System.out.println("/* " + ticketTypeText + " test url struct - read tickets - binary marker files */");
     	    if(ticketType.compareTo("F100") == 0)
	        {
     	        if(transientDeleteFlag.compareTo("T") == 0)
     	        {
     	            System.out.println("/* These tickets DELETE the transient files after downloading them. */");
     	        }
     	        else
     	        {
     	            System.out.println("/* These tickets RETAIN the transient files. */");
     	        }
	        }

            // The same {size, ticket} struct as in the FCC header, built on the read volume.
            System.out.println("TESTCASE testURLs" + ticketTypeText + "[] =\n{");

	        for(int i = 0; i < MARKER_TEST_FILES.length; i++)
            {
	            String ticketStr = getReadTicketForFile(ticketType, localFilePath + MARKER_TEST_FILES[i], 
	                    ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
	            printTicketSize(i, START_INDEX, ticketStr);
            }

	        System.out.println("\n};");        
            
            
            // write test ticket(s)
            System.out.println("/* " + ticketTypeText + " upload tickets - binary marker files */");
            // Binary uploads target hackedWriteVolumeName, which is UPLOADVOL_ID for v100.
            System.out.println("char *UploadBinary" + ticketTypeText + "Tickets[] =\n{");
            
            // Stops before the last entry, the not-found file; a NULL entry ends the list instead.
            for(int i = 0; i < UPLOAD_TEST_FILES_BINARY.length-1; i++)
            {
                String ticketStr = getWriteTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_BINARY[i], ABOUT_100_YEARS, hackedWriteVolumeName, true);
                printTicket(i, START_INDEX, ticketStr);
            }

            // terminate the list with NULL
            System.out.println(",\n      NULL");            
            System.out.println("\n};");        
            
            // read test ticket(s)
            System.out.println("/* " + ticketTypeText + " download (reread) tickets - binary marker files */");
            System.out.println("char *DownloadBinary" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_BINARY.length-1; i++)
            {
                // Rereads use the write volume, so they address the files the upload tickets
                // wrote.
                String ticketStr = getReadTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_BINARY[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedWriteVolumeName, true);
                printTicket(i, START_INDEX, ticketStr);
            }

            // terminate the list with NULL
            System.out.println(",\n      NULL");            
            System.out.println("\n};");        
            
            // text read test ticket(s)
            System.out.println("/* " + ticketTypeText + " read tickets - text marker files */");
            System.out.println("char *ReadText" + ticketTypeText + "Tickets[] =\n{");
            
            // Starts at START_TEXT_INDEX (0) and skips the last, not-found, text entry.
            for(int i = START_TEXT_INDEX; i < MARKER_TEST_FILES_TEXT.length-1; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType, 
                        localFilePath + MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, false);
                printTicket(i, START_TEXT_INDEX, ticketStr);                    
            }

            // terminate the list with NULL
            System.out.println(",\n      NULL");            
            System.out.println("\n};");        
            
            // text upload test ticket(s)
            System.out.println("/* " + ticketTypeText + " upload tickets - text marker files */");
            System.out.println("char *UploadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = START_TEXT_INDEX; i < UPLOAD_TEST_FILES_TEXT.length-1; i++)
            {
                String ticketStr = getWriteTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, hackedWriteVolumeName, false);
                printTicket(i, START_TEXT_INDEX, ticketStr);
            }

            // terminate the list with NULL
            System.out.println(",\n      NULL");            
            System.out.println("\n};");        

            // download test ticket(s)
            System.out.println("/* " + ticketTypeText + " download (reread) tickets - text marker files */");
            System.out.println("char *DownloadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = START_TEXT_INDEX; i < UPLOAD_TEST_FILES_TEXT.length-1; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedWriteVolumeName, false);
                printTicket(i, START_TEXT_INDEX, ticketStr);
            }

            // terminate the list with NULL
            System.out.println(",\n      NULL");            
            System.out.println("\n};");

            //  binary read test ticket(s)
            System.out.println("/* " + ticketTypeText + " binary read tickets - text marker files */");
            // Binary-mode reads of the text marker files on the read volume.
            System.out.println("char *BinReadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = START_TEXT_INDEX; i < MARKER_TEST_FILES_TEXT.length-1; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType, 
                        localFilePath + MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
                printTicket(i, START_TEXT_INDEX, ticketStr);                    
            }

            // terminate the list with NULL
            System.out.println(",\n      NULL");            
            System.out.println("\n};");        
            
            // binary upload test ticket(s)
            System.out.println("/* " + ticketTypeText + " binary upload tickets - text marker files */");
            System.out.println("char *BinUploadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = START_TEXT_INDEX; i < UPLOAD_TEST_FILES_TEXT.length-1; i++)
            {
                String ticketStr = getWriteTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, hackedWriteVolumeName, true);
                printTicket(i, START_TEXT_INDEX, ticketStr);
            }

            // terminate the list with NULL
            System.out.println(",\n      NULL");            
            System.out.println("\n};");        

            // binary download test ticket(s)
            System.out.println("/* " + ticketTypeText + " binary download (reread) tickets - text marker files */");
            System.out.println("char *BinDownloadText" + ticketTypeText + "Tickets[] =\n{");
            
            for(int i = START_TEXT_INDEX; i < UPLOAD_TEST_FILES_TEXT.length-1; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType,
                        localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, hackedWriteVolumeName, true);
                printTicket(i, START_TEXT_INDEX, ticketStr);
            }
            
            // terminate the list with NULL
            System.out.println(",\n      NULL");            
            System.out.println("\n};");        

            // For M050 generate another set of tickets with the accesson (filesystem) order reversed
            if("M050".equals(ticketType))
            {   
                reverseAccessons = true;

                //  read test ticket(s)
                System.out.println("/* " + ticketTypeText + " read tickets - text marker files */");
                System.out.println("char *AltReadText" + ticketTypeText + "Tickets[] =\n{");
                
                // The Alt lists run to the full length, including the not-found entry, and have no
                // NULL terminator.
                for(int i = START_TEXT_INDEX; i < MARKER_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType, 
                            localFilePath + MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, FILESYS_ID2, false);
                    printTicket(i, START_TEXT_INDEX, ticketStr);                    
                }
                
                System.out.println("\n};");        
                
                // upload test ticket(s)
                System.out.println("/* " + ticketTypeText + " upload tickets - text marker files */");
                System.out.println("char *AltUploadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = START_TEXT_INDEX; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    // FILESYS_ID1 goes in the volume slot; for M050 the accesson order again comes
                    // from reverseAccessons.
                    String ticketStr = getWriteTicketForFile(ticketType,
                            localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, FILESYS_ID1, false);
                    printTicket(i, START_TEXT_INDEX, ticketStr);
                }
                
                System.out.println("\n};");        

                // download test ticket(s)
                System.out.println("/* " + ticketTypeText + " download (reread) tickets - text marker files */");
                System.out.println("char *AltDownloadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = START_TEXT_INDEX; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType,
                            localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, FILESYS_ID1, false);
                    printTicket(i, START_TEXT_INDEX, ticketStr);
                }
                
                System.out.println("\n};");        

                //  binary read test ticket(s)
                System.out.println("/* " + ticketTypeText + " binary read tickets - text marker files */");
                System.out.println("char *AltBinReadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = START_TEXT_INDEX; i < MARKER_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType, 
                            localFilePath + MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, FILESYS_ID2, true);
                    printTicket(i, START_TEXT_INDEX, ticketStr);                    
                }
                
                System.out.println("\n};");        
                
                // binary upload test ticket(s)
                System.out.println("/* " + ticketTypeText + "  binary upload tickets - text marker files */");
                System.out.println("char *AltBinUploadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = START_TEXT_INDEX; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getWriteTicketForFile(ticketType,
                            localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, FILESYS_ID1, true);
                    printTicket(i, START_TEXT_INDEX, ticketStr);
                }
                
                System.out.println("\n};");        

                // binary download test ticket(s)
                System.out.println("/* " + ticketTypeText + "  binary download (reread) tickets - text marker files */");
                System.out.println("char *AltBinDownloadText" + ticketTypeText + "Tickets[] =\n{");
                
                for(int i = START_TEXT_INDEX; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType,
                            localFilePath + UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, FILESYS_ID1, true);
                    printTicket(i, START_TEXT_INDEX, ticketStr);
                }
                
                System.out.println("\n};");        

                reverseAccessons = false;
            }

            
            // ticketTypeText equals the bare type only for v100 and M050, since F100 always gets
            // the tier and flag suffixes. Admin arrays are therefore emitted for those two types
            // only.
            if(ticketTypeText.equals("v100") || ticketTypeText.equals("M050"))
            {
                // generate admin tickets
                System.out.println("/* " + ticketTypeText + " admin send tickets */");
                System.out.println("char *AdminSend" + ticketTypeText + "Tickets[] =\n{");
                // Each path becomes the file name field of an admin ticket built by
                // getAdminReadTicket.
                String cmds[] = { "./status", "myfsc/status", "./loadfsccache/status"};
                for(int i = 0; i < cmds.length; i++)
                {
                    String ticketStr = getAdminReadTicket(ticketType, cmds[i]);
                    printTicket(i, 0, ticketStr);
                }
                System.out.println(",\n      NULL");            
                System.out.println("\n};");        

                System.out.println("/* " + ticketTypeText + " admin send data tickets */");
                System.out.println("char *AdminSendData" + ticketTypeText + "Tickets[] =\n{");
                // Two data command paths; the same pair is repeated under the AdminSendDatas name
                // below.
                String cmds2[] = { "./loadfsccache/populatetargets/myfsc", "myfsc/loadfsccache/populatetargets/myfsc"};
                for(int i = 0; i < cmds2.length; i++)
                {
                    String ticketStr = getAdminReadTicket(ticketType, cmds2[i]);
                    printTicket(i, 0, ticketStr);
                }
                System.out.println(",\n      NULL");            
                System.out.println("\n};");        
                
                System.out.println("/* " + ticketTypeText + " admin send datas tickets */");
                System.out.println("char *AdminSendDatas" + ticketTypeText + "Tickets[] =\n{");
                String cmds3[] = { "./loadfsccache/populatetargets/myfsc", "myfsc/loadfsccache/populatetargets/myfsc"};
                for(int i = 0; i < cmds3.length; i++)
                {
                    String ticketStr = getAdminReadTicket(ticketType, cmds3[i]);
                    printTicket(i, 0, ticketStr);
                }
                System.out.println(",\n      NULL");            
                System.out.println("\n};");        
	            

            }
	            

            
            // filenotfound test ticket
            System.out.println("/* " + ticketTypeText + " filenotfound read ticket */");
            // The not-found ticket uses hackedVolumeName, the read volume.
            String ticketStr = getReadTicketForFile(ticketType, 
                    localFilePath + "TestFileNotFound.bin", ABOUT_100_YEARS, ABOUT_100_YEARS, hackedVolumeName, true);
            System.out.println("char FileNotFound" + ticketTypeText + "Ticket[] = {\"" + ticketStr + "\"};");

            System.out.println("\n\n\n");
            
            if(t == LAST_UNIX_ITERATION)
            {
                System.out.println("#endif /* is IBMBLD7 */\n");            
                System.out.println("#endif /* not WIN32 */\n");
            }
            
        }

        System.out.println("#endif /* FSCTESTCLIENTTICKETS_H_INCLUDED */\n\n");

    } 

    /**
     * Prints Java field declarations rather than C. For each type it emits ticket arrays and
     * matching *_UIDS arrays holding 64-character prefixes of those tickets. It then prints a long
     * array of the binary file sizes. All tickets use the "transvol" volume and bare file names.
     */
    private static void genTicketsFileCacheProxyTest()
    {
        // The binary range runs from START_INDEX to END_INDEX exclusive, indices 7 to 17.
        int startIndex = START_INDEX;
        int endIndex   = END_INDEX;
        
        System.out.println ("   /* These tickets are generated by TestTicketFactory.genTicketsFileCacheProxyTest() */");

        // Fixed to "F" so every F100 ticket printed here retains its transient file.
        transientDeleteFlag = "F";

        for(int t = 0; t < TICKET_TYPES.length; t++)
        {
            String ticketType = TICKET_TYPES[t];
            String ticketTypeCaps = ticketType.toUpperCase();

            
            // Sized END_INDEX (18) so it can be indexed by the same i as the file lists; slots 0
            // to 6 stay null.
            String lastTickets[] = new String[endIndex];
            
            // binary read test ticket(s)
            System.out.println("\n   /** " + ticketType + " read tickets - marker files */");
            // Each array is printed as a private static final String[] in Java syntax with a
            // three-space indent.
            System.out.println("   private static final String[] READ_" + ticketTypeCaps + "_TICKETS =\n   {");
            
            for(int i = startIndex; i < endIndex; i++)
            {
                // NOTE: this uses the about 100 year timeouts
                String ticketStr = getReadTicketForFile(ticketType, 
                        MARKER_TEST_FILES[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                // Kept so the next array can print a prefix of this exact ticket.
                lastTickets[i] = ticketStr;
                printTicket(i, startIndex, ticketStr);                    
            }
            
            System.out.println("\n   };");        
            
            // binary read test ticket(s)
            System.out.println("\n   /** " + ticketType + " read tickets - marker files - UIDS */");
            System.out.println("   private static final String[] READ_" + ticketTypeCaps + "_UIDS =\n   {");
            
            // Prints the first SHORT_TICKET_SIZE characters of the ticket stored above, so
            // READ_*_UIDS[i] is a prefix of READ_*_TICKETS[i]. The getReadTicketForFile call still
            // runs and, for F100, advances transientCounter.
            for(int i = startIndex; i < endIndex; i++)
            {
                // NOTE: this uses the about 100 year timeouts
                String ticketStr = getReadTicketForFile(ticketType, 
                        MARKER_TEST_FILES[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                printTicket(i, startIndex, lastTickets[i].substring(0,SHORT_TICKET_SIZE));                    
            }
                        
            System.out.println("\n   };");      
            
            // binary upload test ticket(s)
            System.out.println("\n   /** " + ticketType + " upload tickets - marker files */");
            System.out.println("   private static final String[] UPLOAD_" + ticketTypeCaps + "_TICKETS =\n   {");
            
            for(int i = startIndex; i < endIndex; i++)
            {
                // Upload names use the write getter, and lastTickets is overwritten with write
                // tickets for the UIDs array that follows.
                String ticketStr = getWriteTicketForFile(ticketType,
                        UPLOAD_TEST_FILES_BINARY[i], ABOUT_100_YEARS, "transvol", true);
                lastTickets[i] = ticketStr;
                printTicket(i, startIndex, ticketStr);
            }
            
            System.out.println("\n   };");        

            // binary upload test ticket(s)
            System.out.println("\n   /** " + ticketType + " upload tickets - marker files - UIDs */");
            System.out.println("   private static final String[] UPLOAD_" + ticketTypeCaps + "_UIDS =\n   {");
            
            for(int i = startIndex; i < endIndex; i++)
            {
                // The prefixes printed here come from the upload tickets, not from this read call.
                String ticketStr = getReadTicketForFile(ticketType, 
                        UPLOAD_TEST_FILES_BINARY[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                printTicket(i, startIndex, lastTickets[i].substring(0,SHORT_TICKET_SIZE));                    
            }
                        
            System.out.println("\n   };");        

            // binary download test ticket(s)
            System.out.println("\n   /** " + ticketType + " download (reread) tickets - marker files */");
            System.out.println("   private static final String[] DOWNLOAD_" + ticketTypeCaps + "_TICKETS =\n   {");
            
            // Download tickets reread the upload names and share their GUIDs.
            for(int i = startIndex; i < endIndex; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType,
                        UPLOAD_TEST_FILES_BINARY[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                printTicket(i, startIndex, ticketStr);
            }
            
            System.out.println("\n   };");
            System.out.println("\n");
        }
        
        // A second pass over the types for the text files, after all binary arrays are printed.
        for(int t = 0; t < TICKET_TYPES.length; t++)
        {
            String ticketType = TICKET_TYPES[t];
            String ticketTypeCaps = ticketType.toUpperCase();

            // Six slots are enough for both text lists, since they have the same length.
            String lastTickets[] = new String[MARKER_TEST_FILES_TEXT.length];
            
            // normal read test ticket(s)
            System.out.println("\n   /** " + ticketType + " read tickets - text files */");
            // Text arrays start at index 0, so printTicket adds no guards.
            System.out.println("   private static final String[] READ_" + ticketTypeCaps + "_TEXT_TICKETS =\n   {");
            
            for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
            {
                // NOTE: this uses the about 100 year timeouts
                String ticketStr = getReadTicketForFile(ticketType, 
                        MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", false);
                lastTickets[i] = ticketStr;
                printTicket(i, 0, ticketStr);
            }
            
            System.out.println("\n   };");        
             
            // normal read test ticket(s)
            System.out.println("\n   /** " + ticketType + " read tickets - text files - UIDS */");
            System.out.println("   private static final String[] READ_" + ticketTypeCaps + "_TEXT_UIDS =\n   {");
            
            for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
            {
                // NOTE: this uses the about 100 year timeouts
                String ticketStr = getReadTicketForFile(ticketType, 
                        MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", false);
                // Prefix of the text read ticket at the same index.
                printTicket(i, 0, lastTickets[i].substring(0,SHORT_TICKET_SIZE));
            }
            
            System.out.println("\n   };");        

            // normal upload test ticket(s)
            System.out.println("\n   /** " + ticketType + " upload tickets - text files */");
            System.out.println("   private static final String[] UPLOAD_" + ticketTypeCaps + "_TEXT_TICKETS =\n   {");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getWriteTicketForFile(ticketType,
                        UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, "transvol", false);
                lastTickets[i] = ticketStr;
                printTicket(i, 0, ticketStr);
            }
            
            System.out.println("\n   };");        

            // normal upload test ticket(s)
            System.out.println("\n   /** " + ticketType + " upload tickets - text files - UIDs */");
            System.out.println("   private static final String[] UPLOAD_" + ticketTypeCaps + "_TEXT_UIDS =\n   {");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType,
                        UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", false);
                // Prefix of the text upload ticket stored above.
                printTicket(i, 0, lastTickets[i].substring(0,SHORT_TICKET_SIZE));
            }
            
            System.out.println("\n   };");        

            // normal download test ticket(s)
            System.out.println("\n   /** " + ticketType + " download (reread) tickets - text files */");
            System.out.println("   private static final String[] DOWNLOAD_" + ticketTypeCaps + "_TEXT_TICKETS =\n   {");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType,
                        UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", false);
                printTicket(i, 0, ticketStr);
            }
            
            System.out.println("\n   };");        
          
            
            //  binary read test ticket(s)
            System.out.println("\n   /** " + ticketType + " binary read tickets - text files */");
            System.out.println("   private static final String[] READ_" + ticketTypeCaps + "_BINARY_TEXT_TICKETS =\n   {");
            
            for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
            {
                // NOTE: this uses the about 100 year timeouts
                String ticketStr = getReadTicketForFile(ticketType, 
                        MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                // Overwrites lastTickets with binary-mode read tickets for the next UIDs array.
                lastTickets[i] = ticketStr;
                printTicket(i, 0, ticketStr);                    
            }
            
            System.out.println("\n   };");       
            
            //  binary read test ticket(s)
            System.out.println("\n   /** " + ticketType + " binary read tickets - text files - UIDS */");
            System.out.println("   private static final String[] READ_" + ticketTypeCaps + "_BINARY_TEXT_UIDS =\n   {");
            
            for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
            {
                // NOTE: this uses the about 100 year timeouts
                String ticketStr = getReadTicketForFile(ticketType, 
                        MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                printTicket(i, 0, lastTickets[i].substring(0,SHORT_TICKET_SIZE));                    
            }
            
            System.out.println("\n   };");        
                        
            // binary upload test ticket(s)
            System.out.println("\n   /** " + ticketType + " binary upload tickets - text files */");
            System.out.println("   private static final String[] UPLOAD_" + ticketTypeCaps + "_BINARY_TEXT_TICKETS =\n   {");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getWriteTicketForFile(ticketType,
                        UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, "transvol", true);
                lastTickets[i] = ticketStr;
                printTicket(i, 0, ticketStr);
            }
            
            System.out.println("\n   };");        
            
            // binary upload test ticket(s)
            System.out.println("\n   /** " + ticketType + " binary upload tickets - text files - UIDs */");
            System.out.println("   private static final String[] UPLOAD_" + ticketTypeCaps + "_BINARY_TEXT_UIDS =\n   {");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType,
                        UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                printTicket(i, 0, lastTickets[i].substring(0,SHORT_TICKET_SIZE));
            }
            
            System.out.println("\n   };");        

            // binary download test ticket(s)
            System.out.println("\n   /** " + ticketType + " binary download (reread) tickets - text files */");
            System.out.println("   private static final String[] DOWNLOAD_" + ticketTypeCaps + "_BINARY_TEXT_TICKETS =\n   {");
            
            for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
            {
                String ticketStr = getReadTicketForFile(ticketType,
                        UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                printTicket(i, 0, ticketStr);
            }
            
            System.out.println("\n   };");        

            
            // Alt arrays for M050 with the reversed accesson order.
            if("M050".equals(ticketType))
            {
                // Set before these arrays and cleared after them, as in the header generators.
                reverseAccessons = true;
                
                // normal read test ticket(s)
                System.out.println("\n   /** " + ticketType + " read tickets - text files */");
                System.out.println("   private static final String[] ALT_READ_" + ticketTypeCaps + "_TEXT_TICKETS =\n   {");
                
                for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
                {
                    // NOTE: this uses the about 100 year timeouts
                    String ticketStr = getReadTicketForFile(ticketType, 
                            MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", false);
                    lastTickets[i] = ticketStr;
                    printTicket(i, 0, ticketStr);
                }
                
                System.out.println("\n   };");        
                
                // normal read test ticket(s)
                System.out.println("\n   /** " + ticketType + " read tickets - text files - UIDS */");
                System.out.println("   private static final String[] ALT_READ_" + ticketTypeCaps + "_TEXT_UIDS =\n   {");
                
                for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
                {
                    // NOTE: this uses the about 100 year timeouts
                    String ticketStr = getReadTicketForFile(ticketType, 
                            MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", false);
                    printTicket(i, 0, lastTickets[i].substring(0,SHORT_TICKET_SIZE));
                }
                
                System.out.println("\n   };");        
                
                // normal upload test ticket(s)
                System.out.println("\n   /** " + ticketType + " upload tickets - text files */");
                System.out.println("   private static final String[] ALT_UPLOAD_" + ticketTypeCaps + "_TEXT_TICKETS =\n   {");
                
                for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getWriteTicketForFile(ticketType,
                            UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, "transvol", false);
                    lastTickets[i] = ticketStr;
                    printTicket(i, 0, ticketStr);
                }
                
                System.out.println("\n   };");        

                // normal upload test ticket(s)
                System.out.println("\n   /** " + ticketType + " upload tickets - text files - UIDs */");
                System.out.println("   private static final String[] ALT_UPLOAD_" + ticketTypeCaps + "_TEXT_UIDS =\n   {");
                
                for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType,
                            UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", false);
                    printTicket(i, 0, lastTickets[i].substring(0,SHORT_TICKET_SIZE));
                }
                
                System.out.println("\n   };");        

                // normal download test ticket(s)
                System.out.println("\n   /** " + ticketType + " download (reread) tickets - text files */");
                System.out.println("   private static final String[] ALT_DOWNLOAD_" + ticketTypeCaps + "_TEXT_TICKETS =\n   {");
                
                for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType,
                            UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", false);
                    printTicket(i, 0, ticketStr);
                }
                
                System.out.println("\n   };");        

                
                //  binary read test ticket(s)
                System.out.println("\n   /** " + ticketType + " binary read tickets - text files */");
                System.out.println("   private static final String[] ALT_READ_" + ticketTypeCaps + "_BINARY_TEXT_TICKETS =\n   {");
                
                for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
                {
                    // NOTE: this uses the about 100 year timeouts
                    String ticketStr = getReadTicketForFile(ticketType, 
                            MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                    lastTickets[i] = ticketStr;
                    printTicket(i, 0, ticketStr);                    
                }
                
                System.out.println("\n   };");        
                
                //  binary read test ticket(s)
                System.out.println("\n   /** " + ticketType + " binary read tickets - text files - UIDS */");
                System.out.println("   private static final String[] ALT_READ_" + ticketTypeCaps + "_BINARY_TEXT_UIDS =\n   {");
                
                for(int i = 0; i < MARKER_TEST_FILES_TEXT.length; i++)
                {
                    // NOTE: this uses the about 100 year timeouts
                    String ticketStr = getReadTicketForFile(ticketType, 
                            MARKER_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                    printTicket(i, 0,  lastTickets[i].substring(0,SHORT_TICKET_SIZE));                    
                }
                
                System.out.println("\n   };");        
                
                // binary upload test ticket(s)
                System.out.println("\n   /** " + ticketType + " binary upload tickets - text files */");
                System.out.println("   private static final String[] ALT_UPLOAD_" + ticketTypeCaps + "_BINARY_TEXT_TICKETS =\n   {");
                
                for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getWriteTicketForFile(ticketType,
                            UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, "transvol", true);
                    lastTickets[i] = ticketStr;
                    printTicket(i, 0, ticketStr);
                }
                
                System.out.println("\n   };");        
                
                // binary upload test ticket(s)
                System.out.println("\n   /** " + ticketType + " binary upload tickets - text files - UIDs */");
                System.out.println("   private static final String[] ALT_UPLOAD_" + ticketTypeCaps + "_BINARY_TEXT_UIDS =\n   {");
                
                for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType,
                            UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                    printTicket(i, 0, lastTickets[i].substring(0,SHORT_TICKET_SIZE));
                }
                
                System.out.println("\n   };");        

                // binary download test ticket(s)
                System.out.println("\n   /** " + ticketType + " binary download (reread) tickets - text files */");
                System.out.println("   private static final String[] ALT_DOWNLOAD_" + ticketTypeCaps + "_BINARY_TEXT_TICKETS =\n   {");
                
                for(int i = 0; i < UPLOAD_TEST_FILES_TEXT.length; i++)
                {
                    String ticketStr = getReadTicketForFile(ticketType,
                            UPLOAD_TEST_FILES_TEXT[i], ABOUT_100_YEARS, ABOUT_100_YEARS, "transvol", true);
                    printTicket(i, 0, ticketStr);
                }
                
                System.out.println("\n   };");        
                

                // Cleared so the next type and the size array are unaffected.
                reverseAccessons = false;
            }
                
            System.out.println("\n");        
        }
        
        // print binary file sizes
        System.out.println("   /** filesizes - marker files */");
        // Sizes of MARKER_TEST_FILES[7] to [17], from 67108864 first down to 65536 last.
        System.out.println("   private static final long[] BINARY_FILE_SIZE =\n   {");
        
        for(int i = startIndex; i < endIndex; i++)
        {
            // Each size comes from the digits in the marker name.
            printTicketSizeOnly(i, startIndex);
        }

        System.out.println("\n   };");        
    } 

    /**
     * This is the default volume ID to use for a ticket type where the volume ID
     * was not specifically overridden when the ticket was generated.
     * 
     * @param version Ticket version
     * @return The default volume ID for the version, or BADTYPEVOL_ID for an unknown version
     */
    private static String getDefaultVolIDForTicketVersion(String version)
    {
        // For example, "v100" gives VOL_ID, while any other string, including null, falls through
        // to BADTYPEVOL_ID.
        if ("F100".equals(version))
        {
            return TestTicketFactory.TRAN_VOL_ID;
        }
        else if ("v100".equals(version))
        {
            return TestTicketFactory.VOL_ID;
        }
        else if("M050".equals(version))
        {
            return TestTicketFactory.FILESYS_ID1;
        }
        else
        {
            return TestTicketFactory.BADTYPEVOL_ID;
        }
    }
    
   /**
    * Gets a ticket for a read to the file. Volume ID, Site ID, etc used 
    * are just test client expected valid values stored in 
    * TestTicketFactory.
    * 
    * @param version Ticket verison
    * @param fileName File name in Windows form
    * @param expires  Number of seconds from ticket generation to expiration
    * @return The ticket
    */
    public static String getReadTicketForFile(String version, String fileName, long expires, boolean binary)
    {          
        // Uses a consistency offset of 0 and the type's default volume. Through the six-argument
        // private overload, the F100 delete flag is the current transientDeleteFlag.
        return getReadTicketForFile(version, fileName, 0, expires, getDefaultVolIDForTicketVersion(version), binary);
    }

   /**
    * Gets a ticket for a read to the file. Volume ID, Site ID, etc used 
    * are just test client expected valid values stored in 
    * TestTicketFactory.
    * 
    * @param version Ticket verison
    * @param fileName File name in Windows form
    * @param expires  Number of seconds from ticket generation to expiration
    * @return The ticket
    */
    public static String getReadTicketForFile(String version, String fileName, long expires, boolean binary, boolean deleteOnRead)
    {          
        // Goes straight to the seven-argument form, so deleteOnRead overrides transientDeleteFlag
        // for F100; the other types ignore it.
        return getReadTicketForFile(version, fileName, 0, expires, getDefaultVolIDForTicketVersion(version), binary, deleteOnRead ? "T" : "F");
    }
    
   /**
    * Gets a read ticket for the file.
    * 
    * @param version Ticket verison
    * @param fileName File name in Windows form
    * @param consistencyOffset  Number of seconds to pad back consistency time
    * @param expires  Number of seconds to pad forward expiration time
    * @return The ticket
    */
    private static String getReadTicketForFile(String version, String fileName, long consistencyOffset, 
            long expires, String volID, boolean binary)
    {          
        String tempvolid;
        // A null or empty volume falls back to the type default. For example, the header
        // generators pass "" for v100, which becomes VOL_ID.
        if (volID != null && volID.length() != 0)
        {
            tempvolid = volID;
        }
        else
        {
            tempvolid =  TestTicketFactory.getDefaultVolIDForTicketVersion(version);
        }

        // Passes the shared transientDeleteFlag as the F100 delete value.
        return getReadTicketForFile(version, fileName,  consistencyOffset, expires, tempvolid, binary, transientDeleteFlag);
    }

   /**
    * Gets a read ticket for the file.
    * 
    * @param version Ticket verison
    * @param fileName File name in Windows form
    * @param consistencyOffset  Number of seconds to pad back consistency time
    * @param expires  Number of seconds to pad forward expiration time
    * @return The ticket
    */
    private static String getReadTicketForFile(String version, String fileName, long consistencyOffset, 
                long expires, String volID, boolean binary, String deleteOnRead)
    {          
        // M050 ignores volID: the accesson list is always the two FILESYS constants, ordered by
        // reverseAccessons, and the first of them is also part of the GUID key.
        if("M050".equals(version))
        {
            String binaryStr;
            if(binary)
            {
                binaryStr = "T";
            }
            else
            {
                binaryStr = "F";
            }
            
            String ticket;
            if(reverseAccessons)
            {
                String guid = getGUIDM050(fileName, binary, FILESYS_ID2);
                // The site ID is padded with four spaces. consistencyOffset is used only in the
                // M050 branches of this method.
                ticket = FSCTicketM050.genTicketAsString("M050", 
                        "4", binaryStr, guid, "F", consistencyOffset, 
                        SITE_ID + "    ", USER_ID, expires, 
                        new String[] {FILESYS_ID2, FILESYS_ID1},                           
                        fileName); 
            }
            else
            {
                String guid = getGUIDM050(fileName, binary, FILESYS_ID1);
                ticket = FSCTicketM050.genTicketAsString("M050", 
                        "4", binaryStr, guid, "F", consistencyOffset, 
                        SITE_ID + "    ", USER_ID, expires, 
                        new String[] {FILESYS_ID1, FILESYS_ID2},                            
                        fileName); 
            }
			
            // The ticket string is passed through URLUTF8Encoder.encode before it is returned.
            return URLUTF8Encoder.encode(ticket);

        }
        else if("v100".equals(version))
        {        
            // v100 tickets take the volume as given and no consistency offset.
            String guid = getGUIDv100(fileName);

            String binaryStr;
            if(binary)
            {
                binaryStr = "T";
            }
            else
            {
                binaryStr = "F";
            }

            String ticket = FSCTicketv100.genTicketAsString("v100",
                    guid, SITE_ID,
                    USER_ID, expires, "4", binaryStr, volID, fileName); 
            return URLUTF8Encoder.encode(ticket);

        }
        else if ("F100".equals(version))
        {
            // F100 GUIDs come from their own map and never repeat a v100 GUID.
            String guid = getGUIDF100(fileName);

            String binaryStr;
            if(binary)
            {
                binaryStr = "T";
            }
            else
            {
                binaryStr = "F";
            }
            
            // fall back to the current transient delete flag when no valid flag was given
            String deleteOnReadFlag = deleteOnRead; 
            
            // For example, null or "X" falls back to transientDeleteFlag; only exact "T" and "F"
            // pass through.
            if(!"T".equals(deleteOnRead) && !"F".equals(deleteOnRead))
            {   
                deleteOnReadFlag = transientDeleteFlag;
            }

            String ticket;
            // The two-tier volume gets an empty default URI and leaves transientCounter untouched.
            if(volID.compareTo(TRAN_VOL_ID_2TIER) == 0)
            {
                // 2 tier transient volume: no default URI
  			    ticket = FSCTicketF100.genTicketAsString("F100",
                    guid, SITE_ID,
                    USER_ID, expires, "4", binaryStr, volID, "", fileName, deleteOnReadFlag); 
            }
            else
            {   
  			    String defaultURI = "";

  			    // The first such call makes the counter 1 and leaves the URI empty; the second
  			    // makes it 2 and sets the localhost URI. The counter is shared with the write
  			    // getters, so the alternation follows the overall call order.
  			    if( (++transientCounter & 0x01) == 0) 
                {
                    // 1 in 2 times generate a local host URI 
                    defaultURI = "http://localhost:4444/";
                }

                ticket = FSCTicketF100.genTicketAsString("F100",
                    guid, SITE_ID,
                    USER_ID, expires, "4", binaryStr, volID, defaultURI, fileName, deleteOnReadFlag); 
            }

            return URLUTF8Encoder.encode(ticket);
        }
        else
        {
            // Unknown types return this text instead of throwing, and the generators print it into
            // the output in the ticket's place.
            return "bad ticket type!";
        }
    }
    
    
    /**
     * Read ticket with a caller-chosen site and volume. It uses a consistency offset of 0, no site
     * padding and no default volume substitution. For F100 it uses transientDeleteFlag and always
     * takes part in the default URI alternation.
     */
    public static String getReadTicketForFile(String version, String fileName, long expires, boolean binary, 
            String siteid, String volumeid)
    {          
        if("M050".equals(version))
        {
            // The M050 GUID key uses volumeid as the first accesson, whatever reverseAccessons
            // says.
            String guid = getGUIDM050(fileName, binary, volumeid);

            String binaryStr;
            if(binary)
            {
                binaryStr = "T";
            }
            else
            {
                binaryStr = "F";
            }

            if(reverseAccessons)
            {
                // The second accesson is FILESYS_ID1 when reversed and FILESYS_ID2 otherwise. A
                // volumeid containing "badvolume" fills both slots: "xbadvolume" gives
                // {"xbadvolume", "xbadvolume"}.
                String ticket =FSCTicketM050.genTicketAsString("M050", 
                        "4", binaryStr, guid, "F", 0, 
                        siteid, USER_ID, expires, 
                        new String[] {volumeid, 
                            (volumeid.indexOf("badvolume") != -1 ? volumeid : FILESYS_ID1) },                            
                        fileName); 
                return URLUTF8Encoder.encode(ticket);
            }
            else
            {
                String ticket =FSCTicketM050.genTicketAsString("M050", 
                        "4", binaryStr, guid, "F", 0, 
                        siteid, USER_ID, expires, 
                        new String[] {volumeid, 
                            (volumeid.indexOf("badvolume") != -1 ? volumeid : FILESYS_ID2) },
                        fileName); 
                return URLUTF8Encoder.encode(ticket);
            }
        }
        else if("v100".equals(version))
        {
            String guid = getGUIDv100(fileName);
            
            String binaryStr;
            if(binary)
            {
                binaryStr = "T";
            }
            else
            {
                binaryStr = "F";
            }

            String ticket = FSCTicketv100.genTicketAsString("v100",
                guid, siteid,
                USER_ID,
                expires, "4", binaryStr, volumeid, fileName); 
            return URLUTF8Encoder.encode(ticket);
        }
        else if ("F100".equals(version))
        {
            String guid = getGUIDF100(fileName);

            String defaultURI = "";
            if( (++transientCounter & 0x01) == 0) 
            {
                // 1 in 2 times generate a local host URI 
                defaultURI = "http://localhost:4444/";
            }

            String binaryStr;
            if(binary)
            {
                binaryStr = "T";
            }
            else
            {
                binaryStr = "F";
            }

            String ticket = 
                FSCTicketF100.genTicketAsString("F100", 
                guid, siteid,
                USER_ID, 
                expires, "4", binaryStr, volumeid, defaultURI, fileName, transientDeleteFlag); 
            return URLUTF8Encoder.encode(ticket);
        }
        else
        {
            return "bad ticket type!";
        }
    }

    /**
     * M050 read ticket with a doNotCache choice. The value fills the slot that the other M050
     * tickets here set to "F". It uses the padded default site, a consistency offset of 0, and the
     * accesson order from reverseAccessons.
     */
    public static String getM050ReadTicketForFile(String fileName, long expires, boolean binary, 
            boolean doNotCache)
    {          
        String binaryStr;
        if(binary)
        {
            binaryStr = "T";
        }
        else
        {
            binaryStr = "F";
        }

        String doNotCacheStr;
        if(doNotCache)
        {
            doNotCacheStr = "T";
        }
        else
        {
            doNotCacheStr = "F";
        }

        String ticket;
        if(reverseAccessons)
        {
            // The GUID key follows the first accesson, so the reversed and normal orders give
            // separate GUIDs for the same file.
            String guid = getGUIDM050(fileName, binary, FILESYS_ID2);
            
            ticket = FSCTicketM050.genTicketAsString("M050", 
                    "4", binaryStr, guid, doNotCacheStr, 0, 
                    SITE_ID + "    ", USER_ID, expires, 
                    new String[] {FILESYS_ID2, FILESYS_ID1},                            
                    fileName); 
        }
        else
        {
            String guid = getGUIDM050(fileName, binary, FILESYS_ID1);

            ticket = FSCTicketM050.genTicketAsString("M050", 
                    "4", binaryStr, guid, doNotCacheStr, 0, 
                    SITE_ID + "    ", USER_ID, expires, 
                    new String[] {FILESYS_ID1, FILESYS_ID2},                            
                    fileName); 
        }
        
        return URLUTF8Encoder.encode(ticket);
    }

    
    /**
     * Gets a ticket for a write for the file. Volume ID, Site ID, etc used 
     * are just test client expected valid values stored in 
     * TestTicketFactory.
     * 
     * @param version Ticket verison
     * @param fileName File name in Windows form
     * @param expires  Number of seconds to pad forward expiration time
     * @return The ticket
     */
     public static String getWriteTicketForFile(String version, String fileName, long expires, boolean binary)
     {          
         // The type's default volume is used, so F100 writes go to TRAN_VOL_ID and take part in
         // the URI alternation.
         return getWriteTicketForFile(version, fileName,  expires, getDefaultVolIDForTicketVersion(version), binary);
     }
     
    /**
     * Gets a write ticket for the file.
     * 
     * @param version Ticket verison
     * @param fileName File name in Windows form
     * @param expires  Number of seconds to pad forward expiration time
     * @return The ticket
     */
     private static String getWriteTicketForFile(String version, String fileName, long expires,
             String volID, boolean binary)
     {         
         String tempvolid;
         // A null or empty volume is replaced by the type default before the type checks.
         if (volID != null && volID.length() != 0)
         {
             tempvolid = volID;
         }
         else
         {
             tempvolid =  TestTicketFactory.getDefaultVolIDForTicketVersion(version);
         }
         
         // M050 ignores tempvolid, as on the read path.
         if("M050".equals(version))
         {
             String binaryStr;
        	 if(binary)
        	 {
        		 binaryStr = "T";
        	 }
        	 else
        	 {
        		 binaryStr = "F";
        	 }

        	 String ticket;

        	 if(reverseAccessons)
        	 {
        		 String guid = getGUIDM050(fileName, binary, FILESYS_ID2);
        		 // Passes "2" in the slot where read tickets pass "4"; otherwise this mirrors the
        		 // M050 read with a consistency offset of 0.
        		 ticket = FSCTicketM050.genTicketAsString("M050", "2", binaryStr, guid, "F", 0, 
        				 SITE_ID + "    ", USER_ID, expires, 
        				 new String[] {FILESYS_ID2, FILESYS_ID1},                            
        				 fileName);
        	 }
        	 else
        	 {
        		 String guid = getGUIDM050(fileName, binary, FILESYS_ID1);
        		 ticket = FSCTicketM050.genTicketAsString("M050", "2", binaryStr, guid, "F", 0, 
        				 SITE_ID + "    ", USER_ID, expires, 
        				 new String[] {FILESYS_ID1, FILESYS_ID2},                            
        				 fileName);
        	 }

        	 return URLUTF8Encoder.encode(ticket);

         }
         else if("v100".equals(version))
         {        
             String guid = getGUIDv100(fileName);

             String binaryStr;
             if(binary)
             {
                 binaryStr = "T";
             }
             else
             {
                 binaryStr = "F";
             }
            
             // v100 uses tempvolid, so an empty volume becomes VOL_ID.
             String ticket = FSCTicketv100.genTicketAsString("v100", 
                  guid,
                  SITE_ID,
                  USER_ID,
                  expires, 
                 "2", binaryStr, 
                 tempvolid, 
                 fileName); 

             return URLUTF8Encoder.encode(ticket);
         }
         else if ("F100".equals(version) )
         {
             String guid = getGUIDF100(fileName);

             String binaryStr;
             if(binary)
             {
                 binaryStr = "T";
             }
             else
             {
                 binaryStr = "F";
             }
            
             String ticket;
             
             // The raw volID is compared here. The other F100 branch uses tempvolid, so a
             // defaulted volume still gets a default URI turn.
             if(volID.compareTo(TRAN_VOL_ID_2TIER) == 0)
             {
             	 // 2 tier transient volume: no default URI
          	     ticket = FSCTicketF100.genTicketAsString("F100", 
             	    guid,
             	    SITE_ID,
             	    USER_ID,
             	    expires, 
             	    "2", binaryStr, 
                        volID, 
             	    "",
             	    fileName,
                    transientDeleteFlag); 
             }
             else
             {
          	     String defaultURI = "";
          	     if( (++transientCounter & 0x01) == 0) 
          	     {
          	         // 1 in 2 times generate a local host URI 
          	         defaultURI = "http://localhost:4444/";
          	     }

        	     ticket = FSCTicketF100.genTicketAsString("F100", 
        	    	      guid,
        	    	      SITE_ID,
        	    	      USER_ID,
        	    	      expires, 
        	    	      "2", binaryStr, 
                          tempvolid, 
        	    	      defaultURI,
        	    	      fileName,
                          transientDeleteFlag); 
             }

             return URLUTF8Encoder.encode(ticket);
         }
         else
         {
             return "bad ticket type!";
         }
     }


    /**
     * Public write with a caller-chosen site. A null or empty volumeid is replaced by the type
     * default, and the M050 GUID key uses the resulting tempvolid.
     */
    public static String getWriteTicketForFile(String version, String fileName, long expires, 
            boolean binary, String siteid, String volumeid)
    {         
        String tempvolid;
        if (volumeid != null && volumeid.length() != 0)
        {
            tempvolid = volumeid;
        }
        else
        {
            tempvolid =  TestTicketFactory.getDefaultVolIDForTicketVersion(version);
        }

        if("M050".equals(version))
        {
            String guid = getGUIDM050(fileName, binary, tempvolid);

            String binaryStr;
            if(binary)
            {
                binaryStr = "T";
            }
            else
            {
                binaryStr = "F";
            }

            if(reverseAccessons)
            {
                // The same accesson rule as the six-argument read: reversal picks FILESYS_ID1 as
                // the second entry, and a "badvolume" id fills both slots.
                String ticket = FSCTicketM050.genTicketAsString("M050", "2", binaryStr, guid, "F", 0, 
                    siteid, USER_ID, expires, 
                    new String[] {tempvolid, 
                        (tempvolid.indexOf("badvolume") != -1 ? tempvolid : FILESYS_ID1) },                            
                    fileName); 
                return URLUTF8Encoder.encode(ticket);
            }
            else
            {
                String ticket =FSCTicketM050.genTicketAsString("M050", "2", binaryStr, guid, "F", 0, 
                    siteid, USER_ID, expires, 
                    new String[] {tempvolid, 
                        (tempvolid.indexOf("badvolume") != -1 ? tempvolid : FILESYS_ID2) },
                    fileName); 
                return URLUTF8Encoder.encode(ticket);
            }
        }
        else if("v100".equals(version))
        {
            String guid = getGUIDv100(fileName);

            String binaryStr;
            if(binary)
            {
                binaryStr = "T";
            }
            else
            {
                binaryStr = "F";
            }

            String ticket = FSCTicketv100.genTicketAsString("v100",
                guid, siteid,
                USER_ID,
                expires,
                "2", binaryStr, 
                tempvolid,
                fileName); 
            return URLUTF8Encoder.encode(ticket);
        }
        else if ("F100".equals(version) )
        {
            String guid = getGUIDF100(fileName);

            String defaultURI = "";
            if( (++transientCounter & 0x01) == 0) 
            {
                // 1 in 2 times generate a local host URI 
                defaultURI = "http://localhost:4444/";
            }

            String binaryStr;
            if(binary)
            {
                binaryStr = "T";
            }
            else
            {
                binaryStr = "F";
            }


            String ticket = FSCTicketF100.genTicketAsString("F100", 
                guid, siteid,
                USER_ID, 
                expires, 
                "2", binaryStr, 
                tempvolid,
                defaultURI,
                fileName,
               transientDeleteFlag); 
            return URLUTF8Encoder.encode(ticket);
        }
        else
        {
            return "bad ticket type!";
        }
    }

    
    /**
     * Admin ticket whose file name field carries node, with the fixed GUID "noguid". The GUID maps
     * and transientCounter are not touched. The expiry of 52560000 equals ABOUT_100_YEARS.
     */
    public static String getAdminReadTicket(String version, String node)
     {         
         String guid = "noguid";
         if("M050".equals(version))
         {
            // The M050 admin ticket lists the single accesson "nofilesys".
            String ticket = FSCTicketM050.genTicketAsString("M050", 
                    "9", "T", "noguid", "F", 0, 
                    SITE_ID, USER_ID, 52560000L, new String[]
                    {"nofilesys"}, 
                    node);
            return URLUTF8Encoder.encode(ticket);

         }
         else if("v100".equals(version))
         {
            // The v100 admin ticket uses "novol" as its volume.
            String ticket = FSCTicketv100.genTicketAsString(
                    "v100",
                    "noguid",
                    SITE_ID,
                    USER_ID,
                    52560000, "9", "T", "novol", node);
            return URLUTF8Encoder.encode(ticket);
         }
         else if ("F100".equals(version))
         {
            String defaultURI = "";
            
            // The F100 admin ticket has an empty URI and delete flag "F", and passes "2" where the
            // v100 and M050 admin tickets pass "9".
            String ticket = FSCTicketF100.genTicketAsString("F100", 
            "noguid",
            SITE_ID,
            USER_ID, 
            52560000,
            "2", "F", "novol", 
    	    defaultURI,
    	    node, "F"); 
            return URLUTF8Encoder.encode(ticket);
         }
         else
         {
             return "bad ticket type!";
         }
     }
     
     
     /**
      * Concatenates every digit in the name, wherever it appears, and parses the result.
      */
     public static long getSizeFromName(String fileName)
     {
         String numStr = "";
         for(int i = 0; i < fileName.length(); i++)
         {
             char c = fileName.charAt(i);
             
             if(Character.isDigit(c) )
             {
                 // For example, "TestFile1048576.bin" gives 1048576, and "text-utf8jp.html" gives
                 // 8.
                 numStr += c;
             }
         }
         
         if(numStr.length() == 0)
         {
             // Returns -1 when the name has no digits, such as "cr.txt" or "TestFileNotFound.bin".
             return -1;
         }
         else         
         {
             // Digits beyond the long range, such as a twenty-digit run, throw
             // NumberFormatException.
             return Long.parseLong(numStr);
         }
     }
     
     /**
      * The multiplication wraps modulo 2^64; the product becomes the second half of each fake
      * GUID.
      */
     private static long scrambleHash(long hash)
     {
         return hash * TRASH;
     }
     
     /**
      * Returns the cached GUID for the name, or builds a new 32-hex-digit one and caches it. The
      * same name therefore always gives the same GUID during a run.
      */
     public static String getGUIDv100(String filename)
     {
         String guid = usedGUIDSv100.get(filename);
         
         if(guid == null)
         {
             /* Fake GUID derived from the file name hash. The first hex digit of each half
             is forced to be non zero so the fake GUIDs form an obvious testable set. */
        	 int bitsPerInt = 8 * Integer.SIZE / Byte.SIZE;
        	 // Integer.SIZE 32 makes bitsPerInt equal 8*32/8 = 32, so this is 1L << 60, the lowest
        	 // bit of the top hex digit.
        	 long highBit = 1L << (2 * bitsPerInt - 4);
        	 // -highBit is 0xF000000000000000, which selects the top four bits.
        	 long highBitMask = -highBit;

             // The int from hashCode is sign-extended to long.
             long fakeguidfilename = filename.hashCode();
             // Copies the hash into both 32-bit halves before the XOR: a hash of 5 gives
             // 0x0000000500000005.
             fakeguidfilename = ((fakeguidfilename << 32) + fakeguidfilename) ^ TRASH;
             
             do
             {
            	 // The second half is derived from the current first half, before the first half's
            	 // nibble fix.
            	 long fakeguidfilename2 = scrambleHash(fakeguidfilename);
            	
            	 // force high nibble to be non zero
            	 if((fakeguidfilename & highBitMask) == 0)
            	 {
            		 // A top digit of 0 becomes 1, so 0x0abc... turns into 0x1abc... and
            		 // toHexString prints all 16 digits.
            		 fakeguidfilename |= highBit;
            	 }					
            	
            	 if((fakeguidfilename2 & highBitMask) == 0)
            	 {
            		 fakeguidfilename2 |= highBit;
            	 }					
            	
            	 // Both halves have a non-zero top digit, so each prints 16 digits and guid is 32
            	 // characters long.
            	 guid = Long.toHexString(fakeguidfilename) + Long.toHexString(fakeguidfilename2);
            	
            	 // Pads with "b" up to 32 characters.
            	 while(guid.length() < bitsPerInt)
            	 {
        		     guid += "b";				
            	 }				
            	 
		  		 // increment to scrambled hash for next time.
            	 fakeguidfilename++;
             }
             while(usedGUIDSv100.containsValue(guid) || usedGUIDSF100.containsValue(guid));
             // Stored only once the GUID is unique across both the v100 and F100 maps. A clash
             // adds one to the first half and tries again.
             usedGUIDSv100.put(filename, guid);
         }
         
         return guid;
     }

     /**
      * Same algorithm and seed as getGUIDv100, but cached in usedGUIDSF100. A name that already
      * has a v100 GUID clashes on the first try, so whichever type asks second for a name gets the
      * shifted GUID.
      */
     private static String getGUIDF100(String filename)
     {
         String guid = usedGUIDSF100.get(filename);
         
         if(guid == null)
         {
             /* Fake GUID derived from the file name hash. The first hex digit of each half
             is forced to be non zero so the fake GUIDs form an obvious testable set. */
        	 int bitsPerInt = 8 * Integer.SIZE / Byte.SIZE;
        	 long highBit = 1L << (2 * bitsPerInt - 4);
        	 long highBitMask = -highBit;

             long fakeguidfilename = filename.hashCode();
             fakeguidfilename = ((fakeguidfilename << 32) + fakeguidfilename) ^ TRASH;
             
             do
             {
            	 long fakeguidfilename2 = scrambleHash(fakeguidfilename);
            	
            	 // force high nibble to be non zero
            	 if((fakeguidfilename & highBitMask) == 0)
            	 {
            		 fakeguidfilename |= highBit;
            	 }					
            	
            	 if((fakeguidfilename2 & highBitMask) == 0)
            	 {
            		 fakeguidfilename2 |= highBit;
            	 }					
            	
            	 guid = Long.toHexString(fakeguidfilename) + Long.toHexString(fakeguidfilename2);
            	
            	 while(guid.length() < bitsPerInt)
            	 {
        		     guid += "b";				
            	 }				
            	 
		  		 // increment to scrambled hash for next time.
            	 fakeguidfilename++;
             }
             while(usedGUIDSv100.containsValue(guid) || usedGUIDSF100.containsValue(guid));
             // Cached under the bare file name, so F100 reads and writes of one path share it.
             usedGUIDSF100.put(filename, guid);
         }
         
         return guid;
     }

     // fake GUID keyed by first accesson, binary/text mode and file name
     private static String getGUIDM050(String filename, boolean isBinary, String firstAccesson)
     {
		 // The key joins the first accesson, the mode and the name, for example FILESYS_ID1 +
		 // "TEXT_" + "cr.txt". The same file thus gets separate GUIDs per mode and per accesson
		 // order.
		 String key;
		 if(isBinary)
		 {
			 key = firstAccesson + "BINARY_" + filename;
		 }
		 else
		 {
			 key = firstAccesson + "TEXT_" + filename;
		 }
         String guid = usedGUIDSM050.get(key);

         if(guid == null)
         {
             /* Fake GUID derived from the key hash. The first hex digit of each half
             is forced to be non zero so the fake GUIDs form an obvious testable set. */
        	 int bitsPerInt = 8 * Integer.SIZE / Byte.SIZE;
        	 long highBit = 1L << (2 * bitsPerInt - 4);
        	 long highBitMask = -highBit;

             // Seeded from the key's hash, not from the bare file name.
             long fakeguidfilename = key.hashCode();
             fakeguidfilename = ((fakeguidfilename << 32) + fakeguidfilename) ^ TRASH;
             
             do
             {
            	 long fakeguidfilename2 = scrambleHash(fakeguidfilename);
            	
            	 // force high nibble to be non zero
            	 if((fakeguidfilename & highBitMask) == 0)
            	 {
            		 fakeguidfilename |= highBit;
            	 }					
            	
            	 if((fakeguidfilename2 & highBitMask) == 0)
            	 {
            		 fakeguidfilename2 |= highBit;
            	 }					
            	
            	 guid = Long.toHexString(fakeguidfilename) + Long.toHexString(fakeguidfilename2);
            	
            	 // Pads to 36 characters: the 32 hex digits always get "bbbb" appended, so M050
            	 // GUIDs are 36 characters long.
            	 while(guid.length() < bitsPerInt + 4)
            	 {
        		     guid += "b";				
            	 }				
            	 
		  		 // increment to scrambled hash for next time.
            	 fakeguidfilename++;
             }
             while(usedGUIDSM050.containsValue(guid));
             // Uniqueness is checked only among M050 GUIDs; the v100 and F100 maps are not
             // consulted.
             usedGUIDSM050.put(key, guid);
         }
         
         return guid;
     }
     
     
	 /**
	  * Prints one entry of a C or Java array initializer. Entries below startIndex go inside
	  * #ifdef USE_<marker name> blocks with their own trailing comma. The entry at startIndex has
	  * no leading comma, and each later entry is preceded by a comma, so the list stays valid
	  * whether or not the macros are defined.
	  */
	 private static void printTicket(int i, int startIndex, String ticketStr)
     {
		  if(i < startIndex)
		  {
              // The macro name comes from MARKER_TEST_FILES[i] with every dot replaced:
              // "TestFile8589934592.bin" gives USE_TestFile8589934592_bin.
              System.out.print("#ifdef USE_" + MARKER_TEST_FILES[i].replace(".", "_") + "\n");
        	  
		  }
		  else if (i > startIndex)
		  {
              // Only entries after startIndex get a separating comma up front.
              System.out.print(",\n");
		  }

		  System.out.print("      \"" + ticketStr + "\"");
		        
        if(i < startIndex)
        {
            // The comma sits inside the guard, so a skipped entry leaves no stray comma; the next
            // unguarded entry starts without one.
            System.out.print(",\n#endif /* USE_" + 
        	    	MARKER_TEST_FILES[i].replace(".", "_") + " */\n");
        }

     }
     
	 
	 /**
	  * Works like printTicket but emits a {size, "ticket"} struct initializer, with the size from
	  * getSizeFromName.
	  */
	 private static void printTicketSize(int i, int startIndex, String ticketStr)
     {
		  if(i < startIndex)
		  {
              System.out.print("#ifdef USE_" + MARKER_TEST_FILES[i].replace(".", "_") + "\n");
        	  
		  }
		  else if (i > startIndex)
		  {
              System.out.print(",\n");
		  }

		  // The size always comes from MARKER_TEST_FILES[i]: i=13 gives {1048576, "..."} and i=26,
		  // the not-found file, gives -1.
		  System.out.print("   {" + getSizeFromName(MARKER_TEST_FILES[i]) + 
				  ", \"" + ticketStr + "\"}");
		        
        if(i < startIndex)
        {
            System.out.print(",\n#endif /* USE_" + 
        	    	MARKER_TEST_FILES[i].replace(".", "_") + " */\n");
        }

     }
     
	 
	 /**
	  * Prints comma-separated sizes with no guards, for the Java long array.
	  */
	 private static void printTicketSizeOnly(int i, int startIndex)
     {
		  if (i > startIndex)
		  {
              System.out.print(",\n");
		  }

		  System.out.print("      " + getSizeFromName(MARKER_TEST_FILES[i]));
     }
     
     /**
      * true gives "T". The value applies to every later F100 ticket that takes its delete flag
      * from the shared state.
      */
     public static void setTransientDeleteFlag(boolean flag)
     {
         transientDeleteFlag = flag ? "T" : "F"; 
     }
      
}
