package com.teamcenter.fms.ticket;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Contains values in common for different File Ticket versions.
 *
 */
public abstract class FSCTicketCommon {
	/**
	 * Common layout: hash 0-63, version 64-67, access method 68, binary flag 69.
	 * COMMON_TICKET_LENGTH is 70, where the version-specific fields begin.
	 */
	public static final int ENCRYPTED_HASH_OFFSET = 0;
	public static final int ENCRYPTED_HASH_SIZE = 64;
	public static final int VER_OFFSET = 64;
    // The signed data starts at the version field.
	public static final int SIGNDATA_OFFSET = VER_OFFSET;
	public static final int VER_SIZE = 4;
	public static final int ACCESS_METHOD_OFFSET = VER_OFFSET + VER_SIZE;
	public static final int ACCESS_METHOD_SIZE = 1;
	public static final int BINARY_FLAG_OFFSET = ACCESS_METHOD_OFFSET + ACCESS_METHOD_SIZE;
	public static final int BINARY_FLAG_SIZE = 1;

    /** Ticket length for the fields common to all ticket versions.
     */
	public static final int COMMON_TICKET_LENGTH =
	    BINARY_FLAG_OFFSET + BINARY_FLAG_SIZE;

    // Access method (one character)
    /** Ticket type: Read-Write */    
	public static final String  TICKET_TYPE_WRITE = "2";
    public static final char  TICKET_TYPE_WRITE_CHAR = '2';
    /** Ticket type: Read  */
	public static final String TICKET_TYPE_READ = "4";
    public static final char TICKET_TYPE_READ_CHAR = '4';
    /** Ticket type: Administrator-Write */
	public static final String TICKET_TYPE_ADMINWRITE = "8";
    public static final char TICKET_TYPE_ADMINWRITE_CHAR = '8';
    /** Ticket type: Administrator-Read */
	public static final String TICKET_TYPE_ADMINREAD = "9";
    public static final char TICKET_TYPE_ADMINREAD_CHAR = '9';

    /** Ticket type: Download Manager upload only.
     */    
	public static final String  TICKET_TYPE_DOWNLOAD_MANAGER_UPLOAD_ONLY = "W";
    public static final char  TICKET_TYPE_DOWNLOAD_MANAGER_UPLOAD_ONLY_CHAR = 'W';

    // Binary flag:
	public static final String BINARY_FLAG_TRUE = "T";
	public static final String BINARY_FLAG_FALSE = "F";

    // Encoding and line termination strings.
    public static final String UTF8_ENCODING = "UTF-8";
    public static final String LF = "\n";
    public static final String CR = "\r";
    public static final String CRLF = "\r\n";

    /** Encoding to use for files acting as text information. */
    public static final String DEFAULT_TEXT_NORMALIZED_TRANSPORT_ENCODING =
            UTF8_ENCODING;
    /** Line termination to use for files acting as text information. */
    public static final String DEFAULT_TEXT_NORMALIZED_TRANSPORT_LINE_TERMINATION =
            LF;
    
	// Fields encoded in the ticket string, as Strings
	private final String unencodedTicketStr;
    private final byte[] dataForSigning;
	private final String encodedTicketStr;
	private final String ticketFieldEncryptedHash;
	private final String ticketFieldVersion;
	private final String ticketFieldAccessMethod;
	private final String ticketFieldBinaryFlag;
    /**
     * Options carried by this ticket as key/value pairs.
     * 
     * @see getTicketOption.
     */
	protected Properties ticketOptions = new Properties();
    
    /**
     * Returns ticket options.
     * 
     * @see getTicketOption.
     */
    public Properties getTicketOptions() {
        return ticketOptions;
    }

    /**
     * Returns defaultValue when the option is absent.
     */
    public String getTicketOption(String optionName, String defaultValue) {
        return ticketOptions.getProperty(optionName, defaultValue);
    }
	
    private String errorMsg;
    private final boolean ticketIsBinary;
    private final boolean ticketIsAdmin;

    private List<SignatureFormat> additionalSignatures = Collections.<SignatureFormat>emptyList();
    
    /**
     * Per-thread formatter, since SimpleDateFormat isn't thread-safe.
     */
	private static final ThreadLocal<SimpleDateFormat> THREADLOCAL_DATEFORMATTER = new ThreadLocal<SimpleDateFormat>() {
	@Override
    protected SimpleDateFormat initialValue() {
		    final SimpleDateFormat value = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            value.setTimeZone(TimeZone.getTimeZone("UTC"));
            return value;
	    }
	}; // Ticket times are always UTC.
	

