package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.config.URIHelper;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The FCCTicket class represents a ticket and provides access to its
 * components for actual file transfers between the client cache and the file
 * store subsystem.
 * <P>
 * The FCCTicket class is used for parsing tickets only. No new tickets are
 * created with this class.
 * <P>
 * First, the class has public static constants defining the offsets and sizes
 * of the various data items that can potentially appear in a ticket. These are
 * "raw" offset and sizes with respect to how the data appears in the original
 * ticket string.
 * <P>
 * Second, the class has private instance variables in which it stores the ticket
 * structure components into Java data types that may differ from how the
 * components appear in the original ticket string, such as bytes for
 * flags.
 * 
 */

public final class FCCTicket {
	/**
	 * Offsets below are positions in the decoded ticket string. For ENG: hash 0, version 64,
	 * access method 68, binary flag 69, GUID 70, expiration 102, site 121, user 153,
	 * classification 183, volume 185, path 217.
	 */
	public static final int MAXIMUM_TICKET_LENGTH = 2048;

	// offset and size of the hash field
	public static final int ENCRYPTED_HASH_OFFSET = 0;
	public static final int ENCRYPTED_HASH_SIZE = 64;

	// offset and size of the ticket version field
	public static final int VER_OFFSET = (ENCRYPTED_HASH_OFFSET +
				ENCRYPTED_HASH_SIZE);
	public static final int VER_SIZE = 4;
    	public static final String VER_ENG = "v100";  
    	public static final String VER_UNIFIED_OPTIONS = "Z100";  
    	public static final String VER_TRANSIENT = "F100";  
    	public static final String VER_TRANSIENT_T100 = "T100";  
	public static final String VER_ENT = "M050";
	public static final String VER_ENT_UNIFIED_OPTIONS = "N050";

	// offset and size of the access method field
	public static final int ACCESS_METHOD_OFFSET = (VER_OFFSET + VER_SIZE);
	public static final int ACCESS_METHOD_SIZE = 1;

	// offset and size of the binary flag field
	public static final int BINARY_FLAG_OFFSET = (ACCESS_METHOD_OFFSET +
				ACCESS_METHOD_SIZE);
	public static final int BINARY_FLAG_SIZE = 1;

	// offset and size of the file GUID field
	public static final int FILE_GUID_OFFSET = (BINARY_FLAG_OFFSET +
					BINARY_FLAG_SIZE);
	public static final int FILE_GUID_SIZE   = 32;
	public static final int E_FILE_GUID_SIZE   = 36;

	// offset and size of the ENG expiration field
	public static final int EXPIRATION_OFFSET = (FILE_GUID_OFFSET +
					     FILE_GUID_SIZE);
	public static final int EXPIRATION_SIZE = 19;

	// offset and size of the ENG site ID field
	public static final int SITE_ID_OFFSET = (EXPIRATION_OFFSET +
					  EXPIRATION_SIZE);
	public static final int SITE_ID_SIZE = 32;

	// offset and size of the ENG client ID field
	public static final int USER_ID_OFFSET = (SITE_ID_OFFSET +
					  SITE_ID_SIZE);
	public static final int USER_ID_SIZE = 30;

	// offset and size of the classification code field
	public static final int CLASSIFICATION_CODE_OFFSET = (USER_ID_OFFSET +
					USER_ID_SIZE);
	public static final int CLASSIFICATION_CODE_SIZE = 2;

	// offset and size of the ENG volume ID field
	public static final int VOLUME_ID_OFFSET = (CLASSIFICATION_CODE_OFFSET +
					CLASSIFICATION_CODE_SIZE);
	public static final int VOLUME_ID_SIZE = 32;

	// offset of the ENG relative file path field
	public static final int RELATIVE_FILE_PATH_OFFSET = (VOLUME_ID_OFFSET +
					VOLUME_ID_SIZE);
	public static final int ENG_MINIMUM_TICKET_LENGTH = 
				(RELATIVE_FILE_PATH_OFFSET + 1);

	// offset and size of the ENT do not cache flag field
	public static final int E_DO_NOT_CACHE_OFFSET = (FILE_GUID_OFFSET +
        					E_FILE_GUID_SIZE);
	/**
	 * ENT keeps the offsets up to the GUID, but the GUID is 36 characters. The flag is therefore
	 * at 106, timestamp 107, site 126, user 162, expiration 194 and count 213.
	 */
	public static final int E_DO_NOT_CACHE_SIZE = 1;


	// offset and size of the ENT file timestamp field
	public static final int E_FILE_TIME_STAMP_OFFSET = (E_DO_NOT_CACHE_OFFSET +
						E_DO_NOT_CACHE_SIZE);
	public static final int E_FILE_TIME_STAMP_SIZE = 19;

	// offset and size of the ENT site ID field
	public static final int E_SITE_ID_OFFSET = (E_FILE_TIME_STAMP_OFFSET +
					  E_FILE_TIME_STAMP_SIZE);
	public static final int E_SITE_ID_SIZE = 36;

