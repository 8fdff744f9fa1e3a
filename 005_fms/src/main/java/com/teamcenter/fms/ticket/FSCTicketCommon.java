package com.teamcenter.fms.ticket;

import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.commons.codec.binary.Hex;

/**
 * Reads an FMS ticket and makes the fields within the ticket easy to extract.
 */
public abstract class FSCTicketCommon

{
    public static final int ENCRYPTED_HASH_OFFSET = 0;
    public static final int ENCRYPTED_HASH_SIZE   = 64;

    public static final int VER_OFFSET            = 64;  // offset of version string
  	/**
  	 * Equal to VER_OFFSET, so the signed data starts at the version field, right after the hash.
  	 */
  	public static final int SIGNDATA_OFFSET       = 64;  // offset in extended ticket where signed data starts
    public static final int VER_SIZE              = 4;  
    public static final int ACCESS_METHOD_OFFSET  = 68;
    public static final int ACCESS_METHOD_SIZE    = 1;
    public static final int BINARY_FLAG_OFFSET    = 69;
    public static final int BINARY_FLAG_SIZE      = 1;

    /**
     * Fixed header layout: hash 0–63, version 64–67, access method 68, binary flag 69, so 70
     * characters in all.
     */
    public static final int COMMON_TICKET_LENGTH = 70;
    
    /**
     * Each type has a String and a char form, and the two must stay in step.
     */
    public static final String TICKET_TYPE_WRITE     = "2";
    public static final char TICKET_TYPE_WRITE_CHAR  = '2';
    public static final String TICKET_TYPE_READ      = "4";
    public static final char TICKET_TYPE_READ_CHAR   = '4';
    public static final String TICKET_TYPE_ADMINWRITE     = "8";
    public static final char TICKET_TYPE_ADMINWRITE_CHAR  = '8';
    public static final String TICKET_TYPE_ADMINREAD = "9";
    public static final char TICKET_TYPE_ADMINREAD_CHAR = '9';

    /**
     * Ticket type for Download Manager upload-only tickets.
     */
     public static final String TICKET_TYPE_DOWNLOAD_MANAGER_UPLOAD_ONLY = "W";
     public static final char TICKET_TYPE_DOWNLOAD_MANAGER_UPLOAD_ONLY_CHAR = 'W';
    
    public static final String BINARY_FLAG_TRUE      = "T";
    public static final String BINARY_FLAG_FALSE     = "F";

    public static final String UTF8_ENCODING = "UTF-8";
    public static final String LF   = "\n";   // linux uses lf
    public static final String CR   = "\r";   // old macs, a bit obsolete.
    public static final String CRLF = "\r\n"; // windows uses crlf

    public static final String DEFAULT_TEXT_NORMALIZED_TRANSPORT_ENCODING         = UTF8_ENCODING;
    public static final String DEFAULT_TEXT_NORMALIZED_TRANSPORT_LINE_TERMINATION = LF;

    public static final String FMS_TICKET_KEY_ID = "FMS_KEY_ID";
    public static final String FMS_TICKET_SIGNATURE = "FMS_SIGNATURE";
    public static final String FMS_SHA256_TICKET_SIGNATURE = "FMS_SHA256_SIGNATURE";

    public static final List<String> RESTRICTED_ADMIN_COMMANDS = new ArrayList<String>(Arrays.asList("./metaFileExists",
                                                                                                      "./metaFileContents",
                                                                                                      "./internal/__TriggerSideCache__",
                                                                                                      "./config/newaddvolume",
                                                                                                      "./config/reload/all",
                                                                                                      "./config/reload/slaves",
                                                                                                      "./config/rollback",
                                                                                                      "./config/report",
                                                                                                      "./config/volumestate",
                                                                                                      "./openfiles/write",
                                                                                                      "./config/removevolume",
                                                                                                      "./config/modifyenterprise",
                                                                                                      "./config/newaddcloudvolume",
                                                                                                      "./loadfsccache/*"));

