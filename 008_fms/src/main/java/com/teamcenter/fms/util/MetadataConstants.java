package com.teamcenter.fms.util;

/**
 * The Class MetadataConstants.
 */
public final class MetadataConstants
{

    /** Output the capabilities and hashes to log. */
    public static final boolean DEBUG_SHOW_METADATA = true;

    /** The force verify error percent. */
    public static final int FORCE_VERIFY_ERROR_PERCENT = 0;

    /**
     * CLIENT: Enable verification in client library. This controls whether the
     * digest will be computed, so other links in the chain will always be able
     * to detect a corrupt file, no matter what local settings they have.
     */
    public static final boolean CONFIG_CLIENT_CHECK_DIGESTS_DOWNLOAD = true;

    /** CLIENT: Client digest algorithm. */
    public static final String CONFIG_CLIENT_GENERATE_DIGEST_ALGORITHM = "MD5";

    /**
     * All Servers: Enable storing of all received metadata. This controls
     * whether metadata is read and written, for the purposes of sending it along
     * a P2P chain. Metadata is persisted in a new file with the same name as the
     * content file, but with ".metadata" appended.
     */
    public static final boolean CONFIG_SERVER_STORE_METADATA = true;

    /**
     * Server digest algorithm. It will be used when an intermediate server is asked to compute
     * a digest for exchangeable data and the client requests MessageDigest.
     */
    public static final String CONFIG_SERVER_GENERATE_DIGEST_ALGORITHM = "MD5";
    
    /**
     * All Servers: Enable check and propagation of digests to next link in a
     * P2P chain. Intermediate servers reconnect to the next link with digest
     * information so that the file can be verified again at that link.
     */
    public static final boolean CONFIG_SERVER_CHECK_DIGESTS_EACH_HOP = true;

    /**
     * All Servers: Enable verification when uploading file. When the client
     * uploads the file, the server will generate a digest when receiving the
     * file.
     */
    public static final boolean CONFIG_SERVER_CHECK_DIGESTS_UPLOAD = true;

    /**
     * All Servers: Enable verification while pre-populating a file from a remote
     * server. When this behavior is enabled, that pre-population step
     * will also produce a digest.
     */
    public static final boolean CONFIG_SERVER_CHECK_DIGESTS_POPULATE = true;

    /**
     * All Servers: Enable verification while responding to the client. This can
     * provide an additional helping of digest verification at the final stage
     * of transfer.
     */
    public static final boolean CONFIG_SERVER_CHECK_DIGESTS_TRANSFER = true;

    /** Suffix of metadata files. */
    public static final String METADATA_SUFFIX = ".metadata";

    /** CHARSET for Metadata. */
    public static final String CHARSET = "UTF-8";

    /**
     * Prevent this class from construction.
     */
    private MetadataConstants()
    {
       // Throwing keeps reflective construction from succeeding; the class only holds constants.
       throw new UnsupportedOperationException();
    }

    
   /** Formpart metadata constant. */
   public static final String FMS_FORMPART_METADATA = "FMS_FORMPART_METADATA";

   /**
    * Maximum number of attempts to check the content of the newly downloaded File
    * before completely failing.
    */
   public static final int CONTENT_VERIFICATION_MAX_ATTEMPT = 3;
   
   // Client side key names used for ticket metadata
   /** The Constant TRANSPORT_SIZE_KEY: Key for transport size. */
   public static final String TRANSPORT_SIZE_KEY = "xport.size";

   /** The Constant TRANSPORT_DIGEST_KEY: Key for transport digest. */
   public static final String TRANSPORT_DIGEST_KEY = "xport.digest";

   /** The Constant STORED_SIZE_KEY: Key for stored size. */
   public static final String STORED_SIZE_KEY = "stored.size";

   /** The Constant STORED_DIGEST_KEY: Key for stored digest. */
   public static final String STORED_DIGEST_KEY = "stored.digest";

   /** The Constant FILEGUID_KEY: Key for file GUID. */
   public static final String FILEGUID_KEY = "ticket.guid";

   /** The Constant BINARY_KEY: Key for binary. Indicates when server file is binary. */
   public static final String BINARY_KEY = "ticket.binary";
   
   /** The Constant TICKET_VERSION_KEY: Key for ticket version. */
   public static final String TICKET_VERSION_KEY = "ticket.version";

   /**
    * The Constant MAX_METADATA_SIZE: Max metadata size (4KB).
    */
   public static final int MAX_METADATA_SIZE = 4096;
}