	// offset and size of the ENT client ID field
	public static final int E_USER_ID_OFFSET = (E_SITE_ID_OFFSET +
					  E_SITE_ID_SIZE);
	public static final int E_USER_ID_SIZE = 32;

	// offset and size of the ENT expiration field
	public static final int E_EXPIRATION_OFFSET = (E_USER_ID_OFFSET +
        					E_USER_ID_SIZE);
	public static final int E_EXPIRATION_SIZE = 19;

	// offset of the ENT file system count field
	public static final int E_FILE_SYSTEM_COUNT_OFFSET = (E_EXPIRATION_OFFSET +
						E_EXPIRATION_SIZE);

	// offset of the ENT options field, size of the file system count field,
	// and offset and size of the ENT volume ID field(s)
	public static final int E_UNIFIED_OPTIONS_OFFSET = E_FILE_SYSTEM_COUNT_OFFSET;
	/**
	 * In N050 the options begin where the count would be, so the count and volume IDs shift right
	 * by the options length plus one.
	 */
	public static final int E_FILE_SYSTEM_COUNT_SIZE = 4;
	public static final int E_VOLUME_ID_OFFSET = (E_FILE_SYSTEM_COUNT_OFFSET +
					E_FILE_SYSTEM_COUNT_SIZE);
	public static final int E_VOLUME_ID_SIZE = 24;

	// offset of the ENT relative file path field
	public static final int E_RELATIVE_FILE_PATH_BASE_OFFSET = (E_VOLUME_ID_OFFSET
			);
	// no set size for E_RELATIVE_FILE_PATH
	public static final int ENT_MINIMUM_TICKET_LENGTH = 
		(E_RELATIVE_FILE_PATH_BASE_OFFSET + 24 + 1);
	/**
	 * The ENT minimum of 217+24+1=242 allows one 24-character volume ID and a one-character path.
	 * The unified form adds one byte for the options separator.
	 */
	public static final int ENT_UNIFIED_OPTIONS_MINIMUM_TICKET_LENGTH = 
		(ENT_MINIMUM_TICKET_LENGTH + 1);

	// offset and size of the transient delete flag field
	public static final int T_DELETE_FLAG_OFFSET = (FILE_GUID_OFFSET +
        					FILE_GUID_SIZE);
	/**
	 * Transient layouts put the delete flag right after the 32-character GUID. Expiration then
	 * moves to 103, site 122, user 154, volume 186 and default URL 218.
	 */
	public static final int T_DELETE_FLAG_SIZE = 1;

	// offset and size of the transient expiration field
	public static final int T_EXPIRATION_OFFSET = (T_DELETE_FLAG_OFFSET +
						T_DELETE_FLAG_SIZE);
	public static final int T_EXPIRATION_SIZE = 19;

	// offset and size of the transient site ID field
	public static final int T_SITE_ID_OFFSET = (T_EXPIRATION_OFFSET +
					  T_EXPIRATION_SIZE);
	public static final int T_SITE_ID_SIZE = 32;

	// offset and size of the transient client ID field
	public static final int T_USER_ID_OFFSET = (T_SITE_ID_OFFSET +
					  T_SITE_ID_SIZE);
	public static final int T_USER_ID_SIZE = 32;

	// offset and size of the transient volume ID field
	public static final int T_VOLUME_ID_OFFSET = (T_USER_ID_OFFSET +
					T_USER_ID_SIZE);
	public static final int T_VOLUME_ID_SIZE = 32;

	// offset of the transient default URL field
	public static final int T_DEFAULT_URL_OFFSET = (T_VOLUME_ID_OFFSET +
					T_VOLUME_ID_SIZE);
	/**
	 * 220 for F100; T100 needs 221.
	 */
	public static final int T_MINIMUM_TICKET_LENGTH = 	(T_DEFAULT_URL_OFFSET + 2);

	public static final int T100_MINIMUM_TICKET_LENGTH = 	(T_DEFAULT_URL_OFFSET + 3);

	public static final String HTTP_REQ_TICKET_PARAMETER = "X-Ticket";
	public static final String BINARY_FLAG_TRUE = "T";
	public static final String BINARY_FLAG_FALSE = "F";
	private static final char OPTIONS_FIELD_SEP_CHAR = ';';
	private static final char OPTIONS_ESCAPE_CHAR = '\\';
	private static final char OPTIONS_SEP_CHAR = ',';
	private static final char OPTIONS_DEFINITION_CHAR = '=';

	// ticket content fields
	private String ticketFieldFileGUID;
	private String ticketString;
	private String urlEncodedTicketString;
	private byte ticketFieldAccessMethod;
	private byte ticketFieldBinaryFlag;
	private byte ticketFieldDoNotCache;
	private short ticketLength;
	private String ticketFieldSiteID;
	private char ticketClassificationCode;
	private String ticketFieldDefaultURI;
	private String resolvedDefaultURI;
	private String ticketFieldRelFilePath;
	private Properties 	ticketOptions = new Properties();
	private String ticketFieldUserID;
	private String ticketFieldExtension;
	private String[] ticketFieldVolID;
	private String ticketFieldVersion;

