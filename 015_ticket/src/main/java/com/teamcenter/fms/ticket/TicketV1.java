package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.ticket.internal.SunMD5;
import com.teamcenter.fms.ticket.internal.TicketUtil;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Base class which implements a FMS V1 ticket. This class provides the basic
 * functionality generating, parsing and validating of FMS tickets. Classes
 * deriving from this class provide specific functionality for the FMS
 * applications.
 * 
 */
public abstract class TicketV1
{
    /**
     * Constant value to define the beginning offset of the ticket information
     * within the encoded string.
     */
    private static final int TICKET_START_OFFSET = 0;

    /** Size (in characters) of the encrypted hash used in the ticket header. */
    private static final int ENCRYPTED_HASH_SIZE = 64;

    /** Size (in characters) of the ticket version field. */
    private static final int VER_SIZE = 4;

    /** Size (in characters) of the access method field. */
    private static final int ACCESS_METHOD_SIZE = 1;

    /** Size (in characters) of the binary flag field. */
    private static final int BINARY_FLAG_SIZE = 1;

    // Ticket Field Names

    /** Field name for the hash in the ticket */
    private static final String HASH_CODE_FIELD_NAME = "Hash Code";

    /** Field name for the ticket version */
    private static final String VERSION_FIELD_NAME = "Version";

    /** Field name for the access method */
    private static final String ACCESS_METHOD_FIELD_NAME = "Access Method";

    /** Field name for the binary flag */
    private static final String BINARY_FLAG_FIELD_NAME = "Binary Flag";

    /** Field name for the file GUID */
    protected static final String FILE_GUID_FIELD_NAME = "File GUID";

    /** Field name for the ticket expiration time */
    protected static final String EXPIRE_TIME_FIELD_NAME = "Expiration Time";

    /** Field name for the user ID */
    protected static final String USER_ID_FIELD_NAME = "User ID";

    /**
     * Name of the field that specifies the relative path to the file for view
     * tickets
     */
    protected static final String RELATIVE_PATH_FIELD_NAME = "Relative Path";

    // Access method types
    /** Ticket type indicating access method for download or update of files */
    public static final String TICKET_TYPE_WRITE = "2";

    /** Ticket type indicating access method for viewing file */
    public static final String TICKET_TYPE_READ = "4";

    /** Ticket type indicating administrative access method for download or update of files */
    public static final String TICKET_TYPE_ADMINWRITE = "8";

    /** Ticket type indicating administrative access method for viewing file */
    public static final String TICKET_TYPE_ADMINREAD = "9";

    // Separator used in the ticket options field.
    public static final String OPTIONS_FIELD_SEP_STRING = ";";

    public static final String FMS_SHA256_TICKET_SIGNATURE = "FMS_SHA256_SIGNATURE";

    // Ticket Field Values

    /** Ticket field - hash */
    private String ticketFieldHashCode;

    /** Ticket field - application version */
    private String ticketFieldApplicationVersion;

    /** Ticket field - access method */
    private String ticketFieldAccessMethod;

    /** Ticket field - binary flag */
    private boolean ticketFieldBinaryFlag;

    /** Ticket field - ticket expiration time */
    private Date ticketFieldExpires;

    /** Ticket field - file GUID */
    private String ticketFieldFileGUID;

    /** Ticket field - relative path of the converted file */
    private String ticketFieldRelativePath;

    /** Ticket field - user ID */
    private String ticketFieldUserID;

    // Internal fields

    /** String buffer which contains the ticket string being generated */
    private StringBuilder sbTicket;

    /**
     * The decoded ticket string which is being parsed.
     */
    private String unencodedTicketString;

    /**
     * Offset into the ticket string (unencoded) of the field being extracted.
     */
    private int ticketFieldOffset;

    /**
     * Ticket field - properties that specify application-specific information
     * stored in the ticket.
     * 
     */
	protected String ticketFieldOptions;

	/**
	 * Options belong to each instance. In this class every options method only clears them.
	 */
	private Properties ticketOptions = new Properties();

    /** Encryption class **/
    private static TicketEncryption encryption = new TicketEncryption();

    /** location of (end of) ticket options */
    protected int endOfTicketOptions;

