package com.teamcenter.fms.ticket;

import com.teamcenter.fms.ticket.internal.SunMD5;

import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

import org.apache.commons.codec.binary.Hex;

/**
 * N050 file system client ticket format with an MD5 or SHA-256 digest
 */
public class FSCTicketN050 extends FSCTicketCommon
{
	/**
	 * Offsets count from the start of getTicketStr(); 70 leaves 64 characters ahead of the
	 * 4-character version, 1-character access method and 1-character binary flag.
	 */
	public static final int FILE_GUID_OFFSET = 70;
	public static final int FILE_GUID_SIZE = 36;

	/**
	 * Each offset equals the previous offset plus its size (70+36=106, 106+1=107, 107+19=126), so
	 * resizing one field means shifting every later offset.
	 */
	public static final int DO_NOT_CACHE_OFFSET = 106;
	public static final int DO_NOT_CACHE_SIZE = 1;

	public static final int UTC_CONSISTENCY_DATE_OFFSET = 107;
	public static final int UTC_CONSISTENCY_DATE_SIZE = 19;

	public static final int SYSTEM_ID_OFFSET = 126;
	public static final int SYSTEM_ID_SIZE = 36;

	public static final int USER_ID_OFFSET = 162;
	public static final int USER_ID_SIZE = 32;

	public static final int UTC_EXPIRE_OFFSET = 194;
	public static final int UTC_EXPIRE_SIZE = 19;

	/**
	 * Everything from here on is variable in length, so later positions are computed while parsing
	 * instead of being fixed.
	 */
	public static final int TICKET_OPTIONS_OFFSET = 213;

	public static final int NUM_FILE_SYSTEMS_SIZE = 4;
	public static final int FILE_SYSTEM_SIZE = 24;

	/*
	 * This is the first field after the options and it correpsonds to V01 (really the first VAR length field of the 
	 * ticket that includes any options fields to be included
	 */
	public static final int TICKET_MIN_FIELD = 218; 

	/*
	 * Minimum length of an N050 ticket; shorter tickets are padded up to this length
	 */
	public static final int MIN_M050_TICKET_LENGTH = 243;
	public static final String VERSION = "N050";

	private final String ticketFieldFileGUID;
	private final String ticketFieldDoNotCache;
	private final String ticketFieldConsistencyDate;
	private final String ticketFieldSystemID;
	private final String ticketFieldUserID;
	private final String ticketFieldExpires;
	private final int ticketFieldNumFileSystems;
	private final String[] ticketFieldFileSystems;
	private final String ticketFieldRelativePath;
	private final String metadataGUID;
	
	private final boolean ticketIsDataCachable;
	private final Date  consistencyDate;
	private final Date  expiresDate;
	private static InterfaceEncryption encryption = new NoEncryptionImpl();
	private static HashMap<String, String> contentTypes;
	private static String defaultContentType;

	private static final char OPTIONS_FIELD_SEP_CHAR = ';'; 	// need to find dynamic ways to find these when generaint tickets
	private static final char OPTIONS_ESCAPE_CHAR = '\\';
	private static final char OPTIONS_SEP_CHAR = ',';
	private static final char OPTIONS_DEFINITION_CHAR = '=';
	private static final String OPTIONS_ESCAPED_CHARS = "\\;,=";
	private static String ticketDigestType;
	private static final char ORIGINAL_MARKER_CHARACTER = '-';
    private static final char METADATA_MARKER_CHARACTER = 'M';
    private static final int METADATA_MARKER_INDEX = 8;

	static 
	{
		setContentTypes(DefaultContentTypes.DEFAULT_TCENT_CONTENT_TYPES);
		ticketDigestType = "MD5"; //default is set to MD5
	}

	/**
	 * Throws so that a ticket can only be built by parsing a ticket string.
	 */
	protected FSCTicketN050() {
		throw new UnsupportedOperationException();
	}