	// Print warnings about ticket problems.
	protected static final boolean VERBOSE = false;

    protected FSCTicketCommon() {
        // The no-argument constructor always throws; subclasses must pass a ticket string.
        throw new UnsupportedOperationException();	
	}
	
	/**
	 * Base class constructor for tickets.
	 * Transfers common information into fields, does a basic decoding
	 * or encoding of the ticket and sets up an error if the minimal embedded data
	 * is not available.
	 * @param ticketStr The ticket string itself.
	 * @param isEncoded Whether the ticket is already encoded.
	 */
	protected FSCTicketCommon(String ticketStr,	boolean isEncoded) {
        // Make encoded and unencoded, handle non-ASCII text as appropriate.
        if (isEncoded) {
            encodedTicketStr = ticketStr;
            // Both forms are kept; the unencoded form is the one parsed and signed.
            unencodedTicketStr = URLUTF8Encoder.decode(ticketStr);
        } else {
            unencodedTicketStr = ticketStr;
            encodedTicketStr = URLUTF8Encoder.encode(ticketStr);
        }
        
        byte[] tempdata = null;
        try {
            // The signed data is everything from offset 64 on, taken as UTF-8 bytes; this is the
            // same boundary as SIGNDATA_OFFSET and ENCRYPTED_HASH_SIZE. A string of 64 characters
            // or fewer yields an empty array rather than failing.
            if (unencodedTicketStr.length() > 64) {
                tempdata = unencodedTicketStr.substring(64).getBytes("UTF-8");
            } else {
                tempdata = new byte[0];
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this handler is not expected to run.
            e.printStackTrace();
        }
        dataForSigning = tempdata;
        
        String temp = unencodedTicketStr;
		// Check for minimal data.
		if (temp.length() < COMMON_TICKET_LENGTH) {
			// Short input is padded with filler so the fixed-offset substrings below cannot throw.
			// The ticket still constructs, and the problem shows only through getErrorMsg. For
			// example, a 10-character string grows in 8-character steps to 74 characters.
			addErrorMsg("common ticket too short");
			StringBuilder sb = new StringBuilder(temp);
			while (sb.length() < COMMON_TICKET_LENGTH) {
				sb.append("-common-");
			}
			temp = sb.toString();
		}
		
		// Pull out the common fields.
		final String encryptedHash = temp.substring(ENCRYPTED_HASH_OFFSET,
				ENCRYPTED_HASH_OFFSET + ENCRYPTED_HASH_SIZE);
		final String version = temp.substring(VER_OFFSET, VER_OFFSET
				+ VER_SIZE);
		final String accessMethod = temp.substring(
				ACCESS_METHOD_OFFSET, ACCESS_METHOD_OFFSET
						+ ACCESS_METHOD_SIZE);
		final String binaryFlag = temp.substring(BINARY_FLAG_OFFSET,BINARY_FLAG_OFFSET + BINARY_FLAG_SIZE);

        ticketFieldEncryptedHash = encryptedHash;
        ticketFieldVersion = version;
        ticketFieldAccessMethod = accessMethod;
        ticketFieldBinaryFlag = binaryFlag;
        
        final char method = this.ticketFieldAccessMethod.charAt(0);
        // Admin access methods force binary handling whatever the binary flag says.
        if (method == TICKET_TYPE_ADMINWRITE_CHAR || method == TICKET_TYPE_ADMINREAD_CHAR) {
        	// Admin always returns RAW binary
        	ticketIsAdmin = true;
        	ticketIsBinary = true;
        } else {
        	ticketIsAdmin = false;
        	// Only an exact "T" means binary; "F" and any other character, including padding
        	// filler, mean text.
        	ticketIsBinary = BINARY_FLAG_TRUE.equals(this.ticketFieldBinaryFlag);
        }
	}
	
	/**
	 * Adds the specified message to the error message string
	 * 
	 * @param msg
	 */
	protected void addErrorMsg(String msg) {
		// Messages accumulate, separated by ", ", so several parse problems are reported together.
		if (errorMsg != null) {
			errorMsg += ", " + msg;
		} else {
			errorMsg = msg;
		}
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}	
	
	/**
	 * Gets the unencoded ticket string
	 * 
	 * @return The unencoded ticket string
	 */
	public String getTicketStr() {
		return unencodedTicketStr;
	}
	
    public String getEncodedTicketStr() {
        return encodedTicketStr;
    }
	
	@Override
	public String toString() {
		return unencodedTicketStr;
	}
	
	/**
	 * Gets the first part of the ticket which contains the encrypted md5 hash
	 * of the rest of the ticket.
	 * 
	 * @return The encrypted hash string
	 */
	public String getEncryptedHash() {
		return ticketFieldEncryptedHash;
	}
    
    /**
     * The version part of the signdata.
     */
    public String getVersion() {
        return ticketFieldVersion;
    }
    
	/**
	 * Gets the access method.
	 * 
	 * @return The access method
	 */
	public String getAccessMethod() {
		return ticketFieldAccessMethod;
	}

	/**
	 * Binary flag from ticket.
	 * @return Binary flag string
	 */
	public String getBinaryFlag() {
		return ticketFieldBinaryFlag;
	}

    /**
     * Returns true if the requested binary data should be returned as raw data.
     * <br />Turn on via the Binary flag of the ticket. 
     * @return true if binary data
     */
    public boolean isBinary() {
        return ticketIsBinary;
    }

    /**
     * Returns true if the requested data should be handled as text.
     * <br />Turn off via the Binary flag of the ticket. 
     * @return true if text data
     */
    public boolean isText() {
        return !ticketIsBinary;
    }

    /**
     * Returns true if the ticket access method has level 8 or 9.
     * If so, the ticket should use advanced command handling.
     * 
     * @return true if ticket is for advanced (admin) usage, false if not.
     */
    public boolean isAdmin() {
      return ticketIsAdmin;
    }

    public final String getFileExtension() {
        return getExtension(getRelativePath());
    }

    // Returns the text after the last '.', or null if there is none in the last path element.
    private static final String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        // A dot that comes before the last '/' or '\' belongs to a directory name, so
        // "dir.v1/readme" has no extension, while "file." gives an empty one.
        int lastdot = filename.lastIndexOf('.');
        if (lastdot == -1 ||
                filename.lastIndexOf('/') > lastdot ||
                filename.lastIndexOf('\\') > lastdot)
            return null;
        return filename.substring(lastdot+1);
    }
    