	// private constructor
	private FCCTicket() {
		// Tickets are created only through getTicket with a buffer.
		throw new Error("Cannot instatiate FCCTicket() without " +
				"required parameters");
	}

	// constructor which parses a zero-terminated buffer of ticket bytes into
	// an FCCTicket object. If the byte array does not contain a valid
	// ticket, this throws an exception
	private FCCTicket(ByteBuffer bb) throws ClientRequestException {

		byte[] ticketBuffer= new byte[MAXIMUM_TICKET_LENGTH];
		ticketLength = 0;

		// the ticket ends at the first zero byte or at the buffer limit
		while (ticketLength<bb.remaining() && ticketLength<=MAXIMUM_TICKET_LENGTH) {
			// Counting may reach MAXIMUM_TICKET_LENGTH+1, which marks an overlong ticket. The zero
			// byte itself is never counted.
			if (bb.get(bb.position()+ticketLength)!=0)
				ticketLength++;
			else
				break;
		}

		// Rejecting before the copy keeps the 2048-byte ticketBuffer from being overrun.
		if (ticketLength > MAXIMUM_TICKET_LENGTH) {
			// consume the rest of the buffer
			bb.position(bb.limit());
			throw new ClientRequestException(
				103, 
			"ERROR_STRING_BAD_TICKET");
		}

		// Advances the buffer past the ticket bytes only, leaving the terminating zero, if any,
		// unread.
		bb.get(ticketBuffer, 0, ticketLength);

		// if ticket length is greater than a minimum amount, go parse it	
		try {
			urlEncodedTicketString = new String(ticketBuffer, 0,
				 ticketLength, "US-ASCII");
			ticketString = URLUTF8Encoder.decode(urlEncodedTicketString);

			// When decoding yields null, the object keeps only the encoded string and the length.
			if (ticketString==null)
				return;

			// 68 characters cover the 64-character hash and the 4-character version, so the
			// version can be cut out.
			if (ticketLength < ACCESS_METHOD_OFFSET) {
				throw new ClientRequestException(
						103, 
					"ERROR_STRING_BAD_TICKET{" + 
					ticketString + "}");
			}
				
			// the following fields must be defined even if
			// the version does not support them
			ticketFieldAccessMethod = ticketBuffer[ACCESS_METHOD_OFFSET];
			ticketFieldBinaryFlag = ticketBuffer[BINARY_FLAG_OFFSET];
			// Clearing the optional fields lets each version branch set only what its layout
			// carries.
			ticketFieldVolID = null;
			ticketFieldSiteID = null;
			ticketClassificationCode = ' ';
			ticketFieldRelFilePath = null;
			ticketFieldDefaultURI = null;
			ticketFieldUserID = null;
			resolvedDefaultURI = null;

			// the version field determines the layout of the
			// remaining fields in the decoded ticket string
			ticketFieldVersion = ticketString.substring(VER_OFFSET,
				VER_OFFSET + VER_SIZE);
			// Versions are matched exactly and case-sensitively; any other value falls to the
			// unknown branch.
			if (ticketFieldVersion.equals(VER_TRANSIENT)) {

				if (ticketLength < T_MINIMUM_TICKET_LENGTH) {
						throw new ClientRequestException(
							103, 
						"ERROR_STRING_BAD_TICKET{" + 
						ticketString + "}");
				}
	
				// transient tickets are never cached
				ticketFieldDoNotCache = (byte) 'T';
		
				// parse out the fields from the ticket
				ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET,
						FILE_GUID_OFFSET + FILE_GUID_SIZE);
	
				ticketFieldSiteID = ticketString.substring(T_SITE_ID_OFFSET,
						T_SITE_ID_OFFSET + T_SITE_ID_SIZE);
				if (ticketFieldSiteID!=null)
					ticketFieldSiteID= ticketFieldSiteID.trim();
	
				ticketFieldUserID = ticketString.substring(T_USER_ID_OFFSET,
						T_USER_ID_OFFSET + T_USER_ID_SIZE);
				if (ticketFieldUserID!=null)
					ticketFieldUserID= ticketFieldUserID.trim();
	
				ticketFieldVolID = new String[1];
				ticketFieldVolID[0] = ticketString.substring(T_VOLUME_ID_OFFSET,
						T_VOLUME_ID_OFFSET + T_VOLUME_ID_SIZE);
				if (ticketFieldVolID[0]!=null)
					ticketFieldVolID[0]= ticketFieldVolID[0].trim();
	
				ticketFieldRelFilePath = ticketString.substring(T_DEFAULT_URL_OFFSET);
			
				// In F100 the text from offset 218 is an optional default URI ending at the first
				// ';', followed by the relative path. Without a ';' all of it is the path and the
				// URI stays null.
				int delimeterIndex = ticketFieldRelFilePath.indexOf( ";" );
				if( delimeterIndex >= 0)
				{
					ticketFieldDefaultURI = ticketFieldRelFilePath.substring( 0, delimeterIndex );
					resolvedDefaultURI = URIHelper.getAddressFullUri(ticketFieldDefaultURI);

					ticketFieldRelFilePath = ticketFieldRelFilePath.substring( delimeterIndex + 1 );
				}
			}
			else if (ticketFieldVersion.equals(VER_TRANSIENT_T100)) {

				if (ticketLength < (T100_MINIMUM_TICKET_LENGTH)) {
						throw new ClientRequestException(
							103, 
						"ERROR_STRING_BAD_TICKET{" + 
						ticketString + "}");
				}
	
				// transient tickets are never cached
				ticketFieldDoNotCache = (byte) 'T';
		
				// parse out the fields from the ticket
				ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET,
						FILE_GUID_OFFSET + FILE_GUID_SIZE);
	
				ticketFieldSiteID = ticketString.substring(T_SITE_ID_OFFSET,
						T_SITE_ID_OFFSET + T_SITE_ID_SIZE);
				if (ticketFieldSiteID!=null)
					ticketFieldSiteID= ticketFieldSiteID.trim();
	
				ticketFieldUserID = ticketString.substring(T_USER_ID_OFFSET,
						T_USER_ID_OFFSET + T_USER_ID_SIZE);
				if (ticketFieldUserID!=null)
					ticketFieldUserID= ticketFieldUserID.trim();
	
				ticketFieldVolID = new String[1];
				ticketFieldVolID[0] = ticketString.substring(T_VOLUME_ID_OFFSET,
						T_VOLUME_ID_OFFSET + T_VOLUME_ID_SIZE);
				if (ticketFieldVolID[0]!=null)
					ticketFieldVolID[0]= ticketFieldVolID[0].trim();
	
				// The slice ends just past the first ';' after offset 218, so the default URI is
				// whatever precedes that separator.
				String temp = ticketString.substring(T_DEFAULT_URL_OFFSET,
					ticketString.indexOf(';', T_DEFAULT_URL_OFFSET)+1);
				int scLoc = temp.indexOf(';');
				if(scLoc < 0) ticketFieldDefaultURI = "";
				else {
					ticketFieldDefaultURI = temp.substring(0, scLoc);
					resolvedDefaultURI = URIHelper.getAddressFullUri(ticketFieldDefaultURI);
				}

				// parse out ticket options
				String ticketFieldOptions = 
					extractOptionsField(ticketString, 
						T_DEFAULT_URL_OFFSET+ticketFieldDefaultURI.length()+1, 
						OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
		
				// put the ticket options into a temp Properties
				// if there were no options OPTIONS_FIELD_SEP_CHAR will
				// not be matched, thus defList will be empty
				setTicketOptions(ticketFieldOptions);
				
				// The relative path starts after the default URI, the options and their two ';'
				// separators. For "h;a=1;x/f.txt" at offset 218 it starts at 218+1+3+2=224, giving
				// "x/f.txt".
				ticketFieldRelFilePath = ticketString.substring(T_DEFAULT_URL_OFFSET+
					ticketFieldDefaultURI.length()+ticketFieldOptions.length()+2);
			}
			else if (ticketFieldVersion.equals(VER_ENG) ||
					ticketFieldVersion.equals(VER_UNIFIED_OPTIONS)) {

				// ticketLength counts the encoded bytes while the fields are cut from the decoded
				// string, so this check tests both lengths.
				if (ticketLength < (ENG_MINIMUM_TICKET_LENGTH) || ticketString.length() < ENG_MINIMUM_TICKET_LENGTH) {
						throw new ClientRequestException(
							103, 
						"ERROR_STRING_BAD_TICKET{" + 
						ticketString + "}");
				}
	
				// ENG tickets are cacheable. Transient tickets use 'T' and unknown versions '?'.
				ticketFieldDoNotCache = (byte) 'F';
		
				// parse out the fields from the ticket
				ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET,
						FILE_GUID_OFFSET + FILE_GUID_SIZE);
	
				ticketFieldSiteID = ticketString.substring(SITE_ID_OFFSET,
						SITE_ID_OFFSET + SITE_ID_SIZE);
				if (ticketFieldSiteID!=null)
					ticketFieldSiteID= ticketFieldSiteID.trim();
	
				ticketFieldUserID = ticketString.substring(USER_ID_OFFSET,
						USER_ID_OFFSET + USER_ID_SIZE);
				if (ticketFieldUserID!=null)
					ticketFieldUserID= ticketFieldUserID.trim();
	
				// The two-character field at 183 carries a code only when its first character is a
				// blank. The code is then the second character; otherwise it stays ' '.
				if (ticketString.charAt(CLASSIFICATION_CODE_OFFSET)==' ') {
					ticketClassificationCode = ticketString.charAt(
						CLASSIFICATION_CODE_OFFSET+1);
				}
	
				ticketFieldVolID = new String[1];
				ticketFieldVolID[0] = ticketString.substring(VOLUME_ID_OFFSET,
						VOLUME_ID_OFFSET + VOLUME_ID_SIZE);
				if (ticketFieldVolID[0]!=null)
					ticketFieldVolID[0]= ticketFieldVolID[0].trim();
	
				ticketFieldDefaultURI = null;
				resolvedDefaultURI = null;
				// Z100 tickets carry an options field at 217, ended by ';', between the volume ID
				// and the path.
				if (ticketFieldVersion.equals(VER_UNIFIED_OPTIONS)) {
					// parse out ticket field options
					String ticketFieldOptions =
						extractOptionsField(ticketString, 
							RELATIVE_FILE_PATH_OFFSET, 
							OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);

					// put the ticket options into a temp Properties
					// if there were no options OPTIONS_FIELD_SEP_CHAR will
					// not be matched, thus defList will be empty
					setTicketOptions(ticketFieldOptions);
							
					ticketFieldRelFilePath = ticketString.substring(
							RELATIVE_FILE_PATH_OFFSET+ticketFieldOptions.length()+1);
				} else {
					ticketFieldRelFilePath = ticketString.substring(
							RELATIVE_FILE_PATH_OFFSET);
				}
			}
			else if (ticketFieldVersion.equals(VER_ENT)) {	
				if (ticketLength < (ENT_MINIMUM_TICKET_LENGTH)) {
						throw new ClientRequestException(
							103, 
						"ERROR_STRING_BAD_TICKET{" + 
						ticketString + "}");
				}
	
		
				// parse out the fields from the ticket
				ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET,
						FILE_GUID_OFFSET + E_FILE_GUID_SIZE);
	
