package com.teamcenter.fms.servercache.ticket;

import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

/**
 * Builds URL/UTF-8 encoded tickets for test fixtures. Generated tickets are cached per file name,
 * and each new ticket gets a GUID that has not been handed out before.
 */
public final class OldTestTicketFactory {


    // Private constructor to enforce non-instantiability
    private OldTestTicketFactory() { }
    
    /** Generate enterprise tickets. */
    private static final boolean ENTERPRISE = true;
    
    private static Random random = new Random();
    /**
     * Multiplier used by scrambleHash. The product wraps modulo 2^64, as long multiplication
     * always does.
     */
    private static final long TRASH = 4870184633772486219L;
    
    private static final String SITE_ID = "cache.site.example";
    private static final String VOL_ID = "myvol";
    private static final String ALT_VOL_ID = "testvol";
    private static final String USER_ID = "fmsuser";
    private static final String FILE_MD5 = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
    private static final String VAULT_ID = "myvault";
    private static Date date = new Date();
    
    /**
     * 60 * 24 * 365 * 100 = 52,560,000 minutes. This is computed in int and fits below 2^31 before
     * being widened to long.
     */
    public static final long ABOUT_100_YEARS = 60 * 24 * 365 * 100;  // in minutes

    static
    {
        random.setSeed(date.getTime());
    }

    private static HashSet usedGUIDS = new HashSet();
    private static HashMap readTickets = new HashMap();
    private static HashMap writeTickets = new HashMap();

    /**
     * The digits in each name give its size through getSizeFromName, e.g. "Upload1024.tst" gives
     * 1024. The repeated "Upload0.tst" hits the write and read caches, so it prints the same
     * ticket twice.
     */
    private static final String[] MARKER_TEST_FILES =
    {
        "Upload8589934592.tst",           // 8gig
        "Upload4294967296.tst",           // 4gig
        "Upload2147483648.tst",           // 2gig
        "Upload1073741824.tst",           // 1gig
        "Upload536870912.tst",            // 1/2gig
        "Upload268435456.tst",            // 256meg
        "Upload134217728.tst",            // 128meg
        "Upload67108864.tst",             // 64meg
        "Upload33554432.tst",             // 32meg
        "Upload16777216.tst",             // 16Meg
        "Upload8388608.tst",              // 8meg
        "Upload4194304.tst",              // 4meg
        "Upload2097152.tst",              // 2meg
        "Upload1048576.tst",              // 1meg
        "Upload524288.tst",               // 512kb
        "Upload262144.tst",               // 256kb
        "Upload131072.tst",               // 128kb
        "Upload65536.tst",                // 64kb
        "Upload32768.tst",                // 32kb
        "Upload16384.tst",                // 16kb
        "Upload8192.tst",                 // 8kb
        "Upload4096.tst",                 // 4kb
        "Upload2048.tst",                 // 2kb
        "Upload1024.tst",                 // 1kb
        "Upload1.tst",                    // 1 byte
        "Upload0.tst",                    // 0 bytes
        "Upload0.tst",                    // 0 bytes
    };

    public static void main(String[] args)
    {
        // initialize
        String ticketStr = null;

        // generate some write ticket fixtures
        for (int i = 0; i < MARKER_TEST_FILES.length; i++)
        {
            // Prints each ticket as a quoted, comma-terminated string, ready to paste into a Java
            // array.
            ticketStr = OldTestTicketFactory.getWriteTicketForFile(MARKER_TEST_FILES[i]);
            System.out.println("\"" + ticketStr + "\",");
        }

        // generate some read ticket fixtures
        System.out.println("");

        // Clearing the used set lets read tickets reuse GUIDs. A file name hashes to the same
        // starting value, so its read ticket gets the same GUID as its write ticket.
        OldTestTicketFactory.usedGUIDS.clear();
        for (int i = 0; i < MARKER_TEST_FILES.length; i++)
        {
            ticketStr = OldTestTicketFactory.getReadTicketForFile(MARKER_TEST_FILES[i]);
            System.out.println("\"" + ticketStr + "\",");
        }
    }