    /**
     * Separates option entries in the raw ticket text; used to find where a signature entry ends.
     */
    private static final char OPTIONS_FIELD_SEP_CHAR = ';';

    /**
     * The entire ticket in unencoded form.
     */
    private final String unencodedTicketStr;

    /*
     * All important fields are extracted immediately from the unencoded ticket string.
     */
    private final byte[]   dataForSigning; 
    private final String encodedTicketStr;
    private final String ticketFieldEncryptedHash;
    private final String ticketFieldVersion;
    private final String ticketFieldAccessMethod;
    private final String ticketFieldBinaryFlag;

    /**
     * Optional name/value settings carried by the ticket.
     */
    protected Properties ticketOptions = new Properties();

    /**
     * Returns the live Properties, so a caller's changes affect getTicketOption and the signature
     * checks.
     */
    public Properties getTicketOptions(){
    	return ticketOptions;
    }
    
    public String getTicketOption(String optionName,String defaultValue){
    	return ticketOptions.getProperty(optionName, defaultValue);
    }
    
    
    /**
     * The collected error messages.
     * This field is null when no error occurred.
     */
    private String errorMsg;

    /**
     * Whether the ticket data is binary; admin tickets always are.
     */
    private final boolean ticketIsBinary;
    private final boolean ticketIsAdmin;
    
    /**
     * Additional signatures; only set on tickets that are not cacheable.
     */
    private List<SignatureFormat> additionalSignatures = Collections.emptyList();
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own. Ticket times are always
     * read and written as "yyyy/MM/dd HH:mm:ss" in UTC.
     */
    private static final ThreadLocal<SimpleDateFormat> THREADLOCAL_DATEFORMATTER = new ThreadLocal<SimpleDateFormat>(){
    	@Override
    	protected SimpleDateFormat initialValue() {
    		SimpleDateFormat value = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            value.setTimeZone(TimeZone.getTimeZone("UTC"));
            return value;
    	}
	}; 

    protected static final boolean VERBOSE = false;

    @SuppressWarnings("unused")
    protected FSCTicketCommon()
    {
        // Always throws; subclasses must call the (String, boolean) constructor.
        throw new UnsupportedOperationException();
    }

    /**
     * @param ticketStr the ticket string
     * @param isEncoded whether ticketStr is URL encoded
     */
    protected FSCTicketCommon(String ticketStr, boolean isEncoded)
    {

        // Both forms are kept, and the one not given is derived through URLUTF8Encoder.
        if (isEncoded)
        {
            this.encodedTicketStr = ticketStr;
            this.unencodedTicketStr = URLUTF8Encoder.decode(ticketStr);
        }
        else
        {
            this.unencodedTicketStr = ticketStr;
            this.encodedTicketStr = URLUTF8Encoder.encode(ticketStr);
        }

        byte[] tempdata = null;
        try{
        	// The signed data is everything from offset 64 on, as UTF-8 bytes. A ticket of 64
        	// characters or fewer gives an empty array. UTF-8 is always supported, so the catch is
        	// not expected to run.
        	if( unencodedTicketStr.length()>SIGNDATA_OFFSET ){
        		tempdata = unencodedTicketStr.substring(SIGNDATA_OFFSET).getBytes(UTF8_ENCODING);
        	}else{
        		tempdata = new byte[0];
        	}
        }catch(UnsupportedEncodingException e){
        	e.printStackTrace();
        }
        this.dataForSigning = tempdata;
        
        String temp= unencodedTicketStr;

        // A short ticket is not rejected. The error is recorded, and a padded copy is used only
        // for field extraction, so the substrings below stay in range. For example, 50 characters
        // get three 8-character "-common-" blocks, giving 74. unencodedTicketStr keeps the
        // original text.
        if (temp.length() < COMMON_TICKET_LENGTH)
        {
            addErrorMsg("common ticket too short");

            // Pad so that the fixed fields can still be extracted.
            StringBuilder sb = new StringBuilder(temp);
            while (sb.length() < COMMON_TICKET_LENGTH)
            {
                sb.append("-common-");
            }
            temp = sb.toString();
        }



        this.ticketFieldEncryptedHash  = temp.substring(ENCRYPTED_HASH_OFFSET, ENCRYPTED_HASH_OFFSET + ENCRYPTED_HASH_SIZE);
        this.ticketFieldVersion        = temp.substring(VER_OFFSET, VER_OFFSET + VER_SIZE);
        this.ticketFieldAccessMethod   = temp.substring(ACCESS_METHOD_OFFSET, ACCESS_METHOD_OFFSET + ACCESS_METHOD_SIZE);
        this.ticketFieldBinaryFlag     = temp.substring(BINARY_FLAG_OFFSET, BINARY_FLAG_OFFSET + BINARY_FLAG_SIZE);

        // Special case, an admin ticket is ALWAYS binary.
        
        char method = ticketFieldAccessMethod.charAt(0);

        // Access methods '9' and '8' force binary whatever the flag says. Other tickets are binary
        // only when the flag is exactly "T"; "F", any other character or padding means text.
        if (method == TICKET_TYPE_ADMINREAD_CHAR || method == TICKET_TYPE_ADMINWRITE_CHAR)
        {
            this.ticketIsAdmin = true;
            ticketIsBinary = true;
        }
        else
        {
        	this.ticketIsAdmin = false;
            ticketIsBinary = BINARY_FLAG_TRUE.equals(this.ticketFieldBinaryFlag);
        }
    }