				// The do-not-cache flag is the raw byte at 106, after the 36-character GUID.
				// getDoNotCache treats only 'T' as set.
				ticketFieldDoNotCache = ticketBuffer[E_DO_NOT_CACHE_OFFSET];
	
				ticketFieldSiteID = ticketString.substring(E_SITE_ID_OFFSET,
					E_SITE_ID_OFFSET + E_SITE_ID_SIZE);
				if (ticketFieldSiteID!=null)
					ticketFieldSiteID= ticketFieldSiteID.trim();
	
				ticketFieldUserID = ticketString.substring(E_USER_ID_OFFSET,
					E_USER_ID_OFFSET + E_USER_ID_SIZE);
				if (ticketFieldUserID!=null)
					ticketFieldUserID= ticketFieldUserID.trim();
		
				String numberOfFileSystems = ticketString.substring(E_FILE_SYSTEM_COUNT_OFFSET,
						E_FILE_SYSTEM_COUNT_OFFSET + E_FILE_SYSTEM_COUNT_SIZE);
				numberOfFileSystems = numberOfFileSystems.trim();
				// The count is four characters with blanks trimmed. A non-numeric count throws
				// NumberFormatException, which is not turned into a ClientRequestException here.
				int nFileSys= (Integer.parseInt(numberOfFileSystems));
				
