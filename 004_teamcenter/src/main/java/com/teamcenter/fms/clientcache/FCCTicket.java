/*
 * Parses a NUL-terminated, URL-encoded file ticket read from a ByteBuffer into fixed-width fields.
 * The static getTicket runs the private constructor, which finds the terminator, consumes the
 * bytes, URL-decodes them and picks a layout from the four characters at offset 64: transient,
 * engineering or enterprise. Each layout takes site, volume IDs and relative path from its own
 * offsets, and a transient ticket can also carry a default URI before a semicolon. The getters
 * only read fields set during construction, and several of them answer differently by version.
 */
package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.config.URIHelper;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class FCCTicket {

    /**
     * Cap on the bytes scanned for a ticket; a ticket that is still unterminated at this point,
     * with more nonzero bytes after it, is rejected.
     */
    public static final int MAXIMUM_TICKET_LENGTH = 2048;
    //Field Offsets
    public static final int ENCRYPTED_HASH_OFFSET          = 0;
    public static final int ENCRYPTED_HASH_SIZE            = 64;
    public static final int VER_OFFSET                     = 64;
    public static final int VER_SIZE                       = 4;
    public static final String VER_ENG                     = "v100";
    public static final String VER_TRANSIENT               = "F100";
    public static final String VER_ENT                     = "M050";
    public static final int ACCESS_METHOD_OFFSET           = 68;
    public static final int ACCESS_METHOD_SIZE             = 1;
    public static final int BINARY_FLAG_OFFSET             = 69;
    public static final int BINARY_FLAG_SIZE               = 1;
    //Engineering - These offsets based on VER = 'v100' only.
    public static final int FILE_GUID_OFFSET               = 70;
    public static final int FILE_GUID_SIZE                 = 32;
    public static final int E_FILE_GUID_SIZE               = 36;
    public static final int EXPIRATION_OFFSET              = 102;
    public static final int EXPIRATION_SIZE                = 19;
    public static final int SITE_ID_OFFSET                 = 121;
    public static final int SITE_ID_SIZE                   = 32;
    public static final int USER_ID_OFFSET                 = 153;
    public static final int USER_ID_SIZE                   = 32;
    public static final int VOLUME_ID_OFFSET               = 185;
    public static final int VOLUME_ID_SIZE                 = 32;
    public static final int RELATIVE_FILE_PATH_OFFSET      = 217;
    //Enterprise specific offsets
    public static final int E_DO_NOT_CACHE_OFFSET          = 106;
    public static final int E_DO_NOT_CACHE_SIZE            = 1;
    public static final int E_FILE_TIME_STAMP_OFFSET       = 107;
    public static final int E_FILE_TIME_STAMP_SIZE         = 19;
    public static final int E_SITE_ID_OFFSET               = 126;
    public static final int E_SITE_ID_SIZE                 = 36;
    public static final int E_USER_ID_OFFSET               = 162;
    public static final int E_USER_ID_SIZE                 = 32;
    public static final int E_EXPIRATION_OFFSET            = 194;
    public static final int E_EXPIRATION_SIZE              = 19;
    public static final int E_FILE_SYSTEM_COUNT_OFFSET     = 213;
    public static final int E_FILE_SYSTEM_COUNT_SIZE       = 4;
    public static final int E_VOLUME_ID_OFFSET             = 217;
    public static final int E_VOLUME_ID_SIZE               = 24;
    public static final int E_RELATIVE_FILE_PATH_BASE_OFFSET = 217;

  //Tranient File Ticket - These offsets based on VER = 'F100' only.
    public static final int T_DELETE_FLAG_OFFSET                = 102;
    public static final int T_DELETE_FLAG_SIZE                  = 1;
    public static final int T_EXPIRATION_OFFSET                 = 103;
    public static final int T_EXPIRATION_SIZE                   = 19;
    public static final int T_SITE_ID_OFFSET                    = 122;
    public static final int T_SITE_ID_SIZE                      = 32;
    public static final int T_USER_ID_OFFSET                    = 154;
    public static final int T_USER_ID_SIZE                      = 32;
    public static final int T_VOLUME_ID_OFFSET                  = 186;
    public static final int T_VOLUME_ID_SIZE                    = 32;
    public static final int T_DEFAULT_URL_OFFSET                = 218;

    public static final String HTTP_REQ_TICKET_PARAMETER = "X-Ticket";
    /**
     * getDeleteFlag compares a ticket character against the first character of BINARY_FLAG_TRUE.
     */
    public static final String BINARY_FLAG_TRUE          = "T";
    public static final String BINARY_FLAG_FALSE         = "F";
    /*
     * @methodtype constructor
     */
    private FCCTicket()
    {
        // Throwing here leaves the ByteBuffer constructor, reached through getTicket, as the only
        // way to build an instance.
        throw new Error( "Cannot instatiate FCCTicket() without required parameters" );
    }
    /*
     * @methodtype constructor
     */
    private FCCTicket( ByteBuffer bb)
    {
        byte[] ticketBuffer = new byte[MAXIMUM_TICKET_LENGTH];
        if ( ticketBuffer == null )
        {
            return;
        }
        // The scan uses absolute get(index), so the buffer position stays put while counting bytes
        // before the first zero byte. For "abc" followed by a zero byte, ticketLength ends at 3.
        int remaining = bb.remaining();
        ticketLength = 0;
        while( ticketLength < remaining && ticketLength < MAXIMUM_TICKET_LENGTH && bb.get(bb.position()+ticketLength) != 0 )
        {
            ticketLength++;
        }
        // Rejects only when the scan stopped at the cap and a further nonzero byte exists; exactly
        // 2048 bytes followed by a zero byte or the buffer end is accepted.
        if ( ticketLength == MAXIMUM_TICKET_LENGTH && ticketLength < remaining && bb.get(bb.position()+ticketLength) != 0 )
        {
            throw new IllegalArgumentException( "Ticket exceeds maximum length of " + MAXIMUM_TICKET_LENGTH );
        }
        // This relative bulk get advances the position by ticketLength, leaving it on the
        // terminating zero byte, which is not consumed.
        bb.get(ticketBuffer,0,ticketLength);
        try
        {
            // The encoded text is kept for toString. US-ASCII is a standard charset, so the catch
            // below runs only if the runtime lacks it, and then the JVM exits.
            urlEncodedTicketString = new String( ticketBuffer, 0, ticketLength, "US-ASCII" );
            // All substring offsets below index this decoded string. A null result returns early
            // with ticketFieldVersion still null.
            ticketString = URLUTF8Encoder.decode( urlEncodedTicketString );
            if ( ticketString == null )
            {
                return;
            }
            // Both come from the raw bytes, not the decoded string.
            ticketFieldAccessMethod = ticketBuffer[ACCESS_METHOD_OFFSET];
            ticketFieldBinaryFlag = ticketBuffer[BINARY_FLAG_OFFSET];
            // Cleared so any layout that does not set them leaves them null.
            ticketFieldVolID = null;
            ticketFieldSiteID = null;
            ticketFieldRelFilePath = null;
            ticketFieldDefaultURI = null;
            resolvedDefaultURI = null;
            //
            // Transient File Ticket
            //
            ticketFieldVersion = ticketString.substring( VER_OFFSET, VER_OFFSET + VER_SIZE);
            if( ticketFieldVersion.equals(VER_TRANSIENT))
            {
                // Transient tickets always report do-not-cache, since getDoNotCache tests for 'T'.
                ticketFieldDoNotCache = 'T';
                ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET, FILE_GUID_OFFSET + FILE_GUID_SIZE );
                ticketFieldSiteID = ticketString.substring(T_SITE_ID_OFFSET, T_SITE_ID_OFFSET +T_SITE_ID_SIZE);
                if (ticketFieldSiteID != null)
                {
                ticketFieldSiteID = ticketFieldSiteID.trim();
                }
                ticketFieldVolID = new String [1];
                ticketFieldVolID[0] = ticketString.substring(T_VOLUME_ID_OFFSET, T_VOLUME_ID_OFFSET + T_VOLUME_ID_SIZE);
                if (ticketFieldVolID[0] != null)
                {
                    ticketFieldVolID[0] = ticketFieldVolID[0].trim();
                }
                // The tail holds an optional "defaultURI;path". For "X;dir/a.txt" the default URI
                // becomes "X" and the path "dir/a.txt"; with no semicolon the whole tail is the
                // path and no URI is resolved.
                ticketFieldRelFilePath = ticketString.substring(T_DEFAULT_URL_OFFSET);
                int delimeterIndex = ticketFieldRelFilePath.indexOf(";");
                if (delimeterIndex >= 0)
                {
                    ticketFieldDefaultURI = ticketFieldRelFilePath.substring(0, delimeterIndex);
                    // getDefaultURI returns this resolved form; the raw text stays in
                    // ticketFieldDefaultURI.
                    resolvedDefaultURI = URIHelper.getAddressFullUri(ticketFieldDefaultURI);
                    ticketFieldRelFilePath = ticketFieldRelFilePath.substring(delimeterIndex + 1);
                }
            }
            //
            // Engineering Data Format
            //
            else if( ticketFieldVersion.equals(VER_ENG))
            {
                // Engineering tickets are always cacheable.
                ticketFieldDoNotCache = 'F';
                ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET, FILE_GUID_OFFSET + FILE_GUID_SIZE );
                ticketFieldSiteID = ticketString.substring(SITE_ID_OFFSET, SITE_ID_OFFSET + SITE_ID_SIZE);
                if (ticketFieldSiteID != null)
                {
                    ticketFieldSiteID = ticketFieldSiteID.trim();
                }
                ticketFieldVolID = new String [1];
                ticketFieldVolID[0] = ticketString.substring(VOLUME_ID_OFFSET, VOLUME_ID_OFFSET + VOLUME_ID_SIZE);
                if (ticketFieldVolID[0] != null)
                {
                    ticketFieldVolID[0] = ticketFieldVolID[0].trim();
                }
                ticketFieldDefaultURI = null;
                resolvedDefaultURI = null;
                ticketFieldRelFilePath = ticketString.substring(RELATIVE_FILE_PATH_OFFSET);
            }
            //
            // Enterprise Data Format
            //
            else if( ticketFieldVersion.equals(VER_ENT))
            {
                ticketFieldFileGUID = ticketString.substring( FILE_GUID_OFFSET, FILE_GUID_OFFSET + E_FILE_GUID_SIZE );
                // Taken from the raw byte at 106; only 'T' makes getDoNotCache return true.
                ticketFieldDoNotCache = ticketBuffer[E_DO_NOT_CACHE_OFFSET];
                ticketFieldSiteID = ticketString.substring(E_SITE_ID_OFFSET, E_SITE_ID_OFFSET+E_SITE_ID_SIZE);
                if (ticketFieldSiteID != null)
                {
                    ticketFieldSiteID = ticketFieldSiteID.trim();
                }
                String numberOfFileSystems = ticketString.substring( E_FILE_SYSTEM_COUNT_OFFSET, E_FILE_SYSTEM_COUNT_OFFSET + E_FILE_SYSTEM_COUNT_SIZE);
                numberOfFileSystems = numberOfFileSystems.trim();
                // parseInt throws NumberFormatException if the trimmed count is not a decimal
                // integer.
                int nFileSys = Integer.parseInt(numberOfFileSystems);
                // Limits the count to the whole 24-character slots after 217. A decoded length of
                // 300 gives (300 - 217) / 24 = 3, so at most three volumes.
                if ( nFileSys < 0 || nFileSys > (ticketString.length() - E_VOLUME_ID_OFFSET) / E_VOLUME_ID_SIZE )
                {
                    throw new IllegalArgumentException( "Invalid file system count in ticket: " + nFileSys );
                }
                int fileSys = 0;
                ticketFieldVolID = new String [nFileSys];
                int volIDOffset = E_VOLUME_ID_OFFSET;
                // With two file systems the slots are 217-240 and 241-264, and the relative path
                // then starts at 265.
                for ( fileSys = 0; fileSys < nFileSys; fileSys++ )
                {
                    ticketFieldVolID[fileSys] = ticketString.substring(volIDOffset,volIDOffset+E_VOLUME_ID_SIZE);
                    if (ticketFieldVolID[fileSys] != null)
                    {
                        ticketFieldVolID[fileSys] = ticketFieldVolID[fileSys].trim();
                    }
                    volIDOffset += E_VOLUME_ID_SIZE;
                }
                ticketFieldDefaultURI = null;
                resolvedDefaultURI = null;
                ticketFieldRelFilePath = ticketString.substring(volIDOffset);
            }
            else
            {
                // An unknown version keeps only the GUID; '?' makes getDoNotCache false. Returning
                // here skips extension parsing, so site, volume, path and extension stay null.
                ticketFieldDoNotCache = '?';
                ticketFieldFileGUID = ticketString.substring( FILE_GUID_OFFSET, FILE_GUID_OFFSET + FILE_GUID_SIZE );
                return;
            }
            // The last separator is whichever of '/' or '\' comes later. The extension keeps its
            // dot: "dir/file.tar.gz" gives ".gz", while "dir.x/file" gives "" because the dot at 3
            // precedes the separator at 5.
            int pathSeparatorIndex = ticketFieldRelFilePath.lastIndexOf('/');
            int nonUnixFileSeparatorIndex = ticketFieldRelFilePath.lastIndexOf('\\');
            if ( nonUnixFileSeparatorIndex > pathSeparatorIndex )
            {
              pathSeparatorIndex = nonUnixFileSeparatorIndex;
            }
            int delimeterIndex = ticketFieldRelFilePath.lastIndexOf('.');
            if ( delimeterIndex <= pathSeparatorIndex )
            {
              ticketFieldExtension = "";
            }
            else
            {
              ticketFieldExtension = ticketFieldRelFilePath.substring(delimeterIndex);
            }
        }
        catch( UnsupportedEncodingException e )
        {
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     *
     * @param bb buffer holding the NUL terminated, URL encoded ticket
     * @return FCCTicket populated object.
     */
    public static FCCTicket getTicket(ByteBuffer bb)
    {
        // Each call consumes one ticket from bb and leaves the position at its terminator.
        return new FCCTicket(bb);
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    public void dispose()
    {
    }

    /**
     * @methodtype Extractor
     */
    public byte getAccessMethod()
    {
        // Raw byte at offset 68, read before URL decoding.
        return ticketFieldAccessMethod;
    }

    /**
     * @methodtype Extractor
     */
    public byte getBinaryFlag()
    {
        // Raw byte at offset 69, read before URL decoding.
        return ticketFieldBinaryFlag;
    }

    /**
     * @methodtype Extractor
     */
    public String getFileGUID()
    {
        return ticketFieldFileGUID;
    }

    /**
     * @methodtype Extractor
     */
    public boolean getDoNotCache()
    {
        // True for every transient ticket, and for an enterprise ticket whose flag byte is 'T'.
        return ( ticketFieldDoNotCache == 'T' );
    }

    /**
     * @methodtype Extractor
     */
    public int getSerialSize()
    {
        // Counts the encoded bytes read from the buffer, not the decoded length and not the
        // terminator.
        return ticketLength;
    }

    /*
     *@return the URL encoded ticket string
     * @methodtype Extractor
     */
    @Override
    public String toString()
    {
        // Returns the encoded form; the decoded text is not exposed.
        return urlEncodedTicketString;
    }

    /**
     * @return Source Encoding, UTF-8 for enterprise tickets, otherwise null
     * @methodtype Extractor
     */

    public String getSourceEncoding()
    {
        // Only the enterprise version reports an encoding.
        if (ticketFieldVersion.equals(VER_ENT))
        {
            return "UTF-8";
        }
        else
        {
            return null;
        }
    }

    /**
     * @return DeleteFlag for 'F' version
     * @methodtype Extractor
     */
    public boolean getDeleteFlag()
    {
    	if (!ticketFieldVersion.equals(VER_TRANSIENT))
    	{
    		return false;
    	}
    	else{
    		// Reads the decoded character at 102; only 'T' counts as set.
    		return (ticketString.charAt(T_DELETE_FLAG_OFFSET)==BINARY_FLAG_TRUE.charAt(0));
    	}
    }

    /**
     * @return boolean  true or false
     * @methodtype Extractor
     */
    public boolean canDoPartial()
    {
    // Engineering and enterprise tickets allow partial access; transient and unknown versions do
    // not.
    if (ticketFieldVersion.equals(VER_ENG))
    {
        return true;
    } else if( ticketFieldVersion.equals(VER_ENT))
    {
      return true;
    } else { // return for  ticketFieldVersion.equals(VER_TRANSIENT) and others
    	return false;
    }
    }

    /**
     * @methodtype Extractor

     */
    public String[] getVolID()
    {
        // Returns the stored array itself, of length 1 for transient and engineering, the parsed
        // count for enterprise, or null for unknown versions.
        return ticketFieldVolID;
    }

    /**
     * @methodtype Extractor

     */
    public String getSiteID()
    {
        // Trimmed site ID, or null for unknown versions.
        return ticketFieldSiteID;
    }

    /**
     * @methodtype Extractor
     */
    public String getRelFilePath()
    {
        // Path after the volume fields, and after any default URI for transient tickets.
        return ticketFieldRelFilePath;
    }
    /**
     * @methodtype Extractor
     */
    public String getExtension()
    {
        // Includes the leading dot; empty when the final path segment has no dot.
        return ticketFieldExtension;
    }



    /**
    * @methodtype Extractor.
    * @return default URI if it is F100 version or null
    */
    public String getDefaultURI()
    {
        // Also null for a transient ticket with no semicolon in its tail.
        if (!ticketFieldVersion.equals(VER_TRANSIENT))
        {
            return null;
        }
        else
        {
                return resolvedDefaultURI;
        }
    }


    // Fields
    private String ticketFieldFileGUID;
    /**
     * Decoded text that every substring offset indexes.
     */
    private String ticketString;
    private String urlEncodedTicketString;
    private byte ticketFieldAccessMethod;
    private byte ticketFieldBinaryFlag;
    /**
     * Holds 'T', 'F', '?' or the enterprise flag byte.
     */
    private byte ticketFieldDoNotCache;
    private String ticketFieldVersion;
    /**
     * A short suffices, since the scan never exceeds 2048.
     */
    private short ticketLength;
    private String ticketFieldSiteID;
    private String ticketFieldDefaultURI;
    private String resolvedDefaultURI;
    private String ticketFieldRelFilePath;
    private String ticketFieldExtension;
    private String [] ticketFieldVolID;


}
