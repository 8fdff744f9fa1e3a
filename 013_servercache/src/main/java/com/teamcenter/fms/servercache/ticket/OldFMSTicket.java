package com.teamcenter.fms.servercache.ticket;

import com.teamcenter.fms.ticket.internal.SunMD5;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class OldFMSTicket
{
    /**
     * Engine layout offsets: hash 0, version 64, access 68, binary 69, GUID 70, expiry 102, site
     * 121, user 153, volume 185, path 217.
     */
    public static final int ENCRYPTED_HASH_OFFSET   = 0;
    public static final int ENCRYPTED_HASH_SIZE     = 64;

    public static final int VER_OFFSET  = ENCRYPTED_HASH_OFFSET + ENCRYPTED_HASH_SIZE;
    public static final int VER_SIZE    = 4;

    /**
     * Compared against the first byte of the version field: 'v' as in VERSION "v100", 'M' as in
     * E_VERSION "M050".
     */
    public static final byte VER_ENG    = 'v';
    public static final byte VER_ENT    = 'M';

    public static final int ACCESS_METHOD_OFFSET    = VER_OFFSET + VER_SIZE;
    public static final int ACCESS_METHOD_SIZE      = 1;

    public static final int BINARY_FLAG_OFFSET  = ACCESS_METHOD_OFFSET + ACCESS_METHOD_SIZE;
    public static final int BINARY_FLAG_SIZE    = 1;

    public static final int FILE_GUID_OFFSET    = BINARY_FLAG_OFFSET + BINARY_FLAG_SIZE;
    public static final int FILE_GUID_SIZE      = 32;

    public static final int UTC_EXPIRE_OFFSET   = FILE_GUID_OFFSET + FILE_GUID_SIZE;
    public static final int UTC_EXPIRE_SIZE     = 19;

    public static final int SITE_ID_OFFSET  = UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE;
    public static final int SITE_ID_SIZE    = 32;

    public static final int USER_ID_OFFSET  = SITE_ID_OFFSET + SITE_ID_SIZE;
    public static final int USER_ID_SIZE    = 32;

    public static final int VOLUME_ID_OFFSET    = USER_ID_OFFSET + USER_ID_SIZE;
    public static final int VOLUME_ID_SIZE      = 32;

    public static final int RELATIVE_PATH_OFFSET    = VOLUME_ID_OFFSET + VOLUME_ID_SIZE;
    
    /**
     * Equals 217 (64+4+1+1+32+19+32+32+32). The string getters require a length strictly greater
     * than this, so a ticket needs at least one relative-path character.
     */
    public static final int MIN_TICKET_SIZE = RELATIVE_PATH_OFFSET + 0;

    public static final int E_FILE_GUID_SIZE    = 36;

    /**
     * Enterprise layout after the 70-byte common prefix: GUID 70, do-not-cache 106, MD5 107, site
     * 171, user 207, expiry 239, volume 258, count 290.
     */
    public static final int E_DO_NOT_CACHE_OFFSET   = FILE_GUID_OFFSET + E_FILE_GUID_SIZE;
    public static final int E_DO_NOT_CACHE_SIZE     = 1;

    public static final int E_FILE_MD5_OFFSET   = E_DO_NOT_CACHE_OFFSET + E_DO_NOT_CACHE_SIZE;
    public static final int E_FILE_MD5_SIZE     = 64;

    public static final int E_SITE_ID_OFFSET    = E_FILE_MD5_OFFSET + E_FILE_MD5_SIZE;
    public static final int E_SITE_ID_SIZE      = 36;

    public static final int E_USER_ID_OFFSET    = E_SITE_ID_OFFSET + E_SITE_ID_SIZE;
    public static final int E_USER_ID_SIZE      = 32;

    public static final int E_UTC_EXPIRE_OFFSET = E_USER_ID_OFFSET + E_USER_ID_SIZE;
    public static final int E_UTC_EXPIRE_SIZE   = 19;

    public static final int E_VOLUME_ID_OFFSET  = E_UTC_EXPIRE_OFFSET + E_UTC_EXPIRE_SIZE;
    public static final int E_VOLUME_ID_SIZE    = 32;

    public static final int E_FILE_SYS_COUNT_OFFSET = E_VOLUME_ID_OFFSET + E_VOLUME_ID_SIZE;
    public static final int E_FILE_SYS_COUNT_SIZE   = 4;

    public static final int E_FILE_SYS_OFFSET   = E_VOLUME_ID_OFFSET + E_VOLUME_ID_SIZE;
    public static final int E_FILE_SYS_SIZE     = 32;

    static public final String HTTP_REQ_TICKET_PARAMETER = "X-Ticket";

    public static final String TICKET_TYPE_EXECUTE = "1";
    public static final String TICKET_TYPE_WRITE = "2";
    public static final String TICKET_TYPE_READ = "4";
    public static final String TICKET_TYPE_ADMINWRITE = "8";
    public static final String TICKET_TYPE_ADMINREAD = "9";

    public static final String VERSION_1_00 = "v100";
    public static final String E_VERSION_1_00 = "M050";

    public static final String VERSION = "v100";
    public static final String E_VERSION = "M050";

    public static final String BINARY_FLAG_TRUE = "T";
    public static final String BINARY_FLAG_FALSE = "F";
    
    private byte[] ticketFieldEncryptedHash;

    private byte[] ticketFieldVersion;
    private String ticketFieldFileGUID;
    private byte ticketFieldAccessMethod;
    private byte ticketFieldBinaryFlag;
    private byte ticketFieldDoNotCache;

    private byte[] ticketFieldPredicate;

    private static RijndaelEncryptionImpl renc = new RijndaelEncryptionImpl();
    /**
     * The pattern always formats to 19 characters (4+1+2+1+2+1+2+1+2+1+2), matching
     * UTC_EXPIRE_SIZE.
     */
    private static SimpleDateFormat ticketExpDateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    private static final boolean VERBOSE = false;
    
    static
    {
        // Expiry strings are written and parsed in UTC, independent of the JVM default time zone.
        ticketExpDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    
    private OldFMSTicket()
    {
        // Throws even when reached by reflection, so no instance exists without parsed fields.
        throw new Error("Cannot instatiate FMSTicket() without required parameters");
    }

    /**
     * Reads a fixed 70-byte header, then a version-dependent GUID, then a zero-terminated
     * predicate. The buffer position ends at the terminator or at the limit.
     */
    public OldFMSTicket(final ByteBuffer bb)
    {
        ticketFieldEncryptedHash = new byte[ENCRYPTED_HASH_SIZE];
        bb.get(ticketFieldEncryptedHash);

        ticketFieldVersion = new byte[VER_SIZE];
        bb.get(ticketFieldVersion);

        ticketFieldAccessMethod = bb.get();
        ticketFieldBinaryFlag = bb.get();

        byte[] temp;

        switch(ticketFieldVersion[0])
        {
            // Any version byte other than 'M' falls through to the engine layout, so an unknown
            // version is parsed as a 32-character GUID ticket.
            default:
            case VER_ENG:
                temp = new byte[FILE_GUID_SIZE];
                bb.get(temp);
                ticketFieldFileGUID = new String(temp);
                // Engine tickets carry no do-not-cache byte. '?' makes getDoNotCache() return
                // false for them.
                ticketFieldDoNotCache = '?';
                break;
            case VER_ENT:
                temp = new byte[E_FILE_GUID_SIZE];
                bb.get(temp);
                ticketFieldFileGUID = new String(temp);
                // The do-not-cache byte is only peeked, so it stays at the start of the predicate
                // and serialize() writes it back without a separate field.
                ticketFieldDoNotCache = bb.get(bb.position()); //retrieve the byte, but don't increment the position
                break;
        }

        // the predicate runs up to the next zero byte
        short predicateLength;
        // The terminating zero byte is left in the buffer, not consumed. If no zero appears, the
        // predicate takes every remaining byte.
        for(predicateLength = 0; predicateLength < bb.remaining() && bb.get(bb.position()+predicateLength) != 0; predicateLength++);

        ticketFieldPredicate = new byte[predicateLength];
        bb.get(ticketFieldPredicate);
    }

    public byte getAccessMethod()
    {
        return ticketFieldAccessMethod;
    }

    public byte getBinaryFlag()
    {
       return ticketFieldBinaryFlag;
    }

    public String getFileGUID()
    {
        return ticketFieldFileGUID;
    }

    public byte[] getVersion()
    {
        return ticketFieldVersion;
    }

    /**
     * A null buffer is ignored. Fields are written in the order the ByteBuffer constructor reads
     * them.
     */
    public void serialize(ByteBuffer bb)
    {
        if(bb != null)
        {
            bb.put(ticketFieldEncryptedHash);
            bb.put(ticketFieldVersion);
            bb.put(ticketFieldAccessMethod);
            bb.put(ticketFieldBinaryFlag);
            bb.put(ticketFieldFileGUID.getBytes());
            bb.put(ticketFieldPredicate);
        }
    }

    public int getSerialSize()
    {
        // 70 covers the hash, version, access method and binary flag. For example, an engine
        // ticket with a 150-byte predicate gives 70+32+150 = 252.
        return FILE_GUID_OFFSET + ticketFieldFileGUID.length() + ticketFieldPredicate.length;
    }

    @Override
    public String toString()
    {
        int stringBufferSize = getSerialSize();
        ByteBuffer bb = ByteBuffer.allocate(stringBufferSize);

        serialize(bb); // Serializes, but also increments the buffer's position cursor
        bb.position(bb.position()-1);

        return new String(bb.array());
    }

    /**
     * @param version version of ticket
     * @param fileguid GUID of FILE
     * @param siteid site ID
     * @param userid user ID
     * @param expiresminutes minutes from now until expiration
     * @param mode ticket mode such as read, write, etc
     * @param binary a `T` or `F` binary flag
     * @param volumeid ID of FMS volume
     * @param relpath relative path of the file
     * @return - a String that is the collapsed digital ticket (or in the case of errors, an error message)
     * 
     * Should generate and encrypt a ticket according to the
     * known rules...
     */
    protected static String genTicketAsString(String version, String fileguid, String siteid, String userid, long expiresminutes, String mode, String binary, String volumeid, String relpath)
    {
        Date expires = computeExpiresTime(expiresminutes);
        
        String expiresStr;
        
        // SimpleDateFormat is not thread-safe. Every use of the shared formatter locks on it.
        synchronized(ticketExpDateFormatter)
        {
            expiresStr = ticketExpDateFormatter.format(expires);
        }
        
        return genTicketAsString(version, fileguid, siteid, userid, expiresStr, mode, binary, volumeid, relpath);
    }

    /**
     * @param version version of ticket
     * @param fileguid GUID of FILE
     * @param siteid site ID
     * @param userid user ID
     * @param expires expires date
     * @param mode ticket mode such as read, write, etc
     * @param binary a `T` or `F` binary flag
     * @param volumeid ID of FMS volume
     * @param relpath relative path of the file
     * @return - a String that is the collapsed digital ticket (or in the case of errors, an error message)
     * 
     * Should generate and encrypt a ticket according to the
     * known rules...
     */
    protected static String genTicketAsString(String version, String fileguid, String siteid, String userid, String expires, String mode, String binary, String volumeid, String relpath)
    {
        String fieldresult;
        
        int stringBufferSize;
        StringBuilder sb;
        
        stringBufferSize = 300;

        sb = new StringBuilder(stringBufferSize);

        // Append order must match the *_OFFSET constants; the string getters read fields back by
        // fixed position. Any failure returns an "Error - ..." message instead of a ticket, so
        // callers must tell the two apart.
        fieldresult = addCheckedField(sb,"Version",version,VER_SIZE);
        
        if (fieldresult != null)
        {
            return fieldresult;
        }

        fieldresult = addCheckedField(sb,"AccessMethod",mode,ACCESS_METHOD_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"Binary",binary,BINARY_FLAG_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"FileGUID",fileguid,FILE_GUID_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        
        fieldresult = addCheckedField(sb,"ExpirationTime",expires,UTC_EXPIRE_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"SiteID",siteid,SITE_ID_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"UserID",userid,USER_ID_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"VolumeID",volumeid,VOLUME_ID_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"RelativePath",relpath,0);
        if (fieldresult != null)
        {
            return fieldresult;
        }

        // If we got here, the ticket is very likely well-formed...

        String rawTicket =  sb.toString();
        // The hash covers everything after the prefix. isValid and the getters assume the
        // prepended encrypted hash takes exactly ENCRYPTED_HASH_SIZE (64) characters, so every
        // field offset depends on that length.
        String hash = SunMD5.genMD5(rawTicket);
        String encryptedHash = renc.rijndaelEncrypt(hash);
        sb.insert(0,encryptedHash);
        
        // Put it all together...
        String finalTicket = sb.toString();
        
        return finalTicket;
    }

    /**
     * @param version version of ticket
     * @param fileguid GUID of FILE
     * @param siteid site ID
     * @param userid user ID
     * @param expiresminutes minutes from now until expiration
     * @param mode ticket mode such as read, write, etc
     * @param binary a `T` or `F` binary flag
     * @param volumeid ID of FMS volume
     * @param relpath relative path of the file
     * @param donotcache do not cache flag
     * @param fileMD5 md5 checksum of file
     * @param fileSysList file system list
     * @return - a String that is the collapsed digital ticket (or in the case of errors, an error message)
     * 
     * Should generate and encrypt a ticket according to the
     * known rules...
     */
    protected static String genEntTicketAsString(String version, String fileguid, String siteid, String userid, long expiresminutes, String mode, String binary,
                                        String volumeid, String relpath, boolean donotcache, String fileMD5, ArrayList fileSysList)
    {
        Date expires = computeExpiresTime(expiresminutes);
        
        String expiresStr;
        
        synchronized(ticketExpDateFormatter)
        {
            expiresStr = ticketExpDateFormatter.format(expires);
        }
        
        return genEntTicketAsString(version, fileguid, siteid, userid, expiresStr, mode, binary, volumeid, relpath, donotcache, fileMD5, fileSysList);
    }

    /**
     * @param version version of ticket
     * @param fileguid GUID of FILE
     * @param siteid site ID
     * @param userid user ID
     * @param expires expires date
     * @param mode ticket mode such as read, write, etc
     * @param binary a `T` or `F` binary flag
     * @param volumeid ID of FMS volume
     * @param relpath relative path of the file
     * @param donotcache do not cache flag
     * @param fileMD5 md5 checksum of file
     * @param fileSysList file system list
     * @return - a String that is the collapsed digital ticket (or in the case of errors, an error message)
     * 
     * Should generate and encrypt a ticket according to the
     * known rules...
     */
    protected static String genEntTicketAsString(String version, String fileguid, String siteid, String userid, String expires, String mode, String binary,
                                        String volumeid, String relpath, boolean donotcache, String fileMD5, ArrayList fileSysList)
    {
        String fieldresult;
        int stringBufferSize;
        StringBuilder sb;
        
        stringBufferSize = 300;

        sb = new StringBuilder(stringBufferSize);

        fieldresult = addCheckedField(sb,"Version",version,VER_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }

        fieldresult = addCheckedField(sb,"AccessMethod",mode,ACCESS_METHOD_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"Binary",binary,BINARY_FLAG_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"FileGUID",fileguid,E_FILE_GUID_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        // The flag is written as "T" or "F"; getDoNotCache() recognises only 'T'.
        if (donotcache == true)
        {
            fieldresult = addCheckedField(sb,"DoNotCache", BINARY_FLAG_TRUE, E_DO_NOT_CACHE_SIZE);
        }
        else
        {
            fieldresult = addCheckedField(sb,"DoNotCache",BINARY_FLAG_FALSE,E_DO_NOT_CACHE_SIZE);
        }
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"FileMD5",fileMD5,E_FILE_MD5_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"SiteID",siteid,E_SITE_ID_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"UserID",userid,E_USER_ID_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"ExpirationTime",expires,E_UTC_EXPIRE_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        fieldresult = addCheckedField(sb,"VolumeID",volumeid,E_VOLUME_ID_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        // Zero-padded to four digits, e.g. 3 becomes "0003". More than 9999 file systems yields
        // five digits and the field check returns an error.
        String strNumFileSystems = Integer.toString(fileSysList.size());
        while (strNumFileSystems.length() < E_FILE_SYS_COUNT_SIZE)
        {
            strNumFileSystems = "0" + strNumFileSystems;
        }
        fieldresult = addCheckedField(sb,"NumFileSystems",strNumFileSystems,E_FILE_SYS_COUNT_SIZE);
        if (fieldresult != null)
        {
            return fieldresult;
        }
        // Add the list of file systems for the ENT ticket
        for(int n = 0; n < fileSysList.size(); n++)
        {
            // Elements must be byte[]; any other type throws ClassCastException. Each entry is
            // padded to E_FILE_SYS_SIZE (32).
            String strFileSystem = new String((byte[])fileSysList.get(n));
            fieldresult = addCheckedField(sb,"FileSystem[" + n + "]",strFileSystem,E_FILE_SYS_SIZE);
            if (fieldresult != null)
            {
                return fieldresult;
            }
        }
        fieldresult = addCheckedField(sb,"RelativePath",relpath,0);
        if (fieldresult != null)
        {
            return fieldresult;
        }

        // If we got here, the ticket is very likely well-formed...

        String rawTicket =  sb.toString();
        String hash = SunMD5.genMD5(rawTicket);
        String encryptedHash = renc.rijndaelEncrypt(hash);
        sb.insert(0,encryptedHash);

        // Put it all together...
        String finalTicket = sb.toString();
        
        return finalTicket;
    }

    private static String addCheckedField(StringBuilder sb,String fieldname, String value, int padlen)
    {
        // A padlen of 0 means no length limit and no padding, which is used for the trailing
        // relative path. A null value is rejected for every field.
        if(value == null || (padlen > 0 && value.length() > padlen))
        {
            return "Error - ticket field '" + fieldname + "' null or too large: '" + value + "'";
        }

        sb.append(value);
        
        int lenwritten = value.length();

        // Short values are right-padded with spaces to the fixed width; the getters trim them off
        // again. An empty value becomes padlen spaces.
        while(lenwritten < padlen)
        {
            sb.append(' ');
            lenwritten++;
        }

        return null;
    }

    /**
     * Null or tickets of 217 characters or fewer are rejected before any decryption is attempted.
     */
    public static boolean isValid(String finalTicket)
    {
        if ((finalTicket == null) || (finalTicket.length() <= MIN_TICKET_SIZE))
        {
            return false;
        }
        
        String encryptedHash = getEncryptedHash(finalTicket);
        String decryptedHash = renc.rijndaelDecrypt(encryptedHash);
        // Recomputes the hash over the text after the 64-character prefix and compares it with the
        // decrypted prefix.
        String computedHash = SunMD5.genMD5(finalTicket.substring(ENCRYPTED_HASH_SIZE));
        if ( decryptedHash.equals(computedHash) )
        {
            return true;
        }
        
        return false;
    }

    public static String getEncryptedHash(String finalTicket)
    {
        if ((finalTicket != null) && (finalTicket.length() > MIN_TICKET_SIZE))
        {
            return finalTicket.substring(0,ENCRYPTED_HASH_SIZE);
        }
        
        return null;
    }

    public static String getVersion(String finalTicket)
    {
        if ((finalTicket != null) && (finalTicket.length() > MIN_TICKET_SIZE))
        {
            String ticketVersion = finalTicket.substring(VER_OFFSET, VER_OFFSET + VER_SIZE);
            return ticketVersion.trim();
        }
        
        return null;
    }

    public static String getFileGUID(String finalTicket)
    {
        if ((finalTicket != null) && (finalTicket.length() > MIN_TICKET_SIZE))
        {
            // These getters use engine-layout offsets and widths.
            String fileGUID = finalTicket.substring(FILE_GUID_OFFSET,FILE_GUID_OFFSET + FILE_GUID_SIZE);
            return fileGUID.trim();
        }
        
        return null;
    }

    public static String getSiteID(String finalTicket)
    {
        if ((finalTicket != null) && (finalTicket.length() > MIN_TICKET_SIZE))
        {
            String siteID = finalTicket.substring(SITE_ID_OFFSET,SITE_ID_OFFSET + SITE_ID_SIZE);
            return siteID.trim();
        }
        
        return null;
    }

    public static String getUserID(String finalTicket)
    {
        if ((finalTicket != null) && (finalTicket.length() > MIN_TICKET_SIZE))
        {
            String userID = finalTicket.substring(USER_ID_OFFSET,USER_ID_OFFSET + USER_ID_SIZE);
            return userID.trim();
        }
        
        return null;
    }

    public static String getExpireTime(String finalTicket)
    {
        if ((finalTicket != null) && (finalTicket.length() > MIN_TICKET_SIZE))
        {
            String expireTime = finalTicket.substring(UTC_EXPIRE_OFFSET,UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE);
            return expireTime.trim();
        }
        
        return null;
    }

    public static String getAccessMethod(String finalTicket)
    {
        if ((finalTicket != null) && (finalTicket.length() > MIN_TICKET_SIZE))
        {
            String accessMethod = finalTicket.substring(ACCESS_METHOD_OFFSET,ACCESS_METHOD_OFFSET + ACCESS_METHOD_SIZE);
            return accessMethod.trim();
        }
        
        return null;
    }

    public static String getBinaryFlag(String finalTicket)
    {
        if ((finalTicket != null) && (finalTicket.length() > MIN_TICKET_SIZE))
        {
            String binaryFlag = finalTicket.substring(BINARY_FLAG_OFFSET,BINARY_FLAG_OFFSET + BINARY_FLAG_SIZE);
            return binaryFlag.trim();
        }
        
        return null;
    }

    public static String getVolumeID(String finalTicket)
    {
        if ((finalTicket != null) && (finalTicket.length() > MIN_TICKET_SIZE))
        {
            String volumeID = finalTicket.substring(VOLUME_ID_OFFSET,VOLUME_ID_OFFSET + VOLUME_ID_SIZE);
            return volumeID.trim();
        }
        
        return null;
    }

    /**
     * A null ticket throws NullPointerException, since getRelativePath returns null for it.
     */
    public static int getRelativePathLength(String finalTicket)
    {
        return getRelativePath(finalTicket).length();
    }

    /**
     * Unlike the other getters, this one accepts any non-null ticket. Exactly 217 characters gives
     * an empty path, and fewer throws StringIndexOutOfBoundsException.
     */
    public static String getRelativePath(String finalTicket)
    {
        if (finalTicket != null)
        {
            // Note that we do NOT check the length here.
            return finalTicket.substring(RELATIVE_PATH_OFFSET);
        }
        
        return null;
    }

    /**
     * A null ticket counts as expired. An unparsable expiry throws ParseException, and a ticket
     * shorter than 121 characters throws StringIndexOutOfBoundsException.
     */
    public static boolean isExpired(String ticket) throws ParseException
    {
        boolean toreturn = true;
        
        if (ticket != null)
        {
            // Reads the expiry at the engine offset (102).
            String expiresStr = ticket.substring(UTC_EXPIRE_OFFSET,UTC_EXPIRE_OFFSET + UTC_EXPIRE_SIZE);
            
            // ParseException
            Date expires;
            
            synchronized(ticketExpDateFormatter)
            {
                expires = ticketExpDateFormatter.parse(expiresStr);
            }
            
            Date now = new Date();
            
            // Strictly after, so a ticket whose expiry equals the current second is still valid.
            if (now.after(expires))
            {
                toreturn = true;
            }
            else
            {
                toreturn = false;
            }
        }
        
        return toreturn;
    }
    
    public static Date computeExpiresTime(long minutesFromNow)
    {
        final long secondsPerMinute = 60;
        final long millisecondsPerSecond = 1000;
        
        Date now = new Date();
        
        // For example, 90 minutes adds 90*60*1000 = 5,400,000 ms. Negative minutes give a time in
        // the past.
        long expiresMs = now.getTime() + (minutesFromNow * secondsPerMinute * millisecondsPerSecond);
        
        return new Date(expiresMs);
    }
    
    public static String formatExpiresTime(Date expiresDate)
    {
        String expiresStr;
        
        synchronized(ticketExpDateFormatter)
        {
            expiresStr = ticketExpDateFormatter.format(expiresDate);
        }
        
        return expiresStr;
    }

    /**
     * True only for the 'T' byte of an enterprise ticket.
     */
    public boolean getDoNotCache()
    {
        return ticketFieldDoNotCache == 'T';
    }
}