    /** Constructor which takes an encoded ticket string. This constructor is called to
     * parse a ticket.
     * 
     * @param ticketString
     *            String containing the encoded ticket.
     * 
     * @throws TicketException
     *             exception thrown if there is a problem unencoding the ticket.
     */
    protected TicketV1(String ticketString) throws TicketException
    {
        // Make sure this license is installed
        TicketUtil.checkLicense();

        // Unencode the ticket string
        unencodedTicketString = URLUTF8Encoder.decode(ticketString);

        // Set the start offset to the beginning of the ticket data
        ticketFieldOffset = TICKET_START_OFFSET;

        // Extract the fixed fields in the ticket
        extractCommonTicketFields();

        // Extract application specific fields in the ticket
        extractApplicationTicketFields();
    }

    /** Constructor to make a ticket - nothing to do here since everything is defaulted or set */
    protected TicketV1()
    {

    }

    //
    //
    // Generate a ticket string from the defined fields passing the Encryption key in.
    //
    //
    @Deprecated
    public String generateTicket(byte[] encryptionKey) throws TicketException 
    {
		// The key-setting path checks the license with checkLicenseStrict, while the no-argument
		// generator only calls checkLicense.
		TicketUtil.checkLicenseStrict();
        // The encryption object is static, so this key replaces the key for every ticket instance,
        // including tickets being validated elsewhere.
        encryption.setEncryptionKey(encryptionKey);
        
        return generateTicket();
    }

    //
    // Generate a ticket string from the defined fields.
    //
    @Deprecated
	public String generateTicket() throws TicketException
    {
        // Make sure the license is installed
        TicketUtil.checkLicense();

        // Set up to generate the ticket, append fields to string and update
        // length.
        final int DEFAULT_BUFFER_SIZE = 300; // default size

        // A new buffer is used for each call, so a ticket can be generated more than once. The
        // hash is computed over the fields alone and is then inserted at offset 0.
        sbTicket = new StringBuilder(DEFAULT_BUFFER_SIZE); // no ticket fields are defined.

        // Concatenate the fixed fields in the ticket
        concatenateCommonTicketFields();

        // Concatenate application specific fields in the ticket
        concatenateApplicationTicketFields();

        // Calculate the hash code
        String hashCode = TicketUtil.generateHash(sbTicket);

        // Calculate the encrypted hash code and stuff the string into the ticket
        ticketFieldHashCode = encryption.createEncryptedHash(hashCode);

        // test for generating / validating with default key.
        encryption.checkDefaultKey();

        // Insert the hash code field to the beginning of the ticket string
        sbTicket.insert(TICKET_START_OFFSET, ticketFieldHashCode);

        // Encode the ticket string
        String encodedString = URLUTF8Encoder.encode(sbTicket.toString());

        return encodedString;
    }

	public String generateSHA256Ticket(byte[] encryptionKey)
			throws TicketException
	{
		// Only subclasses that override supportsOptions to return true can produce SHA256 tickets.
		// The check runs before the key is changed, so an unsupported type leaves the shared key
		// as it was.
		if (!supportsOptions())
		{
			throw new TicketException(
					"Ticket Type not supported for SHA256 Hash Ticket");
		}

		TicketUtil.checkLicenseStrict();
		// This replaces the shared static key, the same as the MD5 path does.
		encryption.setEncryptionKey(encryptionKey);

		return generateSHA256Ticket();
	}

	public String generateSHA256Ticket() throws TicketException
	{
		// The same check is repeated because this overload can also be called directly.
		if (!supportsOptions())
		{
			throw new TicketException(
					"Ticket Type not supported for SHA256 Hash Ticket");
		}

		// Make sure the license is installed
		TicketUtil.checkLicense();

		// Set up to generate the ticket, append fields to string and update
		// length.
		final int DEFAULT_BUFFER_SIZE = 300; // default size

		sbTicket = new StringBuilder(DEFAULT_BUFFER_SIZE); // no ticket fields
															// are defined.

		// Concatenate the fixed fields in the ticket
		concatenateCommonTicketFields();

		// Concatenate application specific fields in the ticket
		concatenateApplicationTicketFields();

		// Calculate the hash code
		String hashCode = TicketUtil.generateSHA256Hash(sbTicket);

		// test for generating / validating with default key.
		encryption.checkDefaultKey();

		// Insert the hash code field to the beginning of the ticket string
		sbTicket.insert(TICKET_START_OFFSET, hashCode);


        // In the SHA256 form the plain hash sits at the front of the ticket. The encrypted
        // signature is kept apart and handed to the subclass to place, so the front of the ticket
        // does not hold the encrypted value here.
        ticketFieldHashCode = encryption.createEncryptedHash(hashCode);

        // The subclass writes the signature into the same buffer before it is encoded, so anything
        // it adds is part of the returned string. It is not covered by the hash computed above.
        setSHA256SignatureOnTicket(sbTicket, ticketFieldHashCode);

        // Encode the ticket string
        String encodedString = URLUTF8Encoder.encode(sbTicket.toString());

        return encodedString;
    }

