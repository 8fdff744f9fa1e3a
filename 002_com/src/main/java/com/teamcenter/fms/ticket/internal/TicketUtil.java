package com.teamcenter.fms.ticket.internal;

import com.teamcenter.fms.ticket.TicketException;
import com.teamcenter.fms.ticket.TicketV1;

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
 * This class contains utility methods for managing FMS tickets and their contents.
 */
public final class TicketUtil {
	/**
	 *  Debug switch; nothing reads it at present
	 */
	private static final boolean VERBOSE = false;
	
	/**
	 *  Length of FMS manager tkt file variable fields
	 */
	private static final int VARIABLE_LENGTH_FIELD_SIZE = 4;
	
	/**
	 * Maximum Length of FMS manager ticket file field contents
	 */
	private static final int VARIABLE_LENGTH_FIELD_MAX_VALUE = 9999;
	
	/**
	 * The zone id associated with UTC, or "Coordinated Universal Time"
	 */
	private static ZoneId UTCZoneId = ZoneId.of("UTC");
	
	/**
	 * The date and time formatter used to read and write the date and time used in an FMS ticket
	 */
	private static DateTimeFormatter ticketExpDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").withZone(UTCZoneId);
	
	/**
	 * Is the the ticket library license valid
	 */
	private static AtomicBoolean licenseIsValid = new AtomicBoolean(false);
	
	/**
	 * is the ticket library license a strict license that enables the use of the library for internal purposes only
	 */
	private static AtomicBoolean licenseIsStrict = new AtomicBoolean(false);

	/**
	 * Exception text when the ticket library license is not valid
	 */
	private static final String LICENSE_ERROR_TEXT = "The FMS ticket library license is invalid.";

	/**
	 * The exception text to be used for exceptions caused by using the internal methods without an internal license.
	 */
	private static final String LICENSE_STRICT_ERROR_TEXT = "The FMS ticket library license is invalid for the operation requested.";

	// Private constructor to prevent instantiation.
	private TicketUtil() {
	}
	
	/**
	 * Add a field to a StringBuilder used to build a FMS manager ticket file.
	 * Fixed length fields are passed as strings, and are padded with spaces at the end if necessary
	 * @param sb StringBuilder containing current portion of the manager ticket file
	 * @param fieldname Name of the field being written, used when an error is generated
	 * @param value Contents of the field to be written
	 * @param fieldlen Expected length of the field being written
	 * @throws TicketException
	 */
	public static void addFixedField(StringBuilder sb, String fieldname, String value, int fieldlen) throws TicketException {
		validateFieldValue(fieldname, value, fieldlen);
		sb.append(value);
		// Pads with trailing spaces up to fieldlen; a value already at fieldlen gets no padding,
		// and a longer one was rejected above.
		for (int lenwritten = value.length(); lenwritten < fieldlen; lenwritten++) {
			sb.append(' ');
		}
	}

	/**
	 * Add a field to a StringBuilder used to build a FMS manager ticket file.
	 * Fixed length numeric fields are passed as longs, and are padded with leading zeroes at the front if necessary
	 * @param sb StringBuilder containing current portion of the manager ticket file
	 * @param fieldname Name of the field being written, used when an error is generated
	 * @param longvalue Value of the long integer to be written
	 * @param fieldlen Expected length of the field being written
	 * @throws TicketException
	 */
	public static void addFixedField(StringBuilder sb, String fieldname, long longvalue, int fieldlen) throws TicketException {
		String value = String.valueOf(longvalue);
		validateFieldValue(fieldname, value, fieldlen);
		// Pads with leading zeroes, e.g. 42 in a field of 5 becomes "00042". A negative value
		// keeps its '-' after the zeroes, e.g. -7 in 4 becomes "00-7".
		for (int lenwritten = value.length(); lenwritten < fieldlen; lenwritten++) {
			sb.append('0');
		}
		sb.append(value);
	}

	/**
	 * Add a field to a StringBuilder used to build a FMS manager ticket file.
	 * Fixed length boolean fields are passed as booleans.  In the manager ticket file, 'T' is written for true, and 'F' is written for false.
	 * @param sb StringBuilder containing current portion of the manager ticket file
	 * @param fieldname Name of the field being written, used when an error is generated
	 * @param booleanvalue Boolean state of the value being written
	 * @param fieldlen Expected length of the field being written
	 * @throws TicketException
	 */
	public static void addFixedField(StringBuilder sb, String fieldname, boolean booleanvalue, int fieldlen) throws TicketException {
		// The value is always one character, so a fieldlen of 0 or 1 passes and nothing is padded;
		// a larger fieldlen is not filled.
		String value = booleanvalue ? "T" : "F";
		validateFieldValue(fieldname, value, fieldlen);
		sb.append(value);
	}