    public final String getContentType() {
        return getContentType(null);
    }
    
    public final String getContentType(String clientfilename) {
        String ext = null;
        // The client's own filename wins. The ticket path's extension is used only when the client
        // name is null or has no extension. The lookup is an exact, case-sensitive map key.
        if (clientfilename != null) {
            ext = getExtension(clientfilename);
        }
        if (ext == null) {
            ext = getFileExtension();
        }
        if (ext != null) {
            String type = getContentTypes().get(ext);
            if (type != null) {
                return type;
            }
        }
        return getDefaultContentType();
    }
    
    /**
     * Returns the filename part of the relative path,
     * i.e. without any directory separators, or has
     * identical content to getRelativePath if there are
     * no directory separators.
     * @return The filename, including extension.
     */
    public String getFilename() {
        // The relative path must not be null. Both separator kinds count, so "a\b/c.txt" gives
        // "c.txt".
        String rpath = getRelativePath();
        int fslash = rpath.lastIndexOf('/');
        int bslash = rpath.lastIndexOf('\\');
        int lastslash = Math.max(fslash, bslash);
        if (lastslash == -1) {
            return rpath;
        }
        return rpath.substring(lastslash + 1);
    }
    
	public abstract String getFileGUID();
    /**
     * The will return the string representation of the expiration time as included in the
     * ticket.
     * @return The time.
     * 
     * @see getExpiresDate()
     */
	public abstract String getExpiresTime();
    /**
     *  This will return a date corresponding to the expiration time of the ticket, or a
     *  date corresponding to time 0 if the ticket uses characters in the expiration that
     *  do no relate to a time or date.
     * @return Time/date corresponding to the expiration as included in the ticket.
     */
	public abstract Date getExpiresDate();
	public abstract String getSiteID();
	public abstract String getUserID();
	
	
    /**
     * Returns the relative path, stripped of leading slashes.
     * @return The relative path.
     */
    public abstract String getRelativePath();
    /**
     * Returns the HashMap containing content types.
     * Keys are extensions without the '.', values are content types.
     * @return HashMap of content types with extensions for keys.
     */
    public abstract HashMap<String, String> getContentTypes();
    /**
     * Returns the default content type to use if none is found, or no extension is present.
     * @return The default content type.
     */
    public abstract String getDefaultContentType();

