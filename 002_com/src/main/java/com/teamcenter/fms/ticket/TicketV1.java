package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.KeyUtil;
import com.teamcenter.fms.ticket.internal.SunMD5;
import com.teamcenter.fms.ticket.internal.TicketUtil;
import com.teamcenter.fms.ticket.internal.URLUTF8Encoder;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * This classes provides services that are common among <code>TicketV1</code>
 * subclasses.
 * 
 */
public abstract class TicketV1
{

	/**
	 * Start Offset of the ticket in the whole string.
	 */
	private static final int TICKET_START_OFFSET = 0;

	/**
	 * size of the encrypted hash field. This is fixed size.
	 */
	private static final int ENCRYPTED_HASH_SIZE = 64;

	// size of version ticket field.
	private static final int VER_SIZE = 4;

	/**
	 * size of accessMethod ticket field.
	 */
	private static final int ACCESS_METHOD_SIZE = 1;

	/**
	 * size of binaryflag ticket field.
	 */
	private static final int BINARY_FLAG_SIZE = 1;

	/*
	 * Ticket Field names used in error messages.
	 */
	private static final String HASH_CODE_FIELD_NAME = "Hash Code";

	private static final String VERSION_FIELD_NAME = "Version";

	private static final String ACCESS_METHOD_FIELD_NAME = "Access Method";

	private static final String BINARY_FLAG_FIELD_NAME = "Binary Flag";

	/**
	 * Field name used in error messages.
	 * 
	 */
	protected static final String FILE_GUID_FIELD_NAME = "File GUID";

	/**
	 * Field name used in error messages.
	 * 
	 */
	protected static final String EXPIRE_TIME_FIELD_NAME = "Expiration Time";

	/**
	 * Field name used in error messages.
	 * 
	 */
	protected static final String USER_ID_FIELD_NAME = "User ID";

	/**
	 * Field name used in error messages.
	 * 
	 */
	protected static final String RELATIVE_PATH_FIELD_NAME = "Relative Path";

	/**
	 * Value for accessmethod field in an FMS version 1 ticket for write
	 * access
	 */
	public static final String TICKET_TYPE_WRITE = "2";

	/**
	 * Value for accessmethod field in an FMS version 1 ticket for read
	 * access
	 */
	public static final String TICKET_TYPE_READ = "4";

	/**
	 * Value for accessmethod field in an FMS version 1 ticket for admin
	 * write access
	 */
	public static final String TICKET_TYPE_ADMINWRITE = "8";

	/**
	 * Value for accessmethod field in an FMS version 1 ticket for admin
	 * read access
	 */
	public static final String TICKET_TYPE_ADMINREAD = "9";

	// Ticket fields

	private String ticketFieldHashCode;

	private String ticketFieldApplicationVersion;

	private String ticketFieldAccessMethod;

	private boolean ticketFieldBinaryFlag;

	private Date ticketFieldExpires;

	private String ticketFieldFileGUID;

	private String ticketFieldRelativePath;

	private String ticketFieldUserID;
	
	protected String ticketFieldOptions;

	/**
	 * holds ticket in unencoded string form as this string is being built from
	 * the fields.
	 */
	private StringBuilder sbTicket;

	/**
	 * holds ticket in unencode string form from which the ticket field will be
	 * extracted.
	 */
	private String unencodedTicketString;

	/**
	 * holds the offset from which the next ticket field will be extracted.
	 */
	private int ticketFieldOffset;

	/**
	 * Holds options that can be exchanged.  
	 */
	private Properties ticketOptions = new Properties();

	/**
	 * Instance of Encryption to encrypt and validate the hash code.
	 */
	private static TicketEncryption encryption = new TicketEncryption();

	//
	// constructors
	//

	/**
	 * TicketV1 Constructor. Instantiates variables common to all v1.xx FMS
	 * tickets.
	 * 
	 * @param ticketString
	 *            Ticket in encoded form.
	 * @throws TicketException
	 *             Contains error messages describing the reasons on a failure.
	 */
	protected TicketV1(String ticketString) throws TicketException
	{
		TicketUtil.checkLicense();
		
		// decode the string
		unencodedTicketString = URLUTF8Encoder.decode(ticketString);
		
		// 1. Start from the ticket start offset
		ticketFieldOffset = TICKET_START_OFFSET;

		// 2. Extract values for common ticket fields
		extractCommonTicketFields();

		// 3. Extract values for ticket fields specific to application.
		extractApplicationTicketFields();

	}

