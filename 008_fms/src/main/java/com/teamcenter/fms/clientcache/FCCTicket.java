package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.config.URIHelper;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The <code>FCCTicket</code> class represents a parsed FCC ticket.
 */
public final class FCCTicket
{
    // Offsets and field lengths for various components 
    // of the FCC Ticket (Engineering ticket)
    /**
     * Maximum length of a ticket
     * The value is 2K.
     */
    public static final int         MAXIMUM_TICKET_LENGTH = 2048;
    /**
     * Offset of the encrypted hash within the ticket
     */
    public static final int         ENCRYPTED_HASH_OFFSET = 0;
    /**
     * Size of the encrypted hash within the ticket
     */
    public static final int         ENCRYPTED_HASH_SIZE = 64;
    /**
     * Offset of the version within the ticket
     */
    public static final int         VER_OFFSET = 64;
    /**
     * Size of the version within the ticket
     */
    public static final int         VER_SIZE = 4;
    /**
     * Value of the version within the ENG ticket
     */
    public static final String      VER_ENG = "v100";
    /**
     * Value of the version within the UNIFIED OPTIONS ticket
     */
    public static final String      VER_UNIFIED_OPTIONS = "Z100";
    /**
     * Value of the version within the TRANSIENT ticket
     */
    public static final String      VER_TRANSIENT = "F100";
    /**
     * Value of the version within the ENT ticket
     */
    public static final String      VER_ENT = "M050";
    /**
     * Offset of the access method within the ticket
     */
    public static final int         ACCESS_METHOD_OFFSET = 68;
    /**
     * Size of the access method within the ticket
     */
    public static final int         ACCESS_METHOD_SIZE = 1;
    /**
     * Offset of the binary flag within the ticket
     */
    public static final int         BINARY_FLAG_OFFSET = 69;
    /**
     * Size of the binary flag within the ticket
     */
    public static final int         BINARY_FLAG_SIZE = 1;
    /**
     * Offset of the file GUID within the ticket
     */
    public static final int         FILE_GUID_OFFSET = 70;
    /**
     * Size of the file GUID within the ticket
     */
    public static final int         FILE_GUID_SIZE = 32;
    /**
     * Size of the file GUID within the ENT ticket
     */
    public static final int         E_FILE_GUID_SIZE = 36;
    /**
     * Offset of the expiration time within the ticket
     */
    public static final int         EXPIRATION_OFFSET = 102;
    /**
     * Size of the expiration time within the ticket
     */
    public static final int         EXPIRATION_SIZE = 19;
    /**
     * Offset of the plant ID within the ticket
     */
    public static final int         SITE_ID_OFFSET = 121;
    /**
     * Size of the plant ID within the ticket
     */
    public static final int         SITE_ID_SIZE = 32;
    /**
     * Offset of the user ID within the ticket
     */
    public static final int         USER_ID_OFFSET = 153;
    /**
     * Size of the user ID within the ticket
     */
    public static final int         USER_ID_SIZE = 30;
    /**
     * Offset of the classification code within the ticket
     */
    public static final int         CLASSIFICATION_CODE_OFFSET = 183;
    /**
     * Size of the classification code within the ticket
     */
    public static final int         CLASSIFICATION_CODE_SIZE = 2;
    /**
     * Offset of the volume ID within the ticket
     */
    public static final int         VOLUME_ID_OFFSET = 185;
    /**
     * Size of the volume ID within the ticket
     */
    public static final int         VOLUME_ID_SIZE = 32;
    /**
     * Offset of the relative file path within the ticket
     */
    public static final int         RELATIVE_FILE_PATH_OFFSET = 217;
    /**
     * Size of the smallest valid ticket
     */
    public static final int         ENG_MINIMUM_TICKET_LENGTH = RELATIVE_FILE_PATH_OFFSET + 1;
    