	/**
	 * @param ticketStr
	 * @param isEncoded
	 */
	public FSCTicketN050(final String ticketStr, final boolean isEncoded){
		super(ticketStr, isEncoded);	// Basically hexadecimal digest/authenticator version and access method and binary file operations

		int stringtoffset=0;
		
		String unencodedTicketStr = getTicketStr();
		// Padding keeps every fixed-width substring below in range; the fields read from the
		// padding are meaningless, and the recorded error message is what marks the ticket as bad.
		if (unencodedTicketStr.length()< MIN_M050_TICKET_LENGTH)
		{
			addErrorMsg("N050 ticket too short");
			
			StringBuilder sb = new StringBuilder(unencodedTicketStr);
			
			// Padding goes in 25-character blocks until the length is at least the minimum, so it
			// may overshoot: a 200-character ticket becomes 250.
			while(sb.length()<MIN_M050_TICKET_LENGTH)
			{
				sb.append("N050-N050-N050-N050-N050-");
			}
			unencodedTicketStr = sb.toString();
		}

		// the digest stuff we handle in the super class

		ticketFieldFileGUID = unencodedTicketStr.substring(FILE_GUID_OFFSET, (FILE_GUID_OFFSET + FILE_GUID_SIZE) );
		// Null when the GUID has no '-' at the marker index.
		metadataGUID = generateMetadataGUID(ticketFieldFileGUID);
		ticketFieldDoNotCache = unencodedTicketStr.substring(DO_NOT_CACHE_OFFSET, (DO_NOT_CACHE_OFFSET + DO_NOT_CACHE_SIZE) );
		ticketFieldConsistencyDate = unencodedTicketStr.substring(UTC_CONSISTENCY_DATE_OFFSET, (UTC_CONSISTENCY_DATE_OFFSET + UTC_CONSISTENCY_DATE_SIZE) );
		// trim to remove any trailing blanks
		ticketFieldSystemID = unencodedTicketStr.substring(SYSTEM_ID_OFFSET, (SYSTEM_ID_OFFSET + SYSTEM_ID_SIZE) ).trim();
		// trim to remove any trailing blanks
		ticketFieldUserID = unencodedTicketStr.substring(USER_ID_OFFSET, (USER_ID_OFFSET + USER_ID_SIZE) ).trim();
		ticketFieldExpires = unencodedTicketStr.substring(UTC_EXPIRE_OFFSET, (UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE) );

		// also need to consider file system scalability
		String ticketFieldOptions = extractOptionsField(unencodedTicketStr, 
														TICKET_OPTIONS_OFFSET, 
														OPTIONS_FIELD_SEP_CHAR,
														OPTIONS_ESCAPE_CHAR);
		setTicketOptions(ticketFieldOptions);
		// If no ';' was found the options are empty and parsing carries on at offset 214.
		stringtoffset = TICKET_OPTIONS_OFFSET + ticketFieldOptions.length() + 1;	// set offset for remaining fields (+1 for ';')

		int tempint;
		try{
			// A field that is not a number counts as zero file systems, so the relative path then
			// starts straight after this 4-character count.
			tempint = Integer.parseInt(unencodedTicketStr.substring(stringtoffset, (stringtoffset+NUM_FILE_SYSTEMS_SIZE) ));
		}
		catch(NumberFormatException e)
		{
			addErrorMsg("NumberFormatException numbFileSystems");
			tempint = 0;
		}
		ticketFieldNumFileSystems = tempint;
		stringtoffset += NUM_FILE_SYSTEMS_SIZE;

		// some checking for expected sizes is in order

		ticketFieldFileSystems = new String[ticketFieldNumFileSystems];
		// also need to consider file system scalability
		for(int i=0; i < ticketFieldFileSystems.length; i++)
		{
			// Each file system takes exactly 24 characters, trimmed of padding; with 2 entries the
			// path starts 4+48 characters after the options separator.
			ticketFieldFileSystems[i] = unencodedTicketStr.substring(stringtoffset+i*FILE_SYSTEM_SIZE, (stringtoffset+i*FILE_SYSTEM_SIZE+FILE_SYSTEM_SIZE) ).trim();
		}
		stringtoffset += (ticketFieldNumFileSystems * FILE_SYSTEM_SIZE);

		ticketFieldRelativePath = removeLeadingSlashes(unencodedTicketStr.substring(stringtoffset));

		final char method = getAccessMethod().charAt(0) ;
		// Access methods '8' and '9' are never cacheable, whatever the DoNotCache field holds.
		if (method == '9' || method == '8')
		{
			ticketIsDataCachable = false; // can't cache data for mputs.
		}
		else
		{
				// Only an exact "F" allows caching; any other value, including padding, disables
				// it.
				ticketIsDataCachable = "F".equals(ticketFieldDoNotCache);
		}

		// parse the expiration date
		Date tempDate;
		try
		{
			tempDate = parseTicketTime(ticketFieldExpires);
		}
		catch(final NumberFormatException r)
		{
			addErrorMsg("NumberFormatException parsing expiration date");
			// An unparseable expiration falls back to the epoch, which lies in the past.
			tempDate = new Date(0);
		}
		catch(final ParseException pe)
		{
			addErrorMsg("ParseException parsing expiration date");
			tempDate = new Date(0);
		}
		expiresDate = tempDate;

		// parse the consistency date
		try
		{
			tempDate = parseTicketTime(ticketFieldConsistencyDate);
		}
		catch(final NumberFormatException r)
		{
			addErrorMsg("NumberFormatException parsing consistency date");
			// An unparseable consistency date falls back to the epoch as well.
			tempDate = new Date(0);
		}
		catch(final ParseException pe)
		{
			addErrorMsg("ParseException parsing consistency date");
			tempDate = new Date(0);
		}
		consistencyDate = tempDate;
	}


