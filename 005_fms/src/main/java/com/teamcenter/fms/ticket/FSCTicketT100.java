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
import java.util.Map;
import java.util.Properties;

import org.apache.commons.codec.binary.Hex;

public class FSCTicketT100 extends FSCTicketCommon
{
    private static final char METADATA_MARKER_CHARACTER = 'M';
    /**
     * Offsets count the 64-character hash prefix plus version (4), access method (1) and binary
     * (1): 64+4+1+1 = 70. From there: delete flag 102, expiry 103, site 122, user 154, volume 186,
     * default URI 218. genTicketAsString must append fields in this same order and width.
     */
    public static final int FILE_GUID_OFFSET = 70;
    public static final int FILE_GUID_SIZE = 32;
    public static final int DELETE_FLAG_OFFSET = 70+FILE_GUID_SIZE;
    public static final int DELETE_FLAG_SIZE = 1;
    public static final int UTC_EXPIRE_OFFSET = DELETE_FLAG_OFFSET+DELETE_FLAG_SIZE;
    public static final int UTC_EXPIRE_SIZE = 19;
    public static final int SITE_ID_OFFSET = UTC_EXPIRE_OFFSET+UTC_EXPIRE_SIZE;
    public static final int SITE_ID_SIZE = 32;
    public static final int USER_ID_OFFSET = SITE_ID_OFFSET+SITE_ID_SIZE;
    public static final int USER_ID_SIZE = 32;
    public static final int VOLUME_ID_OFFSET = USER_ID_OFFSET+USER_ID_SIZE;
    public static final int VOLUME_ID_SIZE = 32;
    public static final int RELATIVE_PATH_OFFSET = VOLUME_ID_OFFSET+VOLUME_ID_SIZE;
    
    /**
     * 218 + 1, the shortest input the constructor parses without padding.
     */
    private static final int T100_TICKET_LENGTH = RELATIVE_PATH_OFFSET+1;
   
    
    private static final char OPTIONS_FIELD_SEP_CHAR = ';';
    private static final char OPTIONS_ESCAPE_CHAR    = '\\';
    private static final char OPTIONS_SEP_CHAR       = ',';
    private static final char OPTIONS_DEFINITION_CHAR= '=';
    
    /**
     * Characters escaped in option names and values: '\', ';', ',' and '='.
     */
    private static final String OPTIONS_ESCAPED_CHARS = ("" + OPTIONS_ESCAPE_CHAR) + OPTIONS_FIELD_SEP_CHAR + OPTIONS_SEP_CHAR + OPTIONS_DEFINITION_CHAR;
    
    /** Version of this ticket format	*/
    public static final String VERSION = "T100";
    
    /** The encryption of this class */
    private static InterfaceEncryption encryption = new NoEncryptionImpl();
    
    /** MD5 digest by default */
    private static String ticketDigestType = "MD5";
    /**Map for asymmetric encryption */
    private static HashMap<String, InterfaceEncryption> encryptionMap = new HashMap<String, InterfaceEncryption>();
    
    /** Map for Admin Asymmetric encryption
     * */
   
    private static HashMap<String, InterfaceEncryption> adminEncryptionMap = new HashMap<String, InterfaceEncryption>();
       
    /*
     * The ticket fields stored so we only have to compute them once
     */
    private final String ticketFieldFileGUID;
    private final String ticketFieldSiteID;
    private final String ticketFieldExpires;
    private final String ticketFieldUserID;
    private final String ticketFieldVolumeID;
    private final String ticketFieldDefaultURI;
    private final String ticketFieldRelativePath;

    private final String metadataGUID;

    
    private final String ticketFieldDeleteFlag;
    
    private final boolean ticketDeleteFlag;
    private final Date expiresDate;
    
    /**
     * The HashMap of the various content types known based on the 'file extension'
     */
    private static HashMap<String, String> contentTypes =
        DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES;
    
    /**
     * Static initializers run in textual order. encryptionMap is already built when this block
     * runs, and defaultContentType, declared below without an initializer, keeps what
     * setContentTypes stores here. Moving this block above the map declaration would fail with a
     * NullPointerException.
     */
    static
    {
        setContentTypes(DefaultContentTypes.DEFAULT_TCENG_CONTENT_TYPES);
        
        // A pass-through registered under "test.no.encryption", so a ticket naming that key id can
        // be generated without real keys.
        FSCTicketT100.addEncryption("test.no.encryption", new NoEncryptionImpl());
    }
    
    /**
     * Set from the static block above. An initializer here would run after that block and
     * overwrite the default content type.
     */
    private static String defaultContentType;
    
