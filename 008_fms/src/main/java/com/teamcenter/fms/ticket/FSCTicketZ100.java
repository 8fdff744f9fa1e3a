package com.teamcenter.fms.ticket;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Ticket with the same fixed-width fields as v100. Its tail from RELATIVE_PATH_OFFSET is an
 * options field, ended by the first unescaped ';', and then the relative path. Options are
 * comma-separated name=value pairs in which '\' escapes the next character.
 */
public class FSCTicketZ100 extends FSCTicketCommon {
    public static final int FILE_GUID_OFFSET = FSCTicketv100.FILE_GUID_OFFSET;
    public static final int FILE_GUID_SIZE = FSCTicketv100.FILE_GUID_SIZE;
    public static final int UTC_EXPIRE_OFFSET = FSCTicketv100.UTC_EXPIRE_OFFSET;
    public static final int UTC_EXPIRE_SIZE = FSCTicketv100.UTC_EXPIRE_SIZE;
    public static final int SITE_ID_OFFSET = FSCTicketv100.SITE_ID_OFFSET;
    public static final int SITE_ID_SIZE = FSCTicketv100.SITE_ID_SIZE;
    public static final int USER_ID_OFFSET = FSCTicketv100.USER_ID_OFFSET;
    public static final int USER_ID_SIZE = FSCTicketv100.USER_ID_SIZE;
    public static final int VOLUME_ID_OFFSET = FSCTicketv100.VOLUME_ID_OFFSET;
    public static final int VOLUME_ID_SIZE = FSCTicketv100.VOLUME_ID_SIZE;
    public static final int RELATIVE_PATH_OFFSET = FSCTicketv100.RELATIVE_PATH_OFFSET;

    /**
     * Shortest string that the fixed-offset substrings in the constructor can read without
     * throwing.
     */
    private static final int Z100_TICKET_LENGTH = RELATIVE_PATH_OFFSET + 1; // 218
    private static final char OPTIONS_FIELD_SEP_CHAR = ';';
    private static final char OPTIONS_ESCAPE_CHAR = '\\';
    private static final char OPTIONS_SEP_CHAR = ',';
    private static final char OPTIONS_DEFINITION_CHAR = '=';
    private static final String OPTIONS_ESCAPED_CHARS = "\\;,=";

    public static final String OPTION_DO_NOT_CACHE_FSCS = "DNCF";
    public static final String OPTION_DO_CACHE_FSCS = "DCF";

    public static final String VERSION = "Z100";
    /**
     * Shared by every Z100 ticket; FSCTicketv100.setEncryption also replaces it.
     */
    private static InterfaceEncryption encryption = new NoEncryptionImpl();

    private final String ticketFieldFileGUID;
    private final String ticketFieldSiteID;
    private final String ticketFieldExpires;
    private final String ticketFieldUserID;
    private final String ticketFieldVolumeID;
    private final String ticketFieldRelativePath;
    private final String metadataGUID;
    private final Date expiresDate;
    /**
     * Not final, because isDataCacheable(String) may turn it from true to false once.
     */
    private boolean isDataCachable;


    /**
     * Once set, the first FSC Id that was evaluated decides the answer for every later FSC Id on
     * this ticket.
     */
    private boolean hasCachabilityBeenEvaluatedOnThisFSC = false;

    private static HashMap<String,String> contentTypes;
    private static String defaultContentType;
    static {
        setContentTypes(DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES);
    }

    protected FSCTicketZ100()
    {
        throw new UnsupportedOperationException();
    }