    // Offsets and field lengths for various components 
    // of the FCC Ticket (Enterprise ticket)
    /**
     * Offset of the do-not-cache within the ticket
     */
    public static final int         E_DO_NOT_CACHE_OFFSET = FILE_GUID_OFFSET + E_FILE_GUID_SIZE;
    /**
     * Size of the do-not-cache within the ticket
     */
    public static final int         E_DO_NOT_CACHE_SIZE = 1;
    /**
     * Offset of the file time stamp within the ticket
     */
    public static final int         E_FILE_TIME_STAMP_OFFSET = E_DO_NOT_CACHE_OFFSET + E_DO_NOT_CACHE_SIZE;
    /**
     * Size of the file time stamp within the ticket
     */
    public static final int         E_FILE_TIME_STAMP_SIZE = 19;
    /**
     * Offset of the plant ID within the ticket
     */
    public static final int         E_SITE_ID_OFFSET = E_FILE_TIME_STAMP_OFFSET + E_FILE_TIME_STAMP_SIZE;
    /**
     * Size of the plant ID within the ticket
     */
    public static final int         E_SITE_ID_SIZE = 36;
    /**
     * Offset of the user ID within the ticket
     */
    public static final int         E_USER_ID_OFFSET = E_SITE_ID_OFFSET + E_SITE_ID_SIZE;
    /**
     * Size of the user ID within the ticket
     */
    public static final int         E_USER_ID_SIZE = 32;
    /**
     * Offset of the expiration time within the ticket
     */
    public static final int         E_EXPIRATION_OFFSET = E_USER_ID_OFFSET + E_USER_ID_SIZE;
    /**
     * Size of the expiration time within the ticket
     */
    public static final int         E_EXPIRATION_SIZE = 19;
    /**
     * Offset of the file system count within the ticket
     */
    public static final int         E_FILE_SYSTEM_COUNT_OFFSET = E_EXPIRATION_OFFSET + E_EXPIRATION_SIZE;
    /**
     * Size of the file system count within the ticket
     */
    public static final int         E_FILE_SYSTEM_COUNT_SIZE = 4;
    /**
     * Offset of the volume ID within the ticket
     */
    public static final int         E_VOLUME_ID_OFFSET = E_FILE_SYSTEM_COUNT_OFFSET + E_FILE_SYSTEM_COUNT_SIZE;
    /**
     * Size of the volume ID within the ticket
     */
    public static final int         E_VOLUME_ID_SIZE = 24;
    /**
     * Offset for the start of the relative file path within the ticket.
     * The actual size depends on the actual number of file systems defined
     */
    public static final int         E_RELATIVE_FILE_PATH_BASE_OFFSET = E_VOLUME_ID_OFFSET;
    /**
     * Size of the smallest valid ticket
     */
    public static final int         ENT_MINIMUM_TICKET_LENGTH = E_RELATIVE_FILE_PATH_BASE_OFFSET + 25;
    
    // Offsets and field lengths for various components 
    // of the Transient FCC Ticket
    /**
     * Offset of the delete flag within the ticket
     */
    public static final int         T_DELETE_FLAG_OFFSET = FILE_GUID_OFFSET + FILE_GUID_SIZE;
    /**
     * Size of the delete flag within the ticket
     */
    public static final int         T_DELETE_FLAG_SIZE = 1;
    /**
     * Offset of the expiration within the ticket
     */
    public static final int         T_EXPIRATION_OFFSET = T_DELETE_FLAG_OFFSET + T_DELETE_FLAG_SIZE;
    /**
     * Size of the expiration within the ticket
     */
    public static final int         T_EXPIRATION_SIZE = 19;
    /**
     * Offset of the plant ID within the ticket
     */
    public static final int         T_SITE_ID_OFFSET = T_EXPIRATION_OFFSET + T_EXPIRATION_SIZE;
    /**
     * Size of the plant ID within the ticket
     */
    public static final int         T_SITE_ID_SIZE = 32;
    /**
     * Offset of the user ID within the ticket
     */
    public static final int         T_USER_ID_OFFSET = T_SITE_ID_OFFSET + T_SITE_ID_SIZE;
    /**
     * Size of the user ID within the ticket
     */
    public static final int         T_USER_ID_SIZE = 32;
    /**
     * Offset of the volume ID within the ticket
     */
    public static final int         T_VOLUME_ID_OFFSET = T_USER_ID_OFFSET + T_USER_ID_SIZE;
    /**
     * Size of the volume ID within the ticket
     */
    public static final int         T_VOLUME_ID_SIZE = 32;
    /**
     * Offset of the default URI within the ticket
     */
    public static final int         T_DEFAULT_URL_OFFSET = T_VOLUME_ID_OFFSET + T_VOLUME_ID_SIZE;
    /**
     * Size of the smallest valid ticket
     */
    public static final int         T_MINIMUM_TICKET_LENGTH = T_DEFAULT_URL_OFFSET + 2;
    
    /**
     * Parameter name within the HTTP requests to send the ticket with the 
     * request
     */
    public static final String HTTP_REQ_TICKET_PARAMETER = "X-Ticket";
    // Binary flags:
    /**
     * Binary flag value when the contents are text
     */
    public static final String      BINARY_FLAG_TRUE = "T";
    /**
     * Binary flag value when the contents are binary
     */
    public static final String      BINARY_FLAG_FALSE = "F";

    /**
     * Separator character used to separate fields of the unified options
     */
    private final static char OPTIONS_FIELD_SEP_CHAR = ';';
    
    /**
     * Escape character to escape some special characters in the unified options field
     */
    private final static char OPTIONS_ESCAPE_CHAR = '\\';
    /**
     * Separator character used to separate options in the unified options field
     */
    private final static char OPTIONS_SEP_CHAR = ',';
    /**
     * Separator character used to separate options names from options values in the unified options field
     */
    private final static char OPTIONS_DEFINITION_CHAR = '=';