    /**
     * This protected constructor is not supported.
     * @throws UnsupportedOperationException
     */
    protected FSCTicketT100()
    {
        // Subclasses must use the parsing constructor, so the final fields are always set.
        throw new UnsupportedOperationException();
    }
    
    /**
     * This creates an FSCTicketT100 object, and parses its contents.
     * If the ticket is invalid any fields that can be parsed will be (so the details of
     * the ticket can be known), but the errors will indicate it is invalid.
     * @param ticketIn The ticket string to be parsed.
     * @param ticketEncoded True means the string is still in 'encoded' format otherwise false
     */
    public FSCTicketT100(String ticketIn, boolean ticketEncoded)
    {
        super(ticketIn,ticketEncoded);
        String unencodedTicketStr = getTicketStr();

        

        
        // 219 characters reach one past the fixed header. Shorter input is padded so every
        // substring below stays in range and the remaining field errors are still reported.
        if( unencodedTicketStr.length() < T100_TICKET_LENGTH )
        {
            addErrorMsg("T100 ticket too short");
            StringBuilder sb = new StringBuilder(unencodedTicketStr);
            while (sb.length()<T100_TICKET_LENGTH)
            {
                //We add this long 'numbering' sequence so that none of the parsers
                //  will intrinsically fail on shorter ticket length and so the
                //  parsing steps we will do below for other issues will work
                //  (i.e. will still have enough length for parsing but we will
                //  report the errors anyway).
                sb.append("T100-T100-T100-T100-T100-");
            }
            
            unencodedTicketStr = sb.toString();
        }
        
        ticketFieldFileGUID     = unencodedTicketStr.substring(FILE_GUID_OFFSET,FILE_GUID_OFFSET+FILE_GUID_SIZE);
        // The file GUID as taken from the ticket with 'M' appended, 33 characters.
        this.metadataGUID = getMetadataGUIDForGUID(this.ticketFieldFileGUID);
        ticketFieldExpires      = unencodedTicketStr.substring(UTC_EXPIRE_OFFSET,UTC_EXPIRE_OFFSET+UTC_EXPIRE_SIZE);
        // Site, user and volume IDs are trimmed; GUID, expiry and delete flag keep their exact
        // characters.
        ticketFieldSiteID       = unencodedTicketStr.substring(SITE_ID_OFFSET,SITE_ID_OFFSET+SITE_ID_SIZE).trim();
        ticketFieldUserID       = unencodedTicketStr.substring(USER_ID_OFFSET,USER_ID_OFFSET+USER_ID_SIZE).trim();
        ticketFieldVolumeID     = unencodedTicketStr.substring(VOLUME_ID_OFFSET,VOLUME_ID_OFFSET+VOLUME_ID_SIZE).trim();
        ticketFieldDeleteFlag   = unencodedTicketStr.substring(DELETE_FLAG_OFFSET,DELETE_FLAG_OFFSET+DELETE_FLAG_SIZE);
        
        // The default URI ends at the first ';' at or after offset 218. The URI is written
        // unescaped, so a ';' inside it would end it early. The padding contains no ';'.
        int uriSepLoc = unencodedTicketStr.indexOf(';',RELATIVE_PATH_OFFSET);
        if (uriSepLoc<0)
        {
            addErrorMsg("T100 ticket missing default URI separator");
            // 217 makes the substring below empty, so the default URI is empty and the options are
            // read from 219.
            uriSepLoc = RELATIVE_PATH_OFFSET-1;
        }
        String temp = unencodedTicketStr.substring(RELATIVE_PATH_OFFSET,uriSepLoc+1);
        int scLoc = temp.indexOf(';');
        
        if(scLoc<0)
            ticketFieldDefaultURI = "";
        else
            ticketFieldDefaultURI = temp.substring(0,scLoc);
        
        // Options start just after the URI's ';', at 218 + URI length + 1. Example: an 8-character
        // URI puts the options at 227.
        String ticketFieldOptions = extractOptionsField(unencodedTicketStr,RELATIVE_PATH_OFFSET+ticketFieldDefaultURI.length()+1,OPTIONS_FIELD_SEP_CHAR,OPTIONS_ESCAPE_CHAR);
        setTicketOptions(ticketFieldOptions);
        
        // Skips the URI, the options and their two ';'. Example: an 8-character URI and
        // 10-character options put the path at 238. Math.min keeps the start within the string
        // when the separators were missing.
        ticketFieldRelativePath = FSCTicketCommon.removeLeadingSlashes(unencodedTicketStr.substring(Math.min(RELATIVE_PATH_OFFSET+ticketFieldDefaultURI.length()+ticketFieldOptions.length()+2,unencodedTicketStr.length())));
              
        // Only an exact upper-case "T" means delete after read.
        ticketDeleteFlag = "T".equals(ticketFieldDeleteFlag);
        
        java.util.Date tempDate;
        try
        {
            tempDate = FSCTicketCommon.parseTicketTime(ticketFieldExpires);
        }
        catch(java.lang.NumberFormatException nfe)
        {
            // An unparsable expiry becomes epoch time zero, so the ticket reads as long expired
            // instead of failing construction.
            tempDate = new java.util.Date(0);
            addErrorMsg("NumberFormatException parsing expiration date");
        }
        catch(ParseException pe)
        {
            tempDate = new java.util.Date(0);
            addErrorMsg("ParseException parsing expiration date");
        }
        expiresDate = tempDate;
        
       
    }
    