    /**
     * Appends an error message to the collected errors.
     *
     * @param msg
     */
    protected void addErrorMsg(String msg)
    {
        // Messages are joined with ", " in the order they were added.
        if (this.errorMsg != null)
        {
            this.errorMsg = this.errorMsg + ", " + msg;
        }
        else
        {
            this.errorMsg = msg;
        }

    }

    /**
     * null for no error, or the collected error messages
     *
     * @return
     */
    public String getErrorMsg()
    {
        return this.errorMsg;
    }

    /**
     *  Return the unencoded ticket string.
     *
     */
    public String getTicketStr()
    {
        return this.unencodedTicketStr;
    }


    /**
     *  Return the encoded (URL-SAFE) ticket string.
     */
    public String getEncodedTicketStr()
    {
        return this.encodedTicketStr;
    }

    /**
     * Just return the unencoded ticket.
     */
    @Override
    public String toString()
    {
        return this.unencodedTicketStr;
    }


    public String getEncryptedHash()
    {
        return this.ticketFieldEncryptedHash;
    }

    /**
     * Fixed field, 4 bytes string.
     *
     * @return
     */
    public String getVersion()
    {
        return this.ticketFieldVersion;
    }

    /**
     * Fixed field, 1 character string.  One of the TICKET_TYPE_* chars.
     *
     * @return
     */
    public String getAccessMethod()
    {
        return this.ticketFieldAccessMethod;
    }

    /**
     * Fixed field, 1 character (boolean).
     *
     * @return
     */
    public String getBinaryFlag()
    {
        return this.ticketFieldBinaryFlag;
    }

    /**
     * True if the ticket data is binary; admin tickets are always binary.
     *
     * @return
     */
    public boolean isBinary()
    {
        return ticketIsBinary;
    }

    /**
     * True if the ticket data is text, i.e. not binary.
     *
     * @return
     */
    public boolean isText()
    {
        return !ticketIsBinary;
    }

    /**
     * fixed field, any ticket with an admin type of  '9' or '8'
     *
     * @return
     */
    public boolean isAdmin()
    {
        return ticketIsAdmin;
    }

    /**
     * Return the actual file-extension associated with the relative path portion of the ticket, or null
     * if no file extension could be determined.
     *
     * @return
     */
    public final String getFileExtension()
    {
        return getExtension(getRelativePath());
    }