    /**
     * CAN data cached base on ticket only for versioning?
     * @return ticket cacheability
     */
    public abstract boolean isDataCacheable();

	/**
	 * Can the data be cached for the specified FSC?
	 * @return File cacheability
	 */
	public abstract boolean isDataCacheable(String fscId);

	public abstract boolean isDeleteAfterRead();

    /**
     * Returns true if the requested data should be returned in a normalized text format.
     * <br />The desired transport encoding is returned using getTextNormalizedEncoding and can be used for translation. 
     * @return true if text data should be normalized.
     * @see getTextNormalizedEncoding
     */
    public abstract boolean isTextNormalizedForTransport();

    /**
     * The encryption instance with which to use to decrypt the ticket.
     */
    public abstract InterfaceEncryption getEncryption();
    
    /**
     * Indicates if the file referred to by this ticket's relative path can be overwritten
     * in the volume referred to by this ticket.
     * @param exists Indicates if the file actually exists.
     * @return true if the file can be overwritten, false otherwise.
     */
    public abstract boolean isFileOverwritableInVolume(boolean exists);
    
    /**
     * Subclasses may override these; the default is UTF-8 with "\n" line endings.
     */
    public String getTextNormalizedEncoding() {
        return DEFAULT_TEXT_NORMALIZED_TRANSPORT_ENCODING;
    }
    
    public String getTextNormalizedLineTermination() {
        return DEFAULT_TEXT_NORMALIZED_TRANSPORT_LINE_TERMINATION;
    }
    
	/**
	 * Checks that the ticket is valid by decrypting the hashcode and comparing it to
	 * a hashcode generated for the entire ticket minus the encrypted hashcode.
	 * 
	 * @return True if the ticket is valid, false otherwise.
	 */
	public boolean isValid() {
        
        //Check for relative path traversal
        String relativePath = getRelativePath();
        String blockThisPath = "..";
        
        // The traversal check runs before any decryption, so a path with a ".." element is
        // rejected even when its signature would match. Backslashes are turned into '/' first, so
        // "a\..\b" is caught the same as "a/../b".
        if(relativePath.contains(blockThisPath)){
            
            char leftHandDirSep = '\\';
            char rightHandDirSep = '/';
            String normalizedDirSep = "/";
            
            String normalizedRelativePath = relativePath.replace(leftHandDirSep, rightHandDirSep);
            
            String[] relativePathElements = normalizedRelativePath.split(normalizedDirSep);
            
            
            for(int i =0; i < relativePathElements.length;i++){

                // Only a whole ".." path element is rejected; ".." inside a name is allowed.
                if(blockThisPath.equals(relativePathElements[i]) == true){
                    System.out.println("WARNING: Path traversal in FMS ticket relative path ('"+relativePath+"') makes the ticket invalid.");
                    return false;
                }
                
            }
        }
        
		// The decrypted hash must equal the MD5 of getDataForSigning(), which starts at the
		// version field, so a change to the version, the flags or any later field makes the ticket
		// invalid.
		final String decryptedHash = getEncryption().decrypt(
				this.getEncryptedHash());
		final String computedHash = SunMD5.genMD5(this.getDataForSigning());
		return decryptedHash.equals(computedHash);
	}

    /**
     * Returns data that was signed when creating this ticket.
     * Use this in place of getting substring(SIGNDATA_OFFSET) or
     * substring(VER_OFFSET).
     * @return The data that was signed in the ticket.
     */
    public byte[] getDataForSigning() {
        return dataForSigning;
    }
    
	/**
	 * Checks if the file ticket is still active based upon the time stamp in the ticket.
	 * @return True if the ticket is still active, false otherwise.
	 */
	public boolean isActive() {
		// The expiration must be strictly later than now. A ticket whose expiration failed to
		// parse has time 0 and is never active.
		return getExpiresDate().getTime() > System.currentTimeMillis();
	}
	