	/**
	 * Stores the encrypted SHA256 signature in the ticket being generated.
	 */
	protected abstract void setSHA256SignatureOnTicket(StringBuilder ticketBuffer, String signature)
	        throws TicketException;

	/**
	 * Appends the common fixed fields (version, access method and binary flag)
	 * to the ticket in the correct order.
     * 
     * @throws TicketException
	 */
	private void concatenateCommonTicketFields() throws TicketException
    {
        // Make sure the license is installed
        TicketUtil.checkLicense();

        // Add the fields in this order.
        addFixedField(VERSION_FIELD_NAME, ticketFieldApplicationVersion, VER_SIZE); // get the version from the class.
        // Parsing reads fields by position in a fixed order: hash (64), version (4), access method
        // (1), binary flag (1). These appends must stay in the same order and widths.
        addFixedField(ACCESS_METHOD_FIELD_NAME, ticketFieldAccessMethod, ACCESS_METHOD_SIZE);
        addFixedField(BINARY_FLAG_FIELD_NAME, ticketFieldBinaryFlag, BINARY_FLAG_SIZE);
    }

    /**
     * Method which is called internally to add all the application specific
     * fields to the ticket in the correct order. This method should be
     * overridden by all application implementations.
     * 
     * @throws TicketException
     *             exception thrown if there is a problem adding ticket fields.
     */
	protected abstract void concatenateApplicationTicketFields()
            throws TicketException;

	/**
	 * Adds a fixed field to the ticket and records the position of the end of
	 * the ticket options (last options separator plus the hash size).
	 * 
	 * @param fieldname
	 *            - Field name to add
	 * @param stringvalue
	 *            - Field data
	 * @param fieldlen
	 *            - length of field
	 */
    protected final void addTicketSeparatorField(String fieldname, String stringvalue, int fieldlen) throws TicketException
    {
        addFixedField(fieldname, stringvalue, fieldlen);
		// The hash is inserted at the front of the buffer only after all fields are appended,
		// which shifts every position right by ENCRYPTED_HASH_SIZE. Adding 64 here makes the value
		// point into the finished ticket. For example, a last ';' at index 40 gives 104. If the
		// buffer holds no ';', lastIndexOf returns -1 and the result is 63.
		endOfTicketOptions = sbTicket.lastIndexOf(OPTIONS_FIELD_SEP_STRING)
				+ ENCRYPTED_HASH_SIZE;
    }

    /**
     * Add ticket fields. Adds a field to the string according to data type.
     * 
     * @param fieldname
     *            - Field name to add
     * 
     * @param stringvalue
     *            - Field data
     * 
     * @throws TicketException
     *             exception thrown if there is a problem adding the ticket
     *             field.
     */
    protected final void addFixedField(String fieldname, String stringvalue, int fieldlen) throws TicketException
    {
        TicketUtil.addFixedField(sbTicket, fieldname, stringvalue, fieldlen);
    }

    /**
     * Add ticket fields. Adds a field to the string according to data type.
     * 
     * @param fieldname
     *            - Field name to add
     * 
     * @param longvalue
     *            - Field data
     * 
     * @throws TicketException
     *             exception thrown if there is a problem adding the ticket
     *             field.
     */
    protected final void addFixedField(String fieldname, long longvalue, int fieldlen) throws TicketException
    {
        TicketUtil.addFixedField(sbTicket, fieldname, longvalue, fieldlen);
    }