    /**
     * Extracts a section of this string till it finds the separator (if any)
     */
    protected String extractOptionsField(String ticket,int initialOffset,char fieldsep,char escapechar)
    {
        // The separator is searched in a copy with escape pairs blanked, so an escaped ';' does
        // not end the field. Blanking keeps the length, so the index found applies to the original
        // text, escapes intact. Example: "a\;b;c" blanks to "a..b;c", ';' is at 4, and the result
        // is "a\;b". With no separator the result is empty.
        String temp = ticket.substring(initialOffset);
        temp = FSCTicketT100.blankEscapes(temp, fieldsep, escapechar);
        int scLoc = temp.indexOf(fieldsep);
        temp = ticket.substring(initialOffset);
        String fieldvalue;
 
        if(scLoc<0)
            fieldvalue = "";
        else
            fieldvalue = temp.substring(0,scLoc);
        
        return fieldvalue;
    }
    
    public void setTicketOptions(String ticketFieldOptions)
    {
        String temp = ticketFieldOptions;
        // Splitting on ',' uses the blanked copy. Both strings are shortened in step so their
        // indices stay aligned, and an escaped ',' stays inside its option.
        String blanked = FSCTicketT100.blankEscapes(ticketFieldOptions, OPTIONS_FIELD_SEP_CHAR, OPTIONS_ESCAPE_CHAR);
        
        Properties ticketOptions = getTicketOptions();
        
        ArrayList<String> defList = new ArrayList<String>();
        int commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
        
        /*
         * Chop the whole string in comma delimited pieces
         */
        while(commaLoc>=0)
        {
             String tempOption = temp.substring(0,commaLoc);
             defList.add(tempOption);
             temp = temp.substring(commaLoc+1);
             blanked = blanked.substring(commaLoc+1);
             commaLoc = blanked.indexOf(OPTIONS_SEP_CHAR);
        }
        
        // Make sure to capture the last option 
        defList.add(temp);
        
        // Options held before are replaced, not merged.
        ticketOptions.clear();
        
        // For each comma delimited option
        for (String def: defList)
        {
        
            blanked = FSCTicketT100.blankEscapes(def, ';', '\\');
            int equalsLoc = blanked.indexOf(OPTIONS_DEFINITION_CHAR);
            // Entries without '=' or with an empty name are dropped, including the empty entry an
            // empty options field produces.
            if (equalsLoc>0)
            {
                // If the option is defined (i.e. 'name=value') then add it as an option
                String optionName = def.substring(0,equalsLoc);
                // The name ends at the first unescaped '='; only the value has its escapes
                // removed.
                String optionValue = FSCTicketT100.unescapeString(def.substring(equalsLoc+1),'\\');
                ticketOptions.put(optionName, optionValue);
            }
        }
    }
    
    
    
    /*
        The format:
        
        Field                   Size    Offset
        Hash                    64      0
        Version                 4       64
        Access method           1       68
        Binary                  1       69
        File GUID               32      70
        Delete marker           1       102
        UTC expire time         19      103
        Site ID                 32      122
        User ID                 32      154
        Volume ID               32      186
        [Default URI + ";"]             218
        [Options + ";"]
        Relative path           Any Remaining Bytes

    
    */
    /**
     * This static method is for creating Teamcenter File Manager Ticket.
     * 
     * @param fileguid The file guid of the entry.
     * @param siteid The site ID where the ticket volume resides.
     * @param userid The current user ID.
     * @param expiresminutes The number of minutes from now the ticket should be valid.
     * @param mode The access mode of the ticket
     * @param binary The type of binary
     * @param volumeid The volume identifier of the volume where the file reside.
     * @param relpath The relative path beneath that volume for the file.
     * @param delete Set if the ticket should cause the delete of the object on read (T - Delete).
     * @return The String that is a valid Teamcenter File Manager Ticket (or an error)
     */
    public static String genTicketAsString(String version,
            String fileguid,String siteid,String userid,
            long expiresminutes,String mode,String binary,String volumeid,String defaultURI,String relpath,
            String delete)
    {
        java.util.Date expires = computeExpiresTime(expiresminutes);
        String expiresStr = formatExpiresTime(expires);
        
        return genTicketAsString(version,fileguid,siteid,userid,expiresStr,mode,binary,volumeid, defaultURI,relpath,delete);
        
    }
    