    /**
     * Returns a valid read ticket for the given file, cached per file name.
     *
     * @param aFileName file name to get a ticket for
     * @param aDuration lifetime of ticket
     * @return encoded read ticket
     */
    public static String getReadTicketForFile(String aFileName, long aDuration)
    {
        // A cached ticket is returned as is, whatever aDuration is passed.
        String ticketStr = (String) OldTestTicketFactory.readTickets.get(aFileName);

        // attempt to create ticket if currently none exists
        if (ticketStr == null)
        {
            // find a valid/unique fake guid
            String guid = OldTestTicketFactory.getUniqueGUID(aFileName);

            // Read tickets list VOL_ID first and then ALT_VOL_ID.
            ArrayList fileSysList = new ArrayList(2); 
            fileSysList.add(OldTestTicketFactory.VOL_ID.getBytes());
            fileSysList.add(OldTestTicketFactory.ALT_VOL_ID.getBytes());

            String ticket =
                OldFMSTicket.genEntTicketAsString(
                    "M050",                    // version
                    guid,                       // file guid
                    "cache.site.example    ",   // site id (padded)
                    OldTestTicketFactory.USER_ID,               // user id
                    aDuration,                  // expiration (in minutes)
                    "4",                        // ticket type
                    "T",                        // binary file type
                    OldTestTicketFactory.VAULT_ID,              // file vault id
                    aFileName,                  // file relative path
                    false,                      // server caching enabled
                    OldTestTicketFactory.FILE_MD5,              // file md5
                    fileSysList 
                );
            
            // encode ticket
            ticketStr = URLUTF8Encoder.encode(ticket);
            // Caches the encoded string, so later callers receive the URL-encoded form.
            OldTestTicketFactory.readTickets.put(aFileName, ticketStr);
        }

        // return it
        return ticketStr;
    }

    /**
     * Returns a valid read ticket for the given file with a 100 year
     * duration.
     *
     * @param aFileName file name to get a ticket for
     * @return encoded read ticket
     */
    public static String getReadTicketForFile(String aFileName)
    {
        // Uses ABOUT_100_YEARS so that fixture tickets effectively never expire.
        return OldTestTicketFactory.getReadTicketForFile(aFileName,
        OldTestTicketFactory.ABOUT_100_YEARS);
    }

    /**
     * Returns a valid write ticket for the given file that expires in 
     * 100 years.
     * @param aFileName file name to get a ticket for
     * @return encoded write ticket
     */
    public static String getWriteTicketForFile(String aFileName)
    {
        // look for a cached ticket
        String ticketStr = (String) OldTestTicketFactory.writeTickets.get(aFileName);
        
        ArrayList fileSysList = null;
        // Build up file system list
        fileSysList = new ArrayList(2);
        // Inserting at index 0 each time reverses the order: the list ends up as ALT_VOL_ID,
        // VOL_ID, the opposite of read tickets.
        fileSysList.add(0, OldTestTicketFactory.VOL_ID.getBytes());
        fileSysList.add(0, OldTestTicketFactory.ALT_VOL_ID.getBytes());

        // attempt to create ticket if currently none exists
        if (ticketStr == null)
        {
            // find a valid/unique fake guid
            String guid = OldTestTicketFactory.getUniqueGUID(aFileName);

            String ticket =
                OldFMSTicket.genEntTicketAsString(
                    "M050",                    // version
                    guid,                       // file guid
                    "cache.site.example    ",   // site id (padded)
                    OldTestTicketFactory.USER_ID,               // user id
                    OldTestTicketFactory.ABOUT_100_YEARS,       // expiration (in minutes)
                    "2",                        // ticket type
                    "T",                        // binary file type
                    OldTestTicketFactory.VAULT_ID,              // file vault id
                    aFileName,                  // file relative path
                    false,                      // server caching enabled
                    OldTestTicketFactory.FILE_MD5,              // file md5
                    fileSysList
                );

            // encode write ticket
            ticketStr = URLUTF8Encoder.encode(ticket);
            OldTestTicketFactory.writeTickets.put(aFileName, ticketStr);
        }

        return ticketStr;
    }