    /**
     * Add ticket fields. Adds a field to the string according to data type.
     * 
     * @param fieldname
     *            - Field name to add
     * 
     * @param booleanvalue
     *            - Field data
     * 
     * @throws TicketException
     *             exception thrown if there is a problem adding the ticket
     *             field.
     */
    protected final void addFixedField(String fieldname, boolean booleanvalue, int fieldlen) throws TicketException
    {
        TicketUtil.addFixedField(sbTicket, fieldname, booleanvalue, fieldlen);
    }

    /**
     * Add ticket fields. Adds a field to the string according to data type.
     * 
     * @param fieldname
     *            - Field name to add
     * 
     * @param datevalue
     *            - Field data
     * 
     * @throws TicketException
     *             exception thrown if there is a problem adding the ticket
     *             field.
     */
    protected final void addFixedField(String fieldname, Date datevalue, int fieldlen) throws TicketException
    {
        TicketUtil.addFixedField(sbTicket, fieldname, datevalue, fieldlen);
    }

    /**
     * Add a list of strings as a fixed field. Adds a field to the string according
     * to data type.
     * 
     * @param fieldname
     *            - Field name to add
     * @param listvalue
     *            - Field data
     * @param fieldlen - length of field
     * 
     * @throws TicketException
     *             exception thrown if there is a problem adding the ticket
     *             field.
     */
    protected final void addFixedField(String fieldname, List<String> listvalue, int fieldlen) throws TicketException
    {
        TicketUtil.addFixedField(sbTicket, fieldname, listvalue, fieldlen);
    }

    /**
     * Add ticket fields. Adds a field to the string according to data type.
     * 
     * @param fieldname
     *            - Field name to add
     * 
     * @param value
     *            - Field data
     * 
     * @throws TicketException
     *             exception thrown if there is a problem adding the ticket
     *             field.
     */
    protected final void addVariableField(String fieldname, String value) throws TicketException
    {
        TicketUtil.addVariableField(sbTicket, fieldname, value);
    }

    /**
     * Extract the common ticket fields such as the version and access method
     * from the unencoded string.
     * 
     * @throws TicketException
     *             exception thrown if there is a problem extracting the common
     *             ticket fields.
     */
    protected void extractCommonTicketFields() throws TicketException
    {
        // Make sure the license is installed
        TicketUtil.checkLicense();

        // Extract the encrypted hash value
        ticketFieldHashCode = extractFixedField(HASH_CODE_FIELD_NAME, ENCRYPTED_HASH_SIZE);

        // Extract the application version
        ticketFieldApplicationVersion = extractFixedField(VERSION_FIELD_NAME, VER_SIZE);

        // Extract the access method
        ticketFieldAccessMethod = extractFixedField(ACCESS_METHOD_FIELD_NAME, ACCESS_METHOD_SIZE);

        // Extract the binary flag
        String bf = extractFixedField(BINARY_FLAG_FIELD_NAME, BINARY_FLAG_SIZE);
        // Only an exact "T" sets the flag. A blank value or any other character reads as false.
        if ("T".equals(bf))
        {
            ticketFieldBinaryFlag = true;
        }
        else
        {
            ticketFieldBinaryFlag = false;
        }
    }

    /**
     * Method which is called internally to extract application specific ticket
     * fields from the string. This method should be overridden by all classes
     * deriving from TicketV1.
     * 
     * @throws TicketException
     *             exception thrown if there is a problem extracting ticket
     *             fields.
     */
    protected abstract void extractApplicationTicketFields() throws TicketException;

    /**
     * The default is false, so the SHA256 generators and option handling stay disabled unless a
     * subclass overrides this.
     */
    protected boolean supportsOptions()
    {
    	return false;
    }

    /**
     * Extract a field value from the ticket string with fixed length and
     * updates current offset into unencoded string.
     * 
     * @param fieldname
     *            - Name of field - not used
     * 
     * @param fieldlen
     *            - Length of string field, if zero means use end of string.
     * 
     * @return String value
     */
    protected String extractFixedField(String fieldname, int fieldlen)
    {
        String fieldvalue;

        // A length of zero takes the rest of the string and leaves the offset unchanged. Otherwise
        // the substring throws StringIndexOutOfBoundsException if the ticket is shorter than the
        // field. trim() removes any padding, so a value with leading or trailing blanks does not
        // round-trip.
        if (fieldlen > 0)
            fieldvalue = unencodedTicketString.substring(ticketFieldOffset, ticketFieldOffset + fieldlen).trim();
        else
            fieldvalue = unencodedTicketString.substring(ticketFieldOffset).trim();
        ticketFieldOffset += fieldlen;

        return fieldvalue;
    }