	/**
	 * TicketV1 Constructor for tickets that are built from their fields.
	 */
	protected TicketV1()
	{
		// nothing to do here
	}

	/**
	 * This method sets the encryption key and returns a ready-to-use ticket
	 * string. For FMS version 1.xx tickets, this method creates a version1
	 * header for the ticket and calls abstract method to fill in
	 * application-specific fields.
	 * 
	 * <p>
	 * This method will not allow you to set the encryption key to the
	 * {@link TicketEncryption#DEFAULT_KEY_HASH default key} unless the
	 * strict license check passes.
	 * 
	 * @param encryptionKey
	 *            The key bytes to use for encryption.
	 * 
	 * @return A ready-to-use encoded ticket.
	 * 
	 * @exception TicketException
	 *                This is the general exception that will be thrown if any
	 *                problems are encountered.
	 */
	public String generateTicket(byte[] encryptionKey) throws TicketException
	{	
		// This requires the strict license. The key goes into the static encryption instance and
		// so applies to every ticket, not just this one.
		TicketUtil.checkLicenseStrict();
		
		// pass on encryptionKey to Encrypton
		encryption.setEncryptionKey(encryptionKey);
		// go back to generate the ticket
		return generateTicket();
	}

	/**
	 * This method will return a ready-to-use ticket string. For FMS
	 * version 1.xx tickets, this method creates a version1 header for the
	 * ticket and calls abstract method to fill in
	 * application-specific fields.
	 * 
	 * @return A ready-to-use encoded ticket.
	 * 
	 * @exception TicketException
	 *                This is the general exception that will be thrown if any
	 *                problems are encountered.
	 */
	public String generateTicket() throws TicketException
	{

		TicketUtil.checkLicense();
		
		// This is only an initial capacity; the builder grows if the fields need more.
		final int stringBufferSize = 300;

		// holds ticket in unencoded string form.
		sbTicket = new StringBuilder(stringBufferSize);

		// 1. concatenate common ticket fields (version number, access method,
		// binary flag), then the application specific fields.
		concatenateCommonTicketFields();
		// Subclass fields must follow the common header, because extraction reads them back in the
		// same order after offset 70.
		concatenateApplicationTicketFields();

		// generate the hashcode.
		String hashCode = TicketUtil.generateHash(sbTicket);

		// encrypt the ticket field hash code.
		ticketFieldHashCode = encryption.createEncryptedHash(hashCode);
		
		//Reject the default encryption key unless strictly licensed
		encryption.checkDefaultKey();

		// Insert the encrypted hash code at front of ticket
		sbTicket.insert(TICKET_START_OFFSET, ticketFieldHashCode);

		// The whole ticket, hash included, is encoded, matching the decode done in the parsing
		// constructor.
		return URLUTF8Encoder.encode(sbTicket.toString());
	}

	//
	// ticket field extraction related methods..
	//

	/**
	 * This method adds fixed length ticket fields common to all v1.xx FMS
	 * tickets.
	 * 
	 * @throws TicketException
	 *             Contains error messages describing the reasons on a failure.
	 */
	private void concatenateCommonTicketFields() throws TicketException
	{
		TicketUtil.checkLicense();
		
		// Start with a version number tag field
		addFixedField(VERSION_FIELD_NAME, ticketFieldApplicationVersion, VER_SIZE);
		addFixedField(ACCESS_METHOD_FIELD_NAME, ticketFieldAccessMethod, ACCESS_METHOD_SIZE);
		addFixedField(BINARY_FLAG_FIELD_NAME, ticketFieldBinaryFlag,  BINARY_FLAG_SIZE);
	}

	/**
	 * This method adds application-specific fixed and variable length
	 * ticket fields. This abstract method is implemented by individual
	 * application subclasses ( Teamcenter for example ) as they need to
	 * generate application specific fields.
	 * 
	 * @throws TicketException
	 *             Contains error messages describing the reasons on a failure.
	 */
	protected abstract void concatenateApplicationTicketFields()
			throws TicketException;

	/**
	 * Adds a fixed length field to the ticket.
	 * 
	 * @param fieldname
	 *            The name of the field.
	 * @param stringvalue
	 *            The value of the field as a String.
	 * @param fieldlen
	 *            The fixed length of the field to be added.
	 * @throws TicketException
	 *             General Exception
	 */
	protected final void addFixedField(String fieldname, String stringvalue, int fieldlen) throws TicketException 
	{ 
		TicketUtil.addFixedField(sbTicket, fieldname, stringvalue, fieldlen);
	}
	