	/**
	 * Add a field to a StringBuilder used to build a FMS manager ticket file.
	 * Fixed length Date/Time fields are passed as strings "yyyy/mm/dd hh:mm:ss", and are padded with spaces at the end if necessary
	 * @param sb StringBuilder containing current portion of the manager ticket file
	 * @param fieldname Name of the field being written, used when an error is generated
	 * @param datevalue Date and time to be written to the manager ticket file
	 * @param fieldlen Expected length of the field being written
	 * @throws TicketException 
	 */
	public static void addFixedField(StringBuilder sb, String fieldname, Date datevalue, int fieldlen) throws TicketException {
		// The formatted value is always 19 characters, so fieldlen must be at least 19 or
		// validation throws.
		String value = formatExpiresTime(datevalue);
		validateFieldValue(fieldname, value, fieldlen);
		sb.append(value);
		for (int lenwritten = value.length(); lenwritten < fieldlen; lenwritten++) {
			sb.append(' ');
		}
	}

	/**
	 * Add a field to a StringBuilder used to build a FMS manager ticket file.
	 * Fixed length array of strings fields are passed as a list of string values.
	 * Each string of the list is padded to a fixed length with spaces at the end if necessary
	 * @param sb StringBuilder containing current portion of the manager ticket file
	 * @param fieldname Name of the field being written, used when an error is generated
	 * @param listvalue List of strings to be written to the manager ticket file
	 * @param fieldlen Expected length of each of the strings from the list of strings
	 * @throws TicketException 
	 */
	public static void addFixedField(StringBuilder sb, String fieldname, List<String> listvalue, int fieldlen) throws TicketException {
		// An empty list writes nothing. A null element throws partway through, leaving the earlier
		// elements already appended to sb.
		Iterator<String> iterator = listvalue.iterator();
		while (iterator.hasNext()) {
			String value = iterator.next();
			validateFieldValue(fieldname, value, fieldlen);
			sb.append(value);
			for (int lenwritten = value.length(); lenwritten < fieldlen; lenwritten++) {
				sb.append(' ');
			}
		}
	}

	/**
	 * Add a field to a StringBuilder used to build a FMS manager ticket file.
	 * Variable length fields are passed as strings, and are preceded with their overall length value.
	 * The length value is 4 characters long with leading zeroes <code>VARIABLE_LENGTH_FIELD_SIZE</code>
	 * @param sb StringBuilder containing current portion of the manager ticket file
	 * @param fieldname Name of the field being written, used when an error is generated
	 * @param value Contents of the value field to be written
	 * @throws TicketException 
	 */
	public static void addVariableField(StringBuilder sb, String fieldname, String value) throws TicketException {
		// The value is capped at 9999 characters so its length always fits the 4-digit prefix. For
		// example, "abc" is written as "0003abc".
		validateFieldValue(fieldname, value, VARIABLE_LENGTH_FIELD_MAX_VALUE);
		String valueStr = String.valueOf(value.length());
		for (int lenwritten = valueStr.length(); lenwritten < VARIABLE_LENGTH_FIELD_SIZE; lenwritten++) {
			sb.append('0');
		}
		sb.append(valueStr);
		sb.append(value);
	}

	/**
	 * Rejects a null value, and a value longer than len when len is positive.
	 */
	private static void validateFieldValue(String name, String val, int len) throws TicketException {
		// Validation runs before anything is appended, so a rejected value leaves sb unchanged for
		// the single-value overloads.
		if (null == val) {
			throw new TicketException(0, name);
		}
		// A len of zero or less turns off the length check, and only the null check applies.
		if (len > 0) {
			if (val.length() > len) {
				throw new TicketException(name, val);
				
			}
		}
	}

	/**
	 * Generate a MD5 hash of the contents of a StringBuilder used to build a FMS manager ticket file.
	 * @param sbTicket  StringBuilder that is holding the contents of a ticket file prior to being written to storage
	 * @return String containing the MD5 hash of the ticket contents
	 */
	public static String generateHash(StringBuilder sbTicket) {
		String rawTicket = sbTicket.toString();
        String hash = SunMD5.genMD5(rawTicket);
        return hash;
	}

	/**
	 * A negative minutesFromNow gives a time in the past. For example, 90 minutes adds 90 * 60 *
	 * 1000 = 5,400,000 ms to the current time.
	 */
	public static Date computeExpiresTime(long minutesFromNow) {
        final long secondsPerMinute = 60;
        final long millisecondsPerSecond = 1000;

        Date now = new Date();
        long expiresMs = now.getTime() + (minutesFromNow * secondsPerMinute * millisecondsPerSecond);
        return new Date(expiresMs);
	}

	/**
	 * format a java Date to a consistent timestamp for any tickets with data fields that include timestamps.
	 * These will be yyyy/MM/dd' 'HH:mm:ss and they will always be UTC, NOT local time.
	 * 
	 * @param when the date to format
	 * @return the formatted UTC timestamp
	 */
	public static String formatExpiresTime(Date when)
	{
		// The Date is read as an instant and shown in UTC, so the result does not depend on the
		// JVM's default zone.
		return when.toInstant().atZone(UTCZoneId).toLocalDateTime().format(ticketExpDateTimeFormatter);
	}