    /**
     * Extract a field value from the ticket string with variable length and
     * updates current offset into unencoded string. "fieldsep" denotes the end
     * of the string.
     * 
     * @param fieldname
     *            - Field Name - not used
     * 
     * @param fieldsep
     *            - Variable field separator.
     * 
     * @return String value
     */
    protected String extractFixedField(String fieldname, char fieldsep)
    {
        String fieldvalue;
        String temp = unencodedTicketString.substring(ticketFieldOffset);

        int scLoc = temp.indexOf(fieldsep);
        if (scLoc < 0)
            fieldvalue = "";
        else
            fieldvalue = temp.substring(0, scLoc);

        // The offset moves by the value length plus one for the separator. When no separator is
        // found, the value is empty and the offset still moves by one.
        ticketFieldOffset += (fieldvalue.length() + 1);
        return fieldvalue;
    }

    /**
     * Extract a field value from the ticket string with variable length and
     * updates current offset into unencoded string. "fieldsep" denotes the end
     * of the string. Field separators may be escaped by using 'escapechar'.
     * 
     * @param fieldname
     *            - Name of field - not used
     * @param fieldsep
     *            - Field separator
     * @param escapechar
     *            - Escape character for field separators
     * @return String value
     * @throws TicketException
     *             exception thrown if there is a problem extracting the fixed
     *             field.
     */
    protected String extractFixedField(String fieldname, char fieldsep, char escapechar)
            throws TicketException
    {
        String fieldvalue;
        String temp = unencodedTicketString.substring(ticketFieldOffset);

        // Escaped pairs are replaced by two blanking characters of the same length, so an index
        // found in the blanked copy is also valid in the original string. For example, with ';' as
        // separator and '\' as escape, "a\;b;c" becomes "a..b;c", and the first ';' is found at 4.
        temp = blankEscapes(temp, fieldsep, escapechar);

        int scLoc = temp.indexOf(fieldsep);
        // The value is cut from the original text rather than the blanked copy, so escapes are
        // still present in the result. In the example above it is "a\;b", and unescapeString must
        // be called to get "a;b".
        temp = unencodedTicketString.substring(ticketFieldOffset);
        if (scLoc < 0)
        {
            // When no unescaped separator remains, the offset stays put, so a later extraction
            // starts at the same place.
            fieldvalue = "";
            // don't update ticketFieldOffset here
        }
        else
        {
            fieldvalue = temp.substring(0, scLoc);
            // Moves past the value and its separator. In the example above the offset grows by 5.
            ticketFieldOffset += (scLoc + 1);
        }
        return fieldvalue;
    }

    /**
     * Look for escaped characters (the escape character and the character
     * following it) and replace them with blanking characters.
     * 
     * @param input
     * @param fieldsep
     * @param escapechar
     * @return String
     * @throws TicketException
     */
    protected String blankEscapes(String input, char fieldsep, char escapechar) throws TicketException
    {
        String blanking = findBlankingString(fieldsep, escapechar);
        String temp = input;
        int eLoc = temp.indexOf(escapechar);

        while (eLoc >= 0)
        {
            // An escape character in the last position has no partner, so it is left unchanged.
            if (temp.length() >= eLoc + 2)
            {
                temp = temp.substring(0, eLoc) + blanking + temp.substring(eLoc + 2);
            }
            // start searching for next escape character at location 2 beyond current location
            eLoc = temp.indexOf(escapechar, eLoc + 2);
        }
        return temp;
    }