	/**
	 * This method is responsible for properly parsing out the ticketOptions.  The returned field is still
	 * escaped.
	 * 
	 * @param ticket
	 * @param initialOffset
	 * @param fieldsep
	 * @param escapechar
	 * @return the options field, or an empty string if no field separator was found
	 */
	protected String extractOptionsField( 	final String ticket, 
											final int initialOffset,
											final char fieldsep,
											final char escapechar){
		// Escaped pairs are blanked to the same length, so an index found in the blanked copy is
		// also valid in the raw text and an escaped ';' is not taken as the end of the field.
		String temp = ticket.substring(initialOffset);
		temp = blankEscapes(temp, fieldsep, escapechar);
		int scLoc = temp.indexOf(fieldsep);
		String fieldvalue;
		// The value is cut from the raw text so that it keeps its escapes.
		temp = ticket.substring(initialOffset);
		if(scLoc < 0){
			fieldvalue = "";
		}else{
			fieldvalue = temp.substring(0,scLoc);
		}
		return fieldvalue;
	}

	/**
	 * <p>
	 * This method is responsible for parsing a ticketOptions properties list from the ticketFieldOptions input.  
	 * The ticketFieldOptions input must not be 'null'.  
	 * The ticketOptions will be a non-escaped properties underlying list modifiable with the corresponding getter 
	 * without consequence.    
	 * <p>
	 * Processing is implemented as such:
	 * <ol>
	 * <li>
	 * The ticket options are split at every non-escaped comma ',' into single option value definition areas.
	 * <li>
	 * The default properties list is cleared.
	 * <li>
	 * If possible the key value pair is split at the earliest non-escaped  '=' character with the key coming before 
	 * and the value after on the same definition area.
	 * <li>
	 * The key is simply put into the key part of the property object if it was escaped the copy to the property will 
	 * be escaped.  Future validations will need to be done.
	 * <li>
	 * The value is first unescaped and then put into the value part of the property value pair.
	 * </ol>
	 *  
	 * @param ticketFieldOptions
	 */
	public void setTicketOptions(final String ticketFieldOptions){
		String temp = ticketFieldOptions;
		// The blanked copy hides escaped characters so that only unescaped commas split
		// definitions; temp and blanked are always cut at the same index and so stay aligned.
		String blanked = blankEscapes(ticketFieldOptions, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
		Properties ticketOptions = getTicketOptions();
		int commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);

		ArrayList<String> defList = new ArrayList<String>();
		while(commaLoc >= 0){
			String tempOption = temp.substring(0, commaLoc);
			defList.add(tempOption);
			temp = temp.substring(commaLoc+1);	// look before comma
			blanked = blanked.substring(commaLoc+1);
			commaLoc=blanked.indexOf(OPTIONS_SEP_CHAR);
		}
		// The text after the last comma is always a definition, even when it is empty.
		defList.add(temp);

		// Any options already present are dropped, so only this field's definitions remain.
		ticketOptions.clear();
		for(String def :defList){
			blanked = blankEscapes(def,OPTIONS_FIELD_SEP_CHAR,OPTIONS_ESCAPE_CHAR);

			int equalsLoc = blanked.indexOf(OPTIONS_DEFINITION_CHAR);
			// A definition without an unescaped '=' or with an empty name (leading '=') is
			// ignored; for a repeated name the last definition wins.
			if (equalsLoc > 0){
				String optionName = def.substring(0,equalsLoc);
				//TODO: set char escape validation logic. 
				// The option name is kept escaped.
				String optionValue = unescapeString(
						def.substring(equalsLoc+1),
						OPTIONS_ESCAPE_CHAR
				);
				ticketOptions.put(optionName, optionValue);
			}
		}
	}

