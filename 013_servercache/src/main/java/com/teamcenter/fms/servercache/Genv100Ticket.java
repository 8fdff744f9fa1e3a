package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

/**
 * Main program to generate a v100 ticket (routed by volume id) from the command line; the v100
 * twin of GenM050Ticket.
 */
public final class Genv100Ticket
{
    /**
     * Cannot instantiate this utility class.
     */
    private Genv100Ticket()
    {
        // Also guards against reflective instantiation.
        throw new UnsupportedOperationException();
    }

    /**
     * Minimum number of arguments to main.
     */
    private static final int MIN_ARGS = 6;

    /**
     * Constant for use in pseudo GUID.
     */
    private static final int GUID_CONST = 0xee000000;

    /**
     * Prints to screen the proper usage of the tool.
     */
    private static void usage()
    {
        System.out.println("java com.teamcenter.fms.servercache.Genv100Ticket"
            + " r|w t|b site volume filename expmin [key]");
        System.out.println("  r|w - r for read, or w for write");
        System.out.println("  t|b - t for text, or b for binary");
        System.out.println("  site - the target site");
        System.out.println("  volume - the target volume");
        System.out.println("  filename - the target filename");
        System.out.println("  expmin - the length of time in minutes the ticket should be good for");
        System.out.println("  [key] - the encryption key to use");
        System.out.println();
        System.out.println("  a pseudo GUID will be generated based on the hashcode of the filename.");
    }

    /**
     * Generates a ticket based on the passed in arguments.
     * 
     * @param args - the command line arguments, as described by the usage text
     */
    public static void main(final String[] args)
    {
        // The key argument is optional, so only six arguments are required.
        if (args.length < MIN_ARGS)
        {
            usage();
            System.exit(-1);
        }
        
        int idx = 0;
        String rw;
        String tb;
        String site;
        String volume;
        String filename;
        byte[] key;
        
        // The flags are matched case-insensitively.
        String arg = args[idx].toLowerCase();
        if ("r".equals(arg))
        {
            rw = "4";
        }
        else if ("w".equals(arg))
        {
            rw = "2";
        }
        else
        {
            System.out.println("parameter " + (idx + 1) + " is not r or w");
            usage();
            System.exit(-1);
            // The return after System.exit lets the compiler treat rw as definitely assigned
            // below.
            return;
        }
        idx++;
        
        arg = args[idx].toLowerCase();
        if ("t".equals(arg))
        {
            // Text maps to "F" and binary to "T", the codes perform() expects.
            tb = "F";
        }
        else if ("b".equals(arg))
        {
            tb = "T";
        }
        else
        {
            System.out.println("parameter " + (idx + 1) + " is not t or b");
            usage();
            System.exit(-1);
            return;
        }
        idx++;
        
        // Site, volume and filename go into the ticket unchecked.
        site = args[idx];
        idx++;
        
        volume = args[idx];
        idx++;
        filename = args[idx];
        idx++;
        String expMinStr = args[idx];
        int expMin;
        try
        {
            // Any int is accepted, including zero and negative minutes.
            expMin = Integer.parseInt(expMinStr);
        }
        catch (NumberFormatException e1)
        {
            System.out.println("parameter " + (idx + 1) + " is not a valid number");
            usage();
            System.exit(-1);
            return;
        }
        idx++;
        
        // A seventh argument is taken as the key in ASCII hex; arguments after it are ignored.
        if (idx < args.length)
        {
            // A malformed hex key is reported through the IllegalArgumentException handler below.
            key = KeyUtil.asciiHexToByteArray(args[idx]);
        }
        else
        {
            // With no key, perform() installs a RijndaelEncryptionImpl without calling setKey.
            key = null;
        }

        try
        {
            String ticketStr = perform(rw, tb, site, volume, filename, expMin, key);
            
            System.out.println(ticketStr);
        }
        catch (IllegalArgumentException e)
        {
            // Any IllegalArgumentException from ticket generation is reported as a bad key, using
            // the key's argument position.
            System.out.println("parameter " + (idx + 1) + " is not a valid key");
            usage();
            System.exit(-1);
            return;
        }
    }

    /**
     * Generates a ticket based on the passed in arguments.
     * 
     * @param readWrite - "4" if reading, "2" if writing
     * @param textBinary - "F" if text, "T" if binary
     * @param site - the target site
     * @param volume - the target volume
     * @param filename - the name of the file
     * @param expMin - the length of time in minutes the ticket should be good for
     * @param key - the encryption key to use
     * @return a ticket
     */
    public static String perform(final String readWrite, final String textBinary, final String site,
            final String volume, final String filename, final int expMin, final byte[] key)
    {
        // Initialize the encryption.
        if (key != null)
        {
            // setEncryption is static, so this encryption applies to every later v100 ticket
            // generated in the JVM.
            RijndaelEncryptionImpl renc = new RijndaelEncryptionImpl();
            renc.setKey(key);
            FSCTicketv100.setEncryption(renc);
        }
        else
        {
            FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
        }

        // Four 8-digit hex blocks make a 32-character GUID; equal text/binary flag, volume and
        // filename always give the same GUID.
        String guidStr = 
            padInt(GUID_CONST) + 
            padInt(textBinary.hashCode()) +
            padInt(volume.hashCode()) +
            padInt(filename.hashCode());

        // The ticket string is URL-encoded as UTF-8 before it is returned.
        String ticketStr = URLUTF8Encoder.encode(
            FSCTicketv100.genTicketAsString(
                "v100",
                guidStr,
                site,
                "Genv100Ticket",
                expMin,
                readWrite,
                textBinary,
                volume,
                filename));

        return ticketStr;
    }

    /**
     * Left-pads to 8 hex digits; negative ints already yield 8 digits, e.g. 255 gives 000000ff.
     */
    private static String padInt(final int value)
    {
        // toHexString gives 1 to 8 lowercase digits, so the substring index is never out of range.
        String valueStr = Integer.toHexString(value);
        // A hash code of -1 gives "ffffffff" with nothing prefixed; GUID_CONST gives "ee000000".
        return "00000000".substring(valueStr.length()) + valueStr;
    }
}
