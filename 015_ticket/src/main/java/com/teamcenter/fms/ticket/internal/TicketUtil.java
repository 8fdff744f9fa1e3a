package com.teamcenter.fms.ticket.internal;

import com.teamcenter.fms.ticket.TicketException;
import com.teamcenter.fms.ticket.TicketV1;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static helpers that build fixed-width and length-prefixed ticket fields, hash ticket text,
 * convert ticket times in UTC and hold the process-wide license state.
 */
public final class TicketUtil
{
	/** Verbose flag for tracing and logging operation. 
	 */
	private static final boolean VERBOSE = false;


	/** Length in bytes of fields preceded by a size */
	private static final int VARIABLE_LENGTH_FIELD_SIZE = 4;

	/** Max String value that can fit in a n byte field */
	private static final int VARIABLE_LENGTH_FIELD_MAX_VALUE = (int) (Math.pow(10, VARIABLE_LENGTH_FIELD_SIZE) - 1);
	
	/** TimeZone information for UTC (GMT) time zone. * */
	private static ZoneId UTCZoneId = ZoneId.of("UTC");
	
	/** UTC Date formatter. **/
	private static DateTimeFormatter ticketExpDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").withZone(UTCZoneId);

	/** LicenseState */
	private static AtomicBoolean licenseIsValid = new AtomicBoolean(false);
	
	/** LicenseTypeState */
	private static AtomicBoolean licenseIsStrict = new AtomicBoolean(false);
	
	private static final String LICENSE_ERROR_TEXT = "The FMS ticket library license is invalid.";
	private static final String LICENSE_STRICT_ERROR_TEXT = "The FMS ticket library license is invalid for the operation requested.";
	
	/** Keep constructor private */
	private TicketUtil()
	{
		
	}


	/** Add fixed size field to StringBuilder, and right pad with spaces (0x20)
	 * @param buffer StringBuilder to append the field to
	 * @param fieldname name of the field for error reporting purposes
	 * @param value string value to be padded and appended
	 * @param fieldlen length of the field
	 * @throws TicketException in case of problems adding the field
	 */
	public static void addFixedField(StringBuilder buffer, String fieldname, String value, int fieldlen) throws TicketException
	{
		int lenwritten = 0;

		// Null always throws, and an overlong value throws before anything is appended, so the
		// buffer is unchanged on failure.
		validateFieldValue(fieldname, value, fieldlen);

		buffer.append(value);
		lenwritten += value.length();

		// Right padding keeps the field exactly fieldlen wide, e.g. "ab" in width 5 becomes "ab
		// ".
		while (lenwritten < fieldlen)
		{
			buffer.append(' '); // pad with space
			lenwritten++;
		}
	}

	
	/** Add fixed size field to StringBuilder, and left pad with zeros ('0')
	 * @param buffer StringBuilder to append the field to
	 * @param fieldname name of the field for error reporting purposes
	 * @param longvalue (long) numeric value to be padded and appended
	 * @param fieldlen length of the field
	 * @throws TicketException in case of problems adding the field
	 */
	public static void addFixedField(StringBuilder buffer, String fieldname, long longvalue, int fieldlen) throws TicketException
	{
		int lenwritten = 0;

		final String value = String.valueOf(longvalue);
		final char filler = '0';

		validateFieldValue(fieldname, value, fieldlen);

		/* left pad the output with zeros */
		lenwritten = 0;

		// Left zero padding, e.g. 42 in width 5 becomes "00042".
		while (lenwritten < (fieldlen - value.length()))
		{
			buffer.append(filler);
			lenwritten++;
		}

		buffer.append(value); // append value to buffer
	}

	
	/** Add fixed size boolean field to StringBuilder as "T" or "F"
	 * @param buffer StringBuilder to append the field to
	 * @param fieldname name of the field for error reporting purposes
	 * @param booleanvalue boolean value that is converted to "T" (true) or "F" (false) and appended
	 * @param fieldlen length of the field
	 * @throws TicketException in case of problems adding the field
	 */
	public static void addFixedField(StringBuilder buffer, String fieldname, boolean booleanvalue, int fieldlen) throws TicketException
	{
		String value;
		
		if (booleanvalue)
		{
			value = "T";
		}
		else
		{
			value = "F";
		}
		
		// The value is always one character and is appended without padding, so a fieldlen above 1
		// does not widen the field.
		validateFieldValue(fieldname, value, fieldlen);
		
		buffer.append(value);
	}

	
	/** Add fixed size date field to StringBuilder in ticket time format, and right pad with spaces (0x20)
	 * @param buffer StringBuilder to append the field to
	 * @param fieldname name of the field for error reporting purposes
	 * @param datevalue date value to be formatted, padded and appended
	 * @param fieldlen length of the field
	 * @throws TicketException in case of problems adding the field;
	 */
	public static void addFixedField(StringBuilder buffer, String fieldname, Date datevalue, int fieldlen) throws TicketException
	{
		int lenwritten = 0;
		// The formatted date is always 19 characters, in UTC.
		final String value = formatExpiresTime(datevalue);

		validateFieldValue(fieldname, value, fieldlen);

		buffer.append(value); // append value to buffer
		lenwritten += value.length();
		
		while (lenwritten < fieldlen)
		{
			buffer.append(' '); // pad with space
			lenwritten++;
		}
	}	
	