	/**
	 * Any parse failure yields the epoch, new Date(0), instead of an exception, so callers always
	 * get a non-null Date.
	 */
	public static Date convertStringToDate(String dateAndTime) {
		Date tempDate;
		try {
			tempDate = parseTicketTime(dateAndTime);
		} catch (NumberFormatException e) {
			tempDate = new Date(0);
		} catch (ParseException e) {
			tempDate = new Date(0);
		} catch (DateTimeParseException e) {
			tempDate = new Date(0);
		}
		return tempDate;
	}

	public static Date parseTicketTime(String dateString)
		    throws ParseException {
		
		Date expires = null;
		
		if (null != dateString) {
			// The text is read as a UTC wall-clock time, the reverse of formatExpiresTime. The
			// input must match "yyyy/MM/dd HH:mm:ss" exactly, or DateTimeParseException is thrown.
			ZonedDateTime dateTime = LocalDateTime.parse(dateString, ticketExpDateTimeFormatter).atZone(UTCZoneId);

    		expires = Date.from(dateTime.toInstant());
		} else {
			expires = new Date(0);  // We do this so expires is never left as null.
		}
		
		return expires;
	}

	public static void registerLicense(String licenseKey) throws TicketException {
		// XOR mask applied to the signature bytes
		int[] mixemup = new int[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
		String licenseBase = "Example Vendor - FMS Ticket Library License issued to: ";
		int[] scramble = new int[]{2, 10, 6, 4, 5, 13, 7, 1, 12, 9, 8, 11, 3, 14, 15, 0};
		
		String localLicensekey = licenseKey;

		// Both flags are cleared first, so any failed registration leaves the library unlicensed
		// even if an earlier key was valid.
		licenseIsValid.set(false);
		licenseIsStrict.set(false);

		// The signature follows the last ':', so the licensed text itself may contain ':'
		// characters.
		int endmarker = localLicensekey.lastIndexOf(':');
		
		if (endmarker >= 0) {
			String hashMe = localLicensekey.substring(0, endmarker);
			
			if (!hashMe.contains(licenseBase)) {
				throw new TicketException(LICENSE_ERROR_TEXT);
			}
			
			String signature = localLicensekey.substring(endmarker + 1);
			
			// The signature must be 32 hex characters, which decode to the 16 bytes compared
			// below.
			if (signature.length() != 32) {
				throw new TicketException(LICENSE_ERROR_TEXT);
			}

			String hash = TicketV1.genMD5(hashMe);
			byte[] hashBytes = hexToByte16(hash);
			byte[] signatureBytes = hexToByte16(signature);
			
			for (int i = 0; i < 16; i++) {
				// Signature byte i, after XOR with the mask, must equal hash byte scramble[i]. Any
				// mismatch rejects the whole key.
				byte sigSource = (byte) (signatureBytes[i] ^ mixemup[i]);
				byte hashSource = hashBytes[scramble[i]];
				if (sigSource != hashSource) {
					throw new TicketException(LICENSE_ERROR_TEXT);
				}
			}
			
			licenseIsValid.set(true);
			// The strict flag is checked against the full key, signature included, not just the
			// signed text.
			licenseIsStrict.set(licenseKey.contains("SPLM Internal"));
			
			return;
		} else {
			throw new TicketException(LICENSE_ERROR_TEXT);
		}
	}

	private static byte[] hexToByte16(String hex) {
		byte[] buffer = new byte[16];
		int hexIndex = 0;
		int byteIndex = 0;

		while (byteIndex < 16) {
			// Each pair of hex characters makes one byte, e.g. "a3" becomes 0xA3. The input must
			// have at least 32 characters or charAt throws.
			buffer[byteIndex] = (byte) ((x2b(hex.charAt(hexIndex)) << 4) + x2b(hex.charAt(hexIndex + 1)));
			byteIndex++;
			hexIndex += 2;
		}

		return buffer;
	}
	
	private static byte x2b(char x) {
		byte b = 0;

		// A character that is not a hex digit maps to 0 rather than throwing.
		if (x >= '0' && x <= '9') {
			b = (byte) (x - '0');
		} else if (x >= 'a' && x <= 'f') {
			b = (byte) ((x - 'a') + 10);
		} else if (x >= 'A' && x <= 'F') {
			b = (byte) ((x - 'A') + 10);
		}

		return b;
	}

	/**
	 * Checks to see if the ticket library license is a valid license that is also an internal license
	 * @throws TicketException if the ticket libray license is not valid or not an internal license
	 */
	public static void checkLicenseStrict() throws TicketException {
		// The validity check comes first, so an unregistered library reports the general license
		// error, not the strict one.
		if (! licenseIsValid.get()) {
			throw new TicketException(LICENSE_ERROR_TEXT);
		}
		
		if (! licenseIsStrict.get()) {
			throw new TicketException(LICENSE_STRICT_ERROR_TEXT);
		}
	}
	
	/**
	 * Checks to see if the ticket library license is a valid license.
	 * @throws TicketException if the ticket libray license is not valid
	 */
	public static void checkLicense() throws TicketException {
		if (! licenseIsValid.get()) {
			throw new TicketException(LICENSE_ERROR_TEXT);
		}

	}
}