    /**
     * This static method is for creating Teamcenter File Manager Ticket.
     * 
     * @param fileguid The file guid of the entry.
     * @param siteid The site ID where the ticket volume resides.
     * @param userid The current user ID.
     * @param expires The expires time as a string.
     * @param mode The access mode of the ticket
     * @param binary The type of binary
     * @param volumeid The volume identifier of the volume where the file reside.
     * @param relpath The relative path beneath that volume for the file.
     * @param delete Set if the ticket should cause the delete of the object on read (T - Delete).
     * @return The String that is a valid Teamcenter File Manager Ticket (or an error)
     */
    public static String genTicketAsString(String version,String fileguid,String siteid, String userid, String expires, String mode,String binary,String volumeid, String defaultURI,String relpath,
            String delete)
    {
        return genTicketAsString(version,fileguid,siteid,userid,expires,mode,binary,volumeid,defaultURI,relpath,delete,null);
    }
    
    /**
     * This is an overload adding the options when generating a ticket as a String.
     * This static method is for creating Teamcenter File Manager Ticket.
     * 
     * @param fileguid The file guid of the entry.
     * @param siteid The site ID where the ticket volume resides.
     * @param userid The current user ID.
     * @param expiresminutes The number of minutes from now the ticket should be valid.
     * @param mode The access mode of the ticket
     * @param binary The type of binary
     * @param volumeid The volume identifier of the volume where the file reside.
     * @param relpath The relative path beneath that volume for the file.
     * @param delete Set if the ticket should cause the delete of the object on read (T - Delete).
     * @param options A Properties object of the Options for this ticket
     * @return The String that is a valid Teamcenter File Manager Ticket (or an error)
     */
    public static String genTicketAsString(String version,
            String fileguid,String siteid,String userid,
            long expiresminutes,String mode,String binary,String volumeid,String defaultURI,String relpath,
            String delete,Properties options)
    {
        java.util.Date expires = computeExpiresTime(expiresminutes);
        String expiresStr = formatExpiresTime(expires);
        
        return genTicketAsString(version,fileguid,siteid,userid,expiresStr,mode,binary,volumeid, defaultURI,relpath,delete,options);
        
    }
    
