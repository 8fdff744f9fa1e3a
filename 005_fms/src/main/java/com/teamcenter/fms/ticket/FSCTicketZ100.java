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
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.codec.binary.Hex;

/**
 * This class is a specialization of the {@link FSCTicketCommon} abstract class, specifically designed to handle Z100 Tickets. It is
 * not abstract, so it can be instantiated.
 * 
 */
public class FSCTicketZ100 extends FSCTicketCommon {

    private static final char METADATA_MARKER_CHARACTER = 'M';
    /**
     * Each offset is the previous offset plus that field's size (70+32=102, 102+19=121,
     * 121+32=153, 153+32=185, 185+32=217). Changing a size means shifting every later offset to
     * match.
     */
    public static final int FILE_GUID_OFFSET = 70;
    public static final int FILE_GUID_SIZE = 32;
    public static final int UTC_EXPIRE_OFFSET = 102;
    public static final int UTC_EXPIRE_SIZE = 19;
    public static final int SITE_ID_OFFSET = 121;
    public static final int SITE_ID_SIZE = 32;
    public static final int USER_ID_OFFSET = 153;
    public static final int USER_ID_SIZE = 32;
    public static final int VOLUME_ID_OFFSET = 185;
    public static final int VOLUME_ID_SIZE = 32;
    public static final int RELATIVE_PATH_OFFSET = 217;
    /**
     * 218 is the shortest length for which substring(RELATIVE_PATH_OFFSET + 1) is valid. The
     * constructor needs this when the options field is empty.
     */
    private static final int Z100_TICKET_LENGTH = RELATIVE_PATH_OFFSET + 1;
    // Following several constants define the format for the options field in a Z100 ticket.
    private static final char OPTIONS_FIELD_SEP_CHAR = ';'; // dividing line between options and relative file path
    private static final char OPTIONS_ESCAPE_CHAR = '\\'; // escape character

    private static final char OPTIONS_SEP_CHAR = ','; // dividing line between individual options
    private static final char OPTIONS_DEFINITION_CHAR = '='; // divides keyword from value
    /**
     * Includes the escape character itself, so a literal '\' is written as two of them.
     */
    private static final String OPTIONS_ESCAPED_CHARS = "" + OPTIONS_ESCAPE_CHAR + OPTIONS_FIELD_SEP_CHAR
            + OPTIONS_SEP_CHAR + OPTIONS_DEFINITION_CHAR; // characters needing to be escaped within an option
    public static final String OPTION_DO_NOT_CACHE_FSCS = "DNCF";
    public static final String OPTION_DO_CACHE_FSCS = "DCF";

    /** The ticket version identifier. */
    public static final String VERSION = "Z100";

    private final String ticketFieldFileGUID; /**
                                               * the field from the ticket containing the GUID of the file object.
                                               */
    private final String ticketFieldSiteID; /**
                                             * the field from the ticket containing the site ID.
                                             */
    private final String ticketFieldExpires; /**
                                              * the field from the ticket containing the time the ticket expires.
                                              */
    private final String ticketFieldUserID; /**
                                             * the field from the ticket containing the ID of the user who requested the ticket.
                                             */
    private final String ticketFieldVolumeID; /**
                                               * The field from the ticket containing the VolumeID of the volume where the permanent file is
                                               * located.
                                               */
    private final String ticketFieldRelativePath; /**
                                                   * the field from the ticket containing the relative path for the volume of the file in question.
                                                   */
    private final String metadataGUID;
    private final Date expiresDate;
    private boolean isDataCachable;
    private boolean hasCachabilityBeenEvaluatedOnThisFSC = false;

    /**
     * These fields are static and shared by every ticket in the process. setEncryption,
     * setTicketDigestValue and the add methods change how all later tickets are generated and what
     * the getters return.
     */
    private static InterfaceEncryption encryption = new NoEncryptionImpl();
    private static String ticketDigestType = "MD5";
    private static HashMap<String, InterfaceEncryption> encryptionMap = new HashMap<>();
    private static HashMap<String, InterfaceEncryption> adminEncryptionMap = new HashMap<>();
    private static HashMap<String, String> contentTypes;
    static {
        setContentTypes(DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES);
    }
    /**
     * This declaration must stay without an initializer. Static initializers run in textual order,
     * so one here would overwrite the value set by the block above.
     */
    private static String defaultContentType;