    /**
     * 
     * @param input
     * @param escapechar
     * @param charsToBeEscaped
     * @return escaped String
     * @throws TicketException
     */
    protected String escapeString(String input, char escapechar, String charsToBeEscaped) throws TicketException
    {
        StringBuilder temp = new StringBuilder();
        for (int eLoc = 0; eLoc < input.length(); eLoc++)
        {
            char ch = input.charAt(eLoc);
            // The escape character itself is always escaped, so unescapeString and blankEscapes
            // can rebuild the input exactly.
            if (charsToBeEscaped.indexOf(ch) >= 0 || ch == escapechar)
            {
                temp.append(escapechar);
            }
            temp.append(ch);
        }
        return temp.toString();
    }

    /**
     * 
     * @param input
     * @param escapechar
     * @return unescaped string
     * @throws TicketException
     */
    protected String unescapeString(String input, char escapechar) throws TicketException
    {
        String temp = input;
        int eLoc = temp.indexOf(escapechar);

        while (eLoc >= 0)
        {
            if (temp.length() >= eLoc + 2)
            {
                // Drops the escape character and keeps the character after it. For example, "a\\b"
                // becomes "a\b" and "a\;b" becomes "a;b".
                temp = temp.substring(0, eLoc) + temp.substring(eLoc + 1);
            }
            // start searching for next escape character at location beyond current location
            eLoc = temp.indexOf(escapechar, eLoc + 1);
        }
        return temp.toString();
    }

    /**
     * @param fieldsep
     *            single character field separator
     * @param escapechar
     *            single character to be used as escape character
     * @return String of two characters needed to fill up ticket fields
     * @throws TicketException
     *             exception thrown if an acceptable blanking character cannot be found
     */
    private String findBlankingString(char fieldsep, char escapechar) throws TicketException
    {
        // The blanking pair must differ from both the separator and the escape character, or
        // blankEscapes would create false separators or escapes. The candidates are tried in turn:
        // "..", then "  ", then "@@".
        String blanking = "..";
        if (fieldsep == blanking.charAt(0) || escapechar == blanking.charAt(0))
        {
            blanking = "  ";
        }
        if (fieldsep == blanking.charAt(0) || escapechar == blanking.charAt(0))
        {
            blanking = "@@";
        }
        // If all three candidates collide, or the separator equals the escape character, escaped
        // fields cannot be told apart, so parsing is refused.
        if (fieldsep == blanking.charAt(0) || escapechar == blanking.charAt(0) || fieldsep == escapechar)
        {
            throw new TicketException("Could not parse variable length escaped field " + "with field separator '"
                    + fieldsep + "' and escape character '" + escapechar + "'.");
        }
        return blanking;
    }

    //
    // Methods for accessing tickets values
    //

    /**
     * Method for retrieving the hash that is stored in the ticket. This
     * method can be called after parsing the ticket string.
     * 
     * @return String hash from ticket
     */
    protected String getTicketFieldHashCode()
    {
        return ticketFieldHashCode;
    }

    /**
     * Method to retrieve the application version that was used to create a
     * ticket. This method can be called after parsing the ticket string.
     * 
     * @return String representation of the version of the application that was
     *         used to create the ticket.
     */
    public String getApplicationVersion()
    {
        return ticketFieldApplicationVersion;
    }

    /**
     * Method for setting the version string which will be stored in a ticket
     * when it is generated.
     * 
     * @param fieldVersion
     *            String representing application version
     */
    protected void setApplicationVersion(String fieldVersion)
    {
        ticketFieldApplicationVersion = fieldVersion;
    }

    /**
     * Method for retrieving the access method type from the ticket. This method
     * can be called after parsing the ticket string.
     * 
     * @return String representing type of access.
     */
    public String getAccessMethod()
    {
        return ticketFieldAccessMethod;
    }

    /**
     * Method for setting the type of access for a ticket. 
     * 
     * @param accessMethod
     *            String representing type of access. Valid values should be one
     *            of the following values:
	 * <ul> 
	 * <li>TicketV1.TICKET_TYPE_READ</li>
	 * <li>TicketV1.TICKET_TYPE_WRITE</li>
	 * <li>TicketV1.TICKET_TYPE_ADMINREAD</li>
	 * <li>TicketV1.TICKET_TYPE_ADMINWRITE</li>
     * </ul>
     */
    public void setAccessMethod(String accessMethod)
    {
        ticketFieldAccessMethod = accessMethod;
    }