	/**
	 * Adds a fixed length field to the ticket.
	 * 
	 * @param fieldname
	 *            The name of the field.
	 * @param longvalue
	 *            The value of the field as a Long.
	 * @param fieldlen
	 *            The fixed length of the field to be added.
	 * @throws TicketException
	 *             General Exception
	 */
	protected final void addFixedField(String fieldname, long longvalue, int fieldlen) throws TicketException 
	{ 
		TicketUtil.addFixedField(sbTicket, fieldname, longvalue, fieldlen);
	}
	
	/**
	 * Adds a fixed length field to the ticket.
	 * 
	 * @param fieldname
	 *            The name of the field.
	 * @param booleanvalue
	 *            The value of the field as a boolean.
	 * @param fieldlen
	 *            The fixed length of the field to be added.
	 * @throws TicketException
	 *             General Exception
	 */
	protected final void addFixedField(String fieldname, boolean booleanvalue, int fieldlen) throws TicketException 
	{ 
		TicketUtil.addFixedField(sbTicket, fieldname, booleanvalue, fieldlen);
	}
	
	/**
	 * Adds a fixed length field to the ticket.
	 * 
	 * @param fieldname
	 *            The name of the field.
	 * @param datevalue
	 *            The value of the field as a Date.
	 * @param fieldlen
	 *            The fixed length of the field to be added.
	 * @throws TicketException
	 *             General Exception
	 */
	protected final void addFixedField(String fieldname, Date datevalue, int fieldlen) throws TicketException 
	{ 
		TicketUtil.addFixedField(sbTicket, fieldname, datevalue, fieldlen);
	}
	
	/**
	 * Adds a fixed length field to the ticket.
	 * 
	 * @param fieldname
	 *            The name of the field.
	 * @param listvalue
	 *            The value of the field as a list of strings.
	 * @param fieldlen
	 *            The fixed length of the field to be added.
	 * @throws TicketException
	 *             General Exception
	 */
	protected final void addFixedField(String fieldname, List<String> listvalue, int fieldlen) throws TicketException 
	{ 
		TicketUtil.addFixedField(sbTicket, fieldname, listvalue, fieldlen);
	}
	
	/**
	 * This method adds a variable length field to the ticket and concatenates
	 * the result of field into the ticket string buffer (sbTicket).
	 * 
	 * @param fieldname
	 *            The name of the field to be added.
	 * @param value
	 *            The value of the field.
	 * @exception TicketException
	 *                This is the general exception that will be thrown if any
	 *                problems are encountered.
	 */
	protected final void addVariableField(String fieldname, String value) throws TicketException
	{ 
		TicketUtil.addVariableField(sbTicket, fieldname, value); 
	}
    