				// now that length is actually known, determine if it is less than the
				// minimum
				if (ticketLength < (E_VOLUME_ID_OFFSET+(nFileSys*E_VOLUME_ID_SIZE)+1)) {
						throw new ClientRequestException(
							103, 
						"ERROR_STRING_BAD_TICKET{" + 
						ticketString + "}");
				}
	
	
				// For 2 file systems the ticket must be at least 217+2*24+1=266 bytes long, and
				// the relative path starts at 265.
				int volIDOffset=E_VOLUME_ID_OFFSET;
				ticketFieldVolID = new String[nFileSys];
	
				for (int fileSys = 0; fileSys<nFileSys; fileSys++) {
					ticketFieldVolID[fileSys] = ticketString.substring(volIDOffset,
 							volIDOffset + E_VOLUME_ID_SIZE);
				
					if (ticketFieldVolID[fileSys]!=null)
						ticketFieldVolID[fileSys]= ticketFieldVolID[fileSys].trim();
				
					volIDOffset += E_VOLUME_ID_SIZE;
				}
				ticketFieldDefaultURI = null;
				resolvedDefaultURI = null;
				ticketFieldRelFilePath = ticketString.substring(volIDOffset);
			}
			else if (ticketFieldVersion.equals(VER_ENT_UNIFIED_OPTIONS)) {
				
				if (ticketLength < (ENT_UNIFIED_OPTIONS_MINIMUM_TICKET_LENGTH)) {
					throw new ClientRequestException(
					103, 
					"ERROR_STRING_BAD_TICKET{" + 
					ticketString + "}");
				}

				// parse out the fields from the ticket from base offsets - for offsets after
				// ticket options use variable nextOffset, which will be updated with the
				// actual offset in the ticket where the field starts each time a var length
				// field is parsed

				ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET,
						FILE_GUID_OFFSET + E_FILE_GUID_SIZE);
	
				ticketFieldDoNotCache = ticketBuffer[E_DO_NOT_CACHE_OFFSET];
	
				ticketFieldSiteID = ticketString.substring(E_SITE_ID_OFFSET,
					E_SITE_ID_OFFSET + E_SITE_ID_SIZE);
				if (ticketFieldSiteID!=null)
					ticketFieldSiteID= ticketFieldSiteID.trim();
	
				ticketFieldUserID = ticketString.substring(E_USER_ID_OFFSET,
					E_USER_ID_OFFSET + E_USER_ID_SIZE);
				if (ticketFieldUserID!=null)
					ticketFieldUserID= ticketFieldUserID.trim();

				// parse out ticket options
				String ticketFieldOptions = 
					extractOptionsField(ticketString, 
						E_UNIFIED_OPTIONS_OFFSET, 
						OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);

				// put the ticket options into a temp Properties
				// if there were no options OPTIONS_FIELD_SEP_CHAR will
				// not be matched, thus defList will be empty
				setTicketOptions(ticketFieldOptions);

				// the file system count follows the options field
				int nextOffset = E_FILE_SYSTEM_COUNT_OFFSET+
					ticketFieldOptions.length()+1;
				
				// In N050 the count follows the options and their ';' rather than sitting at the
				// fixed 213. For options "a=1" it starts at 213+3+1=217.
				String numberOfFileSystems = ticketString.substring(nextOffset,
						nextOffset + E_FILE_SYSTEM_COUNT_SIZE);
				numberOfFileSystems = numberOfFileSystems.trim();
				int nFileSys= (Integer.parseInt(numberOfFileSystems));
				nextOffset += E_FILE_SYSTEM_COUNT_SIZE;

				// now that length is actually known, determine if it is less than the
				// minimum
				if (ticketLength < (nextOffset+(nFileSys*E_VOLUME_ID_SIZE)+1)) {
						throw new ClientRequestException(
							103, 
						"ERROR_STRING_BAD_TICKET{" + 
						ticketString + "}");
				}
	
				int volIDOffset=nextOffset;
				ticketFieldVolID = new String[nFileSys];
	
				for (int fileSys = 0; fileSys<nFileSys; fileSys++) {
					ticketFieldVolID[fileSys] = ticketString.substring(volIDOffset,
 							volIDOffset + E_VOLUME_ID_SIZE);
				
					if (ticketFieldVolID[fileSys]!=null)
						ticketFieldVolID[fileSys]= ticketFieldVolID[fileSys].trim();
				
					volIDOffset += E_VOLUME_ID_SIZE;
				}
				ticketFieldDefaultURI = null;
				resolvedDefaultURI = null;
				ticketFieldRelFilePath = ticketString.substring(volIDOffset);
			} else {
				// don't know what this ticket is
				ticketFieldDoNotCache = (byte) '?';
		
				// parse out the fields from the standard location
				// in the FCC ticket
				ticketFieldFileGUID = ticketString.substring(FILE_GUID_OFFSET,
						FILE_GUID_OFFSET + FILE_GUID_SIZE);
				// Unknown versions stop here, leaving path, extension, IDs and options unset.
				// canDoPartial and getDeleteFlag then return false for them.
				return;
			}

			// parse extension from the relative file path.
			// The '.' character has to follow the last
			// directory separator ('/' or '\\').

			// find slash followed by the extension 
			int pathSeparatorIndex = ticketFieldRelFilePath.lastIndexOf( '/' );
			int delimeterIndex = ticketFieldRelFilePath.lastIndexOf( '\\' );
			if(delimeterIndex > pathSeparatorIndex)
				pathSeparatorIndex = delimeterIndex;

			// get the extension if there is one
			delimeterIndex = ticketFieldRelFilePath.lastIndexOf( '.' );

			// The dot must come after the last '/' or '\'. "dir.v/file" has no extension, while
			// "a/b.tar.gz" gives ".gz".
			if( delimeterIndex <= pathSeparatorIndex )
			{
				// there is no file extension
				ticketFieldExtension = "";
			}
			else
			{
				ticketFieldExtension = ticketFieldRelFilePath.substring(delimeterIndex);
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// consume the rest of the buffer
			bb.position(bb.limit());
			throw new ClientRequestException(
				103, 
			"ERROR_STRING_BAD_TICKET");
		}
	}


	protected String extractOptionsField(String ticket, int initialOffset,
						char fieldsep, char escapechar)
	{
		String fieldvalue;
		String temp;

		temp = ticket.substring(initialOffset);

		// blank out escaped record separators so
		// indexOf(separator) won't find them
		temp = blankEscapes(temp, fieldsep, escapechar);

		// Blanking swaps each escape and the character after it for exactly two characters, so an
		// index found in the blanked copy points at the same character in the original. For
		// "a\;b;c" the blanked copy is "a..b;c", the separator is at 4, and the field taken from
		// the original is "a\;b".
		int scLoc = temp.indexOf(fieldsep);

		temp = ticket.substring(initialOffset);

		// With no unescaped separator after the offset the field is empty, and callers still skip
		// one separator character after it.
		if(scLoc < 0) fieldvalue = "";
		else fieldvalue = temp.substring(0, scLoc);

		return fieldvalue;
	}

	/**
	 * Replaces the contents of the Properties returned by getTicketOptions, so earlier references
	 * see the new options. Options split on unescaped ','; each option splits at its first
	 * unescaped '='. For "a=1,b=x\,y" this gives a="1" and b="x,y".
	 */
	public void setTicketOptions(String ticketFieldOptions)
	{
		// parse out the options
		String temp = ticketFieldOptions;
		String blanked = blankEscapes(ticketFieldOptions, 
						 OPTIONS_FIELD_SEP_CHAR,
						 OPTIONS_ESCAPE_CHAR);
		Properties ticketOptions = getTicketOptions();
		ArrayList<String> defList = new ArrayList<>();

		// break the field into substring delimited by
		// the options separator character
		for(int commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
			commaLoc >= 0;
			commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR))
		{
			// Indices from the blanked copy are valid in temp because both are shortened at the
			// same points.
			String tempOption = temp.substring(0, commaLoc);

			defList.add(tempOption);

			temp = temp.substring(commaLoc+1);

			blanked = blanked.substring(commaLoc+1);
		}

		// the remainder after the last separator is the last option
		defList.add(temp);

		// empty the Properties before filling it with the new options
		ticketOptions.clear();

		// for each substring - break it into name/value strings and
		// put the result into the Properties
		for(String def : defList)
		{
			int equalsLoc;

			// blank out escaped characters so that indexOf
			// won't find '=' signs in the values
			blanked = blankEscapes(def,
						OPTIONS_FIELD_SEP_CHAR,
						OPTIONS_ESCAPE_CHAR);
			equalsLoc = blanked.indexOf(OPTIONS_DEFINITION_CHAR);

			// if the '=' was not found offset will be < 1
			// and this substring will not be broken into
			// name/value and added to the Properties
			// otherwise it will
			if(equalsLoc > 0)
			{
				// Entries without '=', or with '=' first, are dropped, so an empty options field
				// adds nothing. Names are kept as written; only values are unescaped.
				String optionName = def.substring(0, equalsLoc);

				String optionValue =
					unescapeString(def.substring(equalsLoc+1),
							OPTIONS_ESCAPE_CHAR);

				ticketOptions.put(optionName, optionValue);
			}
		}
	}

	// this protected method is used to blank out escaped characters in 
	// a field string. The blanking is needed so that indexOf ignores any
	// separator characters that are part of a field value. Each escape
	// character and the character following it are replaced by a two
	// character blanking string: "..", "  ", or "@@" depending on what
	// the delimiter and escape characters are
	protected String blankEscapes(String input, char fieldsep, char escapechar)
	{
		// The blanking string never contains the separator or the escape character, so blanking
		// cannot create or hide a real separator.
		String blanking = findBlankingString(fieldsep, escapechar);

		String temp = input;
		int eLoc = temp.indexOf(escapechar);

		while(eLoc >= 0)
		{
			// ignore escape character at very end of string
			if(temp.length() >= (eLoc+2))
				temp = temp.substring(0, eLoc)+
					blanking+
					temp.substring(eLoc+2);

			// The search resumes after the blanked pair, so an escaped escape character does not
			// escape the character after it. A lone trailing escape is left unchanged.
			eLoc = temp.indexOf(escapechar, eLoc+2);
		}
		return temp;
	}


	// this protected method escapes all characters found in the
	// escapedChars argument. If any of the characters found in the
	// escapedChars argument or the escape character is found in the
	// input string, each is prepended with an escape character.
	protected String escapeString(String input, char escapechar, String escapedChars)
	{
		StringBuilder temp = new StringBuilder();

		// Inverse of unescapeString. With escapedChars "," the input "x,y" becomes "x\,y".
		for(int eLoc = 0; eLoc < input.length(); eLoc++)
		{
			char ch = input.charAt(eLoc);

			// if this is an escaped field character or an escape
			// character add the escape character. Otherwise do not.
			if((escapedChars.indexOf(ch) >= 0) ||
				(ch == escapechar))
			{ temp.append(escapechar); }

			temp.append(ch);
		}

		return temp.toString();
	}

	// this protected method looks for any escaped character and removes
	// the escape character in front of it.  This puts a field back the way
	// it was before the call to escapeString
	protected String unescapeString(String input, char escapechar)
	{
		String temp = input;
		int eLoc = temp.indexOf(escapechar);

		while(eLoc >= 0)
		{
			// ignore escape character at very end of string
			if(temp.length() >= (eLoc+2))
				temp = temp.substring(0, eLoc)+
					temp.substring(eLoc+1);

			// Searching from eLoc+1 skips the character just unescaped, so a doubled escape
			// becomes a single one. "x\,y" becomes "x,y".
			eLoc = temp.indexOf(escapechar, eLoc+1);
		}

		return temp.toString();
	}

	// this private method picks one of the blanking strings "..", "  ",
	// or "@@". The chosen String contains two of the same character which
	// is neither the field separator character nor the escape character
	private String findBlankingString(char fieldsep, char escapechar)
	{
		// '.' is tried first, then blank, then '@'. Two fallbacks suffice because at most two
		// characters are excluded.
		String blanking = "..";

		if ((fieldsep==blanking.charAt(0))||
			(escapechar==blanking.charAt(0)))
			blanking = "  ";
		if ((fieldsep==blanking.charAt(0))||
			(escapechar==blanking.charAt(0)))
			blanking = "@@";
		return blanking;
	}

	// static factory method which creates a ticket object from a
	// byte buffer
	public static FCCTicket getTicket(final ByteBuffer bb) throws ClientRequestException {
		return new FCCTicket(bb);
	}

	public void dispose() {
	}

	/**
	 * @return Returns the access method byte of the ticket.
	 */
	public byte getAccessMethod() {
		return ticketFieldAccessMethod;
	}

	/**
	 * @return Returns the binary flag. The binary flag is an indication of
	 * whether a file is for binary or text transfer.
	 */
	public byte getBinaryFlag() {
		return ticketFieldBinaryFlag;
	}

	public String getFileGUID() {
		return ticketFieldFileGUID;
	}

	/**
	 * @return Returns TRUE if the client does not cache the file.
	 */
	public boolean getDoNotCache() {
		// True only for the byte 'T'.
		return (ticketFieldDoNotCache==(byte)'T'?true:false);
	}

	/**
	 * @return Returns the size of the on-the-wire format of the ticket in
	 * bytes.
	 */
	public int getSerialSize() {
		// Counts encoded bytes without the terminating zero.
		return ticketLength;
	}

	/**
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Returns the ticket as received, still URL-encoded.
		return urlEncodedTicketString;	
	}

	/**
	 * Returns the source encoding of the URL encoded ticket string. If the ticket
	 * is an ENT ticket, this function will return "UTF-8", otherwise it will
	 * return null.
	 * 
	 * @return String containing the character set name ("UTF-8"), or null for
	 * other ticket versions.
	 */
	public String getSourceEncoding() {
		if (ticketFieldVersion.equals(VER_ENT) ||
			ticketFieldVersion.equals(VER_ENT_UNIFIED_OPTIONS))
			return "UTF-8";
		else return null;
	}

	/**
	 * If ticket is a transient ticket return whether the delete flag in the
	 * ticket is set, else return false
	 * 
	 * @return Returns the flag that determines whether the file is to be purged
	 * after it is downloaded.
	 */
	public boolean getDeleteFlag() {
		if (ticketFieldVersion.equals(VER_TRANSIENT) ||
			ticketFieldVersion.equals(VER_TRANSIENT_T100))
			return (ticketString.charAt(T_DELETE_FLAG_OFFSET)==(byte)'T'?true:false);
		else return false;
	}

	/**
	 * @return Returns TRUE if the ticket version supports range access,
	 * FALSE if it allows whole file access only.
	 */
	public boolean canDoPartial() {
		// Transient and unrecognised versions allow whole-file access only.
		if (ticketFieldVersion.equals(VER_ENG))
			return true;
		else if (ticketFieldVersion.equals(VER_UNIFIED_OPTIONS))
			return true;
		else if (ticketFieldVersion.equals(VER_ENT) ||
			ticketFieldVersion.equals(VER_ENT_UNIFIED_OPTIONS))
			return true;
		else
			return false;
	}

	/**
	 * @return Returns the trimmed volume ID(s) parsed from the ticket.
	 */
	public String[] getVolID() {
		return ticketFieldVolID;
	}

	/**
	 * @return Returns the trimmed site ID parsed from the ticket.
	 */
	public String getSiteID() {
		return ticketFieldSiteID;
	}

	/**
	 * @return Returns the trimmed client (user) ID parsed from the ticket.
	 */
	public String getUserID() {
		return ticketFieldUserID;
	}

	/**
	 * @return Returns the classification code, or a blank if the ticket
	 * does not carry one.
	 */
	public char getClassificationCode() {
		return ticketClassificationCode;
	}

	/**
	 * @return Returns the relative file path of the file to access.
	 */
	public String getRelFilePath() {
		return ticketFieldRelFilePath;
	}

	/**
	 * @return Returns the file extension taken from the relative file path,
	 * including the leading '.', or an empty string if there is none.
	 */
	public String getExtension() {
		return ticketFieldExtension;
	}

	/**
	 * @return Returns the resolved default host URI for transient tickets,
	 * otherwise null
	 */
	public String getDefaultURI() {
		if (ticketFieldVersion.equals(VER_TRANSIENT)||
			ticketFieldVersion.equals(VER_TRANSIENT_T100))
			return resolvedDefaultURI;
		else return null;
	}

	/**
	 * @return Returns the ticket options. Ticket options are a collection
	 * of name/value Strings whose meaning depends on the version of ticket
	 * being used. Values have already been unescaped. 
	 */
	public Properties getTicketOptions() {
		return ticketOptions;
	}

	/*
	 *   This method extracts an option value from the ticket if
	 *   it was there, otherwise returns the defaultvalue.
	 *   Note that this does not check for a valid value. Thus,
	 *   if the option appears in the ticket but the value is not
	 *   within the range of valid values this method will return
	 *   that value, causing the caller to have to provide some
	 *   way of knowing that the value was invalid.
	 */
	public String getTicketOption(String optionName, String defaultValue)
	{
		String result;

		result = ticketOptions.getProperty(optionName);

		if(result == null) result = defaultValue;

		return result;
	}
}