	/** Add fixed size field to StringBuilder, and right pad each entry with spaces (0x20)
	 * @param buffer StringBuilder to append the field to
	 * @param fieldname name of the field for error reporting purposes
	 * @param listvalue string list value to be padded and appended
	 * @param fieldlen length of the field
	 * @throws TicketException in case of problems adding the field
	 */
	public static void addFixedField(StringBuilder buffer, String fieldname, List<String> listvalue, int fieldlen) throws TicketException
	{
		// Each entry takes fieldlen characters, so three entries of width 8 add 24 characters; an
		// empty list adds nothing.
		final Iterator<String> iter = listvalue.iterator();

		while (iter.hasNext())
		{
			int lenwritten = 0;
			final String value = iter.next();
			
			validateFieldValue(fieldname, value, fieldlen);

			buffer.append(value);
			lenwritten += value.length();

			while (lenwritten < fieldlen)
			{
				buffer.append(' '); // pad with space
				lenwritten++;
			}
		}

	}

	/** Add variable length field to StringBuilder, preceded by its length left padded with zeros
	 * @param buffer StringBuilder to append the field to
	 * @param fieldname name of the field for error reporting purposes
	 * @param value string value to be appended
	 * @throws TicketException in case of problems adding the field
	 */
	public static void addVariableField(StringBuilder buffer, String fieldname, String value) throws TicketException
	{
		// The length prefix is four digits, so values up to 9999 characters fit.
		validateFieldValue(fieldname, value, VARIABLE_LENGTH_FIELD_MAX_VALUE);

		// A 37-character value is written as "0037" followed by the value.
		final String valueStr = String.valueOf(value.length());

		int lenwritten = 0;

		// Write length prefix padding
		while (lenwritten < (VARIABLE_LENGTH_FIELD_SIZE - valueStr.length()))
		{
			buffer.append("0"); // Left pad with zeros
			lenwritten++;
		}

		// Write info
		buffer.append(valueStr); 
		buffer.append(value);

	}

	/**
	 * A len of zero or less disables the length check, and only null is rejected.
	 */
	private static void validateFieldValue(String name, String val, int len) throws TicketException
	{
		if (val == null)
		{
			throw new TicketException(0, name);
		}
		else
		{
			if ((len > 0) && (val.length() > len))
			{
				throw new TicketException(name, val);
			}
		}
	}

	@Deprecated
	public static String generateHash (StringBuilder sbTicket) {
		// 32 hex characters of MD5 over the UTF-8 ticket text.
		String ticket = sbTicket.toString();
		String hash = SunMD5.genMD5(ticket);
		return hash;
	}

	public static String generateSHA256Hash (StringBuilder sbTicket) throws TicketException {
		String ticket = sbTicket.toString();
		byte[] sha256Data;
		String sha256HexString = null;
		
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			// 32 digest bytes, rendered as 64 lowercase hex characters.
			sha256Data = md.digest(ticket.getBytes("UTF-8"));
			sha256HexString = new String(SunMD5.toAsciiHex(sha256Data));
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new TicketException("Issue in generating hash for the ticket: " + e.getMessage());
		}