    /**
     * This is an overload adding the options when generating a ticket as a String.
     * This static method is for creating Teamcenter File Manager Ticket.
     * 
     * @param fileguid The file guid of the entry.
     * @param siteid The site ID where the ticket volume resides.
     * @param userid The current user ID.
     * @param expires The expires time as a string.
     * @param mode The access mode of the ticket
     * @param binary The type of binary
     * @param volumeid The volume identifier of the volume where the file reside.
     * @param relpath The relative path beneath that volume for the file.
     * @param delete Set if the ticket should cause the delete of the object on read (T - Delete).
     * @param options A Properties object of the Options for this ticket
     * @return The String that is a valid Teamcenter File Manager Ticket (or an error)
     */
    public static String genTicketAsString(String version,
                                           String fileguid,
                                           String siteid,
                                           String userid,
                                           String expires,
                                           String mode,
                                           String binary,
                                           String volumeid,
                                           String defaultURI,
                                           String relpath,
                                           String delete,
                                           Properties options)
    {
        
        // Initial capacity only; the builder grows for long paths or options.
        int stringBufferSize=300;
        boolean usingAsymmetricKeys = false;
        StringBuilder sb = new StringBuilder(stringBufferSize);
        
        //Version(4)
        String fieldresult = addCheckedField(sb,"Version",version,4);
        // A non-null result is error text returned in place of a ticket; no later fields are
        // added.
        if(fieldresult!=null) return fieldresult;
  
        //Mode
        fieldresult = addCheckedField(sb,"AccessMethod",mode,1);
        if(fieldresult!=null) return fieldresult;
        
        //Binary
        fieldresult = addCheckedField(sb,"Binary",binary,1);
        if(fieldresult!=null) return fieldresult;
        
        //File GUID(32)
        fieldresult = addCheckedField(sb,"FileGUID",fileguid,FILE_GUID_SIZE);
        if(fieldresult!=null) return fieldresult;
        
        //Delete(T/F)
        fieldresult = addCheckedField(sb,"Delete",delete,1);
        if(fieldresult!=null) return fieldresult;
        
        //UTC Expire Time(19)
        fieldresult = addCheckedField(sb,"ExpirationTime",expires,UTC_EXPIRE_SIZE);
        if(fieldresult!=null) return fieldresult;
        
        //Site ID(32)
        fieldresult = addCheckedField(sb,"SiteID",siteid,SITE_ID_SIZE);
        if(fieldresult!=null) return fieldresult;
        
        //User ID(32)
        fieldresult = addCheckedField(sb,"UserID",userid,USER_ID_SIZE);
        if(fieldresult!=null) return fieldresult;
        
        //Volume ID(32)
        fieldresult = addCheckedField(sb,"VolumeID",volumeid,VOLUME_ID_SIZE);
        if(fieldresult!=null) return fieldresult;
        
        //(if any) Default URI - and separator(;)
        fieldresult = addCheckedField(sb,"Default URI",defaultURI,0);
        if(fieldresult!=null) return fieldresult;
        // The ';' is written even for an empty URI, because parsing looks for it at or after
        // offset 218.
        fieldresult = addCheckedField(sb,"Default URI Separator",";",0);
        if(fieldresult!=null) return fieldresult;
        
        //Option 1 - comma separated list of key=value items
        boolean firstOption = true;
        Properties internalOptions = null;
        if(options!=null)
        {
            internalOptions = FSCTicketCommon.sanitizeTicketOptions(options);
            if (internalOptions!=null)
            {
                // Properties iteration order is not fixed, so option order in the ticket can
                // differ between calls.
                for (Map.Entry<Object,Object> option: internalOptions.entrySet())
                {
                    if(firstOption==false) sb.append(OPTIONS_SEP_CHAR);
                    sb.append( FSCTicketT100.escapeString((String)option.getKey(),OPTIONS_ESCAPE_CHAR,OPTIONS_ESCAPED_CHARS)  );
                    sb.append(OPTIONS_DEFINITION_CHAR);
                    sb.append( FSCTicketT100.escapeString((String)option.getValue(),OPTIONS_ESCAPE_CHAR,OPTIONS_ESCAPED_CHARS) );
                    firstOption=false;
                }
            }
        }
        
        //Option 1 - separator character
        sb.append(OPTIONS_FIELD_SEP_CHAR);
        
        // Position of the options field separator once the 64 character
        // hex hash has been inserted at the front of the ticket
        int endOfTicketOptions = sb.lastIndexOf(OPTIONS_FIELD_SEP_CHAR+"")+64; 
        
        //Relative Path (rest of the ticket)
        fieldresult = addCheckedField(sb,"RelativePath",relpath,0);
        if(fieldresult!=null) return fieldresult;

        // rawTicket is captured before any hash or signature option is added. The digests and
        // signatures below therefore cover only the text from the version through the relative
        // path.
        String rawTicket = sb.toString();
        String hash = null;

        // Determine if we are using asymmetric keys
        if (options!= null && internalOptions != null && internalOptions.containsKey("FMS_KEY_ID"))
        {
            // FMS_KEY_ID among the sanitized options selects per-key asymmetric signing, whatever
            // the global digest setting.
            usingAsymmetricKeys = true;
        }

        if (usingAsymmetricKeys)  // IF using private/public key encryption
        {
            // Have ticket --> generate SHA256 --> insert hash --> encrypt raw ticket with public key
            try {
                // The hex SHA-256 digest is 64 characters, the width the parsing offsets reserve
                // for the hash prefix.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hashBytes = digest.digest(rawTicket.getBytes("UTF-8"));

                // Hex encode raw digest to produce a hash that is suitable
                // for placing into the file ticket
                hash = new String(Hex.encodeHex(hashBytes));

                 // Insert Hex digest into the ticket
                sb.insert(0, hash);
            }
            catch (NoSuchAlgorithmException | UnsupportedEncodingException e)
            {
                ExceptionCauseFinder.findCause(e);
            }

            // Look up the encryption registered for this key id
            String keyId = internalOptions.getProperty("FMS_KEY_ID");
            // The key id must have been registered with addEncryption; otherwise the map returns
            // null.
            InterfaceEncryption asymmetricEncryption = encryptionMap.get(keyId);
            // Encrypt the raw ticket with the public key
            String encryptedHash = asymmetricEncryption.encrypt(rawTicket);

            // Add option id and value to the ticket options
            int optionsIndex = endOfTicketOptions;
            // The signature option goes in just before the options ';'. endOfTicketOptions is that
            // ';' position plus 64, the length of the hex SHA-256 digest now at the front. A ','
            // always comes first, since this branch only runs when FMS_KEY_ID is already among the
            // options. Example: with the ';' at 200 before the digest, the ',' goes in at 264 and
            // the key at 265.
            sb.insert(optionsIndex, OPTIONS_SEP_CHAR);
            optionsIndex++;
            String signatureOptionKey = escapeString("FMS_SIGNATURE",OPTIONS_ESCAPE_CHAR,OPTIONS_ESCAPED_CHARS);
            sb.insert(optionsIndex, signatureOptionKey);
            optionsIndex += signatureOptionKey.length();
            sb.insert(optionsIndex, OPTIONS_DEFINITION_CHAR);
            optionsIndex++;
            String signatureOptionValue = escapeString(encryptedHash, OPTIONS_ESCAPE_CHAR, OPTIONS_ESCAPED_CHARS);
            sb.insert(optionsIndex, signatureOptionValue);
        }
        else if (!ticketDigestType.equalsIgnoreCase("MD5"))      //IF using SHA-256 to generate hash then encrypt ticket
        {
            //Compute a SHA-256 hash and encrypt just it
            try {
                // Reached for any digest setting other than "MD5" ignoring case, not only
                // "SHA-256".
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hashBytes = digest.digest(rawTicket.getBytes("UTF-8"));

                // Hex encode raw digest to produce a hash that is suitable
                // for placing into the file ticket
                hash = new String(Hex.encodeHex(hashBytes));

                 // Insert Hex digest into the ticket
                sb.insert(0, hash);
            }
            catch (NoSuchAlgorithmException | UnsupportedEncodingException e)
            {
                    ExceptionCauseFinder.findCause(e);
            }

            // Only the hex digest passes through the shared symmetric encryption here, while the
            // asymmetric branch encrypts the whole raw ticket.
            String encryptedHash = encryption.encrypt(hash);

            int optionsIndex = endOfTicketOptions;
            // With no caller options, the signature becomes the only option, so no ',' is put in
            // front of it.
            if(firstOption==false)
            {
                sb.insert(optionsIndex,OPTIONS_SEP_CHAR);
                optionsIndex++;
            }
            String signatureOptionKey = escapeString("FMS_SHA256_SIGNATURE",OPTIONS_ESCAPE_CHAR,OPTIONS_ESCAPED_CHARS);
            sb.insert(optionsIndex, signatureOptionKey);
            optionsIndex += signatureOptionKey.length();
            sb.insert(optionsIndex, OPTIONS_DEFINITION_CHAR);
            optionsIndex++;
            String signatureOptionValue = escapeString(encryptedHash,OPTIONS_ESCAPE_CHAR,OPTIONS_ESCAPED_CHARS);
            sb.insert(optionsIndex, signatureOptionValue);

        }
        else                                            // IF using MD5 Hashing with symmetric encryption
        {
            //Compute a MD5 hash and encrypt just it
            hash = SunMD5.genMD5(rawTicket);                //hash value
            // Here the encrypted hash itself is the prefix. No signature option is added, so the
            // options hold only the caller's entries.
            String encryptedHash = encryption.encrypt(hash);
            sb.insert(0, encryptedHash);
        }

        String finalTicket = sb.toString();
        return finalTicket;
    }
    