    //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////
    // Mime-type determination
    //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////
    private static final String getExtension(String filename)
    {
        if (filename == null)
        {
            return null;
        }

        int lastdot = filename.lastIndexOf('.');
        // The dot must come after the last slash of either kind. "dir.v1/file" gives null, "a.txt"
        // gives "txt", and "file." gives the empty string rather than null.
        if (lastdot == -1 || filename.lastIndexOf('/') > lastdot || filename.lastIndexOf('\\') > lastdot)
        {
            return null;
        }
        return filename.substring(lastdot + 1);
    }

    /**
     * Returns the content type determined by the extension of the ticket relative path.
     *
     * @return
     */
    public final String getContentType()
    {
        return getContentType(null);
    }


    /**
     * Returns the content type determined by the client filename extension, falling back to the
     * ticket relative path extension and then to the default content type.
     *
     * @param clientfilename - this filename provided by the client to look at before the ticket relative path
     * @return
     */
    public final String getContentType(String clientfilename)
    {
        String ext = null;

        // Prefer the filename extension for the client provided filename.
        if (clientfilename != null)
        {
            ext = getExtension(clientfilename);
        }

        if (ext == null)
        {
            // Then prefer the ticket filename.
            ext = getFileExtension();
        }

        if (ext != null)
        {
            String type = getContentTypes().get(ext);
            if (type != null)
            {
                return type;
            }
        }

        return getDefaultContentType();
    }

    /**
     * Returns the last element of the relative path, or the whole relative path if it has no separator.
     *
     * @return the filename
     */
    public String getFilename()
    {
        String rpath = getRelativePath();

        // Accept both forward and backward slashes as separators.
        int fslash = rpath.lastIndexOf('/');
        int bslash = rpath.lastIndexOf('\\');
        int lastslash = Math.max(fslash, bslash);

        if (lastslash == -1)
        {
            return rpath;
        }

        return rpath.substring(lastslash + 1);
    }


    //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////
    // Extracted extended ticket fields for the desired volume and site.
    //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////
    public abstract String getFileGUID();

    public abstract String getExpiresTime();

    public abstract Date getExpiresDate();

    public abstract String getSiteID();

    public abstract String getUserID();

    public abstract String getRelativePath();

    public abstract HashMap<String, String> getContentTypes();

    public abstract String getDefaultContentType();

    public abstract boolean isDataCacheable();

    public abstract boolean isDataCacheable(String relativePath);

    public abstract boolean isDeleteAfterRead();

    public abstract boolean isTextNormalizedForTransport();

    public abstract InterfaceEncryption getEncryption();

    public abstract String getTicketDigestValue();
    
    public abstract InterfaceEncryption getAsymmetricEncryption(String keyId);

    public abstract InterfaceEncryption getAdminEncryption(String keyId);
    
    /**
     * The application that receives this ticket should decide whether the file
     * is overwritable based on the TicketOption associated with this ticket.
     * 
     * @param allowOverwrite
     * @return
     */
    public abstract boolean isFileOverwritableInVolume(boolean allowOverwrite);
    
    public String getTextNormalizedEncoding()
    {
        return DEFAULT_TEXT_NORMALIZED_TRANSPORT_ENCODING;
    }


    public String getTextNormalizedLineTermination()
    {
        return DEFAULT_TEXT_NORMALIZED_TRANSPORT_LINE_TERMINATION;
    }