    public FSCTicketZ100(String ticketStr, boolean isEncoded)
    {
        super(ticketStr, isEncoded);
        String unencodedTicketStr = getTicketStr();

        // A short ticket is recorded as an error and padded with filler so the substrings below
        // cannot go out of range. The fields then hold filler text, and since the filler has no
        // ';' the options come back empty.
        if (unencodedTicketStr.length() < Z100_TICKET_LENGTH)
        {
            addErrorMsg("Z100 ticket too short");
            StringBuilder sb = new StringBuilder(unencodedTicketStr);
            while (sb.length() < Z100_TICKET_LENGTH)
                sb.append("Z100-Z100-Z100-Z100-Z100-");
            unencodedTicketStr = sb.toString();
        }

        ticketFieldFileGUID    = unencodedTicketStr.substring(FILE_GUID_OFFSET,    FILE_GUID_OFFSET  + FILE_GUID_SIZE);
        metadataGUID           = FSCTicketv100.getMetadataGUIDForGUID(ticketFieldFileGUID);
        ticketFieldExpires     = unencodedTicketStr.substring(UTC_EXPIRE_OFFSET,   UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE);
        ticketFieldSiteID      = unencodedTicketStr.substring(SITE_ID_OFFSET,      SITE_ID_OFFSET    + SITE_ID_SIZE)     .trim();
        ticketFieldUserID      = unencodedTicketStr.substring(USER_ID_OFFSET,      USER_ID_OFFSET    + USER_ID_SIZE)     .trim();
        ticketFieldVolumeID    = unencodedTicketStr.substring(VOLUME_ID_OFFSET,    VOLUME_ID_OFFSET  + VOLUME_ID_SIZE)   .trim();
        // Options must be parsed before the path, because the path starts right after them.
        String ticketFieldOptions = extractOptionsField(unencodedTicketStr, RELATIVE_PATH_OFFSET, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
        setTicketOptions(ticketFieldOptions);
        // The + 1 skips the ';'. Example: options "DCF=a" (5 chars) put the path at 217 + 5 + 1 =
        // 223. When there is no unescaped ';', the options are "" and the path starts at 218.
        ticketFieldRelativePath = removeLeadingSlashes(unencodedTicketStr.substring(RELATIVE_PATH_OFFSET + ticketFieldOptions.length() + 1));

        Date tempDate;
        try
        {
            tempDate = parseTicketTime(ticketFieldExpires);
        }
        catch (NumberFormatException e)
        {
            addErrorMsg("NumberFormatException parsing expiration date");
            // An unparseable expiry is recorded as an error and set to the epoch, a time long
            // past.
            tempDate = new Date(0);
        }
        catch (ParseException e)
        {
            addErrorMsg("ParseException parsing expiration date");
            tempDate = new Date(0);
        }

        expiresDate = tempDate;

        char  method = getAccessMethod().charAt(0);
        if (method == '9' || method == '8') // access methods 9 and 8 are never cacheable
        {
            isDataCachable = false;
        }
        else
        {
            isDataCachable = true;
        }
    }

    // Returns the text from initialOffset up to the first unescaped field separator, or "" if there is none.
    protected String extractOptionsField(String ticket, int initialOffset, char fieldsep, char escapechar)
    {
        String temp = ticket.substring(initialOffset);
        temp = blankEscapes(temp, fieldsep, escapechar);
        int scLoc = temp.indexOf(fieldsep);
        // Re-read the unblanked text. Blanking keeps the length, so scLoc indexes the original and
        // the returned field keeps its escapes.
        temp = ticket.substring(initialOffset);
        String fieldvalue;
        if (scLoc < 0)
            fieldvalue = "";
        else
            fieldvalue = temp.substring(0, scLoc);

        return fieldvalue;
    }

    /**
     * Replaces the ticket options with the pairs parsed from ticketFieldOptions. Example:
     * a=x\,y,b=z gives a -> "x,y" and b -> "z". Only values are unescaped; names keep their
     * escapes. A repeated name keeps its last value.
     */
    public void setTicketOptions(String ticketFieldOptions)
    {
        // Blank out the escape sequences (keeping the length) so that the separators
        // still visible in the blanked copy are the real ones
        String temp = ticketFieldOptions;
        String blanked = blankEscapes(ticketFieldOptions, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);

        Properties ticketOptions = getTicketOptions();
        ArrayList<String> defList = new ArrayList<String>();
        {
            int commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
            while (commaLoc >= 0)
            {
                String tempOption = temp.substring(0,commaLoc);
                defList.add(tempOption);

                // Both strings lose the same prefix, so an index found in blanked stays valid in
                // temp.
                temp    = temp.substring(commaLoc + 1);
                blanked = blanked.substring(commaLoc + 1);

                commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
            }
            // The text after the last comma is the final definition, or the whole string when
            // there is no comma. Empty input gives one empty definition, which is then dropped.
            defList.add(temp);
        }

        // process the options; get the name of the option and its value
        ticketOptions.clear();
        for(String def : defList)
        {
            blanked = blankEscapes(def, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
            int equalsLoc = blanked.indexOf(OPTIONS_DEFINITION_CHAR);
            // This drops definitions with no unescaped '=' and those with an empty name.
            if (equalsLoc > 0)
            {
                String optionName = def.substring(0, equalsLoc);
                String optionValue = unescapeString(def.substring(equalsLoc + 1), OPTIONS_ESCAPE_CHAR);
                ticketOptions.put(optionName, optionValue );
            }
        }
    }

    @Override
    public String getFileGUID()                 { return ticketFieldFileGUID; }
    @Override
    public String getExpiresTime()              { return ticketFieldExpires; }
    @Override
    public Date getExpiresDate()                { return expiresDate; }
    @Override
    public String getSiteID()                   { return ticketFieldSiteID; }
    @Override
    public String getUserID()                   { return ticketFieldUserID; }

    public String getVolumeID()                 { return ticketFieldVolumeID; }
    @Override
    public String getRelativePath()             { return ticketFieldRelativePath; }
    @Override
    public boolean isDataCacheable()            { return this.isDataCachable; }

    @Override
    public synchronized boolean isDataCacheable(String fscId)
    {
        if (!isDataCachable)
        {
            return isDataCachable;
        }

        if (fscId == null)
        {
            // since we can't make an informed decision, take the conservative approach and return the default value
            return isDataCachable;
        }


        if (hasCachabilityBeenEvaluatedOnThisFSC)
        {
            return isDataCachable;
        }

        // decide if the FSC Id is on the list of Do Cache FSCs
        // decide if the FSC Id is on the list of Do NOT Cache FSCs

        String doNotCacheFSCs = getTicketOption(OPTION_DO_NOT_CACHE_FSCS, "");
        String doCacheFSCs = getTicketOption(OPTION_DO_CACHE_FSCS, "");

        // Bit 1 is set when DNCF is empty and bit 2 when DCF is empty, giving cases 0 to 3.
        int cacheCaseSelector = 0;
        if (doNotCacheFSCs.isEmpty())
        {
            cacheCaseSelector += 1;
        }

        if (doCacheFSCs.isEmpty())
        {
            cacheCaseSelector += 2;
        }

        switch (cacheCaseSelector)
        {
        case 0: // both the DNC and DC options are set to something

            // look for "*" in the DNC list
            if ("*".equals(doNotCacheFSCs))
            {
                isDataCachable = false;
                break;
            }
            else
            {
                // compare the DNC list to this FSC Id
                List<String> DoNotCacheFSCsList = FSCsStringToList(doNotCacheFSCs);
                if (DoNotCacheFSCsList.contains(fscId))
                {
                    isDataCachable = false;
                    break;
                }
            }
        // not on the DNC list: drop down to case 1 to evaluate the DC list too

        case 1: // the DNC list is empty, the DC list is set to something

            // look for "*" in the DC list - if found, then isDataCachable should already be true so nothing more needs to be done.
            if( ! "*".equals(doCacheFSCs) )
            {
                // compare the DC list to this FSC Id
                List<String> DoCacheFSCsList = FSCsStringToList(doCacheFSCs);
                // isDataCachable is still true here, so only the DC list decides. Example: with
                // DNCF "a" and DCF "b", FSCs "a" and "c" are not cacheable and "b" is.
                isDataCachable = DoCacheFSCsList.contains(fscId);
            }

            break;

        case 2: // the DNC list is set to something, the DC list is empty

            // look for "*" in the DNC list
            if ("*".equals(doNotCacheFSCs))
            {
                isDataCachable = false;
            }
            else
            {
                // compare the DNC list to this FSC Id
                List<String> DoNotCacheFSCsList = FSCsStringToList(doNotCacheFSCs);
                isDataCachable = !DoNotCacheFSCsList.contains(fscId);
            }

            break;

        case 3: // both DNC and DC options are empty strings, so nothing to do

            break;

        default:
            break;
        }

        hasCachabilityBeenEvaluatedOnThisFSC = true;

        return isDataCachable;
    }



    /** Returns the list of FSC Ids that are specified in the FSCsList string
     *
     * @param FSCsList comma separated FSC Ids
     * @return List&lt;String&gt; of the FSC Ids.
     */
    private List<String> FSCsStringToList( String FSCsList )
    {
        ArrayList<String> FSCIdList = new ArrayList<String>();

        // Splits on every ',' with no escape handling and no trimming, so " b" does not match "b".
        // String.split drops trailing empty entries, so "a,b," gives [a, b].
        String[] FSCArray = FSCsList.split(",");
        for( int i = 0; i < FSCArray.length; i++ )
        {
            FSCIdList.add(FSCArray[i]);
        }

        return FSCIdList;
    }



    /** Generates a Z100 FileServerCache ticket from the specified components, without options.
     * @param version constant string &quot;"Z100"&quot;
     * @param fileguid file unique ID. 32 character hex string without hyphens. lower case to be consistent
     * @param siteid site unique ID.  32 character hex string without hyphens.  lower case to be consistent
     * @param userid  32 character hex string without hyphens.  lower case to be consistent
     * @param expirationminutes expiration time (minutes from now) to insert into the generated ticket
     * @param mode file access mode - one of the ONEXXX constant strings
     * @param binary binary flag &quot;B&quot; for binary or &quot;T&quot; for text
     * @param volumeid volume unique ID. 32 character hex string without hyphens.  lower case to be consistent
     * @param relpath  relative path.
     * @return string representation of the file server cache ticket
     */
    public static String genTicketAsString(String version, String fileguid,
            String siteid, String userid, long expirationminutes, String mode,
            String binary, String volumeid, String relpath)
    {
        Date expires = FSCTicketCommon.computeExpiresTime(expirationminutes);
        String expiresStr = FSCTicketCommon.formatExpiresTime(expires);

        return genTicketAsString(version, fileguid, siteid, userid, expiresStr, mode,binary, volumeid, relpath);
    }

    /** Generates a Z100 FileServerCache ticket from the specified components, without options.
     * @param version constant string &quot;"Z100"&quot;
     * @param fileguid file unique ID. 32 character hex string without hyphens. lower case to be consistent
     * @param siteid site unique ID.  32 character hex string without hyphens.  lower case to be consistent
     * @param userid  32 character hex string without hyphens.  lower case to be consistent
     * @param expires expiration time (localized) to insert into the generated ticket
     * @param mode file access mode - one of the ONEXXX constant strings
     * @param binary binary flag &quot;B&quot; for binary or &quot;T&quot; for text
     * @param volumeid volume unique ID. 32 character hex string without hyphens.  lower case to be consistent
     * @param relpath  relative path.
     * @return string representation of the file server cache ticket
     */
    public static String genTicketAsString(String version, String fileguid,
            String siteid, String userid, String expires, String mode,
            String binary, String volumeid, String relpath)
    {
        return genTicketAsString( version, fileguid, siteid, userid, expires, mode, binary, volumeid, relpath, null);
    }


    /** Generates a Z100 FileServerCache ticket from the specified components.
     * @param version constant string &quot;"Z100"&quot;
     * @param fileguid file unique ID. 32 character hex string without hyphens. lower case to be consistent
     * @param siteid site unique ID.  32 character hex string without hyphens.  lower case to be consistent
     * @param userid  32 character hex string without hyphens.  lower case to be consistent
     * @param expirationminutes expiration time (minutes from now) to insert into the generated ticket
     * @param mode file access mode - one of the ONEXXX constant strings
     * @param binary binary flag &quot;B&quot; for binary or &quot;T&quot; for text
     * @param volumeid volume unique ID. 32 character hex string without hyphens.  lower case to be consistent
     * @param relpath  relative path.
     * @param options  optional ticketOptions to embed in the ticket
     * @return string representation of the file server cache ticket
     */
    public static String genTicketAsString(String version, String fileguid,
            String siteid, String userid, long expirationminutes, String mode, String binary, String volumeid, String relpath, Properties options)
    {
        Date expires = FSCTicketCommon.computeExpiresTime(expirationminutes);
        String expiresStr = FSCTicketCommon.formatExpiresTime(expires);

        return genTicketAsString(version, fileguid, siteid, userid, expiresStr, mode,binary, volumeid, relpath, options);
    }

    /** Generates a Z100 FileServerCache ticket from the specified components.
     * @param version constant string &quot;"Z100"&quot;
     * @param fileguid file unique ID. 32 character hex string without hyphens. lower case to be consistent
     * @param siteid site unique ID.  32 character hex string without hyphens.  lower case to be consistent
     * @param userid  32 character hex string without hyphens.  lower case to be consistent
     * @param expires expiration time (localized) to insert into the generated ticket
     * @param mode file access mode - one of the ONEXXX constant strings
     * @param binary binary flag &quot;B&quot; for binary or &quot;T&quot; for text
     * @param volumeid volume unique ID. 32 character hex string without hyphens.  lower case to be consistent
     * @param relpath  relative path.
     * @param options  optional ticketOptions to embed in the ticket
     * @return string representation of the file server cache ticket
     */
    public static String genTicketAsString(String version, String fileguid,
            String siteid, String userid, String expires, String mode,
            String binary, String volumeid, String relpath, Properties options)
    {
        final int stringBufferSize = 300;
        StringBuilder sb = new StringBuilder(stringBufferSize);

        String fieldresult;

        // A non-null result is an error text, returned in place of a ticket.
        fieldresult = FSCTicketCommon.addCheckedField(sb, "Version",          version,  4);                 if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "AccessMethod",     mode,     1);                 if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "Binary",           binary,   1);                 if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "FileGUID",         fileguid, FILE_GUID_SIZE);    if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "ExpirationTime",   expires,  UTC_EXPIRE_SIZE);   if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "SiteID",           siteid,   SITE_ID_SIZE);      if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "UserID",           userid,   USER_ID_SIZE);      if (fieldresult != null) return fieldresult;
        fieldresult = FSCTicketCommon.addCheckedField(sb, "VolumeID",         volumeid, VOLUME_ID_SIZE);    if (fieldresult != null) return fieldresult;

        // Options go between VolumeID and the path. Keys and values must be Strings, or the casts
        // throw ClassCastException. Their order follows Properties iteration.
        if (options != null)
        {
            boolean firstOption = true;
            for (Map.Entry<Object, Object> option : options.entrySet())
            {
                if (!firstOption)
                    sb.append(OPTIONS_SEP_CHAR);

                sb.append(escapeString((String) option.getKey(),   OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS));
                sb.append(OPTIONS_DEFINITION_CHAR);
                sb.append(escapeString((String) option.getValue(), OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS));

                firstOption = false;
            }
        }
        // Written even without options. Since options are escaped, this is the first unescaped ';'
        // the parser meets, and it marks where the path starts.
        sb.append(OPTIONS_FIELD_SEP_CHAR);

        fieldresult = FSCTicketCommon.addCheckedField(sb, "RelativePath",     relpath,  0);              if (fieldresult != null) return fieldresult;

        String rawTicket    = sb.toString();
        // The MD5 covers everything from Version through the path; its encrypted form is then
        // prepended ahead of Version.
        String hash         = SunMD5.genMD5(rawTicket);
        String encryptedHash= encryption.encrypt(hash);

        sb.insert(0, encryptedHash);
        String finalTicket   = sb.toString();

        return finalTicket;
    }

    @Override
    public InterfaceEncryption getEncryption()
    {
        return encryption;
    }

    /**
     * Affects every Z100 ticket, including existing ones, since getEncryption reads this static
     * field.
     */
    public static void setEncryption(InterfaceEncryption encryptImpl)
    {
        encryption = encryptImpl;
    }

    @Override
    public boolean isTextNormalizedForTransport()
    {
        return false;
    }


    /**
     * Replaces each escape character and the character after it with two filler characters. The
     * length is kept, so indexes found in the result apply to the input. Example: a\,b becomes
     * a..b. Escaped escapes are consumed in pairs, and a trailing lone escape is left as is.
     */
    private static String blankEscapes(String input, char fieldsep, char escapechar)
    {
        String blanking    = findBlankingString(fieldsep, escapechar);
        String temp = input;

        int eLoc = temp.indexOf(escapechar);
        while (eLoc >= 0)
        {
            if (temp.length() >= (eLoc+2))
                temp = temp.substring(0, eLoc) + blanking + temp.substring(eLoc + 2);
            eLoc = temp.indexOf(escapechar, eLoc + 2);
        }

        return temp;
    }

    /**
     * Puts the escape character before every character in charsToBeEscaped and before the escape
     * character itself. Example: a=b;c becomes a\=b\;c.
     */
    private static String escapeString(String input, char escapechar, String charsToBeEscaped)
    {
        StringBuilder temp = new StringBuilder();

        for (int eLoc = 0; eLoc < input.length(); eLoc++  )
        {
            char ch = input.charAt(eLoc);
            if( (charsToBeEscaped.indexOf(ch) >= 0) ||
                (ch == escapechar)                     )
                temp.append(escapechar);
            temp.append(ch);
        }

        return temp.toString();
    }

    /**
     * Removes each escape character and keeps the one after it. The search resumes past the kept
     * character, so an escaped '\' becomes one '\'. A trailing lone escape stays.
     */
    private static String unescapeString(String input, char escapechar)
    {
        String temp = input;

        int eLoc = temp.indexOf(escapechar);
        while (eLoc >= 0)
        {
            if (temp.length() >= (eLoc+2))
                temp = temp.substring(0, eLoc) + temp.substring(eLoc + 1);
            eLoc = temp.indexOf(escapechar, eLoc + 1);
        }

        return temp.toString();
    }

    /**
     * Picks a two-character filler, one character for each character of an escape sequence. The
     * filler is neither the field separator nor the escape character, so blanking cannot create a
     * separator. It tries "..", then two spaces, then "@@".
     */
    private static String findBlankingString(char fieldsep, char escapechar)
    {
        String blanking    = "..";

        if( (fieldsep == blanking.charAt(0)) ||
            (escapechar == blanking.charAt(0))  )
        {
            blanking = "  ";
        }
        if( (fieldsep == blanking.charAt(0)) ||
            (escapechar == blanking.charAt(0))  )
        {
            blanking = "@@";
        }

        return blanking;
    }

    /** The file in the volume may be overwritten exactly when replaceFile is set.
     * @param replaceFile
     * @return the value of replaceFile
     */
    @Override
    public boolean isFileOverwritableInVolume( boolean replaceFile )
    {
        if( replaceFile == true )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /** Tickets of this version never delete the file after it is read.
     * @return false
     */
    @Override
    public boolean isDeleteAfterRead()
    {
        return false;
    }

    /** Replace the known Fields content types with those specified in the map.
     *
     * Examples:
     * <pre>
     *
     * KEY       VALUE
     * -------------------------------------------
     * "*"       "application/binary"
     * "doc"     "application/msword"
     * "text"    "application/text"
     * "xml"     "application/xml"
     * "zip"     "application/octet-stream"
     * "jpg"     "image/jpeg"
     *
     * </pre>
     *
     * @param types
     */
    public static void setContentTypes(HashMap<String, String> types)
    {
        // Keeps the caller's map itself, shared by all Z100 tickets. A map without "*" leaves no
        // default content type, and a null map throws NullPointerException.
        contentTypes = types;
        defaultContentType = types.get("*");
    }


    /** Returns a hash map of content types where the key is the extension and the value is the content type
     */
    @Override
    public HashMap<String, String> getContentTypes()
    {
        // Returns the shared static map, so changes made through it affect every Z100 ticket.
        return contentTypes;
    }

    /** Returns the content type registered for the &quot;*&quot; key
     * @return defaultContentType or null if there is none
     */
    @Override
    public String getDefaultContentType()
    {
        return defaultContentType;
    }

    @Override
    public boolean containsFilestoreId(String filestoreId)
    {
            // Exact match against the trimmed volume ID; a null filestoreId gives false.
            return ticketFieldVolumeID.equals(filestoreId);
    }

    @Override
    public String[] getFilestoreIds()
    {
        return new String[] {ticketFieldVolumeID};
    }


    @Override
    public String getMetadataGUID()     { return metadataGUID; }
}