    /**
     * Method for retrieving the binary flag from the ticket. This method should
     * be called after parsing the ticket string.
     * 
     * @return boolean value containing the binary flag in the ticket.
     */
    public boolean getBinaryFlag()
    {
        return ticketFieldBinaryFlag;
    }

    /**
     * Method for setting the binary flag in the ticket. If this flag is used by an
     * application it should be called after instantiating the ticket and before
     * the generateTicket() method is called.
     * 
     * @param binaryFlag
     *            boolean representing the binary flag in the Fms Ticket
     */
    public void setBinaryFlag(boolean binaryFlag)
    {
        ticketFieldBinaryFlag = binaryFlag;
    }

    /**
     * Validates an encrypted hash code.
     * 
     * @param encryptedStr
     *            String representing the encrypted hash code
     * 
     * @return boolean value if hash codes match, false otherwise
     * 
     * @throws TicketException
     *             thrown if there is an error during decode of the hash code
     */
    public static boolean validateEncryptedHash(String encryptedStr) throws TicketException
    {
        // Make sure the license is installed
        TicketUtil.checkLicense();
        // Uses whatever key was last set on the shared encryption object.
        return encryption.validateEncryptedHash(encryptedStr);
    }
    
    public static boolean validateEncryptedSignature(String SHA256Hash, String ticketSignature) throws TicketException
    {
        // Make sure the license is installed
        TicketUtil.checkLicense();
        // Checks a SHA256 hash against its encrypted signature using the shared key.
        return encryption.validateEncryptedSignature(SHA256Hash, ticketSignature);        
    }

    /**
     * Sets the encryption key for generating and validating tickets.
     * A ticket that was generated with one key can not be decoded with a different key.
     * 
     * @param key key value used for decoding tickets
     * @throws TicketException if it cannot create encryption data
     */
    public static void setEncryptionKey(byte[] key) throws TicketException
    {
        // This has no license check of its own, unlike the file-name overload.
        encryption.setEncryptionKey(key);
    }

    /**
     * Sets the encryption key retrieved from keyFileName for generating
     * and validating tickets.
     * A ticket that was generated with one key can not be decoded with a different key.
     * 
     * @param keyFileName file name of file from which a key value may be read for decoding tickets
     * @throws TicketException if it cannot create encryption data
     */
    public static void setEncryptionKey(String keyFileName) throws TicketException
    {
        TicketUtil.checkLicense();
        File mykeyfile = new File(keyFileName);
        byte[] newkey =
		{ 0 };
        try
        {
            newkey = KeyUtil.readKeyFile(mykeyfile);
            // setEncryptionKey replaces the static key shared by all tickets only when the file
            // was read without an IOException.
            setEncryptionKey(newkey); // throws TicketException
        }
        catch (IOException ioe)
        {
            System.out.println("***** unable to open key file *****");
            // The IOException is rethrown as a TicketException that carries only its message.
            throw new TicketException("Unexpected Exception: " + ioe.getMessage());
        }
    }

    /**
     * Utility which takes a String and creates an MD5 hash value.
     * 
     * @param input
     *            the input string
     * 
     * @return String representing the MD5 hash value
     * 
     * @deprecated
     */
    @Deprecated 
	public static String genMD5(String input)
    {
        return SunMD5.genMD5(input);
    }

    /**
     * Encode a String using UTF-8 encoding and then the URL encoding scheme. 
     * 
     * @return URL encoded UTF-8 string. 
     */
    public static String URLUTF8Encode(String input)
    {
        return URLUTF8Encoder.encode(input);
    }

    /**
     * Take a String and perform the URL decoding step on it, followed by the UTF-8 character
     * encoding reconstruction.  
     * 
     * @return Non-escaped, UTF-8 string. 
     */
    public static String URLUTF8Decode(String input)
    {
        return URLUTF8Encoder.decode(input);
    }
    
    /**
     * Retrieves the ticket options stored in the ticket.
     * 
     * @return a Properties object containing options stored in ticket.
     */
	public Properties getTicketOptions()
	{
		return ticketOptions;
	}