    //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////
    // Related methods which should be supplied directly by the server or client specific ticket implementations.
    //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////
    /**
     * Rejects relative paths containing a ".." element, then verifies the ticket signature
     * (asymmetric, SHA-256 or MD5 depending on the ticket).
     *
     * @return
     */
    public boolean isValid()
    {
        String relativePath = getRelativePath();
        String blockThisPath = "..";
        // Only a whole ".." path element rejects the ticket, checked after backslashes become
        // slashes: "a/..\b" fails, while "a..b/c" passes. getRelativePath must not return null
        // here.
        if (relativePath.contains(blockThisPath))
        {
        	char leftHandDirSep = '\\';
        	char rightHandDirSep = '/';
        	String normalizedDirSep = String.valueOf(rightHandDirSep);
            
        	String normalizedRelativePath = relativePath.replace(leftHandDirSep, rightHandDirSep);
        	
        	String [] relativePathElements = normalizedRelativePath.split(normalizedDirSep);
        	for (int i = 0; i < relativePathElements.length; i++){
        		if (blockThisPath.equals(relativePathElements[i])){
        			System.out.println("WARNING: Path traversal in FMS ticket relative path ('" + relativePath + "') makes the ticket invalid.");
        			return false;
        		}
        	}
        }
        
        String keyId = this.getTicketOption(FSCTicketCommon.FMS_TICKET_KEY_ID, null);
        // Check asymmetric signature "Z100"/T100 only if PKI is configured
        if ((ticketFieldVersion.equals("Z100") || ticketFieldVersion.equals("T100")) && keyId != null)
        {
        	
            String signature = this.getTicketOption(FMS_TICKET_SIGNATURE, "");
            // An empty signature throws IllegalArgumentException instead of returning false, so
            // callers must handle both outcomes.
            if (signature.isEmpty()) throw new IllegalArgumentException("Signature field can't be empty on ticket signed with asymmetric keys"); 
            String tempRawTicket = getRawTicketFromUnEncodedTicket(unencodedTicketStr, FMS_TICKET_SIGNATURE);
            // A general asymmetric key for the key id takes precedence. The admin key is tried
            // only when no such key exists, only for admin tickets, and only for commands in
            // RESTRICTED_ADMIN_COMMANDS. Every other case throws UnsupportedOperationException
            // rather than returning false.
            if (this.getAsymmetricEncryption(keyId) != null) return this.getAsymmetricEncryption(keyId).verify(tempRawTicket, signature);
            else if (this.isAdmin() && this.getAdminEncryption(keyId) != null) {
                if (this.getRelativePath() != null && isRestrictedAdminCommand(this.getRelativePath())) {
                    return this.getAdminEncryption(keyId).verify(tempRawTicket, signature);
                } else {
                    throw new UnsupportedOperationException("Admin Asymmetric ticket is not supported for following command: " + this.getRelativePath());
                }
                
            } else {
                throw new UnsupportedOperationException("No relevant Key Id found to extract the equivalent public key in FSC");   
            }
        }
        // Check SHA-256 signature
        else if (this.getTicketOption(FSCTicketCommon.FMS_SHA256_TICKET_SIGNATURE, null) != null)
        {
            // Attempt Verification using Symmetric keys  
            String signature = this.getTicketOption(FSCTicketCommon.FMS_SHA256_TICKET_SIGNATURE, "");
            if (signature.isEmpty()) throw new IllegalArgumentException("Signature field can't be empty on ticket signed with symmetric keys"); 
            
            String tempRawTicket = getRawTicketFromUnEncodedTicket(unencodedTicketStr, FMS_SHA256_TICKET_SIGNATURE);  
            String computedHash = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // The hash covers the UTF-8 bytes of the ticket without its signature option.
                // Hex.encodeHex gives lower-case hex and equals is case-sensitive, so the
                // decrypted signature must be the same lower-case 64-character string. SHA-256 and
                // UTF-8 are required on every Java platform.
                byte[] hashBytes = digest.digest(tempRawTicket.getBytes(UTF8_ENCODING));
                
                computedHash = new String(Hex.encodeHex(hashBytes));
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                ExceptionCauseFinder.findCause(e);
            }
            
            return computedHash.equals(this.getEncryption().decrypt(signature));    
        }
        else
        {
            // Attempt MD5 verification using Symmetric keys
            if (this.getTicketDigestValue().equalsIgnoreCase("MD5"))
            {
                String decryptedHash = this.getEncryption().decrypt(this.getEncryptedHash());
                String computedHash = com.teamcenter.fms.ticket.internal.SunMD5.genMD5(this.getDataForSigning());
                return decryptedHash.equals(computedHash);
            }
            else
            {
                return false;
            }
        }        
    }

    private static boolean isRestrictedAdminCommand(String path)
    {
        for (String cmd : RESTRICTED_ADMIN_COMMANDS)
        {
            if (cmd.endsWith("/*") ? path.startsWith(cmd.substring(0, cmd.length() - 1)) : cmd.equals(path))
            {
                return true;
            }
        }
        return false;
    }

    private String getRawTicketFromUnEncodedTicket(String unencodedTicketStr, String signatureName)
    {
        // Builds the text the asymmetric or SHA-256 signature covers: the ticket minus its first
        // 64 characters (the hash field) and minus the named signature option. The option name is
        // matched as plain text at its first occurrence, and the entry is expected to end at a
        // following ';'.
        String tempRawTicket = unencodedTicketStr;
        tempRawTicket = tempRawTicket.substring(ENCRYPTED_HASH_SIZE);
        int startIndex = tempRawTicket.indexOf(signatureName);
        int endIndex = tempRawTicket.indexOf(OPTIONS_FIELD_SEP_CHAR, startIndex);
        
        
        // When other options exist, the signature is assumed not to be first, so its preceding ';'
        // is cut too: "A=1;FMS_SIGNATURE=xyz;B=2" becomes "A=1;B=2". With a single option only the
        // entry itself is cut.
        if (getTicketOptions().size() > 1) { // With several options, also remove the delimiter char before the signature
            startIndex--;  
        }
        
        String tempSignatureString = tempRawTicket.substring(startIndex, endIndex);
        // replace removes every occurrence of the cut text, not only the one at startIndex.
        String rawTicketExcludingSignature = tempRawTicket.replace(tempSignatureString, "");

        
        return rawTicketExcludingSignature;
    }

    public byte[] getDataForSigning()    {
    	return this.dataForSigning;
    }
    
    public boolean isActive()
    {
        // Expiry must be strictly later than now; an expiry equal to the current millisecond
        // counts as expired. getExpiresDate must not be null.
        return (this.getExpiresDate().getTime() > System.currentTimeMillis());
    }


    //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////
    // Utility functions needed for string parsing or generating a fcc ticket(s).
    //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////
    /**
     * Appends a field, right-padded with spaces to padlen.
     *
     * @param sb       - the stringbuilder to create the ticket with
     * @param fieldname - name of the field, used in the error message
     * @param value    - the field value
     * @param padlen   - the padded field length; no limit if not positive
     *
     * @return null for no error, or an error message string
     */
    protected static String addCheckedField(StringBuilder sb, String fieldname, String value, int padlen)
    {
        // Nothing is appended on error. Otherwise spaces pad the value to padlen, so "ab" with
        // padlen 5 becomes "ab   ". A padlen of zero or less appends the value as is.
        if (value == null || (padlen > 0 && value.length() > padlen))
        {
            return "Error - ticket field '" + fieldname + "' null or too large: '" + value + "'";
        }

        sb.append(value);
        int lenwritten = value.length();
        while (lenwritten < padlen)
        {
            sb.append(' ');
            ++lenwritten;
        }

        return null;
    }

    /**
     * Appends a decimal field, left-padded with zeros to padlen.
     *
     * @param sb         - the stringbuilder to create the ticket with
     * @param fieldname  - name of the field, used in the error message
     * @param longvalue  - the field value, serialized as DECIMAL
     * @param padlen     - the padded field length; no limit if not positive
     *
     * @return null for no error, or an error message string
     */
    protected static String addCheckedField(StringBuilder sb, String fieldname, long longvalue, int padlen)
    {
        String value = String.valueOf(longvalue);
        if (value == null || (padlen > 0 && value.length() > padlen))
        {
            return "Error - ticket field '" + fieldname + "' null or too large: '" + value + "'";
        }

        // Zeros go before the digits, so 42 with padlen 5 becomes "00042".
        int lenwritten = value.length();
        while (lenwritten < padlen)
        {
            sb.append('0');
            ++lenwritten;
        }

        sb.append(value);
        return null;
    }
    
    /**
     * Removes both signature options in place and returns the same object, so the caller's
     * Properties changes as well.
     */
    protected static Properties sanitizeTicketOptions(Properties options) {
    	if (options.containsKey(FSCTicketCommon.FMS_SHA256_TICKET_SIGNATURE)) {
    		options.remove(FSCTicketCommon.FMS_SHA256_TICKET_SIGNATURE);
    	}
    	if (options.containsKey(FSCTicketCommon.FMS_TICKET_SIGNATURE)) {
    		options.remove(FSCTicketCommon.FMS_TICKET_SIGNATURE);
    	}
            
    	return options;
    }

    /** Used to parse the dates of a requested ticket */
    protected static Date parseTicketTime(String dateString) throws ParseException
    {
        if (dateString != null)
        {
            // Throws ParseException when the text does not start in that pattern. A null string
            // gives the epoch, which lies in the past, so it counts as expired.
            Date expires = THREADLOCAL_DATEFORMATTER.get().parse(dateString);
            return expires;
        }
        else
            return new Date(0);
    }

    protected static boolean isDateActive(Date expires)
    {
        if (expires != null)
        {
            // A null date counts as inactive, and a date equal to now counts as expired.
            return expires.after(new Date());
        }
        else
            return false;
    }

    public static Date computeExpiresTime(long minutesFromNow)
    {
        long secondsPerMinute = 60;
        long millisecondsPerSecond = 1000;
        long expiresMs;
        Date now = new Date();
        // For example, 30 minutes adds 1,800,000 ms; a negative value gives a date in the past.
        expiresMs = now.getTime() + (minutesFromNow * secondsPerMinute * millisecondsPerSecond);
        return new Date(expiresMs);
    }

    /**
     * Formats time suitably for ticket generation.
     *
     * @param when
     *
     * @return
     */
    public static String formatExpiresTime(Date when)
    {
        return THREADLOCAL_DATEFORMATTER.get().format(when);
    }

    /** Parse the version, return null for invalid ticket */
    public static String getVersion(String finalTicket)
    {
        // Needs more than 70 characters, so a ticket holding only the 70-character header gives
        // null here even though the constructor parses it.
        if (finalTicket == null || finalTicket.length() <= COMMON_TICKET_LENGTH)
        {
            return null;
        }

        return finalTicket.substring(VER_OFFSET, VER_OFFSET + VER_SIZE);
    }
    
    protected static final String removeLeadingSlashes(String str)
    {
        if (str == null)
        {
            return null;
        }

        String result = str;
        // Strips any mix of leading slashes and backslashes: "/\a/b" gives "a/b", and a string of
        // only slashes gives "".
        while (result.length() > 0 && (result.charAt(0) == '/' || result.charAt(0) == '\\'))
        {
            result = result.substring(1);
        }
        return result;
    }

    public abstract boolean containsFilestoreId(String filestoreId);

    public abstract String[] getFilestoreIds();

    //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////
    // Admin Argument Parsing
    //////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////

    /**
     * Lazily parse the admin arguments.
     */
    private List<String> adminArguments = null;

    /**
     * Returns null if this is not an 'ADMIN' ticket, otherwise the (cached) admin arguments
     * parsed from the relative path.
     *
     * @return null, or the list of FSC argument strings
     */
    public List<String> getSimpleAdminArguments()
    {

        // The result is cached after the first call on an admin ticket, even when it is an empty
        // list. Non-admin tickets return null every time.
        if (adminArguments != null)
        {
            return adminArguments;
        }

        if (ticketIsAdmin)
        {
            adminArguments = getAdminArguments(this.getRelativePath());
            return adminArguments;
        }
        else
        {
            return null;
        }

    }

    public String getAdminFSC()
    {
        // Returns the first admin argument, or null for non-admin tickets or an empty argument
        // list.
        List<String> args = getSimpleAdminArguments();
        if (args != null && args.size() > 0)
        {
            return args.get(0);
        }
        return null;
    }
    
    // Only read tickets are cacheable.
    public boolean isTicketCacheable(){ 
		// Only access method "4" counts as cacheable; write and admin types never do.
		return TICKET_TYPE_READ.equals(this.getAccessMethod());
    }

    public void setAdditionalSignatures(List<SignatureFormat> sigs){
    	// Read tickets are cacheable and ignore this call, keeping the empty list.
    	if(!isTicketCacheable()){
    		additionalSignatures = sigs;
    	}
    }

    public List<SignatureFormat> getAdditionalSignatures(){ return additionalSignatures; }
	
    /**
     * Splits an admin relative path into its arguments.
     *
     * @param relativePath
     * @return the list of string arguments
     */
    public static List<String> getAdminArguments(String relativePath)
    {
        // Populate targets requires very special treatment.
        if (relativePath.indexOf("/loadfsccache/populatetargets/") != -1 && relativePath.indexOf("://") != -1)
        {
            return specialPopulatetargetsParse(relativePath);
        }

        ArrayList<String> arguments = new ArrayList<String>();
        String arg;
        String remainingArgs;
        int nvcmdIndex;
        // StringTokenizer drops empty elements, so "./config/report" and ".//config/report" both
        // give [".", "config", "report"].
        StringTokenizer st1 = new StringTokenizer(relativePath, "/");
        while (st1.hasMoreTokens())
        {
            arg = st1.nextToken();
            arguments.add(arg);

            // Everything after nvargs is a ';'-separated list of its parameters.
            if ("nvargs".equals(arg))
            {
                // Everything after the first "nvargs" plus one separator is split on ';' only, so
                // slashes survive: "./x/nvargs/a=1;b/c" gives [".", "x", "nvargs", "a=1", "b/c"].
                // If nothing follows the separator, parsing ends with "nvargs" as the last
                // argument.
                nvcmdIndex = relativePath.indexOf("nvargs") + "nvargs".length() + 1;    // +1 for a separator after the command name
                if (nvcmdIndex == 0 || nvcmdIndex >= relativePath.length())
                {
                    break;
                }

                remainingArgs = relativePath.substring(nvcmdIndex);

                StringTokenizer st2 = new StringTokenizer(remainingArgs, ";");
                while (st2.hasMoreTokens())
                {
                    arguments.add(st2.nextToken());
                }
                break;
            }
        }

        return arguments;
    }

    /**
     * Parses the populate targets command: the first three path elements, everything after
     * "populatetargets/" as one argument, and a trailing "loadlocalfile" as its own argument.
     *
     * @param: relativePath the full path to be parsed for the action
     */
    private static List<String> specialPopulatetargetsParse(String relativePath)
    {
        String populatetargets = "populatetargets";
        String loadlocalfile = "loadlocalfile";
        int arg3start;
        ArrayList<String> arguments = new ArrayList<String>();

        // split keeps empty leading elements, and the first three are taken as they are, so the
        // path needs at least three elements. The fourth argument is everything after
        // "populatetargets/", with a trailing "/loadlocalfile" split off as a fifth.
        String[] split = relativePath.split("/");
        arguments.add(split[0]);
        arguments.add(split[1]);
        arguments.add(split[2]);
        arg3start = relativePath.indexOf(populatetargets) + populatetargets.length() + 1;

        if (loadlocalfile.equals(split[split.length - 1]))
        {
            int loadlocalstart = relativePath.lastIndexOf("/" + loadlocalfile);
            arguments.add(relativePath.substring(arg3start, loadlocalstart));
            arguments.add(loadlocalfile);
        }
        else
            arguments.add(relativePath.substring(arg3start));

        return arguments;
    }

    public abstract String getMetadataGUID();

}