    // Error msg if any field isn't the right length, otherwise null.
    protected static String addCheckedField(StringBuilder sb, String fieldname,
            String value, int padlen) {
		// Error checking, right now only for max len
		if (value == null || (padlen > 0 && value.length() > padlen)) {
			return "Error - ticket field '" + fieldname + "' null or too large: '"
					+ value+"'";
		}
		sb.append(value);

        int lenwritten = value.length();
		// Strings are left-justified and space-padded, so "ab" with padlen 4 becomes "ab  ".
		while (lenwritten < padlen) {
			sb.append(' ');
            ++lenwritten;
		}
        return null;
	}

    protected static String
    addCheckedField(StringBuilder sb,
                    String fieldname,
                    long longvalue,
                    int padlen)
    {
        String value = String.valueOf(longvalue);
        if (value == null || (padlen > 0 && value.length() > padlen)) {
            return "Error - ticket field '" + fieldname + "' null or too large: '"
                    + value+"'";
        }
        int lenwritten = value.length();
        // Numbers are right-justified with leading zeros, so 42 with padlen 5 becomes "00042".
        while (lenwritten < padlen) {
            sb.append('0');
            ++lenwritten;
        }
        sb.append(value);
        return null;
    }
    
	/**
     * Converts a FMS file ticket time stamp to a Date.
     * @param dateString The string to parse into a date object.
	 * @return Date object corresponding to the time stamp, or time 0 if the string is null.
	 * @throws ParseException
	 */
	protected static Date parseTicketTime(String dateString) throws ParseException {
        if (dateString != null) {
        	// The pattern is exactly 19 characters, matching the fixed-width expiration field. A
        	// null string gives time 0, which isActive treats as expired.
        	Date expires = THREADLOCAL_DATEFORMATTER.get().parse(dateString);
              return expires;
    }
		return new Date(0L);
	}

    /**
     * Implements the checking if an expiration date is still active.
     * @param expires The date for which to check activity.  May be null, which will return false.
     * @return Whether the date ensures activity.
     */
    protected static boolean isDateActive(Date expires) {
        if (expires != null)
            return expires.after(new Date());
        return false;
    }

    /**
     * Computes an appropriate expiration date given minutes from now.
     * @param minutesFromNow The minutes from now when the ticket expires.
     * @return When the ticket expires, as a date.
     */
	public static Date computeExpiresTime(long minutesFromNow) {
		final long secondsPerMinute = 60;
		final long millisecondsPerSecond = 1000;
		
		Date now = new Date();        
		// Example: 30 minutes adds 30 * 60 * 1000 = 1,800,000 ms to the current time. A negative
		// value yields a date in the past.
		long expiresMs = now.getTime() + (secondsPerMinute * minutesFromNow
		        * millisecondsPerSecond);
		return new Date(expiresMs);
	}
	
	/**
	 * Formats a date as a ticket expiration time string.
	 * @param when The date to format.
	 * @return The expires time.
	 */
	public static String formatExpiresTime(Date when) {
		return THREADLOCAL_DATEFORMATTER.get().format(when);
	}

    /**
     * Returns the version substring, or null if there isn't enough information for a proper ticket.
     * @return The substring containing the version.
     */
    public static String getVersion(String finalTicket) {
        // This needs strictly more than COMMON_TICKET_LENGTH (70) characters, so a string of
        // exactly 70 characters returns null although it holds a version.
        if (finalTicket != null && finalTicket.length() > COMMON_TICKET_LENGTH) {
            return finalTicket.substring(VER_OFFSET, VER_OFFSET+VER_SIZE);
        }
        return null;
    }

    protected static final String removeLeadingSlashes(String str) {
      if (str == null) {
        return null;
      }
      String result = str;
      // Remove all leading forward/backward slashes
      while (result.length() > 0 &&
          (result.charAt(0) == '/' ||
              result.charAt(0) == '\\')) {
          result = result.substring(1);
      }
      return result;
    }

	/**
	 * Indicates whether this ticket supports the specified filestore ID.
	 * @param filestoreId
	 * @return Whether the specified filestore is supported.
	 */
	public abstract boolean containsFilestoreId(String filestoreId);

	/**
	 * Gets the IDs of all filestores supported by this ticket.
	 * @return The filestore IDs.
	 */
	public abstract String[] getFilestoreIds();
	