    /* The GUID of the file that is contained in the ticket */
    private String                  ticketFieldFileGUID;
    private String                  ticketString;
    private String                  urlEncodedTicketString;
    /* The Access Method: Read or Write? */
    private byte                    ticketFieldAccessMethod;
    /* Whether or not contents are binary or text */
    private byte                    ticketFieldBinaryFlag;
    /* Whether or not cache utility is allowed to save ticket locally */
    private byte                    ticketFieldDoNotCache;
    /* The number of bytes the ticket occupied in buffer */
    private short                   ticketLength;
    /* The site Id in which data server resides */
    private String                  ticketFieldSiteID;
    /* (optional) classification code, blank if not defined */
    private char                    ticketClassificationCode;
    /* The default URI field as found in the ticket */
    private String                  ticketFieldDefaultURI;
    /* Resolved default URI */
    private String                  resolvedDefaultURI;
    /* The relative file path */
    private String                  ticketFieldRelFilePath;
    private Properties              ticketOptions = new Properties();
    /* The UserID for this ticket */
    private String                  ticketFieldUserID;
    /* The extension of the file */
    private String                  ticketFieldExtension;
    /* The ID of the file system in which file resides */
    private String[]                ticketFieldVolID;
    /* FCC ticket version tag: v100, Z100, F100 or M050 */
    private String                  ticketFieldVersion;
    /**
     * No arguments constructor for <code>FCCTicket</code>
     */
    @SuppressWarnings("unused")
    private FCCTicket()
    {
        // Instances are created only through getTicket(ByteBuffer). Reflection that reaches this
        // constructor fails at once.
        throw new Error("Cannot instatiate FCCTicket() without required parameters");
    }

    /**
     * Constructor for <code>FCCTicket</code>
     * Can throw ClientRequestException if the ticket string is invalid
     *
     * @param	buffer
     *              ByteBuffer with ticket
     *          
     * @exception	ClientRequestException
     *              if invalid ticket string is found
     */