    /**
     * Returns a valid admin read ticket for the given file
     * system node that expires in 100 years. 
     *             
     * @param aNodeTicketName vault relative path to a node ticket to make a 
     *                        ticket for
     *
     * @return encoded read ticket
     */
    public static String getAdminReadTicketForNode(String aNodeTicketName)
    {
        // Client/Server ticket
        String ticketStr = URLUTF8Encoder.encode(OldFMSTicket.genTicketAsString(
                "v100",                // version
                "noGUIDhere",              // fake file guid
                OldTestTicketFactory.SITE_ID,           // site id
                OldTestTicketFactory.USER_ID,           // user id
                OldTestTicketFactory.ABOUT_100_YEARS,   // expiration (in minutes)
                "9",                 // ticket type
                "T",                 // binary file type
                OldTestTicketFactory.VOL_ID,            // vault id
                aNodeTicketName));         // file relpath

        // Not cached, unlike the read and write tickets, and the GUID is fixed rather than unique.
        return ticketStr;
    }

    /**
     * Returns the file size given by the digits in the file name.
     *
     * @param aFileName file name
     * @return number of bytes specified with the file e.g. "Upload100.txt=100".
     */
    public static long getSizeFromName(String aFileName)
    {
        // Look for a file name with a base 10 number in it
        // For instance Upload100.txt
        char c;
        // Starting from "0" makes a name with no digits yield 0 instead of failing the parse.
        String numStr = "0";
        for (int i = 0; i < aFileName.length(); i++)
        {
            c = aFileName.charAt(i);
            if (Character.isDigit(c))
            {
                // Digits are gathered from anywhere in the name and joined together, e.g.
                // "a1b2.tst" gives 12, not 1 or 2.
                numStr += c;
            }
        }

        // More than 19 joined digits overflows long, and parseLong then throws
        // NumberFormatException.
        return Long.parseLong(numStr);
    }

    /**
     * Scrambles the given hash code to provide some randomness in the string.
     *
     * @param aHash the hash code to scramble
     * @return the scrambled hash code
     */
    private static long scrambleHash(long aHash)
    {
        return aHash * OldTestTicketFactory.TRASH;
    }

    /**
     * Returns a fake GUID derived from the file name that has not been
     * handed out before by this factory.
     *
     * @param aFileName the file name for which we need a guid.
     * @return fake FMS guid
     */
    private static String getUniqueGUID(String aFileName)
    {
        // Produces 4 repeated characters plus 32 hex characters, 36 in all. The value is fixed for
        // a given name and attempt count, but is never repeated within the factory until usedGUIDS
        // is cleared.
        final int bitsPerInt = 32;
        final long highBit = 0x1000000000000000l;
        final long highBitMask = 0xf000000000000000l;

        final int startEntRepeat = 13;
        final int endEntRepeat = 17;

        // Hash the file name to get a 32bit hash
        long fakeguid = aFileName.hashCode();

        // Make the hash into a 64bit hash and scramble the bits
        fakeguid = (fakeguid << bitsPerInt) + fakeguid ^ 0x43965f1efe932e4bl;

        String guid;

        // Keep incrementing the hash until an unused GUID is produced
        do
        {
            // Scramble the hash
            long fakeguid2 = OldTestTicketFactory.scrambleHash(fakeguid);

            // Create the GUID
            // Make sure the high bit is set
            if ((fakeguid & highBitMask) == 0)
            {
                // Forcing the top nibble to be nonzero makes Long.toHexString print all 16 digits,
                // so the two halves always join to 32 characters.
                fakeguid |= highBit;
            }
            if ((fakeguid2 & highBitMask) == 0)
            {
                fakeguid2 |= highBit;
            }

            // Both parts are 16 hex digits here, so the padding loop below does not add anything
            // to them.
            guid = Long.toHexString(fakeguid) + Long.toHexString(fakeguid2);

            // fill out the last couple of digits to make the GUID have 32
            // characters
            while (guid.length() < 32)
            {
                guid += "b";
            }

            // On a collision, the next attempt starts from the hash plus one, which changes both
            // halves of the GUID.
            fakeguid++;
        }
        while (!OldTestTicketFactory.usedGUIDS.add(guid));

        // prefix the GUID with its characters 13 to 16
        return guid.substring(startEntRepeat, endEntRepeat) + guid;
    }

}