	private List<String> adminArguments = null;
	public List<String> getSimpleAdminArguments()
	{
		// The argument list is computed once and kept. Non-admin tickets get null every time, and
		// nothing is cached for them.
		if (adminArguments != null) {
			return adminArguments;
		}
		if (ticketIsAdmin)
		{
			adminArguments = getAdminArguments(getRelativePath());
			return adminArguments;
		}
		return null;
	}
	
    public String getAdminFSC() {
        List<String> args = getSimpleAdminArguments();
        // The first admin argument is taken as the FSC; an empty list gives null.
        if ((args != null) && (args.size() > 0)) {
            return args.get(0);
        }
        return null;
    }

	/**
	 * Returns true if the ticket info and the returned info can be cached.
	 * This is only the case for the read access method.
	 * @return true if cacheable, false otherwise.
	 */
	public boolean isTicketCacheable() {
		// Only the plain read method "4" counts; admin read "9" is not cacheable.
		return TICKET_TYPE_READ.equals(getAccessMethod());
	}

    /**
     * Inserts additional signatures into this class for comparison.
     * Signatures are only stored if the ticket is not cacheable.
     * @param sigs A list of additional signatures.
     */
    public void setAdditionalSignatures(List<SignatureFormat> sigs) {
        // For cacheable (read) tickets the list is ignored, and getAdditionalSignatures keeps
        // returning the empty list.
        if (!isTicketCacheable()) {
            additionalSignatures = sigs;
        return;
    }
    }
    
    /** Retrieves the FMS ticket's additional signatures.
     * @return Reference to additional signatures.
     */
    public List<SignatureFormat> getAdditionalSignatures() {
        return additionalSignatures;
    }

	
	/*
	 * Return the command arguments from the admin ticket.
	 */
	public static List<String> getAdminArguments(final String relativePath) {
      
      // A populatetargets command carrying a URL must not be split at the slashes inside "://", so
      // it goes to a separate parser.
      if (relativePath.indexOf("/loadfsccache/populatetargets/") != -1 &&
          relativePath.indexOf("://") != -1) {
          return specialPopulatetargetsParse(relativePath);
      }
		ArrayList<String> arguments = new ArrayList<String>();
		// StringTokenizer skips empty tokens, so "a//b" gives [a, b]. With nvargs,
		// "cmd/nvargs/x=1;y=2" gives [cmd, nvargs, x=1, y=2].
		StringTokenizer st1 = new StringTokenizer(relativePath, "/");
		while (st1.hasMoreTokens()) {
			String arg = st1.nextToken();
			arguments.add(arg);
			//clean up nvargs extension
			if ("nvargs".equals(arg))
			{
				// Everything after "nvargs/" is split on ';' instead of '/'.
				int nvcmdIndex = relativePath.indexOf("nvargs") + "nvargs".length() + 1;
				// If nothing follows "nvargs/", the list ends with "nvargs" itself.
				if (nvcmdIndex == 0 || nvcmdIndex >= relativePath.length())
				{
					return arguments;
				}
				String remainingArgs = relativePath.substring(nvcmdIndex);
				StringTokenizer st2 = new StringTokenizer(remainingArgs, ";");
				while (st2.hasMoreTokens()) {
					arguments.add(st2.nextToken());	
				}		
				return arguments;
			}
		}
		return arguments;
	}

  private static List<String> specialPopulatetargetsParse(final String relativePath) {
      
      final String populatetargets = "populatetargets";
      final String loadlocalfile = "loadlocalfile";
      
      ArrayList<String> arguments = new ArrayList<String>();

      // The first three '/' elements are taken as they are. The path is known to contain
      // "/loadfsccache/populatetargets/", so at least three elements exist.
      String[] split = relativePath.split("/");
      arguments.add(split[0]);
      arguments.add(split[1]);
      arguments.add(split[2]);

      // Handle paths with slashes.
      int arg3start = relativePath.indexOf("populatetargets") + "populatetargets".length() + 1;
      if (loadlocalfile.equals(split[split.length -1])) {
          int loadlocalstart = relativePath.lastIndexOf("/"+loadlocalfile);
          arguments.add(relativePath.substring(arg3start, loadlocalstart));
          arguments.add(loadlocalfile);
      } else {
          arguments.add(relativePath.substring(arg3start));
      }

      return arguments;
  }
  
    /**
     * Returns the metadata GUID for this ticket.
     * 
     * @return The metadata GUID.
     */
	public abstract String getMetadataGUID();
}