    /**
     * Subclasses must call the String constructor, because this one always throws.
     */
    protected FSCTicketZ100() {
        super(); // Shouldn't be called, but just in case
        throw new UnsupportedOperationException();
    }

    /**
     * Constructor for the Z100 flavor of the ticket. The base class captures the simple String ticket, along with any error messages
     * encountered.
     * 
     * @param ticketStr
     *            the unparsed trimmed unencrypted String of the ticket.
     * @param isEncoded
     *            when true will decrypt the ticket.
     */
    public FSCTicketZ100(final String ticketStr, final boolean isEncoded) {
        super(ticketStr, isEncoded);
        String unencodedTicketStr = getTicketStr();
        // Short input is padded so the fixed-offset substrings below cannot throw. The ticket
        // still builds, carrying the error message and filler field values; the filler holds no
        // ';'.
        if (unencodedTicketStr.length() < Z100_TICKET_LENGTH) {
            addErrorMsg("Z100 ticket too short");
            // create a ticket big enough
            final StringBuilder sb = new StringBuilder(unencodedTicketStr);
            while (sb.length() < Z100_TICKET_LENGTH) {
                sb.append("Z100-Z100-Z100-Z100-Z100-"); // use 25 chars pattern
            }
            unencodedTicketStr = sb.toString();
        }
        // The GUID and the expiry are taken as is, while the site, user and volume fields are
        // trimmed of padding.
        ticketFieldFileGUID = unencodedTicketStr.substring(FILE_GUID_OFFSET, UTC_EXPIRE_OFFSET);
        metadataGUID = getMetadataGUIDForGUID(ticketFieldFileGUID);
        ticketFieldExpires = unencodedTicketStr.substring(UTC_EXPIRE_OFFSET, SITE_ID_OFFSET);
        ticketFieldSiteID = unencodedTicketStr.substring(SITE_ID_OFFSET, USER_ID_OFFSET).trim();
        ticketFieldUserID = unencodedTicketStr.substring(USER_ID_OFFSET, VOLUME_ID_OFFSET).trim();
        ticketFieldVolumeID = unencodedTicketStr.substring(VOLUME_ID_OFFSET, RELATIVE_PATH_OFFSET).trim();
        final String ticketFieldOptions = extractOptionsField(unencodedTicketStr, RELATIVE_PATH_OFFSET,
                OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
        setTicketOptions(ticketFieldOptions); // includes escape-blanking of ticketFieldOptions
        // the relative path follows the options field and its separator; leading slashes are removed
        ticketFieldRelativePath = removeLeadingSlashes(
                unencodedTicketStr.substring(RELATIVE_PATH_OFFSET + ticketFieldOptions.length() + 1));
        Date tempDate;
        try {
            tempDate = parseTicketTime(ticketFieldExpires);
        }
        catch (final NumberFormatException e) {
            addErrorMsg("NumberFormatException parsing expiration date");
            // A parse failure yields the epoch, so expiresDate is never null, and the error is
            // recorded.
            tempDate = new Date(0);
        }
        catch (final ParseException e) {
            addErrorMsg("ParseException parsing expiration date");
            tempDate = new Date(0);
        }
        expiresDate = tempDate;
        final char method = this.getAccessMethod().charAt(0);
        // Access methods '8' and '9' make the data never cacheable. isDataCacheable(String)
        // returns early on false, so no ticket option can turn caching back on.
        if ((method == '9') || (method == '8')) {
            isDataCachable = false;
        }
        else {
            isDataCachable = true;
        }
    }

    /**
     * Extracts the options field from the ticket, starting at the given offset and ending at the first unescaped field separator.
     * Escaped characters are blanked out while searching so that an escaped separator is not mistaken for the end of the field.
     * 
     * @param ticket
     *            the full ticket string
     * @param initialOffset
     *            the offset where the options field starts
     * @param fieldsep
     *            the character terminating the options field
     * @param escapechar
     *            the escape character
     * @return the still-escaped options field, or an empty string if no separator is found
     */
    protected String extractOptionsField(final String ticket, final int initialOffset, final char fieldsep,
            final char escapechar) {
        String temp = ticket.substring(initialOffset);
        // Escaped characters are blanked so an escaped ';' is not taken as the end. For example
        // "a\;b;path" blanks to "a..b;path", the separator is at 4, and the field returned is
        // "a\;b".
        temp = blankEscapes(temp, fieldsep, escapechar);
        final int scLoc = temp.indexOf(fieldsep);
        // Take the slice from the original rather than the blanked copy so escapes stay intact;
        // positions agree because blanking keeps the length. The caller uses the returned length
        // to find the relative path, so it must be the escaped length.
        temp = ticket.substring(initialOffset);
        String fieldvalue;
        if (scLoc < 0) {
            fieldvalue = "";
        }
        else {
            fieldvalue = temp.substring(0, scLoc);
        }
        return fieldvalue;
    }

    /**
     * The options are serialized into a single string using methods common to serializing multi-value fields within a ticket. The
     * string is divided by option-separator characters; each individual option will not contain an unescaped separator. The
     * <em>ticketFieldOptions</em> string <em>will not</em> contain the final field separator marking the end of the option field.
     * 
     * @param ticketFieldOptions
     *            the string from the "Options" field of an option-bearing ticket. Note that this will contain escaped string
     *            contents.
     */
    public void setTicketOptions(final String ticketFieldOptions) {
        String temp = ticketFieldOptions;
        // The blanked copy is used only for positions. temp and blanked are cut at the same index
        // each time, so they stay aligned.
        String blanked = blankEscapes(ticketFieldOptions, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
        final Properties ticketOptions = getTicketOptions();
        int commaLoc;
        String tempOption;
        final ArrayList<String> defList = new ArrayList<>();
        commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
        while (commaLoc >= 0) {
            tempOption = temp.substring(0, commaLoc);
            defList.add(tempOption);
            temp = temp.substring(commaLoc + 1);
            blanked = blanked.substring(commaLoc + 1);
            commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
        }
        // The text after the last ',' is always added, so empty input gives one empty entry, which
        // has no '=' and is dropped below.
        defList.add(temp);
        ticketOptions.clear(); // remove existing values
        for (final String def : defList) {
            // the options are still escaped; find the first unescaped '=' that is the definition delimiter
            blanked = blankEscapes(def, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
            final int equalsLoc = blanked.indexOf(OPTIONS_DEFINITION_CHAR);
            // Requiring a position above 0 also drops definitions with an empty name, that is,
            // those starting with '='.
            if (equalsLoc > 0) {
                // now that we know where the defining '=' is, the value can be unescaped
                final String optionName = def.substring(0, equalsLoc);
                final String optionValue = unescapeString(def.substring(equalsLoc + 1), OPTIONS_ESCAPE_CHAR);
                // A later definition of the same name replaces an earlier one.
                ticketOptions.put(optionName, optionValue);
            }
        }
    }

    /**
     * Builds the metadata GUID for a file GUID by appending the metadata marker character.
     * 
     * @param guid
     *            the file guid
     * @return the metadata guid
     */
    protected static String getMetadataGUIDForGUID(final String guid) {
        // Appends 'M', so a 32-character file GUID gives a 33-character metadata GUID, which
        // cannot equal any file GUID of that size.
        return guid + METADATA_MARKER_CHARACTER;
    }

    /**
     * Gets the file guid.
     * 
     * @return the file guid
     */
    @Override
    public String getFileGUID() {
        return ticketFieldFileGUID;
    }

    /**
     * Gets the expires time.
     * 
     * @return the expires time
     */
    @Override
    public String getExpiresTime() {
        return ticketFieldExpires;
    }

    /**
     * Gets the expired date.
     * 
     * @return the expired date
     */
    @Override
    public Date getExpiresDate() {
        return expiresDate;
    }

    /**
     * Gets the site id.
     * 
     * @return the site id
     */
    @Override
    public String getSiteID() {
        return ticketFieldSiteID;
    }

    /**
     * Gets the user ID.
     * 
     * @return the user id
     */
    @Override
    public String getUserID() {
        return ticketFieldUserID;
    }

    /**
     * Gets the volume ID.
     * 
     * @return the volume ID
     */
    public String getVolumeID() {
        return ticketFieldVolumeID;
    }

    /**
     * Gets the relative path.
     * 
     * @return the relative path
     */
    @Override
    public String getRelativePath() {
        return ticketFieldRelativePath;
    }

    @Override
    public boolean isDataCacheable() {
        return isDataCachable;
    }

    /**
     * Synchronized because the first evaluation writes both isDataCachable and the evaluated flag.
     */
    @Override
    public synchronized boolean isDataCacheable(final String fscId) {
        if (!isDataCachable) {
            return isDataCachable;
        }
        
        if (fscId == null) {
            return isDataCachable;
        }
        
        // The flag belongs to the ticket object, not to an fscId. After the first evaluation with
        // a non-null fscId, later calls return that result whatever id they pass.
        if (hasCachabilityBeenEvaluatedOnThisFSC) {
            return isDataCachable;
        }
        
        // Option values are already unescaped, so a comma list written by genTicketAsString (which
        // escapes its commas) arrives here with plain commas.
        final String doNotCacheFSCs = getTicketOption(OPTION_DO_NOT_CACHE_FSCS, "");
        final String doCacheFSCs = getTicketOption(OPTION_DO_CACHE_FSCS, "");
        
        // do not cache overrides do cache. "*" is a special case
        int cacheCaseSelector = 0;
        if (doNotCacheFSCs.isEmpty()) {
            cacheCaseSelector++;
        }

        if (doCacheFSCs.isEmpty()) {
            cacheCaseSelector += 2;
        }

        switch (cacheCaseSelector) {
        case 0:
            // both exist
            if ("*".equals(doNotCacheFSCs)) {
                isDataCachable = false;
                break;
            }

            // In case 0 a DNCF listing wins. An id not listed falls through to the DCF test of
            // case 1.
            final List<String> DoNotCacheFSCsList1 = FSCsStringToList(doNotCacheFSCs);
            if (DoNotCacheFSCsList1.contains(fscId)) {
                isDataCachable = false;
                break;
            }
            // not excluded: fall through to the "do cache" list

        case 1:
            // "do cache" exists
            if (!"*".equals(doCacheFSCs)) {
                // This is an exact, untrimmed match against the comma-split list. With a DCF of
                // "*" the test is skipped and the ticket stays cacheable.
                final List<String> DoCacheFSCsList = FSCsStringToList(doCacheFSCs);
                isDataCachable = DoCacheFSCsList.contains(fscId);
            }

            break;

        case 2:
            // only "do not cache" exists
            if ("*".equals(doNotCacheFSCs)) {
                isDataCachable = false;
                break;
            }

            final List<String> DoNotCacheFSCsList2 = FSCsStringToList(doNotCacheFSCs);
            isDataCachable = !DoNotCacheFSCsList2.contains(fscId);

            break;

        default:
            break;
        }

        hasCachabilityBeenEvaluatedOnThisFSC = true;

        return isDataCachable;
    }
    
    /**
     * Splits on ',' only and does not trim, so "a, b" yields " b" and a lookup for "b" fails.
     * String.split drops trailing empty entries.
     */
    private List<String> FSCsStringToList(final String FSCsList) {
        final ArrayList<String> FSCIdList = new ArrayList<>();

        final String[] FSCArray = FSCsList.split(",");
        for (int i = 0; i < FSCArray.length; i++) {
            FSCIdList.add(FSCArray[i]);
        }
        
        return FSCIdList; 
    }
    

    /**
     * Generates the Ticket as String.
     * 
     * @param version
     *            the version
     * @param fileguid
     *            the fileguid
     * @param siteid
     *            the siteid
     * @param userid
     *            the userid
     * @param expiresminutes
     *            the expiresminutes
     * @param mode
     *            the mode
     * @param binary
     *            the binary
     * @param volumeid
     *            the volumeid
     * @param relpath
     *            the relpath
     * @return the string
     */
    public static String genTicketAsString(final String version, final String fileguid, final String siteid, final String userid,
            final long expiresminutes, final String mode, final String binary, final String volumeid, final String relpath) {
        final Date expires = computeExpiresTime(expiresminutes);
        final String expiresStr = formatExpiresTime(expires);
        return genTicketAsString(version, fileguid, siteid, userid, expiresStr, mode, binary, volumeid, relpath);
    }

    /**
     * Generates the Ticket as String.
     * 
     * @param version
     *            the version
     * @param fileguid
     *            the fileguid
     * @param siteid
     *            the siteid
     * @param userid
     *            the userid
     * @param expires
     *            the expires
     * @param mode
     *            the mode
     * @param binary
     *            the binary
     * @param volumeid
     *            the volumeid
     * @param relpath
     *            the relpath
     * @return the string
     */
    public static String genTicketAsString(final String version, final String fileguid, final String siteid, final String userid,
            final String expires, final String mode, final String binary, final String volumeid, final String relpath) {
        return genTicketAsString(version, fileguid, siteid, userid, expires, mode, binary, volumeid, relpath, null);
    }

    /**
     * Generate ticket as string.
     * 
     * @param version
     *            the version
     * @param fileguid
     *            the fileguid
     * @param siteid
     *            the siteid
     * @param userid
     *            the userid
     * @param expiresminutes
     *            the expiresminutes
     * @param mode
     *            the mode
     * @param binary
     *            the binary
     * @param volumeid
     *            the volumeid
     * @param relpath
     *            the relpath
     * @param options
     *            the options
     * @return the string
     */
    public static String genTicketAsString(final String version, final String fileguid, final String siteid, final String userid,
            final long expiresminutes, final String mode, final String binary, final String volumeid, final String relpath,
            final Properties options) {
        final Date expires = computeExpiresTime(expiresminutes);
        final String expiresStr = formatExpiresTime(expires);
        return genTicketAsString(version, fileguid, siteid, userid, expiresStr, mode, binary, volumeid, relpath, options);
    }

    /**
     * Generates the Ticket as String.
     * 
     * @param version
     *            the version
     * @param fileguid
     *            the fileguid
     * @param siteid
     *            the siteid
     * @param userid
     *            the userid
     * @param expires
     *            the expires
     * @param mode
     *            the mode
     * @param binary
     *            the binary
     * @param volumeid
     *            the volumeid
     * @param relpath
     *            the relpath
     * @param options
     *            the options
     * @return the string
     */
    public static String genTicketAsString(final String version, final String fileguid, final String siteid, final String userid,
            final String expires, final String mode, final String binary, final String volumeid, final String relpath,
            final Properties options) {
        String hash = null;
        int stringBufferSize = 300;
        String fieldresult;
        boolean usingAsymmetricKeys = false;
        int endOfTicketOptions = -1;

        final StringBuilder sb = new StringBuilder(stringBufferSize);
        // A non-null result from addCheckedField is returned as is in place of a ticket, so
        // callers receive a string either way.
        fieldresult = addCheckedField(sb, "Version", version, 4);
        if (fieldresult != null) {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb, "AccessMethod", mode, 1);
        if (fieldresult != null) {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb, "Binary", binary, 1);
        if (fieldresult != null) {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb, "FileGUID", fileguid, FILE_GUID_SIZE);
        if (fieldresult != null) {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb, "ExpirationTime", expires, UTC_EXPIRE_SIZE);
        if (fieldresult != null) {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb, "SiteID", siteid, SITE_ID_SIZE);
        if (fieldresult != null) {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb, "UserID", userid, USER_ID_SIZE);
        if (fieldresult != null) {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb, "VolumeID", volumeid, VOLUME_ID_SIZE);
        if (fieldresult != null) {
            return fieldresult;
        }
        // now process the options each escaping all of the comma, equals, and scolons
        boolean firstOption = true;
        Properties internalOptions = null;
        if (options != null) {
            internalOptions = sanitizeTicketOptions(options);
            if (internalOptions != null) {
                for (final Map.Entry<Object, Object> option : internalOptions.entrySet()) {
                    if (!firstOption) {
                        sb.append(OPTIONS_SEP_CHAR);
                    }
                    sb.append(escapeString((String) option.getKey(), OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS));
                    sb.append(OPTIONS_DEFINITION_CHAR);
                    sb.append(escapeString((String) option.getValue(), OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS));
                    firstOption = false;
                }
            }
        }
        // The separator is always written. The parser takes everything up to the first unescaped
        // ';' as options; without one it reads no options and skips the first character of the
        // relative path.
        sb.append(OPTIONS_FIELD_SEP_CHAR); // this must be here even if no options are specified
        // now that the section of the ticket with options is complete, identify where in the string the end occurs,
        // allowing for the 64-character hex digest later inserted at the front.
        endOfTicketOptions = sb.lastIndexOf(String.valueOf(OPTIONS_FIELD_SEP_CHAR)) + 64;
        fieldresult = addCheckedField(sb, "RelativePath", relpath, 0);
        if (fieldresult != null) {
            return fieldresult;
        }
        // Captured before any prefix or signature insert, so every digest and signature covers
        // exactly the unsigned text: fields, options and relative path.
        final String rawTicket = sb.toString();
        if ((options != null) && (internalOptions != null)) {
            usingAsymmetricKeys = internalOptions.containsKey("FMS_KEY_ID");
        }

        if (usingAsymmetricKeys) {
            try {
                final MessageDigest digest = MessageDigest.getInstance("SHA-256");
                final byte[] hashBytes = digest.digest(rawTicket.getBytes("UTF-8"));
                hash = new String(Hex.encodeHex(hashBytes));
                sb.insert(0, hash); // insert the digest into the answer
            }
            catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                ExceptionCauseFinder.findCause(e);
            }

            final String keyId = internalOptions.getProperty("FMS_KEY_ID");
            final InterfaceEncryption asymmetricEncryption = encryptionMap.get(keyId);

            // Signs the raw ticket, not the prefixed digest. keyId must have been registered
            // through addEncryption, since the lookup returns null otherwise.
            final String encryptedHash = asymmetricEncryption.encrypt(rawTicket);

            int optionsIndex = endOfTicketOptions;
            // The ',' is unconditional here because FMS_KEY_ID is itself an option, so at least
            // one option always comes before the signature.
            sb.insert(optionsIndex, OPTIONS_SEP_CHAR);
            optionsIndex++;

            final String signatureOptionKey = escapeString("FMS_SIGNATURE", OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
            sb.insert(optionsIndex, signatureOptionKey);
            optionsIndex += signatureOptionKey.length();

            sb.insert(optionsIndex, OPTIONS_DEFINITION_CHAR);
            optionsIndex++;

            final String signatureOptionValue = escapeString(encryptedHash, OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
            sb.insert(optionsIndex, signatureOptionValue);
        }
        else {
            // Any digest type other than "MD5" (ignoring case) selects SHA-256. The hex digest
            // becomes the prefix, and its encryption is added as the option FMS_SHA256_SIGNATURE.
            if (!ticketDigestType.equalsIgnoreCase("MD5")) {
                try {
                    final MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    final byte[] hashBytes = digest.digest(rawTicket.getBytes("UTF-8"));
                    hash = new String(Hex.encodeHex(hashBytes));
                    sb.insert(0, hash); // insert the digest into the answer
                }
                catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                    ExceptionCauseFinder.findCause(e);
                }

                final String encryptedHash = encryption.encrypt(hash);

                int optionsIndex = endOfTicketOptions;
                // firstOption is still true when no option was written. In that case the signature
                // becomes the only option, with no leading ','.
                if (!firstOption) {
                    sb.insert(optionsIndex, OPTIONS_SEP_CHAR);
                    optionsIndex++;
                }

                final String signatureOptionKey = escapeString("FMS_SHA256_SIGNATURE", OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
                sb.insert(optionsIndex, signatureOptionKey);
                optionsIndex += signatureOptionKey.length();

                sb.insert(optionsIndex, OPTIONS_DEFINITION_CHAR);
                optionsIndex++;

                final String signatureOptionValue = escapeString(encryptedHash, OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
                sb.insert(optionsIndex, signatureOptionValue);
            }
            else {
                // The MD5 path adds no option; the encrypted digest alone forms the prefix.
                hash = SunMD5.genMD5(rawTicket);
                final String encryptedHash = encryption.encrypt(hash);
                sb.insert(0, encryptedHash); // insert the digest into the answer
            }
        }

        final String finalTicket = sb.toString();
        return finalTicket;
    }

    /**
     * Gets the encryption.
     * 
     * @return the encryption
     */
    @Override
    public InterfaceEncryption getEncryption() {
        return encryption;
    }
    /**
     * Gets the asymmetric encryption for the key ID.
     * 
     * @param keyId
     *            Key ID
     * @return the encryption.
     * 
     */

    @Override
    public InterfaceEncryption getAsymmetricEncryption(final String keyId) {
        return encryptionMap.get(keyId);
    }
    /**
     * Gets the HashMap of asymmetric encryptions by key ID.
     * 
     * @return the encryptions.
     * 
     */
    public HashMap<String, InterfaceEncryption> getAsymmetricEncryption() {
        return encryptionMap;
    }
    /**
     * Gets the HashMap of admin asymmetric encryptions by key ID.
     * 
     * @return the encryptions.
     * 
     */
    public HashMap<String, InterfaceEncryption> getAdminAsymmetricEncryption() {
        return adminEncryptionMap;
    }

    public InterfaceEncryption getAdminAsymmetricEncryption(final String keyId) {
        return adminEncryptionMap.get(keyId);
    }

    /**
     * Gets the admin encryption.
     * 
     * @param keyId
     *            Key ID
     * @return the encryption
     */
    @Override
    public InterfaceEncryption getAdminEncryption(final String keyId) {
        return adminEncryptionMap.get(keyId);
    }

    /**
     * Sets the encryption.
     * 
     * @param encryptImpl
     *            the new encryption
     */
    public static void setEncryption(final InterfaceEncryption encryptImpl) {
        encryption = encryptImpl;
    }
    /**
     * Sets the ticket digest type.
     * 
     * @param digestVal
     *            the digest value
     */
    public static void setTicketDigestValue(final String digestVal) {
        ticketDigestType = digestVal;
    }
    /**
     * Add EncryptImpl Encryption Implementation
     * 
     * @param keyId
     *            keyId
     * @param encryptImpl
     *            encryption code('Encryption' interface implementation)
     */
    public static void addEncryption(final String keyId, final InterfaceEncryption encryptImpl) {
        encryptionMap.put(keyId, encryptImpl);
    }
    /**
     * Add Adminencrypt Encryption Implementation
     * 
     * @param keyId
     *            keyId
     * @param adminEncrptImpl
     *            encryption code('Encryption' interface implementation)
     */
    public static void addAdminEncryption(final String keyId, final InterfaceEncryption adminEncrptImpl) {
        adminEncryptionMap.put(keyId, adminEncrptImpl);
    }

    // these are stateless utility functions intended to support escaping of text when ticket strings are constructed.
    /**
     * Checks if is text normalized for transport.
     * 
     * @return true, if is text normalized for transport
     */

    @Override
    public boolean isTextNormalizedForTransport() {
        return false;
    }
    
    /**
     * blankEscapes() replaces all escape sequences (two-character pairs that are logically merged) with a two-character filler, so
     * that positions within the returned string match those in the input.
     * 
     * @param input
     *            the String to be processed
     * @param fieldsep
     *            the character that must be escaped if it appears withing the field when slammed together by the <br>
     *            serialization process
     * @param escapechar
     *            the character that starts an escape sequence
     * @return the resulting String
     */
    private static String blankEscapes(final String input, final char fieldsep, final char escapechar) {
        final String blanking = findBlankingString(fieldsep, escapechar);
        int eLoc;
        String temp = input;
        eLoc = temp.indexOf(escapechar);
        while (eLoc >= 0) {
            if (temp.length() >= (eLoc + 2)) {
                temp = temp.substring(0, eLoc) + blanking + temp.substring(eLoc + 2);
            }
            // The search resumes after the two-character pair, so an escaped escape is consumed
            // whole and its second character does not start a new escape. A lone escape at the end
            // is left unchanged.
            eLoc = temp.indexOf(escapechar, eLoc + 2);
        }
        return temp;
    }

    /**
     * escapeString() compares the String with the list of characters needing to be escaped (charsToBeEscaped). If present, the escapechar
     * will be added ahead of the character.
     * 
     * @param input
     *            the String to be processed.
     * @param charsToBeEscaped
     *            the listing of characters that appear legitimately in the answer, but doing so requires the escape character to
     *            precede.
     * @param escapechar
     *            the character that will be added when escape processing is encountered.
     * @return the resulting String
     */
    private static String escapeString(final String input, final char escapechar, final String charsToBeEscaped) {
        // Puts the escape character before each listed character and before itself; for example
        // "a=b,c" becomes "a\=b\,c".
        char ch;
        StringBuilder temp = new StringBuilder();
        for (int eLoc = 0; eLoc < input.length(); eLoc++) {
            ch = input.charAt(eLoc);
            if ((charsToBeEscaped.indexOf(ch) >= 0) || (ch == escapechar)) {
                temp.append(escapechar);
            }
            temp.append(ch);
        }
        return temp.toString();
    }

    /**
     * unescapeString() strips all escape characters from escape sequences (two-character pairs that are logically merged) in a given
     * input String, to create the answer String.
     * 
     * @param input
     *            the String to be processed
     * @param escapechar
     *            the character that will be dropped when escape processing is encountered
     * @return the resulting String
     */
    private static String unescapeString(final String input, final char escapechar) {
        String temp = input;
        int eLoc = temp.indexOf(escapechar);
        while (eLoc >= 0) {
            if (temp.length() >= (eLoc + 2)) {
                temp = temp.substring(0, eLoc) + temp.substring(eLoc + 1);
            }
            // The search resumes just after the kept character, so an escaped escape becomes one
            // '\' that is not stripped again. A lone escape at the end is kept.
            eLoc = temp.indexOf(escapechar, eLoc + 1);
        }
        return temp.toString();
    }

    /**
     * findBlankingString() is used to insert a two-character filler into the positions occupied by escaped characters. The field
     * position is preserved during the request as a result.
     * 
     * @param fieldsep
     *            the character that must be escaped if it appears withing the field when slammed together during ticket serialization.
     * @param escapechar
     *            the character that starts an escape sequence.
     * @return the String to be inserted into the results when escaped characters are bypassed.
     */
    private static String findBlankingString(final char fieldsep, final char escapechar) {
        // The filler must differ from both characters, or it could be read as a separator or start
        // a new escape. With ';' and '\' it is always "..".
        String blanking = "..";
        if ((fieldsep == blanking.charAt(0)) || (escapechar == blanking.charAt(0))) {
            blanking = "  ";
        }
        if ((fieldsep == blanking.charAt(0)) || (escapechar == blanking.charAt(0))) {
            blanking = "@@";
        }
        return blanking;
    }

    /**
     * Checks if is file overwritable in volume.
     * 
     * @param replaceFile
     *            whether the file is to be replaced
     * @return true, if is file overwritable in volume
     */
    @Override
    public boolean isFileOverwritableInVolume(final boolean replaceFile) {
        if (replaceFile) {
            return true;
        }
        return false;
    }

    /**
     * "Delete after read" is never requested by a Z100 ticket.
     * 
     * @return false, always
     */
    @Override
    public boolean isDeleteAfterRead() {
        return false;
    }

    /**
     * The map is stored as given and shared by all tickets. The default type is its "*" entry, or
     * null when the map has none.
     */
    public static void setContentTypes(final HashMap<String, String> types) {
        contentTypes = types;
        defaultContentType = types.get("*");
    }

    @Override
    public HashMap<String, String> getContentTypes() {
        return contentTypes;
    }

    @Override
    public String getDefaultContentType() {
        return defaultContentType;
    }

    @Override
    public boolean containsFilestoreId(final String filestoreId) {
        // Only the single volume ID counts, and a null argument gives false.
        return ticketFieldVolumeID.equals(filestoreId);
    }

    @Override
    public String[] getFilestoreIds() {
        return new String[] { ticketFieldVolumeID };
    }

    @Override
    public String getMetadataGUID() {
        return metadataGUID;
    }

    @Override
    public String getTicketDigestValue() {
        return ticketDigestType;
    }
    
    /**
     * Inform who wants to know if FSC tickets have been configured to use SHA-256
     * 
     * @return true or false
     */

    public static Boolean isTicketSHA256Enabled() {
        // Only "SHA-256" (ignoring case) counts here, while generation uses SHA-256 for any value
        // other than "MD5".
        return ticketDigestType.equalsIgnoreCase("SHA-256");
    }
}