	/**
	 * @return the ticketFieldFileGUID
	 */
	@Override
	public String getFileGUID() {
		return ticketFieldFileGUID;
	}

	/**
	 * Allows for determination if DO_NOT_CACHE file field has been set.
	 * 
	 * @return the ticketFieldDoNotCache
	 */
	public String getDoNotCache() {
		return ticketFieldDoNotCache;
	}

	/**
	 * Returns the consistency time that is used to determine if the file is to be treated as a consistent
	 * file regardless to any modifications that may have occurred.
	 * 
	 * @return the ticketFieldConsistencyDate
	 */
	public String getConsistencyTime() {
		return ticketFieldConsistencyDate;
	}

	/**
	 * Returns the siteID same as system ID here...
	 * 
	 * @return the ticketFieldSystemID
	 */
	@Override
	public String getSiteID() {
		return getSystemID();
	}
	
	/**
	 * Returns the systemID associated with the ticket.
	 * 
	 * @return the ticketFieldSystemID
	 */
	public String getSystemID() {
		return ticketFieldSystemID;
	}

	/**
	 * @return the ticketFieldExpires
	 */
	@Override
	public String getExpiresTime() {
		return ticketFieldExpires;
	}



	/**
	 * @return the expiresDate
	 */
	@Override
	public Date getExpiresDate() {
		return expiresDate;
	}



	/**
	 * @return the numAcccesOns
	 */
	public int getNumAccessOns() {
		return ticketFieldNumFileSystems;
	}

	/**
	 * @return the accessOns
	 */
	public String[] getAccessOns() {
		return ticketFieldFileSystems;
	}


	/**
	 * @return the ticketFieldRelativePath
	 */
	@Override
	public String getRelativePath() {
		return ticketFieldRelativePath;
	}





	/**
	 * @return the userID of the ticket
	 */
	@Override
	public String  getUserID()
	{
		return ticketFieldUserID;
	}



	/**
	 * Returns whether the data associated with the ticket may be cached.
	 * Non-cached tickets are for media that is intended to be streamed if the caching of the
	 * media content is continually occurring then the slow down within the caching and with
	 * the media players using this media would prevent (or severely degrade) proper streaming.
	 * 
	 */
	@Override
	public boolean isDataCacheable()
	{
		return  ticketIsDataCachable;
	}

	/**
	 * Returns whether the data associated with the ticket may be cached.
	 * Non-cached tickets are for media that is intended to be streamed if the caching of the
	 * media content is continually occurring then the slow down within the caching and with
	 * the media players using this media would prevent (or severely degrade) proper streaming.
	 * 
	 * @param fscId the fsc id tested.
	 */
	@Override
	public boolean isDataCacheable(String fscId) 
	{
		return  ticketIsDataCachable;
	}

	/**
	 * The ticket has been made up using the input fields.
	 * 
	 * @param version String
	 * @param mode String
	 * @param binary String: Vary limited digits
	 * @param fileguid String
	 * @param donotcache String
	 * @param consistencyminutes long
	 * @param systemid String
	 * @param userid String
	 * @param expiresminutes long
	 * @param filesystems
	 * @param relpath
	 * @return
	 */
	public static String genTicketAsString( final String version,
			final String mode,
			final String binary,
			final String fileguid,
			final String donotcache,
			final long   consistencyminutes,
			final String systemid,
			final String   userid,
			final long expiresminutes,
			final String[] filesystems,
			final String relpath){
		return genTicketAsString( version,
				mode,
				binary,
				fileguid,
				donotcache,
				consistencyminutes,
				systemid,
				userid,
				expiresminutes,
				filesystems,
				relpath,
				null);
	}