    /**
     * Return the String value of the file GUID 
     * @return
     */
    @Override
    public String getFileGUID()
    {
        return ticketFieldFileGUID;
    }
    
    /**
     * Return the String value of the file expiration
     * @return
     */
    @Override
    public String getExpiresTime()
    {
        return ticketFieldExpires;
    }
    
    /**
     * Return a date of the expires time
     * @return
     */
    @Override
    public java.util.Date getExpiresDate()
    {
        return expiresDate;
    }
    
    /**
     * Return the String value of the site for this ticket
     * @return
     */
    @Override
    public String getSiteID()
    {
        return ticketFieldSiteID;
    }
    
    /**
     * Return the String value of the user ID for this ticket
     * @return
     */
    @Override
    public String getUserID()
    {
        return ticketFieldUserID;
    }
    
    public String getVolumeID()
    {
        return ticketFieldVolumeID;
    }
    
    public String getDefaultURI()
    {
        return ticketFieldDefaultURI;
    }
    
    public String getDeleteFlag()
    {
        return ticketFieldDeleteFlag;
    }
    
    /**
     * Since the ticket may have a 'delete after flag' you can discover it here.
     * 
     * @return True if after this use the file should be deleted.
     */
    @Override
    public boolean isDeleteAfterRead()
    {
        return ticketDeleteFlag;
    }
    