	/**
	 * This method extracts fixed length ticket fields common to all v1.xx FMS
	 * tickets.
	 * 
	 * @throws TicketException
	 *             Contains error messages describing the reasons on a failure.
	 */
	protected void extractCommonTicketFields() throws TicketException
	{
		TicketUtil.checkLicense();
		
		// These reads must stay in write order. Each call advances ticketFieldOffset, and the hash
		// comes first because generateTicket inserts it at offset 0.
		ticketFieldHashCode = extractFixedField(HASH_CODE_FIELD_NAME,
				ENCRYPTED_HASH_SIZE);

		ticketFieldApplicationVersion = extractFixedField(VERSION_FIELD_NAME,
				VER_SIZE);

		ticketFieldAccessMethod = extractFixedField(ACCESS_METHOD_FIELD_NAME,
				ACCESS_METHOD_SIZE);

		String bf = extractFixedField(BINARY_FLAG_FIELD_NAME, BINARY_FLAG_SIZE);
		
		// Any value other than "T" gives false, including a blank flag that trim turns into "".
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
	 * This method extracts application-specific fixed and variable length
	 * ticket fields. This abstract method is implemented by individual
	 * application subclasses ( Teamcenter for example ) as they need to extract
	 * application specific fields.
	 * 
	 * @throws TicketException
	 *             Contains error messages describing the reasons on a failure.
	 */
	protected abstract void extractApplicationTicketFields()
			throws TicketException;

	//
	// ticket specific methods to extract fields from ticket string.
	//

	/**
	 * Tells whether this ticket supports extended options.
	 * 
	 * @return false, options are not supported by default.
	 */
	protected boolean supportsOptions() 
	{ 
		return false; 
	}
	
	/**
	 * Reads a fixed maximum length field from a TicketV1 using the values of 
	 * the field and the specified maximum length of the field.
	 * 
	 * @param fieldname
	 *            The name of the field to be extracted.
	 * @param fieldlen
	 *            The maximum fixed length of the field to be extracted.
	 * @return The trimmed field value.
	 */
	protected String extractFixedField(String fieldname, int fieldlen)
	{

		String fieldvalue;

		if (fieldlen > 0)
		{
			// This throws StringIndexOutOfBoundsException when the ticket is shorter than offset
			// plus fieldlen. Trimming drops the padding of the fixed-width field.
			fieldvalue = unencodedTicketString.substring(
					ticketFieldOffset, ticketFieldOffset + fieldlen).trim();
		}
		else
		{
			// A fieldlen of zero or less takes the rest of the ticket. The offset then moves by
			// fieldlen, so zero leaves it unchanged.
			fieldvalue = unencodedTicketString.substring(ticketFieldOffset).trim();
		}

		// set up ticket offset for next field.
		ticketFieldOffset += fieldlen;

		return fieldvalue;
	}

	/**
	 * Reads a field from a TicketV1, ending the read of the field upon
	 * encountering the specified field separator.
	 * 
	 * @param fieldname
	 *            The name of the field to be extracted.
	 * @param fieldsep
	 *            The field separator character of the field to be extracted.
	 * @return The field value, or an empty string if no separator follows.
	 */
	protected String extractFixedField(String fieldname, char fieldsep)
	{

		String temp = unencodedTicketString.substring(ticketFieldOffset);

		String fieldvalue;

		// figure out where the next separator is..
		int scLoc = temp.indexOf(fieldsep);

		if (scLoc < 0)
		{
			// Even with no separator the offset still advances by one, past the end of the
			// remaining text.
			fieldvalue = "";
		}
		else
		{
			// extract the field value as substring from TicketV1 upto separator.
			fieldvalue = temp.substring(0, scLoc);
		}

		// set up ticket offset for next field.
		ticketFieldOffset += fieldvalue.length() + 1;

		return fieldvalue;
	}

	/**
	 * Reads a variable length field (File GUID, Relative Path, User ID, etc.)
	 * from a TicketV1.
	 * 
	 * @param fieldname
	 *            The name of the field to be extracted.
	 * @param fieldsep
	 *            The field separator character of the field to be extracted.
	 * @param escapechar
	 *            The character to be used for escaping any special characters
	 *            within a field value (like a colon, for example).
	 * @throws TicketException
	 *             General Exception
	 */
	protected String extractFixedField(String fieldname, char fieldsep, char escapechar)
			throws TicketException
	{

		// blankEscapes returns text of the same length, so the separator index found in the
		// blanked copy is valid in the raw text. For example, "a\:b:c" with ':' and '\' blanks to
		// "a..b:c", giving index 4 and the value "a\:b".
		String temp = unencodedTicketString.substring(ticketFieldOffset);
    	// blank out escaped characters so escaped separators are skipped
        temp = blankEscapes(temp, fieldsep, escapechar);

        // figure out where the next separator is..
        int scLoc = temp.indexOf(fieldsep);

		String fieldvalue;

		// The value is cut from the raw text, so it keeps its escape characters. unescapeString
		// turns "a\:b" into "a:b".
		temp = unencodedTicketString.substring(ticketFieldOffset);
		// When no unescaped separator is found, "" is returned and the offset is not moved.
		if (scLoc < 0)
		{
			fieldvalue = "";
		}
		else
		{		
			// extract the field value as substring from TicketV1 upto (non-escaped)
			// field separator.
			fieldvalue = temp.substring(0, scLoc);
			// set up ticket offset for next field past field separator.
			ticketFieldOffset += scLoc + 1;
		}
		
		return fieldvalue;
	}

	/**
	 * Handles escapes, replacing each escape character and the character
	 * following it with a blanking string of the same length.
	 * @param input current ticket text to be parsed
	 * @param fieldsep field separator character for current ticket section
	 * @param escapechar escape character for current ticket section
	 * @return the input with escaped characters blanked out, of the same length as the input
	 * @throws TicketException
	 *             General Exception
	 */
	protected String blankEscapes(String input, char fieldsep, char escapechar)
			throws TicketException
	{

		String temp = input;
        // A blank of two characters replaces the two-character escape pair, so the length and
        // every index after it stay the same.
        String blanking =  findBlankingString(fieldsep, escapechar);
        
        // replace each escape sequence with the blanking string
        int eLoc = temp.indexOf(escapechar);
        while(eLoc >= 0)
        {
            // only when a character follows the escape character
            if (temp.length() >= eLoc + 2)
            {
                // replace the escape character and the escaped character with blanks
                temp = temp.substring(0, eLoc) + blanking + temp.substring(eLoc + 2);
            }
            // The search resumes past the blanked pair. An escape with nothing after it is left in
            // place.
            eLoc = temp.indexOf(escapechar, eLoc + 2);
        }
		return temp;
	}

	/**
	 * Handles escaping of special string characters.
	 * @param input    String to be escaped
	 * @param escapechar The character to be used for escaping any special characters
	 *            within a field value (like a colon, for example).
	 * @param charsToBeEscaped String of characters to be escaped
	 * @return escaped String
	 * @throws TicketException
	 *             General Exception
	 */
	protected String escapeString ( String input, char escapechar, String charsToBeEscaped ) throws TicketException
	{
		StringBuilder temp = new StringBuilder();
		
		for ( int eLoc = 0; eLoc < input.length(); eLoc++ )
		{
			char ch = input.charAt( eLoc );
			// The escape character is itself escaped. For example, with escape '\' and ":" to
			// escape, "a:b" becomes "a\:b" and "a\b" becomes "a\\b".
			if( charsToBeEscaped.indexOf(ch) >= 0 || ch == escapechar)
			{
				temp.append(escapechar);
			}
			temp.append(ch);
		}
		
		return(temp.toString());
	}

	/**
	 * Handles unescaping of special string characters
	 * @param input Escape string to be unescaped
	 * @param escapechar The character to be used for unescaping any special characters
	 *            within a field value (like a colon, for example).
	 * @return the unescaped String
	 * @throws TicketException
	 *             General Exception
	 */
	protected String unescapeString ( String input, char escapechar ) throws TicketException
	{
		String temp = input;
        // remove escape characters, keeping the escaped characters
        int eLoc = temp.indexOf(escapechar);
        while(eLoc >= 0)
        {
            // only when a character follows the escape character
            if (temp.length() >= eLoc + 2)
            {
                // remove the escape char
                temp = temp.substring(0, eLoc) + temp.substring(eLoc + 1);
            }
            // The search resumes just past the kept character, so an escaped escape survives:
            // "a\\b" becomes "a\b". A trailing lone escape is kept.
            eLoc = temp.indexOf(escapechar, eLoc + 1);
        }
       return temp.toString();
	}

	/**
	 * Finds a string that doesn't match the field separator or escape character.
	 * @param fieldsep field separator character for current ticket section
	 * @param escapechar escape character for current ticket section
	 * @return string for blanking out escaped characters before parsing the 
	 *            ticket (or narrowing down to the next parse)
	 * @throws TicketException
	 *             if no blanking string fits or the separator equals the escape character
	 */
	private String findBlankingString(char fieldsep, char escapechar)
			throws TicketException
	{
		// try several two character strings until one matches neither the
		// field separator nor the escape character.
		String temp = ".."; // try double dot
		String blanking = temp;
		// Each candidate repeats one character, so testing its first character tests both.
		if( (fieldsep == temp.charAt(0)) || (escapechar == temp.charAt(0)) ) // try two blanks
		{
			temp = "  ";
			blanking = temp;
		}
		if( (fieldsep == temp.charAt(0)) || (escapechar == temp.charAt(0)) ) // try two at-signs
		{
			blanking = "@@";
			temp = blanking;
		}
		// A separator equal to the escape character is always rejected, since escaped separators
		// could not be told apart from separators.
		if( (fieldsep == temp.charAt(0)) || (escapechar == temp.charAt(0)) || (fieldsep == escapechar))
		{
            throw new TicketException("Could not parse variable length escaped field with field separator '" + fieldsep + "' and escape character '" + escapechar + "'.");
		}
		return blanking;
	}

	//
	// Setter and getter methods
	//

	/**
	 * Gets the encrypted hash code field of this ticket.
	 * 
	 * @return The encrypted hash code.
	 */
	protected String getTicketFieldHashCode()
	{
		return ticketFieldHashCode;
	}

	/**
	 * Gets the application version of this ticket.
	 * 
	 * @return The application version of this ticket.
	 */
	public String getApplicationVersion()
	{
		return ticketFieldApplicationVersion;
	}

	/**
	 * Sets the application version of this ticket.
	 * 
	 * @param fieldVersion
	 *            The application version of this ticket.
	 */
	protected void setApplicationVersion(String fieldVersion)
	{
		ticketFieldApplicationVersion = fieldVersion;
	}

	/**
	 * Gets the access method of this ticket.
	 * 
	 * @return The access method of this ticket.
	 */
	public String getAccessMethod()
	{
		return ticketFieldAccessMethod;
	}

	/**
	 * Sets the access method of this ticket.
	 * 
	 * @param accessMethod
	 *            The access method of this ticket.
	 */
	public void setAccessMethod(String accessMethod)
	{
		ticketFieldAccessMethod = accessMethod;
	}

	/**
	 * Gets the binary flag of this ticket.
	 * 
	 * @return The binary flag of this ticket.
	 */
	public boolean getBinaryFlag()
	{
		return ticketFieldBinaryFlag;
	}

	/**
	 * Sets the binary flag of this ticket.
	 * 
	 * @param binaryFlag
	 *            The binary flag of this ticket.
	 */
	public void setBinaryFlag(boolean binaryFlag)
	{
		ticketFieldBinaryFlag = binaryFlag;
	}

	/**
	 * This method generates the MD5 hash of a string.
	 * 
	 * @param input
	 *            The input string to be hashed.
	 * @return The hash string.
	 */
	public static String genMD5(String input) 
	{
		return SunMD5.genMD5(input);
	}

	/**
	 * Encodes a string using the FMS URL-safe encoding.
	 * 
	 * @param input
	 *            The input string to be encoded.
	 * @return The encoded string.
	 */
	public static String URLUTF8Encode(String input)
	{
		return URLUTF8Encoder.encode(input);
	}

	/**
	 * Decodes a string encoded by the FMS URL-safe encoding.
	 * 
	 * @param input
	 *            The input string to be decoded.
	 * @return The decoded string.
	 * @see #URLUTF8Encode
	 */
	public static String URLUTF8Decode(String input)
	{
		return URLUTF8Encoder.decode(input);
	}
	
	/**
	 * Gets the extended ticket options for this ticket.
	 * 
	 * @return The ticket options of this ticket.
	 */
	public Properties getTicketOptions()
	{
		return ticketOptions;
	}

	/**
	 * Sets the extended ticket options for this ticket.  Options are not
	 * supported by default; this only clears the current options.
	 *
	 * @param ticketFieldOptions
	 *            The ticket options of this ticket.
	 * @throws TicketException Throws this exception.
	 */
	public void setTicketOptions(String ticketFieldOptions) throws TicketException
	{
		// Options are not supported here. The argument is only overwritten locally, and the
		// ticketFieldOptions field is left as it was.
		ticketOptions.clear();
		ticketFieldOptions = null;
	}

	/**
	 * Adds an extended ticket option for this ticket.  Options are not
	 * supported by default; this only clears the current options.
	 * 
	 * @param optionName
	 *            The ticket option to add
	 * @param optionValue
	 *            The option value to add
	 * @throws TicketException Throws this exception.
	 */
	public void addTicketOption(String optionName, String optionValue) throws TicketException
	{
		// The name and value are ignored; only the stored options are cleared.
		ticketOptions.clear();
		ticketFieldOptions = null;
	}

	/**
	 * Gets an extended ticket option for this ticket.  Options are not
	 * supported by default; this clears the current options and returns null.
	 * 
	 * @param optionName The option name.
	 * @return null
	 */
	public String getTicketOption(String optionName)
	{
		// Reading an option clears the stored options, so getTicketOptions returns an empty set
		// afterwards.
		ticketOptions.clear();
		ticketFieldOptions = null;
		return null;
	}
	
	/**
	 * This method validates an encrypted hash code against the current
	 * encryption key.
	 * 
	 * @param encryptedHash
	 *            An encrypted hash string (generated during ticket
	 *            production.)
	 * @return true if the encrypted hash is valid for the current key.
	 */
	public static boolean validateEncryptedHash(String encryptedHash) throws TicketException
	{
    	TicketUtil.checkLicense();
		
		// The hash is checked against the key shared by all tickets through the static encryption
		// instance.
		return encryption.validateEncryptedHash(encryptedHash);
	}

	/**
	 * Sets the encryption key for this class. This method
	 * will not allow you to set the encryption key to the {@link TicketEncryption#DEFAULT_KEY_HASH default key}
	 * unless the strict license check passes.
	 * @param key
	 *            The new key to use.
	 **/
	public static void setEncryptionKey(byte[] key) throws TicketException
	{		
	    // The key is shared by every TicketV1 instance, so changing it affects validation and
	    // generation for all tickets.
	    encryption.setEncryptionKey(key);
	}
	
	/**
	 * Sets the encryption key for this class from a key file. This method
	 * will not allow you to set the encryption key to the {@link TicketEncryption#DEFAULT_KEY_HASH default key}
	 * unless the strict license check passes.
	 * @param   keyFileName
	 *            The keyfile to use.
	 * @exception  TicketException
	 *				If the key file cannot be read or the key is rejected.
	 **/
	public static void setEncryptionKey(String keyFileName) throws TicketException
	{
    	TicketUtil.checkLicense();
		
		File mykeyfile = new File(keyFileName);
		// This placeholder is always replaced or the method throws, so it never reaches
		// setEncryptionKey.
		byte[] newkey  = {0};
		
		try
		{
			newkey = KeyUtil.readKeyFile(mykeyfile);
		}catch(IOException ioe) {
			System.out.println("***** unable to open key file *****");
        	// The IOException is wrapped, and only its message is carried in the TicketException.
        	throw new TicketException("Unexpected Exception: " + ioe.getMessage());
		}
		
        //set the new key
        setEncryptionKey(newkey);  //setEncryptionKey(byte[]) already checks for default key
	}
	
	/**
	 * Registers a license key for this process.
	 * 
	 * @param licenseKey License key
	 * 
	 * @exception  TicketException invalid license
	 */
	public static synchronized void registerLicense( String licenseKey ) throws TicketException 
	{
		// This method is synchronized, so concurrent registrations through this class run one at a
		// time.
		TicketUtil.registerLicense(licenseKey);
	}
	
	/**
	 * Gets the Expires date and time.
	 * 
	 * @return The expires Date and time.
	 */
	public Date getExpires()
	{
		return ticketFieldExpires;
	}
	
	/**
	 * Sets the expire time of the ticket
	 * 
	 * @param expirestime
	 *            The expiration time.
	 */
	public void setExpires(Date expirestime)
	{
		ticketFieldExpires = expirestime;
	}

	/**
	 * Sets the expire time based on the current time and
	 * the specified number of minutes before expiration. 
	 * 
	 * @param expiresminutes
	 *            The expiration minutes from now.
	 */
	public void setExpires(int expiresminutes)
	{
		// The resulting Date is stored as computed and is not checked against the current time.
		Date dateExpires = TicketUtil.computeExpiresTime( expiresminutes );
		ticketFieldExpires = dateExpires;
	}
	
	/**
	 * Gets the File Guid of the ticket.
	 * 
	 * @return The file guid of the ticket.
	 */
	public String getFileGUID()
	{
		return ticketFieldFileGUID;
	}
	
	/**
	 * Sets the fileGUID for this ticket
	 * 
	 * @param fileGUID
	 *            The File GUID.
	 */
	public void setFileGUID(String fileGUID)
	{
		ticketFieldFileGUID = fileGUID;
	}
	
	/**
	 * Gets the relative path of the ticket.
	 * 
	 * @return The relative path of the ticket.
	 */
	public String getRelativePath()
	{
		return ticketFieldRelativePath;
	}

	/**
	 * Sets the relative path for this ticket
	 * 
	 * @param relativePath
	 *            The relative path.
	 */
	public void setRelativePath(String relativePath)
	{
		ticketFieldRelativePath = relativePath;
	}

	/**
	 * Gets the requesting User's ID.
	 * 
	 * @return The requesting UserID.
	 */
	public String getUserID()
	{
		return ticketFieldUserID;
	}
	
	/**
	 * Sets the requesting userID for this ticket
	 * 
	 * @param userID
	 *            The requesting userID.
	 */
	public void setUserID(String userID)
	{
		ticketFieldUserID = userID;
	}

}