	/**
	 * Clears the ticket options; options are not supported by this class.
	 * 
	 * @param ticketFieldOptions
	 *            the properties contained in the ticket
	 * @throws TicketException
	 */
	public void setTicketOptions(String ticketFieldOptions)
			throws TicketException
	{
		// Options are not kept by this class. Any call empties both the parsed properties and the
		// raw options field.
		ticketOptions.clear();
		ticketFieldOptions = null;
	}
    
	  /**
     * Clears the ticket options; options are not supported by this class.
     * 
     * @param optionName the name of the ticket-option.
     * @param optionValue the value of the ticket-option.
     * @throws TicketException
     */
	public void addTicketOption(String optionName, String optionValue)
			throws TicketException
	{
		// The name and value are ignored, and the options are cleared.
		ticketOptions.clear();
		ticketFieldOptions = null;
	}

    /**
     * Clears the ticket options; options are not supported by this class.
     * 
     * @param optionName - the name of the ticket option required.
     * 
     * @return always null.
     */
	public String getTicketOption(String optionName)
	{
		// The options are cleared even on lookup, and the result is always null.
		ticketOptions.clear();
		ticketFieldOptions = null;
		return null;
	}    

    /**
     * Registers a license key with the Fms Ticket library. 
     * 
     * @param licenseKey
     *            String containing the license key
     * @throws TicketException
     *             thrown if the license key cannot be registered
     */
    public static synchronized void registerLicense(String licenseKey) throws TicketException
    {
        TicketUtil.registerLicense( licenseKey );
    }

    /**
     * Method for retrieving the ticket expiration time which is stored in the
     * ticket. This method should be called after parsing the ticket string.
     * 
     * @return Date representation of the expiration time.
     */
    public Date getExpires()
    {
        return ticketFieldExpires;
    }

    /**
     * Method for setting the ticket expiration time that will be stored in a
     * ticket. This method should be called after instantiating the ticket and
     * before the generateTicket() method is called.
     * 
     * @param expirestime
     *            Date representation of the expiration time.
     */
    public void setExpires(Date expirestime)
    {
        ticketFieldExpires = expirestime;
    }

    /**
     * Method for setting the ticket expiration time that will be stored in a
     * ticket. This method may be called after instantiating the ticket and
     * before the generateTicket() method is called.
     * 
     * @param expiresminutes
     *            Number of minutes from now when the ticket will expire.
     */
    public void setExpires(int expiresminutes)
    {
        // The expiry is fixed at call time, so the ticket should be generated soon after this
        // call.
        Date dateExpires = TicketUtil.computeExpiresTime(expiresminutes);
        ticketFieldExpires = dateExpires;
    }

    /**
     * Method for retrieving the file GUID contained in the ticket that was
     * parsed. This method should be called after parsing the ticket string.
     * 
     * @return String representation of the file GUID from the ticket.
     */
    public String getFileGUID()
    {
        return ticketFieldFileGUID;
    }

    /**
     * Method for setting the file GUID that will be stored in a ticket. This
     * method should be called after instantiating the ticket and before the
     * generateTicket() method is called.
     * 
     * @param fileGUID
     *            String representation of the file GUID.
     */
    public void setFileGUID(String fileGUID)
    {
        ticketFieldFileGUID = fileGUID;
    }

    /**
     * Method for retrieving the relative path from the ticket that was parsed.
     * This method should be called after parsing the ticket string.
     * 
     * @return String representation of the relative path
     */
    public String getRelativePath()
    {
        return ticketFieldRelativePath;
    }

    /**
     * Method for setting the relative path that will be stored in a ticket.
     * This method should be called after instantiating the ticket and before
     * the generateTicket() method is called.
     * 
     * @param relativePath
     *            String representation of the relative path
     */
    public void setRelativePath(String relativePath)
    {
        ticketFieldRelativePath = relativePath;
    }

    /**
     * Method for retrieving the user ID contained in the ticket that was
     * parsed. This method should be called after parsing the ticket string.
     * 
     * @return String representation of the user ID
     */
    public String getUserID()
    {
        return ticketFieldUserID;
    }

    /**
     * Method for setting the user ID that will be stored in a ticket. This
     * method should be called after instantiating the ticket and before the
     * generateTicket() method is called.
     * 
     * @param userID
     *            String representation of the user ID
     */
    public void setUserID(String userID)
    {
        ticketFieldUserID = userID;
    }
}