    /**
     * Return the String of the relative path for this ticket 
     * @return
     */
    @Override
    public String getRelativePath()
    {
        return ticketFieldRelativePath;
    }
    
    /**
     * Indicates if this ticket data should be cached by the client.
     * 
     * @return True if it should otherwise false
     */
    @Override
    public boolean isDataCacheable()
    {
        return false;
    }

    @Override
    public boolean isDataCacheable(String url)
    {
        return false;
    }
    
    /**
     * Returns the symmetric encryption implementation.
     * 
     * @return The encryption implementation.
     */
    @Override
    public InterfaceEncryption getEncryption()
    {
        return encryption;
    }
    
  /**
     * Returns the encrypt implementation for asymmetric encryption
     * 
     * @param keyId The id of the key used for encryption
     * @return The InterfaceEncrypt implementation
     */
    @Override
    public InterfaceEncryption getAsymmetricEncryption(String keyId)
    {
        return encryptionMap.get(keyId);
    }
    
    /**
     * Returns the asymmetric encryption implementation for Admin Keys
     * @param keyId. The id of the key used for encryption for Admin Key
     * @return The InterfaceEncryption implementation
     */
  
    @Override
    public InterfaceEncryption getAdminEncryption(String keyId)
    {
        return this.adminEncryptionMap.get(keyId);
    }
    
  
    /**
     * Returns the HashMap of the Asymmetric Encryption
     * @return 
     */
    public HashMap<String, InterfaceEncryption> getAsymmetricEncryption()
    {
        // The live static map is returned; changes made through it apply to every ticket.
        return encryptionMap;
    }
    
    /**
     * Returns the HashMap of the Admin Asymmetric Encryption
     * @return 
     */
    
    
    public HashMap<String, InterfaceEncryption> getAdminAsymmetricEncryption()
    {
        return adminEncryptionMap;
    }
    
     /**
     * Retrieves the admin Asymmetric Encryption with a specific keyId.
     * @param keyId
     * @return 
     */
    public InterfaceEncryption getAdminAsymmetricEncryption(String keyId)
    {
        return adminEncryptionMap.get(keyId);
    }
    
    
    /**
     * Sets the encryption implementation
     * @param encryptImpl The encryption implementation. 
     * It must be before ticket is constructed or generated, otherwise wrong password would be used.
     */
    public static void setEncryption(InterfaceEncryption encryptImpl)
    {
        encryption = encryptImpl;
    }
    
    public static void setTicketDigestValue(String digestVal)
    {
        // Any value other than "MD5", ignoring case, makes genTicketAsString use SHA-256, while
        // isTicketSHA256Enabled is true only for "SHA-256".
        ticketDigestType = digestVal;
    }
    
    /**
     * Adds asymmetric encryption with an associated 'id'
     * @param keyId The id to associate.
     * @param encryptImpl The encryption implementation
     */
    public static void addEncryption(String keyId, InterfaceEncryption encryptImpl)
    {
        encryptionMap.put(keyId, encryptImpl);
    }
    
    /**
     * Adds admin asymmetric keys with an associated 'id'
     * @param keyId The id to associate.
     * @param adminEncrptImpl The encryption implementation
     */
    public static void addAdminEncryption(String keyId, InterfaceEncryption adminEncrptImpl)
    {
        adminEncryptionMap.put(keyId, adminEncrptImpl);
    }
    
    /**
     * Clears out the registered asymmetric encryption methods.
     */
    public static void clearEncryption()
    {
        // Only the asymmetric map is cleared, including the "test.no.encryption" entry; admin keys
        // remain.
        encryptionMap.clear();
    }
    
    /**
     * Indicates if text data should be normalized for transport (i.e. encoded in UTF-8?)
     * @return True if the text data needs to be normalized for transport other false
     */
    @Override
    public boolean isTextNormalizedForTransport()
    {
        return false;
    }
    
    /**
     * Replaces every escape sequence with a two character blank so that escaped
     * separators are not found when searching for field separators.
     */
    private static String blankEscapes(String input,char fieldsep,char escapechar)
    {
        String blanking = findBlankingString(fieldsep,escapechar);
        
        // Find and replace escaped characters
        String temp = input;
        // Look for the next escape character
        int eLoc = temp.indexOf(escapechar);
        while(eLoc>=0)
        {
            // A trailing escape with nothing after it is left as is.
            if (temp.length()>=(eLoc+2))
            {
                // Two characters replace two, so positions in the result match the input.
                temp = temp.substring(0,eLoc)+blanking+temp.substring(eLoc+2);
            }
            // Resuming at eLoc+2 skips the blanked pair, so an escaped escape character is not
            // taken as a new escape.
            eLoc = temp.indexOf(escapechar,eLoc+2);
        }
        
        return temp;
    }
    
