package com.teamcenter.fms.util;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo3;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Utility class with methods related to file metadata verification.
 */
public final class MetadataUtil {
    /**
     * Throwing here stops the class from being instantiated, even through reflection.
     */
    private MetadataUtil() {
        throw new UnsupportedOperationException();
    }

    /**
     * Verifies the integrity and consistency of the specified digest-related parameters and if
     * all is valid, instantiates and returns a <code>MessageDigest</code> object with the specified
     * digest algorithm. If the digest algorithm and digest key are both <code>null</code> and the
     * metadata size is in range, <code>null</code> is returned indicating digest-based verification
     * is disabled. If all parameters are valid and <code>needDigest</code> is false then
     * <code>null</code> is returned. Otherwise, an exception of type
     * {@link FMSInternalValidationException} is thrown.
     *
     * @param logger the logger for the currently executing FMS method.
     * @param digestalgorithm the digest algorithm, which must correspond to an algorithm
     * supported by Java's <code>MessageDigest</code> class.
     * @param digestkey the name for the digest in the file metadata.
     * @param metadataSize the file's metadata size in bytes. Must be > 0 and <= 4096.
     * @param needDigest whether a <code>MessageDigest</code> instance is needed.
     * @return a <code>MessageDigest</code> instance if all parameters are valid and
     * <code>needDigest</code> is true, otherwise <code>null</code>.
     * @throws FMSInternalValidationException a validation error occurred.
     * @see MessageDigest#getInstance(String)
     */
    public static MessageDigest checkRequiredDigestParams(FMSLogger logger, String digestalgorithm, String digestkey, long metadataSize, boolean needDigest) throws FMSInternalValidationException {
        if (logger.isInfo()) logger.info("Checking digest arguments, digestAlgorithm: "+String.valueOf(digestalgorithm)+", digestkey: "+String.valueOf(digestkey)+", metadataSize: "+String.valueOf(metadataSize)); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
        if (digestalgorithm == null && digestkey == null) {
            // With no digest algorithm or key, any metadata size from -1 through 4096 is accepted,
            // including 0 and -1. For example, -1 passes here but 4097 or -2 fails.
            if (metadataSize < -1L || metadataSize > 4096L) {
                String logmsg = "Digest/Metadata related arguments are invalid, digestAlgorithm: NA, digestkey: NA, metadataSize: "+String.valueOf(metadataSize); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
                FSCErrorInfo3 specificErrorInfo = FSCConstants.ERROR_INVALID_DIGEST_ARGUMENTS;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(String.valueOf(digestalgorithm), String.valueOf(digestkey), String.valueOf(metadataSize));
                if (logger.isWarn()) logger.warn(logmsg);
                throw new FMSInternalValidationException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            return null;
        }
        // Once either the algorithm or the key is given, both must be non-empty and the size must
        // be 1 through 4096. Giving only one of the two therefore fails here rather than disabling
        // verification.
        if (digestalgorithm == null || digestalgorithm.length() == 0 || digestkey == null || digestkey.length() == 0 || metadataSize <=0L || metadataSize > 4096L) {
            String logmsg = "Digest/Metadata related arguments are invalid, digestAlgorithm: "+String.valueOf(digestalgorithm)+", digestkey: "+String.valueOf(digestkey)+", metadataSize: "+String.valueOf(metadataSize); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$ // $NON-NLS-4$
            FSCErrorInfo3 specificErrorInfo = FSCConstants.ERROR_INVALID_DIGEST_ARGUMENTS;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(String.valueOf(digestalgorithm), String.valueOf(digestkey), String.valueOf(metadataSize));
            if (logger.isWarn()) logger.warn(logmsg);
            throw new FMSInternalValidationException(specificErrorInfo, localizableMsg, logmsg, null);
        }
        // The arguments are validated even when no digest is wanted, so invalid input still throws
        // and never quietly returns null.
        if (!needDigest) return null;
        try {
            return MessageDigest.getInstance(digestalgorithm);
        } catch (NoSuchAlgorithmException e) {
            String logmsg = "Unknown digest algorithm: "+String.valueOf(digestalgorithm); // $NON-NLS-1$
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNKNOWN_DIGEST_ALGORITHM;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(String.valueOf(digestalgorithm));
            if (logger.isWarn()) logger.warn(logmsg);
            throw new FMSInternalValidationException(specificErrorInfo, localizableMsg, logmsg, null);
        }
    }

    /**
     * Verifies that the specified expected and actual sizes are the same. If they are not, an
     * exception of type {@link FMSInternalValidationException} is thrown.
     * 
     * @param logger the logger for the currently executing FMS method.
     * @param expected the expected file size in bytes. If this value is -1L then no verification
     * is performed.
     * @param actual the actual file size in bytes.
     * @throws FMSInternalValidationException the sizes are not the same.
     */
    public static void compareExpectedSize(FMSLogger logger, long expected, long actual) throws FMSInternalValidationException {
        // -1 means no size check. Skipped checks are not counted in LENGTH_CHECKS.
        if (expected == -1L) return;
        // verification is not skipped
        Stats.LENGTH_CHECKS.incrementAndGet();
        if (expected != actual) {
            Stats.LENGTH_FAILURES.incrementAndGet();
            String logmsg = "Content failed size verification, expected: "+expected+", actual: "+actual; // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_SIZE_VERIFICATION_FAILURE;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(String.valueOf(expected), String.valueOf(actual));
            if (logger.isWarn()) logger.warn(logmsg);
            throw new FMSInternalValidationException(specificErrorInfo, localizableMsg, logmsg, null);
        }
    }

    /**
     * Compares the given <code>MessageDigest</code> object containing the actual digest value of
     * the file's contents with the digest value specified in the file's metadata. If the digest
     * values are not equal or the specified digest could not be parsed then an exception of type
     * {@link FMSInternalValidationException} is thrown.
     * 
     * @param logger the logger for the currently executing FMS method.
     * @param digest the <code>MessageDigest</code> containing the actual digest value of the
     * file's contents.
     * @param metadata the metadata of the file from which expected digest and digest algorithm
     * values are extracted.
     * @param digestkey the name of the digest in the metadata to search for in order to extract
     * the expected digest value.
     * @throws FMSInternalValidationException the digests are not equal or the specified digest
     * could not be parsed.
     */
    public static void compareDigest(FMSLogger logger, MessageDigest digest, Metadata metadata, String digestkey)
            throws FMSInternalValidationException {
        // A missing key and an empty value are reported as the same error.
        String digestVal = metadata.getMap().get(digestkey);
        if (digestVal == null || digestVal.length() == 0) {
            String logmsg = "Missing digest: "+digestkey; // $NON-NLS-1$
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_MISSING_DIGEST_VALUE;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(String.valueOf(digestVal), metadata.getMap().toString());
            if (logger.isWarn()) logger.warn(logmsg);
            throw new FMSInternalValidationException(specificErrorInfo, localizableMsg, logmsg, null);
        }

        // parse expected digest
        DigestFormat df;
        try {
            // Any exception from parsing, not only checked ones, becomes ERROR_PARSING_DIGEST.
            df = DigestFormat.parseOne(digestVal);
        } catch (Exception e) {
            String logmsg = "Unable to parse digest: "+digestVal; // $NON-NLS-1$
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_PARSING_DIGEST;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(digestVal);
            if (logger.isWarn()) logger.warn(logmsg);
            throw new FMSInternalValidationException(specificErrorInfo, localizableMsg, logmsg, null);
        }

        compareDigest(logger, digest, df);
    }

    private static final Random RANDOM_VERIFY_FAILURE = new Random();

    /** 100 */
    private static final int ONE_HUNDRED = 100;

    /**
     * Compares the given <code>MessageDigest</code> object containing the actual digest value of
     * the file's contents with the specified digest format object containing the expected digest
     * value and details. If the digest values are not equal then an exception of type
     * {@link FMSInternalValidationException} is thrown. If either argument is <code>null</code>,
     * no comparison is performed.
     * 
     * @param logger the logger for the currently executing FMS method.
     * @param digest the <code>MessageDigest</code> containing the actual digest value of the
     * file's contents.
     * @param df the digest format object containing the expected digest value.
     * @throws FMSInternalValidationException the digests are not equal.
     */
    public static void compareDigest(FMSLogger logger, MessageDigest digest, DigestFormat df)
            throws FMSInternalValidationException {
        // Skipped comparisons return before the counter, so DIGEST_CHECKS counts only real
        // attempts.
        if (digest == null || df == null) return; // digest verification not performed
        // verification is not skipped
        Stats.DIGEST_CHECKS.incrementAndGet();

        // digest() finishes the hash and resets the MessageDigest. A second call would return the
        // hash of empty input, so this comparison consumes the digest and can run only once per
        // content.
        byte[] val = digest.digest();
        // The expected bytes are converted to hex only on failure, for the log and the error
        // message.
        if (!Arrays.equals(val, df.getDigestData())) {
            Stats.DIGEST_FAILURES.incrementAndGet();
            String exp = new String(AsciiHexUtil.toAsciiHex(df.getDigestData()));
            String act = new String(AsciiHexUtil.toAsciiHex(val));
            String logmsg = "Content failed digest verification, expected: "+exp+", actual: "+act; // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_DIGEST_VERIFICATION_FAILURE;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(exp, act);
            if (logger.isWarn()) logger.warn(logmsg);
            throw new FMSInternalValidationException(specificErrorInfo, localizableMsg, logmsg, null);
        }
        if (logger.isInfo()) logger.info("Content digest verified."); // $NON-NLS-1$
    }

    /**
     * Reads Metadata from the given <code>FormDataInputStreamInterface</code> and returns it
     * as a <code>Metadata</code> object.
     *
     * @param logger the logger for the currently executing FMS method.
     * @param fd the <code>FormDataInputStreamInterface</code> to read the metadata from.
     * @param expectedSize the size of the metadata form part. Required.
     * @return a <code>Metadata</code> object instance.
     * @throws FMSInternalValidationException if an error occurs during reading and parsing.
     * @see Metadata#getInstance(byte[])
     */
    public static Metadata getMetadata(FMSLogger logger, FormDataInputStreamInterface fd, long expectedSize) throws FMSInternalValidationException {
        try {
            if (!fd.getNextFormData()) {
                throw new IOException("Expected Metadata form part but no parts remain."); // $NON-NLS-1$
            }
            if (!"FMS_FORMPART_METADATA".equals(fd.getContentName())) {
                throw new IOException("Expected Metadata form part but encountered: "+fd.getContentName()); // $NON-NLS-1$
            }
            // The form part size is narrowed to int before it is compared with the long
            // expectedSize. The equality check runs before the range check, so a mismatch is
            // reported even when both sizes are out of range.
            int size = (int) fd.getSize();
            if (size != expectedSize) throw new IOException("Metadata expected and actual sizes are different, expected: "+expectedSize+", actual: "+size+"."); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
            if ((size < 0) || (size > 4096)) throw new IOException("Metadata form part size is out of range: "+size); // $NON-NLS-1$
            // A zero-size part returns the shared EMPTY_METADATA without opening the content
            // stream.
            if (size == 0) return Metadata.EMPTY_METADATA;
            byte[] data = new byte[size];
            InputStream cs = fd.getContentStream();
            int haveread = 0;
            // read may return fewer bytes than asked for, so the loop continues until exactly size
            // bytes are in data. For example, reads of 1000 and then 500 bytes fill a 1500-byte
            // part. End of stream before that point is an error.
            while (size != haveread) {
                int read = cs.read(data, haveread, size - haveread);
                if (read == -1) {
                    throw new IOException("Unexpected end of Metadata part content."); // $NON-NLS-1$
                }
                haveread += read;
            }
            return Metadata.getInstance(data);
        } catch (IOException e) {
            String logmsg = "IOException while parsing Metadata form part: "+e.getMessage(); // $NON-NLS-1$
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_PARSING_METADATA_PART;
            String localizableMsg = specificErrorInfo.getLocalizableMsg(e.getMessage());
            if (logger.isWarn()) logger.warn(logmsg);
            throw new FMSInternalValidationException(specificErrorInfo, localizableMsg, logmsg, e);
        }
    }

    /**
     * Parses and returns key-value pairs that are presumed to be contained in a Metadata-related
     * HTTP header.
     *
     * @param metadataHeader the header value as a {@code String}.
     * @return the key-value pairs if any could be successfully parsed and URL-decoded. Otherwise
     * {@link Collections#emptyMap() an empty map} is returned.
     */
    public static Map<String, String> parseHeader(String metadataHeader) {
        // Null or empty input yields Collections.emptyMap(), which is immutable.
        if (metadataHeader == null || metadataHeader.length() == 0) {
            return Collections.emptyMap();
        }
        // Expected to be a URL-encoded list of key-value pairs
        try {
            // The whole header is URL-decoded before Metadata.parseMap sees it. This mirrors
            // genHeader, which encodes the whole pair list as one string.
            String decoded = URLDecoder.decode(metadataHeader, "UTF-8"); // $NON-NLS-1$
            return Metadata.parseMap(decoded);
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
            return Collections.emptyMap();
        }
    }

    /**
     * Generates a metadata header from the given map. If either the given map is null or is empty
     * or there is insufficient value data within the map to generate any metadata, the returned
     * string is of zero length.
     *
     * @param metadata the map from which to derive metadata.
     * @return metadata calculated from the given map.
     */
    public static String genHeader(Map<String, String> metadata) {
        if (metadata == null || metadata.isEmpty()) {
            return ""; // $NON-NLS-1$
        }
        StringBuilder sb = new StringBuilder();
        // Each key is looked up in lower-camel form first, then with a leading capital.
        String algorithm = metadata.get("wfDigestAlgorithm"); // $NON-NLS-1$
        if (algorithm == null) {
            algorithm = metadata.get("WFDigestAlgorithm"); // $NON-NLS-1$
        }
        if (algorithm == null) {
            // Without an algorithm nothing is produced, even when a digest value, UID or size is
            // present.
            return ""; // we require that at least the algorithm be in the metadata // $NON-NLS-1$
        }
        String value = metadata.get("wfDigest"); // $NON-NLS-1$
        if (value == null) {
            value = metadata.get("WFDigest"); // $NON-NLS-1$
        }
        // The capitalized certainty key is consulted only when the lower-camel lookup yields
        // unknown.
        DigestFormat.CERTAINTY certainty = DigestFormat.CERTAINTY.valueOf(metadata.get("wfDigestCertainty")); // $NON-NLS-1$
        if (certainty == DigestFormat.CERTAINTY.unknown) {
            certainty = DigestFormat.CERTAINTY.valueOf(metadata.get("WFDigestCertainty")); // $NON-NLS-1$
        }

        String digest = DigestFormat.getV1FormattedDigest(certainty, algorithm, value);
        String guid = metadata.get("fileUID"); // $NON-NLS-1$
        if (guid == null) {
            guid = metadata.get("FileUID"); // $NON-NLS-1$
        }
        String size = metadata.get("fileSize"); // $NON-NLS-1$
        if (size == null) {
            size = metadata.get("FileSize"); // $NON-NLS-1$
        }

        // All three pairs are written only when the formatted digest is non-empty. If the UID or
        // size is absent, StringBuilder appends the text "null" for it. Example before encoding:
        // "xport.digest=D;ticket.guid=G;xport.size=S;".
        if (!digest.isEmpty()) sb.append("xport.digest").append("=").append(digest).append(";"); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
        if (!digest.isEmpty()) sb.append("ticket.guid").append("=").append(guid).append(";"); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
        if (!digest.isEmpty()) sb.append("xport.size").append("=").append(size).append(";"); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$

        String content = sb.toString();
        try {
            // URLEncoder turns '=' and ';' into %3D and %3B, so the result is a single header
            // token. parseHeader reverses this.
            String urlencoded = URLEncoder.encode(content, "UTF-8"); // $NON-NLS-1$
            return urlencoded;
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
            return content;
        }
    }

    /** thread-local buffer used by cacheMetadataHeader and readMetadataHeaderFromCache */
    private static final ThreadLocal<ByteBuffer> THREADLOCAL_BUFF = new ThreadLocal<ByteBuffer>() {
        @Override
        protected ByteBuffer initialValue() {
            return ByteBuffer.wrap(new byte[4096]);
        }
    };

    /**
     * Caches the given metadata header for the given ticket. If there was metadata previously
     * assigned to the given ticket then it is replaced.
     *
     * @param cache the cache to use.
     * @param fileTicket the ticket for which metadata is being cached.
     * @param metadata the metadata to cache. Generally, this value is derived from the
     * {@link #genHeader(Map)} method.
     */
    public static void cacheMetadataHeaderForFile(FMSCache cache, FSCTicketCommon fileTicket, String metadata) {
        // A null ticket is a no-op.
        if (fileTicket == null) return;
        cacheMetadataHeader(cache, fileTicket.getMetadataGUID(), metadata);
    }

    /**
     * Caches the given metadata header for the given cache key. If there was metadata previously
     * assigned to the given cache key then it is replaced.
     *
     * @param cache the cache to use.
     * @param metaGUID the cache key.
     * @param metadata the metadata to cache. Generally, this value is derived from the
     * {@link #genHeader(Map)} method.
     */
    public static void cacheMetadataHeader(FMSCache cache, String metaGUID, String metadata) {
        // A null key is a no-op. A null or empty header removes the entry instead of storing an
        // empty one.
        if (metaGUID == null) return;
        if (metadata == null || metadata.length() == 0) {
            // delete existing cache entry
            try {
                // Only this delete path synchronizes on the cache object.
                synchronized (cache) {
                    cache.deleteFileIfExists(metaGUID);
                }
            } catch (final FMSException e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            ByteBuffer bbuff = THREADLOCAL_BUFF.get();
            bbuff.clear();
            // get the UTF-8 encoding of the String
            final byte[] metadatabytes = metadata.getBytes("UTF-8"); // $NON-NLS-1$
            // Bytes beyond the buffer capacity are dropped. A 5000-byte header stores only its
            // first 4096 bytes.
            final int size = Math.min(metadatabytes.length, bbuff.capacity());
            // delete existing cache entry
            cache.deleteFileIfExists(metaGUID);
            bbuff.put(metadatabytes, 0, size);
            // flip sets position 0 and limit size, so writeBlock sees exactly the copied bytes.
            bbuff.flip();
            // Failures to encode or write are printed and swallowed, and the caller is not told.
            cache.writeBlock(metaGUID, size, 0L, size, bbuff);
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (final FMSException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads metadata from the cache for the given cache key. Generally, the cache key to use is
     * the value returned by the {@link FSCTicketCommon#getMetadataGUID()} method.
     *
     * @param cache the cache to use.
     * @param metaGUID the cache key.
     * @return the metadata if it could be successfully read and parsed. Otherwise, <b>null</b>
     * is returned. If the cache entry for the given cache key is empty then &quot;&quot; (a zero
     * length string) is returned.
     */
    public static String readMetadataHeaderFromCache(FMSCache cache, String metaGUID) {
        if (metaGUID == null) return null;
        try {
            ByteBuffer bbuff = THREADLOCAL_BUFF.get();
            // The cache fills the buffer's backing array, and the string is decoded from that
            // array using the returned count.
            final byte[] barray = bbuff.array();
            bbuff.clear();
            int read = cache.readBlock(metaGUID, 0L, barray.length, bbuff);
            // -1 means no entry and gives null. 0 means an entry with no bytes and gives "".
            // Callers can tell these two cases apart.
            if (read == -1L) return null; // cache entry does not exist
            if (read == 0) return ""; // cache entry exists but empty // $NON-NLS-1$

            final String result = new String(barray, 0, read, "UTF-8"); // $NON-NLS-1$
            return result;
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (final FMSException e) {
            e.printStackTrace();
        }
        // Any read or encoding failure also yields null, the same as a missing entry.
        return null;
    }

    /**
     * Metadata-related statistics.
     */
    public static class Stats {
        /** number of digest-based verification attempts */
        private static final AtomicLong DIGEST_CHECKS = new AtomicLong(0L);

        /** number of digest-based verification failures */
        private static final AtomicLong DIGEST_FAILURES = new AtomicLong(0L);

        /** number of size-based verification attempts */
        private static final AtomicLong LENGTH_CHECKS = new AtomicLong(0L);

        /** number of size-based verification failures */
        private static final AtomicLong LENGTH_FAILURES = new AtomicLong(0L);

        /**
         * Resets all statistic values.
         */
        public void reset() {
            // The four counters are cleared one at a time. A check running concurrently may be
            // counted partly before and partly after the reset.
            DIGEST_CHECKS.set(0L);
            DIGEST_FAILURES.set(0L);
            LENGTH_CHECKS.set(0L);
            LENGTH_FAILURES.set(0L);
        }

        /**
         * Returns all statistic values as a string, the contents of which are unspecified and
         * subject to future changes.
         *
         * @return all statistic values as a string.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Each counter is read separately, so the text is not an atomic snapshot. A failure
            // count can briefly show without its matching check.
            sb.append("Length (checks/failures): ").append(LENGTH_CHECKS.get()).append("/").append(LENGTH_FAILURES.get()) // $NON-NLS-1$ // $NON-NLS-2$
              .append("), digest (checks/failures): ").append(DIGEST_CHECKS.get()).append("/").append(DIGEST_FAILURES.get()) // $NON-NLS-1$ // $NON-NLS-2$
              .append(")"); // $NON-NLS-1$
            return sb.toString();
        }
    }
}