    private FCCTicket(ByteBuffer buffer) throws ClientRequestException
    {
        final byte[] ticketBuffer = new byte[MAXIMUM_TICKET_LENGTH];

        // Find where the ticket string ends
        final int available = buffer.remaining();
        int length = 0;
        // Count bytes up to the first NUL without consuming them. The scan stops at the end of the
        // remaining data, or one byte past MAXIMUM_TICKET_LENGTH, so a length of 2049 means no
        // terminator was found within the limit.
        while ((length < available) && (length <= MAXIMUM_TICKET_LENGTH) && (buffer.get(buffer.position()+length) != 0))
        {
            length++;
        }
        // An oversized ticket leaves the buffer at its limit, so the caller cannot reparse the
        // same bytes as the start of another ticket.
        if (length > MAXIMUM_TICKET_LENGTH)
        {
            buffer.position( buffer.limit()); // Move to the end
            throw (new ClientRequestException(103, "ERROR_STRING_BAD_TICKET"));
        }
        // The cast to short cannot lose data, because length is at most 2048 here.
        ticketLength = (short) length;
        
        // Get the ticket characters into ticketBuffer buffer..
        buffer.get(ticketBuffer, 0, ticketLength);
        
        // Collect data fields into class fields
        try
        {
            // ticketLength and the ticketBuffer offsets count the URL-encoded bytes, while the
            // substring offsets below index the decoded ticketString.
            urlEncodedTicketString = new String(ticketBuffer, 0, ticketLength, "US-ASCII");
            ticketString = URLUTF8Encoder.decode(urlEncodedTicketString);
            if (ticketString == null)
            {
                // A ticket that fails to decode is rejected as a bad ticket.
                throw (new ClientRequestException(103, "ERROR_STRING_BAD_TICKET"));
            }
            // The access method byte at 68 is the first field after the 4-character version at
            // 64..67. A shorter ticket has no usable header.
            if (ticketLength < ACCESS_METHOD_OFFSET)
            {
                throw (new ClientRequestException(103, "ERROR_STRING_BAD_TICKET" + '{' + ticketString + '}'));
            }
            ticketFieldAccessMethod = ticketBuffer[ACCESS_METHOD_OFFSET];
            ticketFieldBinaryFlag = ticketBuffer[BINARY_FLAG_OFFSET];
            ticketFieldVolID = null;
            ticketFieldSiteID = null;
            ticketClassificationCode = ' ';
            ticketFieldRelFilePath = null;
            ticketFieldDefaultURI = null;
            ticketFieldUserID = null;
            resolvedDefaultURI = null;
            // Is this an F100, M050, v100, or Z100 ticket
            ticketFieldVersion = ticketString.substring(VER_OFFSET, VER_OFFSET+VER_SIZE);
            /* End of common fields to all tickets */

            //
            // Handle F100 ticket
            //
            if (ticketFieldVersion.equals(VER_TRANSIENT))
            {
                // The F100 layout puts the delete flag at 102, the expiration at 103, the site at
                // 122, the user at 154, the volume at 186 and the default URL at 218. The minimum
                // length of 220 allows at least two characters of URL and path.
                if (ticketLength < T_MINIMUM_TICKET_LENGTH)
                {
                    throw (new ClientRequestException(103, "ERROR_STRING_BAD_TICKET" + '{' + ticketString + '}'));
                }

                // Transient tickets are always reported as do-not-cache, whatever their content.
                ticketFieldDoNotCache = BINARY_FLAG_TRUE.getBytes()[0];
                ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET, FILE_GUID_OFFSET+FILE_GUID_SIZE);
                ticketFieldSiteID = ticketString.substring(T_SITE_ID_OFFSET, T_SITE_ID_OFFSET+T_SITE_ID_SIZE);
                if (ticketFieldSiteID != null)
                {
                    ticketFieldSiteID = ticketFieldSiteID.trim();
                }
                ticketFieldUserID = ticketString.substring(T_USER_ID_OFFSET, T_USER_ID_OFFSET+T_USER_ID_SIZE);
                if (ticketFieldUserID != null)
                {
                    ticketFieldUserID = ticketFieldUserID.trim();
                }
                ticketFieldVolID = new String[1];
                ticketFieldVolID[0] = ticketString.substring(T_VOLUME_ID_OFFSET, T_VOLUME_ID_OFFSET+T_VOLUME_ID_SIZE);
                if (ticketFieldVolID[0] != null)
                {
                    ticketFieldVolID[0] = ticketFieldVolID[0].trim();
                }
                // The default URI, if present, precedes the relative path and ends with ';'
                ticketFieldRelFilePath = ticketString.substring(T_DEFAULT_URL_OFFSET);
                // Only the first ';' splits the default URI from the path. Any later ';' stays in
                // the relative path.
                final int delimeterIndex = ticketFieldRelFilePath.indexOf(";");
                if (delimeterIndex >= 0)
                {
                    ticketFieldDefaultURI = ticketFieldRelFilePath.substring(0, delimeterIndex);
                    // The raw default URI is kept, but getDefaultURI returns this resolved form.
                    resolvedDefaultURI = URIHelper.getAddressFullUri(ticketFieldDefaultURI);
                    ticketFieldRelFilePath = ticketFieldRelFilePath.substring(delimeterIndex+1);
                }
            }
            //
            // Handle Eng and Unified options tickets (Eng ticket with unified options field)
            //
            else if (ticketFieldVersion.equals(VER_ENG) ||
                    ticketFieldVersion.equals(VER_UNIFIED_OPTIONS))
            { 
                // ENG_MINIMUM_TICKET_LENGTH is 218, the relative path offset 217 plus at least one
                // path character.
                if (ticketLength < ENG_MINIMUM_TICKET_LENGTH || ticketString.length() < ENG_MINIMUM_TICKET_LENGTH)
                {
                    throw (new ClientRequestException(103, "ERROR_STRING_BAD_TICKET" + '{' + ticketString + '}'));
                }

                // ENG and Z100 tickets are never do-not-cache.
                ticketFieldDoNotCache = BINARY_FLAG_FALSE.getBytes()[0];

                ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET, FILE_GUID_OFFSET+FILE_GUID_SIZE);
                ticketFieldSiteID = ticketString.substring(SITE_ID_OFFSET, SITE_ID_OFFSET+SITE_ID_SIZE);
                if (ticketFieldSiteID != null)
                {
                    ticketFieldSiteID = ticketFieldSiteID.trim();
                }
                ticketFieldUserID = ticketString.substring(USER_ID_OFFSET, USER_ID_OFFSET+USER_ID_SIZE);
                if (ticketFieldUserID != null)
                {
                    ticketFieldUserID = ticketFieldUserID.trim();
                }
                // The two-character classification field holds a code only when its first
                // character is blank. Otherwise the code stays ' '.
                if (ticketString.charAt(CLASSIFICATION_CODE_OFFSET) == ' ')
                {
                    ticketClassificationCode = ticketString.charAt(CLASSIFICATION_CODE_OFFSET+1);
                }
                ticketFieldVolID = new String[1];
                ticketFieldVolID[0] = ticketString.substring(VOLUME_ID_OFFSET, VOLUME_ID_OFFSET+VOLUME_ID_SIZE);
                if (ticketFieldVolID[0] != null)
                {
                    ticketFieldVolID[0] = ticketFieldVolID[0].trim();
                }
                ticketFieldDefaultURI = null;
                resolvedDefaultURI = null;
                if (ticketFieldVersion.equals(VER_UNIFIED_OPTIONS) )
                {
                    // The options field runs from offset 217 up to the first ';' that is not
                    // escaped. The path starts one character after the options field. When no ';'
                    // is found the options are "", and the path still begins at offset 218, one
                    // character into the field.
                    final String ticketFieldOptions = extractOptionsField(ticketString, RELATIVE_FILE_PATH_OFFSET, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
                    setTicketOptions(ticketFieldOptions);
                    ticketFieldRelFilePath = 
                            ticketString.substring(RELATIVE_FILE_PATH_OFFSET + ticketFieldOptions.length() + 1);
                }
                else 
                {
                    ticketFieldRelFilePath = ticketString.substring(RELATIVE_FILE_PATH_OFFSET);
                }
            }
            //
            // Handle M050 ticket
            //
            else if (ticketFieldVersion.equals(VER_ENT))
            {
                // The M050 layout puts the do-not-cache flag at 106, the timestamp at 107, the
                // site at 126, the user at 162, the expiration at 194, the file system count at
                // 213 and the volume IDs at 217. The minimum length of 242 leaves room for one
                // 24-character volume ID plus one character.
                if (ticketLength < ENT_MINIMUM_TICKET_LENGTH)
                {
                    throw (new ClientRequestException(103, "ERROR_STRING_BAD_TICKET" + '{' + ticketString + '}'));
                }
                // The M050 GUID is 36 characters (70..105), not the 32 used by the other formats.
                ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET, FILE_GUID_OFFSET+(E_DO_NOT_CACHE_OFFSET-FILE_GUID_OFFSET));
                ticketFieldDoNotCache = (byte)ticketBuffer[E_DO_NOT_CACHE_OFFSET];
                // The plant ID
                ticketFieldSiteID = ticketString.substring(E_SITE_ID_OFFSET, E_SITE_ID_OFFSET+E_SITE_ID_SIZE);
                if (ticketFieldSiteID != null)
                {
                    ticketFieldSiteID = ticketFieldSiteID.trim();
                }
                // The UserID for this ticket
                ticketFieldUserID = ticketString.substring(E_USER_ID_OFFSET, E_USER_ID_OFFSET+E_USER_ID_SIZE);
                if (ticketFieldUserID != null)
                {
                    ticketFieldUserID = ticketFieldUserID.trim();
                }
                // Get volume Id list.
                // But first read the number of IDs
                String numberOfFileSystems = ticketString.substring(E_FILE_SYSTEM_COUNT_OFFSET, E_VOLUME_ID_OFFSET);
                numberOfFileSystems = numberOfFileSystems.trim();
                final int nFileSys;
                try
                {
                    // The 4-character count may be padded with blanks. The trim above allows
                    // values such as "  2 ".
                    nFileSys = Integer.parseInt(numberOfFileSystems);
                }
                catch (NumberFormatException e)
                {
                    throw (new ClientRequestException(103, "ERROR_STRING_BAD_TICKET" + '{' + ticketString + '}'));
                }
                // Do the ticket string have the correct amount of characters?
                if ((nFileSys < 0) ||
                    (nFileSys > (MAXIMUM_TICKET_LENGTH / E_VOLUME_ID_SIZE)) ||
                    (ticketLength < (E_RELATIVE_FILE_PATH_BASE_OFFSET + (nFileSys * E_VOLUME_ID_SIZE) + 1)) ||
                    (ticketString.length() < (E_RELATIVE_FILE_PATH_BASE_OFFSET + (nFileSys * E_VOLUME_ID_SIZE))))
                {
                    throw (new ClientRequestException(103, "ERROR_STRING_BAD_TICKET" + '{' + ticketString + '}'));
                }
                ticketFieldVolID = new String[nFileSys];
                int volIDOffset = E_VOLUME_ID_OFFSET;
                for (int fileSys = 0; fileSys < nFileSys; fileSys++)
                {
                    // Volume IDs are consecutive 24-character slots. The slot for count 1 is
                    // 217..240 and the slot for count 2 is 241..264.
                    ticketFieldVolID[fileSys] = ticketString.substring(volIDOffset, volIDOffset+E_VOLUME_ID_SIZE);
                    if (ticketFieldVolID[fileSys] != null)
                    {
                        ticketFieldVolID[fileSys] = ticketFieldVolID[fileSys].trim();
                    }
                    volIDOffset += E_VOLUME_ID_SIZE;
                }
                ticketFieldDefaultURI = null;
                resolvedDefaultURI = null;
                
                // The relative path starts right after the last volume slot, so a count of 0 makes
                // it start at 217.
                ticketFieldRelFilePath = ticketString.substring(volIDOffset);
            } 
                /* end of Enterprise ticket processing */
            //
            // Handle unknown ticket versions: only the file GUID is extracted
            //
            else 
            {
                // Unknown versions get '?', so getDoNotCache returns false. Only the 32-character
                // GUID is set, and the extension, path and IDs stay null.
                ticketFieldDoNotCache = '?';
                ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET, FILE_GUID_OFFSET+FILE_GUID_SIZE);
                return;
            }

            // Extract the file extension
            int pathSeparatorIndex = ticketFieldRelFilePath.lastIndexOf('/');
            // The file name starts after whichever of '/' or '\' appears last, so both separator
            // styles are handled.
            int delimeterIndex = ticketFieldRelFilePath.lastIndexOf('\\');
            if (delimeterIndex > pathSeparatorIndex)
            {
                pathSeparatorIndex = delimeterIndex;
            }
            delimeterIndex = ticketFieldRelFilePath.lastIndexOf('.');
            // A dot at or before the last separator belongs to a directory name. For example,
            // "a.b/c" gives "" and "a/b.txt" gives ".txt", including the dot.
            if (delimeterIndex <= pathSeparatorIndex)
            {
                ticketFieldExtension = "";
            }
            else
            {
                ticketFieldExtension = ticketFieldRelFilePath.substring(delimeterIndex);
            }
        }
        catch (UnsupportedEncodingException e) 
        {
            // US-ASCII is a charset every Java platform must support, so this path is not expected
            // in practice. If it is reached, the buffer is still moved to its limit, as for an
            // oversized ticket.
            e.printStackTrace();
            buffer.position( buffer.limit()); // Move to the end
            throw (new ClientRequestException(103, "ERROR_STRING_BAD_TICKET"));
        }
    }

    /**
     * Parse unified options ticket field
     *
     * @param	ticket
     *              String with ticket
     * @param   initialOffset
     *              offset of the first character of the options field
     * @param   fieldsep
     *              fields separator character
     * @param   escapechar
     *              escape character (to escape field separator)
     *
     * @return  the options field, or an empty string if no field separator is found
     */
    protected String extractOptionsField(String ticket, int initialOffset, char fieldsep, char escapechar)
    {
        int inputOffset = initialOffset;
        int scLoc = 0;
        
        // Escape pairs are replaced by two characters of equal length. Because of that, the index
        // of the first unescaped separator found in the blanked copy is also valid in the original
        // text.
        String temp = ticket.substring(inputOffset);
        temp = blankEscapes(temp, fieldsep, escapechar);
        scLoc = temp.indexOf(fieldsep);
        // Use original string to capture the relative file path
        temp = ticket.substring(inputOffset);
        String fieldvalue;
        if (scLoc < 0)
        {
            fieldvalue = "";
        }
        else
        {
            // The options field keeps its escape characters. setTicketOptions relies on them to
            // split and unescape.
            fieldvalue = temp.substring(0, scLoc);
        }
        
        return fieldvalue;
    }

    /**
     * Set the ticket properties from the unified options field.
     * Current values are cleared first.
     *
     * @param   ticketFieldOptions
     *      String with the options field
     */
    public void setTicketOptions(String ticketFieldOptions)
    {
        String tempOption;
        // Since the option definition is separated by commas, first parse into separate
        // options and put into temporary array list
        String temp = ticketFieldOptions;
        // Commas are searched in the blanked copy, so an escaped "\," does not split an option.
        // The original text is cut at the same indices, which keeps the escapes intact.
        String blanked = blankEscapes(ticketFieldOptions, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);

        final Properties ticketOptions = getTicketOptions();
        
        final ArrayList<String> defList = new ArrayList<String>();
        
        // Text followed by a comma becomes an entry. Any non-empty text after the last comma is
        // added to defList as the final entry.
        int commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
        while (commaLoc >= 0)
        {
            tempOption = temp.substring(0, commaLoc);
            defList.add(tempOption);
            temp = temp.substring(commaLoc+1);
            blanked = blanked.substring(commaLoc+1);
            commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
        }
        if (temp.length() > 0)
        {
            defList.add(temp);
        }
        
        // Process every options
        // First clear current values
        ticketOptions.clear();
            
        for (String def : defList)
        {
            blanked = blankEscapes(def, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
            // The '=' is located in the blanked copy, so an escaped "\=" inside a name is not
            // taken as the definition character.
            final int  equalsLoc = blanked.indexOf(OPTIONS_DEFINITION_CHAR);
            // Note that an options definition should start with a name and the name cannot contain
            // "=" character. So the options definition should NOT start with "=".
            if (equalsLoc > 0) 
            {
                final String   optionName = def.substring(0, equalsLoc);
                // Only the value is unescaped. The name keeps any escape characters it contains.
                final String   optionValue = unescapeString(def.substring(equalsLoc+1), OPTIONS_ESCAPE_CHAR);
                // See if this option is already defined. If yes, override the value
                ticketOptions.put(optionName, optionValue);
            }
        } 
    }
    
    /**
     * Remove all escaped characters, replacing them by 2 special characters
     * 
     * @param   input
     *              String with characters to be replaced
     * @param   fieldsep
     *              field separator character
     * @param   escapechar
     *              escape character (to escape field separator)
     * 
     * @return   string that is the input where all escape sequences were replaced by 2 special characters
     */
    protected String blankEscapes(String input, char fieldsep, char escapechar)
    {
        // The replacement must not contain the separator or the escape character. Otherwise a
        // blanked pair could be found again by the search that follows.
        final String blanking = findBlankingString(fieldsep, escapechar);
        int eLoc = 0;
        
        String temp = input;
        eLoc = temp.indexOf(escapechar);
        while (eLoc >= 0)
        {
            // An escape character in the last position has no following character. It is left as
            // is, and the next search starts past the end.
            if (temp.length() >= eLoc+2)
            {
                temp = temp.substring(0, eLoc) +
                        blanking +
                        temp.substring(eLoc+2);
            }
            // The search resumes after the two replaced characters, so an escaped escape character
            // ("\\") counts as one pair.
            eLoc = temp.indexOf(escapechar, eLoc+2);
        }
        
        return temp;
    }
    
    /**
     * Escape a string. The characters in charsToBeEscaped string and the 
     * escape character will be escaped
     * 
     * @param   input
     *              String with characters to be escaped
     * @param   escapechar
     *              escape character
     * @param   charsToBeEscaped
     *              characters to be escape
     *              
     * @return   string that is the input where all the characters to be escaped
     *          are escaped.
     */
    protected String escapeString(String input, char escapechar, String charsToBeEscaped)
    {
        int  i;
        StringBuilder temp = new StringBuilder();
        
        for (i = 0; i < input.length(); i++)
        {
            final char ch = input.charAt(i);
            // The escape character itself is always escaped, so unescapeString restores the input
            // exactly.
            if ((charsToBeEscaped.indexOf(ch) >= 0) ||
                (ch == escapechar))
            {
                temp.append(escapechar);
            }
            temp.append(ch);
        }
        
        return temp.toString();
    }
        
    /**
     * Remove escape characters.
     * 
     * @param   input
     *              String with characters to be unescaped
     * @param   escapechar
     *              escape character (to escape field separator)
     * 
     * @return   string that is the unescaped input
     */
    protected String unescapeString(String input, char escapechar)
    {
        int eLoc = 0;
        
        String temp = input;
        eLoc = temp.indexOf(escapechar);
        while (eLoc >= 0)
        {
            // Removing the escape shifts the escaped character into its place. Resuming at eLoc+1
            // skips that character, so "\\\\" unescapes to "\\". A trailing lone escape character
            // is kept.
            if (temp.length() >= eLoc+2)
            {
                temp = temp.substring(0, eLoc) +
                        temp.substring(eLoc+1);
            }
            eLoc = temp.indexOf(escapechar, eLoc+1);
        }
        
        return temp.toString();
    }

    /** Find a string to blank escaped sequences
     * 
     * The blanking string is only 2 characters. It has to consist of characters which are not
     * escape character nor field separator character
     */
    private String findBlankingString(char fieldsep, char escapechar)
    {
        // Candidates are tried in order: "..", then "  ", then "@@". Only the first character of
        // each is compared, because both characters are the same.
        String blanking = "..";
        
        if (fieldsep == blanking.charAt(0) ||
            escapechar == blanking.charAt(0))
        {
            blanking = "  ";
        }
        if (fieldsep == blanking.charAt(0) ||
            escapechar == blanking.charAt(0))
        {
            blanking = "@@";
        }
        return blanking;
    }
    
    /**
     * Factory method to create <code>FCCTicket</code> objects
     * 
     * @param   buffer
     *              ByteBuffer with ticket
     *              
     * @return   new <code>FCCTicket</code>
     * 
     * @exception	ClientRequestException
     *              if invalid ticket string is found
     */
    public static FCCTicket getTicket(ByteBuffer buffer) throws ClientRequestException
    {
        // This is the only way to create an instance. It consumes the ticket bytes from the buffer
        // as a side effect.
        return new FCCTicket(buffer);
    }

    /**
     * Disposes of the contents of the <code>FCCTicket</code> object
     */
    public void dispose()
    {
    }

    /**
     * Returns the access method for the ticket.
     *
     * @return The access method
     */
    public byte getAccessMethod()
    {
        return ticketFieldAccessMethod;
    }

    /**
     * Returns the binary flag for the ticket.  The possible values for the
     * binary flag are:
     *
     * FCCTICKET::BINARY_FLAG_TRUE
     * FCCTICKET::BINARY_FLAG_FALSE
     *
     * @return The binary flag
     */
    public byte getBinaryFlag()
    {
        return ticketFieldBinaryFlag;
    }

    /**
     * Returns the file GUID for the ticket.
     *
     * @return The file GUID
     */
    public String getFileGUID()
    {
        return ticketFieldFileGUID;
    }

    /**
     * Returns the do-not-cache flag for the ticket.
     *
     * @return true if the do-not-cache flag is BINARY_FLAG_TRUE, which is
     *         always the case for F100 tickets and never for ENG tickets
     */
    public boolean getDoNotCache()
    {
        // This compares against the byte 'T'. It is true for every F100 ticket and for an M050
        // ticket whose byte at 106 is 'T'.
        return (ticketFieldDoNotCache == BINARY_FLAG_TRUE.getBytes()[0]);
    }

    /**
     * Returns the size of the serialized form of the <code>FCCTicket</code> object
     *
     * @return  The serialized size of the <code>FCCTicket</code> object
     */
    public int getSerialSize()
    {
        // This is the URL-encoded byte count, excluding the NUL terminator, and at most 2048.
        return ticketLength;
    }

    /**
     * Returns a string representation of the <code>FCCTicket</code> object
     *
     * @return  A string representing the contents of the <code>FCCTicket</code> object
     */
    public String toString()
    {
        // This returns the ticket exactly as received, before URL decoding.
        return urlEncodedTicketString;
    }

    /**
     * Only M050 tickets declare UTF-8. Other versions return null, which leaves the encoding
     * choice to the caller.
     */
    public String getSourceEncoding()
    {
        if (ticketFieldVersion.equals(VER_ENT))
            return "UTF-8";
        else
            return null;
    }

    /**
     * This method is only valid for the Transient Volume ticket
     * 
     * @return   The delete flag for the ticket.  True if true, false otherwise.
     *           false will be returned if the transient ticket is not
     *           from the Transient Volume or a non F100 ticket.
     */
    public boolean getDeleteFlag()
    {
        if ( ! ticketFieldVersion.equals( VER_TRANSIENT ))
        {
            return false;        
        }
        
        // The flag at offset 102 is read from the decoded string. The flag is true only when that
        // character is 'T'.
        return ticketString.charAt( T_DELETE_FLAG_OFFSET ) == BINARY_FLAG_TRUE.getBytes()[0];
    }
                                  
    /**
     * Determines if this ticket can be used for partial read/writes.
     *
     * @return   The support for partial transfers:
     * <br> <b>true</b>  -  The ticket is a v100, Z100 or M050 ticket and will support GET_CHUNK/PUT_CHUNK
     * <br> <b>false</b> - The ticket doesn't support GET_CHUNK/PUT_CHUNK
     */
    public boolean canDoPartial()
    {
        // Transient and unknown-version tickets do not support chunked transfers.
        if (ticketFieldVersion.equals( VER_ENG ))
        {
            return true;
        }
        if (ticketFieldVersion.equals( VER_UNIFIED_OPTIONS ))
        {
            return true;
        }
        if (ticketFieldVersion.equals( VER_ENT ))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns the volume ids associated with this ticket.  
     *
     * @return The volume id's associated with this ticket.
     */
    public String[] getVolID()
    {
        // This is the internal array itself. M050 tickets may carry several IDs or none, the other
        // known versions carry exactly one, and unknown versions carry null.
        return ticketFieldVolID;
    }   
    
    /**
     * Returns the Site ID in which the file's data server resides.
     * 
     * @return The Site ID in which the file's data server resides.
     */
    public String getSiteID()
    {
        return ticketFieldSiteID;
    }
    
    /**
     * Returns the User ID in which will access/write the file.
     * 
     * @return The User ID in which will access/write the file.
     */
    public String getUserID()
    {
        return ticketFieldUserID;
    }
    
    /**
     * Returns the classification Code if it's defined.  If codes are
     * not defined in the ticket, the returned value is blank.
     *
     * @return the classification Code
     */
    public char getClassificationCode()
    {
        return ticketClassificationCode;
    }   

    /**
     * Returns a relative file path to be used when creating the
     * local absolute file path for the file.
     *
     * @return The relative file path.
     */
    public String getRelFilePath()
    {
        return ticketFieldRelFilePath;
    }   

    /**
     * Returns the extension of the file associated with this ticket.
     *
     * @return The file extension.
     */
    public String getExtension()
    {
        return ticketFieldExtension;
    }   

    /**
     * Returns the default URI of this Transient Volume file
     * associated with this ticket.
     *
     * @return The default URI.
     */
    public String getDefaultURI()
    {
        if ( ! ticketFieldVersion.equals( VER_TRANSIENT ))
        {
            return null;        
        }
        
        // resolvedDefaultURI is null when the F100 ticket has no ';' before its path.
        return resolvedDefaultURI;
    }   

    /**
     * Get all options stored in this ticket
     * 
     * @returns    Properties read from the unified options. 
     *              If there are no options, an empty property will be returned
     */
    public Properties getTicketOptions()
    {
        // This is the live Properties object. Changes made by callers affect this ticket, and
        // setTicketOptions clears it.
        return ticketOptions;
    }
    
    /**
     * Get an option defined in the unified options. 
     * Returns default value if option is not defined
     * 
     * @param   optionName
     *              name of the option
     * @param   defaultValue
     *              default value to be returned if the option is not defined
     * 
     * @return  the value of the option
     */
    public String getTicketOption(String optionName, String defaultValue)
    {
        // getProperty also consults the Properties defaults, but none are set here, so a missing
        // option gives null and falls back to defaultValue.
        String result = ticketOptions.getProperty(optionName);
        if (result == null)
        {
            result = defaultValue;
        }
        return result;
    }
}