    private static String escapeString(String input, char escapechar, String charsToBeEscaped)
    {
        StringBuilder temp = new StringBuilder();
        for(int eLoc = 0; eLoc<input.length();eLoc++)
        {
            char ch = input.charAt(eLoc);
            // The escape character is always escaped, so unescapeString can tell it apart.
            // Example: "a=b" becomes "a\=b" and "c\d" becomes "c\\d".
            if (charsToBeEscaped.indexOf(ch)>=0 || ch==escapechar)
            {
                temp.append(escapechar);
            }
            temp.append(ch);
        }
        
        return temp.toString();
    }
    
    private static String unescapeString(String input,char escapechar)
    {
        String temp = input;
        int eLoc = temp.indexOf(escapechar);
        while(eLoc>=0)
        {
            if (temp.length()>=(eLoc+2))
            {
                // Drops the escape and keeps the next character. Resuming at eLoc+1 passes over
                // that character, so "\\" yields a single '\'. A trailing lone escape is kept.
                temp = temp.substring(0,eLoc)+temp.substring(eLoc+1);
            }
            eLoc = temp.indexOf(escapechar,eLoc+1);
        }
        
        return temp.toString();
    }
    
    /**
     * Find a set of 2 characters that can be used to replace escape sequences.
     */
    private static String findBlankingString(char fieldsep,char escapechar)
    {
        // The blank characters must differ from the separator and the escape character, or a
        // blanked pair could itself be found. ".." is tried first, then two spaces, then "@@".
        String blanking = "..";
        if (fieldsep==blanking.charAt(0) || escapechar==blanking.charAt(0))
        {
            blanking = "  ";
        }
        
        if (fieldsep==blanking.charAt(0) || escapechar==blanking.charAt(0))
        {
            blanking = "@@";
        }
        
        return blanking;
    }
  
    /*
     * Files addressed by this ticket may always be overwritten in the volume.
     */
    @Override
    public boolean isFileOverwritableInVolume(boolean shouldReplaceFile)
    {
        // The argument is not consulted.
        return true;
    }
    
    /**
     * Sets the map of content-type associated with file extensions
     * 
     * @param cTypes
     */
    public static void setContentTypes(HashMap<String, String> cTypes)
    {
        contentTypes = cTypes;
        // cTypes must not be null. Its "*" entry becomes the default content type; without one the
        // default is null.
        defaultContentType = cTypes.get("*");
    }
    
    /**
     *  Returns the hash map of the content types associated with file extensions
     */
    @Override
    public HashMap<String, String> getContentTypes()
    {
        return contentTypes;
    }

    /**
     * The default content type
     */
    @Override
    public String getDefaultContentType()
    {
        return defaultContentType;
    }
    
    /**
     * Does the volume identified by this volumeID contain the passed in filestoreId?
     * 
     * @param filestoreId The filestoreId to check for
     * @return Boolean indicating true if this volume contains the passed filestoreId,
     *                 or false otherwise
     */
    @Override
    public boolean containsFilestoreId(String filestoreId)
    {
        // Compared with the trimmed volume ID; a null filestoreId gives false.
        if ( ticketFieldVolumeID.equals(filestoreId) )
            return true;
        else
            return false;
    }
    
    /**
     * Get the list of the filestore identifiers for this ticket
     * 
     * @return String[] The array list of the filestore identifiers
     */
    @Override
    public String[] getFilestoreIds()
    {
        // A T100 ticket names exactly one volume.
        String[] filestoreIdList = new String[1];
        
        filestoreIdList[0] = ticketFieldVolumeID;
        
        return filestoreIdList;
    }
    
    /**
     * Return ticket meta data GUID value 
     * @return
     */
    @Override
    public String getMetadataGUID()
    {
        return this.metadataGUID;
    }
    
    /**
     * Return ticket digest generation mode 
     * @return
     */
    @Override
    public String getTicketDigestValue()
    {
        // This is the current global setting, not necessarily the digest used when this ticket was
        // made.
        return this.ticketDigestType;
    }
    
    public static Boolean isTicketSHA256Enabled()
    {
        return ticketDigestType.equalsIgnoreCase("SHA-256");
    }
 
    protected static String getMetadataGUIDForGUID(String rawGUID)
    {
        return (rawGUID)+METADATA_MARKER_CHARACTER;
    }
}