		return sha256HexString;
	}
	
	/** Compute expiration time. */
	public static Date computeExpiresTime(long minutesFromNow)
	{
		final long secondsPerMinute = 60L;
		final long millisecondsPerSecond = 1000L;
		final Date now = new Date();
		// 90 minutes adds 5,400,000 ms; a negative count yields a time in the past.
		final long expiresMs = now.getTime() + minutesFromNow * secondsPerMinute * millisecondsPerSecond;
		return (new Date(expiresMs));
	}
	
	/** Methods used to read & write ticket in string format. Format must be <code> yyyy/MM/dd HH:mm:ss </code> . Dates must be represented in GMT. */
	public static String formatExpiresTime(Date when)
	{
		// Formatting and parsing both use UTC, so a ticket reads back as the same instant on any
		// host.
		return (when.toInstant().atZone(UTCZoneId).toLocalDateTime().format(ticketExpDateTimeFormatter));
	}
	
	/* Converts a string into Date, Method returns date if there is no exception
	 * and returns the epoch date if parsing fails. 
	 * */
	public static Date convertStringToDate(String dateAndTime) {
	
		Date returnDate;
		
		// Unparseable text, and null, yields the epoch (Date(0)) instead of an exception.
		try {
			returnDate = parseTicketTime(dateAndTime);
		} catch (NumberFormatException e) {
			returnDate = new Date(0);
		}
		catch(ParseException e) {
			
			returnDate = new Date(0);
		}
		catch(DateTimeParseException e) {
			
			returnDate = new Date(0);
		}	
		
		return returnDate;
	}
	
	/** Methods used to convert a ticket formatted date string into a Date object. */
	public static Date parseTicketTime(String dateString) throws ParseException
	{
		if (dateString == null)
		{
			return (new Date(0L));
		}
		
		// The text must match the pattern exactly; otherwise DateTimeParseException is thrown.
		LocalDateTime ldt = LocalDateTime.parse(dateString, ticketExpDateTimeFormatter);
		
		if(ldt == null)
		{
			return (new Date(0L));	
		}
		
		ZonedDateTime dateTime = ldt.atZone(UTCZoneId);
		Date d = Date.from(dateTime.toInstant());
		
		return d;
	}
	
	/* legal method(s) */
	/** Register licensekey. The license is checked against the TicketV1 logic and must be VALID.  
	 * 
	 * @param licensekey license key to register
	 * @throws TicketException if registration error occurs
	 */
	@SuppressWarnings("unused")
	public static void registerLicense(final String licensekey) throws TicketException
	{
		if (licensekey == null)
		{
			throw new TicketException(LICENSE_ERROR_TEXT);
		}
		
		// step 1. mask, license text base and byte scramble order
		final int[] mixemup = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		final String licenseBase = "Acme Vendor Tools - FMS Ticket Library License issued to: ";
		final int[] scramble = {2,10,6,4,5,13,7,1,12,9,8,11,3,14,15,0};
		
		final String localLicensekey = licensekey;
		// Both flags are cleared first, so a failed registration leaves no earlier license in
		// effect.
		licenseIsValid.set(false);
		licenseIsStrict.set(false);
		
		// Look for the key:signature marker
		final int endmarker = localLicensekey.lastIndexOf(':');
		
		// The last colon separates the license text from its signature, so the text itself may
		// contain colons.
		if (endmarker >= 0)
		{
			// step 2. the license text must contain the license base
			final String hashMe = localLicensekey.substring(0, endmarker);
			if (!hashMe.contains(licenseBase))
			{
				throw new TicketException(LICENSE_ERROR_TEXT);
			}
			
			// step 3. figure out how we wanted the target signature
			final String signature = localLicensekey.substring(endmarker + 1);
			// The signature must be exactly 32 hex characters, the 16 bytes that hexToByte16
			// reads.
			if (signature.length() != 32)
			{
				throw new TicketException(LICENSE_ERROR_TEXT);
			}
			
			// step 4. figure out how we got the current signature
			String hash;
			// Only the text before the colon is hashed, giving a 32-character hex MD5.
			hash = TicketV1.genMD5(hashMe);
			
			// step 5. convert both to byte arrays and compare the masked signature
			// with the scrambled hash bytes.
			final byte[] hashBytes = hexToByte16(hash);
			final byte[] signatureBytes = hexToByte16(signature);
			// Signature byte i, after the mask, must equal hash byte scramble[i]; the first
			// mismatch rejects the key.
			for (int i=0; i<16; i++) {
				final byte sigSource = (byte) (signatureBytes[i] ^ mixemup[i]);
				final byte hashSource = hashBytes[scramble[i]];
				
				if (sigSource != hashSource)
				{
					throw new TicketException(LICENSE_ERROR_TEXT);
				}
			}
			
			// final: Indicate that this is now the valid overlay
			licenseIsValid.set(true);
			// only allow strict validation for internal licenses
			if (licensekey.contains("AVT Internal"))
			{
				// Strict mode is granted only after full validation, and only for keys carrying
				// the internal marker.
				licenseIsStrict.set(true);
			}

		} else {
			throw new TicketException(LICENSE_ERROR_TEXT);
		}
	
	}
	
	/* Quick and dirty hex -> byte converter
	 */
	private static byte[] hexToByte16(final String s) {
        final byte[] buffer = new byte[16];
        int j = 0;
        for (int i = 0; i < 16; i++) {
            // Each byte is built from two hex characters, high nibble first; s needs at least 32
            // characters.
            buffer[i] = (byte) ((x2b(s.charAt(j)) << 4) + x2b(s.charAt(j + 1)));
            j += 2;
        }
        return buffer;
	}
	
	/* Hex conversion helper
	 */
	private static byte x2b(final char x) {
		byte b = 0;
		// Upper and lower case are accepted; any other character counts as 0.
		if ((x>='0') && (x <='9')) {
			b=(byte) (x-'0');
		} else if ((x>='a') && (x <='f')) {
			b=(byte) (0xa+(x-'a'));
		} else if ((x>='A') && (x <='F')) {
			b=(byte) (0xa+(x-'A'));
		}
		return b;
	}
	
	/**
	 * Strict operations need both a valid license and the strict flag, and the two failures report
	 * different messages.
	 */
	public static void checkLicenseStrict() throws TicketException {
		if (!licenseIsValid.get())
		{
			throw new TicketException(LICENSE_ERROR_TEXT);
		}
		if (!licenseIsStrict.get())
		{
			throw new TicketException(LICENSE_STRICT_ERROR_TEXT);
		}
		
	}
	
	/**
	 * The flags are static, so one registration covers every caller in the process.
	 */
	public static void checkLicense() throws TicketException
	{
		if (!licenseIsValid.get())
		{
			throw new TicketException(LICENSE_ERROR_TEXT);
		}
	}

} // End TicketUtil Class