	/**
	 * The ticket has been made up using the input fields.
	 * 
	 * @param version String
	 * @param mode String
	 * @param binary String: Vary limited digits
	 * @param fileguid String
	 * @param donotcache String
	 * @param consistencyminutes long
	 * @param systemid String
	 * @param userid String
	 * @param expiresminutes long
	 * @param filesystems
	 * @param relpath
	 * @param options
	 * @return
	 */
	public static String genTicketAsString( final String version,
			final String mode,
			final String binary,
			final String fileguid,
			final String donotcache,
			final long   consistencyminutes,
			final String systemid,
			final String   userid,
			final long expiresminutes,
			final String[] filesystems,
			final String relpath,
			final Properties options){

		// Both minute counts are turned into timestamps by the same method, so each becomes a time
		// that many minutes away.
		final Date expires = computeExpiresTime(expiresminutes);
		final String expiresStr = formatExpiresTime(expires);

		final Date consistency = computeExpiresTime(consistencyminutes);
		final String consistencyStr = formatExpiresTime(consistency);

		return genTicketAsString(	version,
				mode,
				binary,
				fileguid,
				donotcache,
				consistencyStr,
				systemid,
				userid,
				expiresStr,
				filesystems,
				relpath,
				options);
	}
	
	/** 
	 * Layout of the generated ticket:
	 * Variable	Digest (MD5: encrypted hash in front; SHA-256: hex hash in front)
	 * 4 bytes 	Version
	 * 1 byte 	Access Method
	 * 1 byte	Binary file operations
	 * 36 bytes	File GUID
	 * 1 byte	DoNotCache
	 * 19 bytes	UTC DateTime of consistency
	 * 36 bytes	System ID
	 * 32 bytes	User ID
	 * 19 bytes	Expires At
	 * Variable	Options listing
	 * 4 bytes	Number of FileSystems
	 * xx*24 byte list of filesystems (which needs to be validated)
	 * Variable	Relative Path of file to the filesystem
	 * 
	 * With SHA-256 the encrypted hash is stored in the FMS_SHA256_SIGNATURE option.
	 * 
	 * 
	 * Ticket can contain options:
	 * <key1>=<value1>,<key2>=<value2>;
	 * 
	 * The ';' needs to be escaped, but non-valid superfluous escapes will be ignored.
	 * \ is the escapeChar and 
	 * = is the unescaped separation char
	 * 
	 * ';' is the complete seperation char.
	 * 
	 * 
	 * @param version
	 * @param mode
	 * @param binary
	 * @param fileguid
	 * @param donotcache
	 * @param consistency
	 * @param systemID
	 * @param userID
	 * @param expires
	 * @param filesystems
	 * @param relpath
	 * @param options
	 * @return
	 */
	public static String genTicketAsString( final String version,
			final String mode,
			final String binary,
			final String fileguid,
			final String donotcache,
			final String consistency,
			final String systemID,
			final String   userID,
			final String expires,
			final String[] filesystems,
			final String relpath,
			final Properties options) {

		// Initial capacity only; the builder grows for long options or paths.
		final int stringBufferSize = 300;

		final StringBuilder sb = new StringBuilder(stringBufferSize);
		String fieldresult;

		// validate that all inputs fit into their allocated areas

		fieldresult = addCheckedField(sb, "Version", version, 4);
		// A non-null result is an error text, returned in place of a ticket, so callers cannot
		// tell the two apart by type.
		if(fieldresult != null){
			return fieldresult;
		}	
		fieldresult = addCheckedField(sb, "AccessMethod", mode, 1);
		if(fieldresult != null){
			return fieldresult;
		}

		fieldresult = addCheckedField(sb, "Binary", binary, 1);
		if(fieldresult != null){
			return fieldresult;
		}

		fieldresult = addCheckedField(sb, "FileGUID", fileguid, 36);
		if(fieldresult != null){
			return fieldresult;
		}

		fieldresult = addCheckedField(sb, "DoNotCache", donotcache, 1);
		if(fieldresult != null){
			return fieldresult;
		}

		fieldresult = addCheckedField(sb, "ConsistencyDate", consistency, 19);
		if(fieldresult != null){
			return fieldresult;
		}

		fieldresult = addCheckedField(sb, "SystemID", systemID, 36);
		if(fieldresult != null){
			return fieldresult;
		}

		fieldresult = addCheckedField(sb, "UserID", userID, 32);
		if(fieldresult != null){
			return fieldresult;
		}
		
		fieldresult = addCheckedField(sb, "ExpirationTime", expires, 19);
		if(fieldresult != null){
			return fieldresult;
		}
		
		boolean firstOption = true;
		//Validate the options
		Properties internalOptions = null;
		if (options != null){
			internalOptions = sanitizeTicketOptions(options);
			if (internalOptions != null){
				Iterator<Entry<Object, Object>> iter = internalOptions.entrySet().iterator();
				while(iter.hasNext()){
					Map.Entry<Object,Object> option = iter.next();
					if (!firstOption){
						sb.append(OPTIONS_SEP_CHAR);
					}
					sb.append(escapeString((String)option.getKey(), OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS));
					sb.append(OPTIONS_DEFINITION_CHAR);
					sb.append(escapeString((String)option.getValue(), OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS));
					firstOption = false;
				}
			}
		}
		// The ';' is always written, even with no options, because parsing locates the end of the
		// options by it.
		sb.append(OPTIONS_FIELD_SEP_CHAR);
		
		// save location of mark, shifted by the 64 hex chars of the SHA-256 digest inserted at the front
		int endOfTicketOptions = sb.lastIndexOf(""+OPTIONS_FIELD_SEP_CHAR) + 64;
		
		// Can filesystems.length be 0 and will it never be more than 9999
		fieldresult = addCheckedField(sb, "NumFileSystems", filesystems.length, 4);
		if(fieldresult != null){
			return fieldresult;
		}

		for(int i= 0; i < filesystems.length; i++)
		{
			fieldresult = addCheckedField(sb, "FileSystem"+i, filesystems[i], 24);
			if(fieldresult != null){
				return fieldresult;
			}
		}
		// Relative path is just whatever it is
		if((fieldresult = addCheckedField(sb, "RelativePath", relpath, 0)) != null){
			return fieldresult;
		}
		final String rawTicket = sb.toString();
		
		String hash = null;
		// Any setting other than "MD5", in any letter case, takes the SHA-256 path, although
		// isTicketSHA256Enabled is true only for "SHA-256".
		if(!ticketDigestType.equalsIgnoreCase("MD5")){
			//Digest Type using SHA-256
			try {
				//Generate SHA-256 Digest 
				MessageDigest digest = MessageDigest.getInstance("SHA-256");
				// The digest covers the ticket without the signature option, which is inserted
				// only afterwards; checking it means removing that option first.
				byte[] result = digest.digest(rawTicket.getBytes("UTF-8"));
				// 32 digest bytes give 64 hex characters, the shift that was added to
				// endOfTicketOptions.
				hash = new String(Hex.encodeHex(result));
				//Insert the digest in front of the ticket
				sb.insert(0, hash);
			} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
				ExceptionCauseFinder.findCause(e);
			}
			//Encrypt the digest
			String encryptedHash = encryption.encrypt(hash);
			//Insert FMS_SHA256_SIGNATURE option
			int optionsIndex = endOfTicketOptions; //get the location of mark we left on first pass
			// A ',' is needed only when other options came before; otherwise the signature is the
			// sole option.
			if(!firstOption) {
				sb.insert(optionsIndex, OPTIONS_SEP_CHAR);
				optionsIndex++;
			}
			String signatureOptionKey = escapeString("FMS_SHA256_SIGNATURE", OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
			sb.insert(optionsIndex, signatureOptionKey);
			optionsIndex += signatureOptionKey.length();
			sb.insert(optionsIndex, OPTIONS_DEFINITION_CHAR);
			optionsIndex++;
			String signatureOptionValue = escapeString(encryptedHash, OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
			// The signature ends up just before the options ';', so it is parsed like any other
			// option.
			sb.insert(optionsIndex, signatureOptionValue);			
			
		}
		else{
			//Digest Type using MD5
			hash =  SunMD5.genMD5(rawTicket);
			
			// In the MD5 case the encrypted digest is the whole prefix, and the options stay as
			// written.
			String encryptedHash = encryption.encrypt(hash);
			// insert the beginning of the string
			sb.insert(0, encryptedHash);
		}
		
		final String finalTicket = sb.toString();
		return finalTicket;
	}


	/**
	 * Get the current EncryptionI implementation
	 * @return
	 */
	@Override
	public InterfaceEncryption getEncryption() {
		return encryption;
	}

	/**
	 * Sets the current EncryptionI implementation.  Using new value in subsequent genTicketAsString calls.
	 * 
	 * @param encryptImpl
	 */
	public static void setEncryption(final InterfaceEncryption encryptImpl) {
		// Static, so the new implementation applies to every ticket generated from now on and to
		// what getEncryption returns on every instance.
		encryption = encryptImpl;
	}

	/**
	 * Replaces escaped chars pairs with the correct "blank" string that can be safely unescaped.
	 * 
	 * @param input
	 * @param fieldsep
	 * @param escapechar
	 * @return
	 */
	private static String blankEscapes(String input, char fieldsep, char escapechar){
		// Each escape character and the character after it become a two-character blanking string,
		// so the length is kept; a lone escape at the very end is left as it is.
		String blanking = findBlankingString(fieldsep,escapechar);
		String temp = input;
		int eLoc = temp.indexOf(escapechar);
		while(eLoc >= 0){
			if(temp.length() >= (eLoc+2) ){
				temp = temp.substring(0, eLoc) + 	// Up to escape char
				blanking + 							// The blanking for the escape
				temp.substring(eLoc+2);				// The rest skipping out escapechar and escaped char
			}
			// Searching from eLoc+2 skips the blanking just written, so "\\\\;" blanks only the
			// escaped backslash and leaves the ';' visible.
			eLoc = temp.indexOf(escapechar, eLoc+2);
		}
		return temp;
	}

	/**
	 * Prefixes every char in charstobeEscaped, and the escape char itself, with the escape char.
	 * 
	 * @param input
	 * @param escapechar
	 * @param charstobeEscaped
	 * @return
	 */
	private static String escapeString(String input, char escapechar, String charstobeEscaped){
		StringBuilder temp = new StringBuilder();
		int eLoc = 0;
		while(eLoc < input.length()){
			char ch = input.charAt(eLoc);
			// The escape character is escaped as well, so "a;b\\c" becomes "a\\;b\\\\c" and
			// reverses exactly through unescapeString.
			if((charstobeEscaped.indexOf(ch) >= 0) || (ch == escapechar) ){
				temp.append(escapechar);
			}
			temp.append(ch);
			eLoc++;
		}
		return temp.toString();
	}

	/**
	 * Removes escape chars by skipping the next char when required
	 * 
	 * @param input
	 * @param escapechar
	 * @return
	 */
	private static String unescapeString(String input, char escapechar){
		String temp = input;
		int eLoc = temp.indexOf(escapechar);
		while(eLoc >= 0){
			// Drops the escape and keeps the next character; a trailing lone escape is kept.
			if(temp.length() >= (eLoc+2) ){
				temp = temp.substring(0, eLoc) + 	// Up to escape char
				temp.substring(eLoc+1);				// The rest skipping out escapechar
			}
			// Searching from eLoc+1 steps over the character just unescaped, so an escaped
			// backslash yields one backslash rather than being removed as another escape.
			eLoc = temp.indexOf(escapechar, eLoc+1);
		}
		return temp.toString();
	}

	/**
	 * This attempts to find a a string that doesn't much with the field sep and the escape.
	 * 
	 * @param fieldsep
	 * @param escapechar
	 * @return
	 */
	private static String findBlankingString(char fieldsep, char escapechar){
		String blanking = "..";
		// Only the first blanking character is compared with the two characters, and ',' and '='
		// are never checked; with ';' and '\\' the result is always "..".
		if( ( fieldsep  == blanking.charAt(0)) || (escapechar == blanking.charAt(0)) ){
			blanking = "  ";
		}
		if( ( fieldsep  == blanking.charAt(0)) || (escapechar == blanking.charAt(0)) ){
			blanking = "@@";
		}
		return blanking;
	}


	/**
	 * <p>
	 * This method is responsible for determine if a files end result in FSC home is to be normalized and treated
	 * as a text file.  Ticket version and access method will determine if this is the case.
	 * <p>
	 * Text files for http are normalized on upload.  Binary files accordingly are  uploaded and extent verified 
	 * but internal contents are not compared.
	 * 
	 * @return 
	 * 	whether text content normalized for transport using normalized just as written or direct pass through. 
	 * 	Normalization used \n as content termination where-as direct uses just the verification of the file 
	 * 	length that extends to the required termination at the end of the file.
	 */
	@Override
	public boolean isTextNormalizedForTransport()
	{
		return true;
	}

	/**
	 * <p>
	 * This method is responsible for determining whether the ticket for writing a file to the HOME server
	 * including if a file is already present overwriting will be permitted.  N050 tickets never permit it.
	 * <p>
	 * 
	 * @param	replaceFileinVol 
	 * 			whether to overwrite files in a volume,
	 * 			the value is configurable in the middle tier.  
	  * @return 
	 * 			always false 
	 */
	@Override
	public boolean isFileOverwritableInVolume(final boolean replaceFileinVol) {
		// Always false for N050, whatever replaceFileinVol says.
		return false;
	}

	/**
	 * <p>
	 * This method is responsible for determine whether a ticket is valid only for one read operation and subsequent
	 * reads will fail. 
	 * 
	 * @return  whether file is to be deleted after successful read
	 */
	@Override
	public boolean isDeleteAfterRead()
	{
		return false;
	}

	public static void setContentTypes(final HashMap<String, String> types)
	{
		contentTypes = types;
		// The "*" entry becomes the default content type; the map is kept as given, not copied,
		// and a null map throws here.
		defaultContentType = types.get("*");
	}

	/**
	 * income ticket digest type from property.
	 * 
	 * MD5 OR SHA-256
	 * @param digestVal
	 */
	public static void setTicketDigestValue(final String digestVal)
	{
		ticketDigestType = digestVal;
	}

	/**
	 * @return the contentTypes
	 */
	@Override
	public HashMap<String, String> getContentTypes() {
		return contentTypes;
	}

	/**
	 * @return the defaultContentType
	 */
	@Override
	public String getDefaultContentType() {
		return defaultContentType;
	}

	/**
	 * This tests if the ticket contains the input filestore id.  If this is true then the ticket will allow access
	 * through the filestore thus lending justification to when a specific filestore ticket is required.  
	 * 
	 * @param filestoreId
	 * @return
	 */
	@Override
	public boolean containsFilestoreId(final String filestoreId){
		//This test if ticket is valid for this file store.
		for(int i = 0; i < ticketFieldNumFileSystems; i++ ){
			// Matching is exact and case-sensitive against the trimmed entries; a null id never
			// matches.
			if(ticketFieldFileSystems[i].equals(filestoreId)){
				return true;
			}
		}

		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.teamcenter.fms.ticket.FSCTicketCommon#getFilestoreIds()
	 */
	@Override
	public String[] getFilestoreIds() {
		// This is the instance's own array, so changes a caller makes to it show up in every later
		// call.
		return ticketFieldFileSystems;
	}
	
	/**
	 * @return the consistencyDate
	 */
	public Date getConsistencyDate() {
		return consistencyDate;
	}

	
	/***
	 *  generate FMS metadata Id.
	 * */
	private static String generateMetadataGUID(String guid) {
        // Only a GUID with '-' at index 8 (the 8-4-4-4-12 hyphen layout) has a metadata form; it
        // is the same GUID with 'M' at that index.
        if ( guid.charAt(METADATA_MARKER_INDEX) != ORIGINAL_MARKER_CHARACTER ) { // guid not valid
            return null;
        } else {
            char[] guidchars = guid.toCharArray();
            guidchars[METADATA_MARKER_INDEX] = METADATA_MARKER_CHARACTER;//insert 'M' to create metadata guid
            return new String(guidchars);
        }
    }

    /**
     * @return the metadataGUID
     */
    @Override
    public String getMetadataGUID() {
        return metadataGUID;
    }
    
    /* (non-Javadoc)
	 * @see com.teamcenter.fms.ticket.FSCTicketCommon#getAsymmetricEncryption(java.lang.String)
	 */
    @Override
	public InterfaceEncryption getAsymmetricEncryption(final String alias){
    	throw new UnsupportedOperationException("This method is not supported for N050 ticket type");
    }
    
    /* (non-Javadoc)
	 * @see com.teamcenter.fms.ticket.FSCTicketCommon#getAdminEncryption(java.lang.String)
	 */
    @Override
	public InterfaceEncryption getAdminEncryption(final String alias){
    	throw new UnsupportedOperationException("This method is not supported for N050 ticket type");
    }
    
    /**
     * Method to get the current digest type configured
     * @return string denoting the current digest type i.e., "MD5" OR "SHA-256"
     */
    @Override
    public String getTicketDigestValue() {
    	return ticketDigestType;
    }
    
    /**
     * Method to check if the SHA-256 signature is configured, the default is MD5
     * @return boolean denoting the SHA-256 is true or False
     */
	public static Boolean isTicketSHA256Enabled() {
		return ticketDigestType.equalsIgnoreCase("SHA-256");
	}
}
