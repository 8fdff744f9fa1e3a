package com.teamcenter.fms.fmscache;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSLibTag;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

/**
 * FMSCache encapsulates all of the pieces for maintaining a cache of files
 * organized in segments on local disk.  The size of the cache is
 * configurable, as are the number of segments, hash block pages and
 * extension files.  The cache itself is maintained by a native library.
 */
public class FMSCache {
    /**
     * This holds the native cache handle and is valid only between a successful open and close.
     */
    private final AtomicLong 		fmsKeyTagPointer = new AtomicLong();
	private final String            strCacheDir;
	private final String            sMapName;
	private int                     iNumOfFilePages;
	private int                     iMaximumNumberOfSegments;
	private int                     iHashBlockPages;
	private int                     iMaxExtensionFiles;
    private int                     iExtensionFileMB;
    private boolean                 bShared;
    /**
     * This is true only while a shared-mode native lock is held.
     */
    private boolean                 bLocked;
    /**
     * One shared native buffer is reused by every read and write. Concurrent use is excluded by
     * the monitor checks in the callers.
     */
    private ByteBuffer              bbJNIBuffer;
    /**
     * This holds the native handle of the JNI buffer; it is 0 once the buffer has been freed.
     */
    private final AtomicLong 		localBufHandle = new AtomicLong();

    /**
     * -1 marks a closed or failed handle; every native call site checks for it first.
     */
    private static final long INVALID_CACHE_TAG = (long)-1;
    /**
     * One segment is 16 KiB; offsets, segment numbers and block lengths are all derived from this
     * value.
     */
    public static final int SEGMENT_SIZE          = 16*1024;

    public static final int FMSC_ERROR_OUT_OF_MEMORY = -1;
    public static final int FMSC_ERROR_NULL_POINTER = -2;
    public static final int FMSC_ERROR_BYTE_SIZE_IS_NOT_ONE = -3;
    public static final int FMSC_ERROR_FILE_PAGE_SIZE_IS_WRONG = -4;
    public static final int FMSC_ERROR_METAFILE_HEADER_SIZE_IS_WRONG = -5;
    public static final int FMSC_ERROR_METAFILE_FREE_PAGE_SIZE_IS_WRONG = -6;
    public static final int FMSC_ERROR_METAFILE_ALLOCATED_PAGE_SIZE_IS_WRONG = -7;
    public static final int FMSC_ERROR_METAFILE_PAGE_SIZE_IS_WRONG = -8;
    public static final int FMSC_ERROR_METAFILE_DOES_NOT_EXIST = -9;
    public static final int FMSC_ERROR_METAFILE_FMSC_CANNOT_CREATE_META_FILE = -10;
    public static final int FMSC_ERROR_METAFILE_DOES_NOT_EXIST_AND_CREATE_OPTION_NOT_SPECIFIED = -11;
    public static final int FMSC_ERROR_CANNOT_OPEN_FILE_FOR_MAPPING = -12;
    public static final int FMSC_ERROR_CANNOT_CREATE_MAPPING_OBJECT = -13;
    public static final int FMSC_ERROR_METAFILE_NUMBER_OF_FREE_PAGES_DOESNT_MATCH_HEADER_COUNT = -14;
    public static final int FMSC_ERROR_METAFILE_FREEPAGE_OFFSET_IS_GREATER_THAN_FMSC_MAX_NUMBER_OF_FILE_PAGES = -15;
    public static final int FMSC_ERROR_METAFILE_LINKED_FREEPAGE_COUNT_DOES_NOT_EQUAL_HEADER_COUNT = -16;
    public static final int FMSC_ERROR_METAFILE_FREEPAGE_OFFSET_IS_LESS_THAN_ZERO = -17;
    public static final int FMSC_ERROR_METAFILE_OUT_OF_FREE_PAGES = -18;
    public static final int FMSC_ERROR_METAFILE_CANNOT_DELETE_FILE = -19;
    public static final int FMSC_ERROR_METAFILE_CANNOT_UNMAP_METAFILE = -20;
    public static final int FMSC_ERROR_METAFILE_CANNOT_CLOSE_MEMORY_MAP = -21;
    public static final int FMSC_ERROR_METAFILE_CANNOT_CLOSE_METAFILE = -22;
    public static final int FMSC_ERROR_FILE_MAPPING_OBJECT_ALREADY_EXISTS = -23;
    public static final int FMSC_ERROR_METAFILE_FREEPAGE_OFFSET_IS_NOT_CORRECT = -24;
    public static final int FMSC_ERROR_METAFILE_ATTEMPT_TO_FREE_PAGE_WITH_BAD_OFFSET = -25;
    public static final int FMSC_ERROR_METAFILE_INVALID_PAGE_TYPE_OR_OUT_OF_DISK_SPACE = -26;
    public static final int FMSC_ERROR_METAFILE_SOME_PAGE_IS_NOT_FREE_ALLOCATED_OR_FLOATING = -27;
    public static final int FMSC_ERROR_METAFILE_NEXT_OFFSET_PAGE_DOES_NOT_MATCH_NEXT_PAGE_OFFSET = -28;
    public static final int FMSC_ERROR_METAFILE_FLOATINGPAGE_OFFSET_IS_NOT_CORRECT = -29;
    public static final int FMSC_ERROR_METAFILE_CANNOT_FREE_PAGE_TWICE = -30;
    public static final int FMSC_ERROR_METAFILE_PAGE_MUST_BE_FLOATING_TO_BE_MODIFIED = -31;
    public static final int FMSC_ERROR_METAFILE_PAGE_TYPE_DOES_NOT_MATCH_REQUIRED_TYPE = -32;
    public static final int FMSC_ERROR_METAFILE_BAD_TIME_FIELD = -33;
    public static final int FMSC_ERROR_METAFILE_BAD_GUID_FIELD = -34;
    public static final int FMSC_ERROR_METAFILE_FLOATING_PAGE_SHOULD_NOT_HAVE_SUCCESSORS = -35;
    public static final int FMSC_ERROR_BAD_TYPE_SIG = -36;
    public static final int FMSC_ERROR_METAFILE_CANNOT_WRITE_EMPTY_INDEX_FILE = -37;
    public static final int FMSC_ERROR_SEGMENT_FMSC_CANNOT_CREATE_SEGMENT_FILE = -38;
    public static final int FMSC_ERROR_METAFILE_NO_MORE_PAGES = -39;
    public static final int FMSC_ERROR_METAFILE_REFERENCED_FILE_PAGE_IS_NOT_FIRST = -40;
    public static final int FMSC_ERROR_SEGMENT_CANNOT_CLOSE_MEMORY_MAP = -41;
    public static final int FMSC_ERROR_SEGMENT_CANNOT_UNMAP_FILE = -42;
    public static final int FMSC_ERROR_SEGMENT_FILE_DOES_NOT_EXIST_AND_CREATE_OPTION_NOT_SPECIFIED = -43;
    public static final int FMSC_ERROR_SEGMENT_FILE_HEADER_IS_WRONG_SIZE = -44;
    public static final int FMSC_ERROR_SEGMENT_FILE_DOES_NOT_EXIST = -45;
    public static final int FMSC_ERROR_SEGMENT_FILE_CANNOT_WRITE_BLANK_SEGMENT_FILE = -46;
    public static final int FMSC_ERROR_SEGMENT_CANNOT_CLOSE_SEGMENT_FILE = -47;
    public static final int FMSC_ERROR_HASH_CANNOT_WRITE_BLANK_HASH_FILE = -48;
    public static final int FMSC_ERROR_HASH_FILE_DOES_NOT_EXIST_AND_CREATE_OPTION_NOT_SPECIFIED = -49;
    public static final int FMSC_ERROR_HASH_FMSC_CANNOT_CREATE_HASH_FILE = -50;
    public static final int FMSC_ERROR_HASH_CANNOT_CLOSE_HASH_FILE = -51;
    public static final int FMSC_ERROR_HASH_CANNOT_CLOSE_MEMORY_MAP = -52;
    public static final int FMSC_ERROR_HASH_CANNOT_UNMAP_FILE = -53;
    public static final int FMSC_ERROR_HASH_PAGE_IS_NOT_IN_THE_HASH_TABLE_ENTRY = -54;
    public static final int FMSC_ERROR_METAFILE_SEGMENT_OFFSET = -55;
    public static final int FMSC_ERROR_METAFILE_FILE_OFFSET = -56;
    public static final int FMSC_ERROR_SEGMENT_BAD_OFFSET = -57;
    public static final int FMSC_ERROR_METAFILE_BAD_SEGMENT_OFFSET = -58;
    public static final int FMSC_ERROR_METAFILE_SEGMENT_LENGTH = -59;
    public static final int FMSC_ERROR_OUT_OF_DATA_SEGMENTS = -60;
    public static final int FMSC_ERROR_IF_BAD_LENGTH = -61;
    public static final int FMSC_ERROR_IF_BAD_FILE_OFFSET = -62;
    public static final int FMSC_ERROR_CORRUPT_FREE_PAGE_LIST = -63;
    public static final int FMSC_ERROR_HASH_FILE_DOES_NOT_EXIST = -64;
    public static final int FMSC_ERROR_METAFILE_BAD_DATE_LIST = -65;
    public static final int FMSC_ERROR_METAFILE_DATE_LIST_IS_NOT_SORTED = -66;
    public static final int FMSC_ERROR_METAFILE_DATE_LIST_COUNT_IS_WRONG = -67;
    public static final int FMSC_ERROR_METAFILE_DATE_LIST_BAD_DATE = -68;
    public static final int FMSC_ERROR_METAFILE_FLOATING_PAGE_SHOULD_NOT_HAVE_PREDECESSORS = -69;
    public static final int FMSC_ERROR_HASH_ENTRY_DOES_NOT_EXIST = -70;
    public static final int FMSC_ERROR_METAFILE_FILE_NOT_IN_HASH_LIST = -71;
    public static final int FMSC_ERROR_METAFILE_FILE_NOT_IN_FILE_PAGE_LIST = -72;
    public static final int FMSC_ERROR_METAFILE_CANNOT_PAGE_IS_NOT_FLOATING = -73;
    public static final int FMSC_ERROR_UTIL_CANNOT_STAT_FILE = -74;
    public static final int FMSC_ERROR_UTIL_BAD_VM_POINTER = -75;
    public static final int FMSC_ERROR_NULL_PARAMETER = -76;
    public static final int FMSC_ERROR_METAFILE_MISSING_FILE_PAGE = -77;
    public static final int FMSC_ERROR_FILE_LOCK_PAGE_IS_NOT_LAST_IN_DATE_LIST = -78;
    public static final int FMSC_ERROR_SEGMENT_CLIENT_MAPPED_VIRTUAL_MEMORY_HAS_BAD_SIGNATURE = -79;
    public static final int FMSC_ERROR_CLIENT_CANNOT_MAP_VM_FILE = -80;

    public static final int FMSC_ERROR_METAFILE_INVALID_SEGMENT_OFFSET_IN_FREELIST     = -81;
    public static final int FMSC_ERROR_METAFILE_SEGMENT_IS_ALLOCATED_MORE_THAN_ONCE   = -82;
    public static final int FMSC_ERROR_METAFILE_SEGMENT_IS_ALLOCATED_AND_IN_THE_FREE_LIST = -83;
    public static final int FMSC_ERROR_METAFILE_SEGMENT_FIRST_AND_LAST_OUT_OF_SYNC     = -84;
    public static final int FMSC_ERROR_SEGMENT_FMSC_CANNOT_OPEN_EXTENT_FILE          = -85;
    public static final int FMSC_ERROR_FILE_SEGMENT_BEYOND_END_OF_EXTENT_FILE        = -86;

    public static final int FMSC_ERROR_METAFILE_PAGE_IS_NOT_IN_THE_DATELIST             = -87;
    public static final int FMSC_ERROR_METAFILE_DUPLICATE_SEGMENT_OFFSET                = -88;
    public static final int FMSC_ERROR_METAFILE_SEGMENT_BAD_FREE_LIST_COUNT             = -89;
    public static final int FMSC_ERROR_METAFILE_SEGMENT_BAD_FREE_LIST_LAST_POINTER      = -90;

    public static final int FMSC_ERROR_UTIL_CANNOT_OPEN_FILE                            = -91;
    public static final int FMSC_ERROR_UTIL_CANNOT_SET_FILE_POINTER                     = -92;
    public static final int FMSC_ERROR_UTIL_CANNOT_SET_END_OF_FILE                      = -93;

    public static final int FMSC_ERROR_METAFILE_CANNOT_CREATE_CACHE_MUTEX                 = -94;
    public static final int FMSC_ERROR_METAFILE_CACHE_MUTEX_ALREADY_EXISTS                = -95;
    public static final int FMSC_ERROR_METAFILE_CACHE_MUTEX_TIMED_OUT                     = -96;
    public static final int FMSC_ERROR_METAFILE_CACHE_ABANDONED                           = -97;
    public static final int FMSC_ERROR_METAFILE_CACHE_LOCK_IS_NOT_INITIALIZED_WITH_A_LOCK_CALL          = -98;
    public static final int FMSC_ERROR_METAFILE_CANNOT_RELEASE_CACHE_LOCK                               = -99;
    public static final int FMSC_ERROR_METAFILE_CANNOT_OBTAIN_THE_CACHE_LOCK                            = -100;

    public static final int FMSC_ERROR_METAFILE_CANNOT_OPEN_CACHE_MUTEX                                 = -101;

    public static final int FMSC_ERROR_IF_PREALLOCATED_SEGMENT_FILE_TOO_SMALL_FOR_SHARED_MAP            = -102;

    public static final int FMSC_ERROR_CACHE_NOT_CLEANLY_CLOSED 			= -103;
    public static final int FMSC_ERROR_METAFILE_FREEPAGE_ALSO_IN_DATELIST 	= -104;
    public static final int FMSC_ERROR_METAFILE_DATELIST_SELFLINK 			= -105;
    public static final int FMSC_ERROR_METAFILE_INSERT_ALREADY_IN_DATELIST 	= -106;

    public static final int FMSC_ERROR_OUT_OF_MEMORY_REMAPPED               = -110;
    public static final int FMSC_ERROR_CACHE_NOT_INITIALIZED                = -111; // represents a missing handle for the cache or a failed open
    public static final int FMSC_ERROR_DATA_MISALIGNED 						= -112;

    public static final int FMSC_ERROR_SIZE_TOO_LARGE 						= -113;
    public static final int FMSC_ERROR_NOT_SYNCHRONIZED                     = -114;
    public static final int FMSC_ERROR_JNI_NO_STRING_CLASS                  = -115;
    public static final int FMSC_ERROR_CACHE_NOT_SECURE			            = -116;
    public static final int FMSC_ERROR_CLIENT_WRITE_INVALID 	            = -117;

    /**
     * Lookup is by position: entry n must name the code -n. Inserting or removing a line shifts
     * every later name, so new codes are appended at the end in order, keeping the table aligned
     * with the constants above.
     */
    private static final String []ERROR_STRINGS =
                { "FMSC_NO_ERROR",
                    "FMSC_ERROR_OUT_OF_MEMORY",
          "FMSC_ERROR_NULL_POINTER",
          "FMSC_ERROR_BYTE_SIZE_IS_NOT_ONE",
          "FMSC_ERROR_FILE_PAGE_SIZE_IS_WRONG",
          "FMSC_ERROR_METAFILE_HEADER_SIZE_IS_WRONG",
          "FMSC_ERROR_METAFILE_FREE_PAGE_SIZE_IS_WRONG",
          "FMSC_ERROR_METAFILE_ALLOCATED_PAGE_SIZE_IS_WRONG",
          "FMSC_ERROR_METAFILE_PAGE_SIZE_IS_WRONG",
          "FMSC_ERROR_METAFILE_DOES_NOT_EXIST",
          "FMSC_ERROR_METAFILE_FMSC_CANNOT_CREATE_META_FILE",
          "FMSC_ERROR_METAFILE_DOES_NOT_EXIST_AND_CREATE_OPTION_NOT_SPECIFIED",
          "FMSC_ERROR_CANNOT_OPEN_FILE_FOR_MAPPING",
          "FMSC_ERROR_CANNOT_CREATE_MAPPING_OBJECT",
          "FMSC_ERROR_METAFILE_NUMBER_OF_FREE_PAGES_DOESNT_MATCH_HEADER_COUNT",
          "FMSC_ERROR_METAFILE_FREEPAGE_OFFSET_IS_GREATER_THAN_FMSC_MAX_NUMBER_OF_FILE_PAGES",
          "FMSC_ERROR_METAFILE_LINKED_FREEPAGE_COUNT_DOES_NOT_EQUAL_HEADER_COUNT",
          "FMSC_ERROR_METAFILE_FREEPAGE_OFFSET_IS_LESS_THAN_ZERO",
          "FMSC_ERROR_METAFILE_OUT_OF_FREE_PAGES",
          "FMSC_ERROR_METAFILE_CANNOT_DELETE_FILE",
          "FMSC_ERROR_METAFILE_CANNOT_UNMAP_METAFILE",
          "FMSC_ERROR_METAFILE_CANNOT_CLOSE_MEMORY_MAP",
          "FMSC_ERROR_METAFILE_CANNOT_CLOSE_METAFILE",
          "FMSC_ERROR_FILE_MAPPING_OBJECT_ALREADY_EXISTS",
          "FMSC_ERROR_METAFILE_FREEPAGE_OFFSET_IS_NOT_CORRECT",
          "FMSC_ERROR_METAFILE_ATTEMPT_TO_FREE_PAGE_WITH_BAD_OFFSET",
          "FMSC_ERROR_METAFILE_INVALID_PAGE_TYPE_OR_OUT_OF_DISK_SPACE",
          "FMSC_ERROR_METAFILE_SOME_PAGE_IS_NOT_FREE_ALLOCATED_OR_FLOATING",
          "FMSC_ERROR_METAFILE_NEXT_OFFSET_PAGE_DOES_NOT_MATCH_NEXT_PAGE_OFFSET",
          "FMSC_ERROR_METAFILE_FLOATINGPAGE_OFFSET_IS_NOT_CORRECT",
          "FMSC_ERROR_METAFILE_CANNOT_FREE_PAGE_TWICE",
          "FMSC_ERROR_METAFILE_PAGE_MUST_BE_FLOATING_TO_BE_MODIFIED",
          "FMSC_ERROR_METAFILE_PAGE_TYPE_DOES_NOT_MATCH_REQUIRED_TYPE",
          "FMSC_ERROR_METAFILE_BAD_TIME_FIELD",
          "FMSC_ERROR_METAFILE_BAD_GUID_FIELD",
          "FMSC_ERROR_METAFILE_FLOATING_PAGE_SHOULD_NOT_HAVE_SUCCESSORS",
          "FMSC_ERROR_BAD_TYPE_SIG",
          "FMSC_ERROR_METAFILE_CANNOT_WRITE_EMPTY_INDEX_FILE",
          "FMSC_ERROR_SEGMENT_FMSC_CANNOT_CREATE_SEGMENT_FILE",
          "FMSC_ERROR_METAFILE_NO_MORE_PAGES",
          "FMSC_ERROR_METAFILE_REFERENCED_FILE_PAGE_IS_NOT_FIRST",
          "FMSC_ERROR_SEGMENT_CANNOT_CLOSE_MEMORY_MAP",
          "FMSC_ERROR_SEGMENT_CANNOT_UNMAP_FILE",
          "FMSC_ERROR_SEGMENT_FILE_DOES_NOT_EXIST_AND_CREATE_OPTION_NOT_SPECIFIED",
          "FMSC_ERROR_SEGMENT_FILE_HEADER_IS_WRONG_SIZE",
          "FMSC_ERROR_SEGMENT_FILE_DOES_NOT_EXIST",
          "FMSC_ERROR_SEGMENT_FILE_CANNOT_WRITE_BLANK_SEGMENT_FILE",
          "FMSC_ERROR_SEGMENT_CANNOT_CLOSE_SEGMENT_FILE",
          "FMSC_ERROR_HASH_CANNOT_WRITE_BLANK_HASH_FILE",
          "FMSC_ERROR_HASH_FILE_DOES_NOT_EXIST_AND_CREATE_OPTION_NOT_SPECIFIED",
          "FMSC_ERROR_HASH_FMSC_CANNOT_CREATE_HASH_FILE",
          "FMSC_ERROR_HASH_CANNOT_CLOSE_HASH_FILE",
          "FMSC_ERROR_HASH_CANNOT_CLOSE_MEMORY_MAP",
          "FMSC_ERROR_HASH_CANNOT_UNMAP_FILE",
          "FMSC_ERROR_HASH_PAGE_IS_NOT_IN_THE_HASH_TABLE_ENTRY",
          "FMSC_ERROR_METAFILE_SEGMENT_OFFSET",
          "FMSC_ERROR_METAFILE_FILE_OFFSET",
          "FMSC_ERROR_SEGMENT_BAD_OFFSET",
          "FMSC_ERROR_METAFILE_BAD_SEGMENT_OFFSET",
          "FMSC_ERROR_METAFILE_SEGMENT_LENGTH",
          "FMSC_ERROR_OUT_OF_DATA_SEGMENTS",
          "FMSC_ERROR_IF_BAD_LENGTH",
          "FMSC_ERROR_IF_BAD_FILE_OFFSET",
          "FMSC_ERROR_CORRUPT_FREE_PAGE_LIST",
          "FMSC_ERROR_HASH_FILE_DOES_NOT_EXIST",
          "FMSC_ERROR_METAFILE_BAD_DATE_LIST",
          "FMSC_ERROR_METAFILE_DATE_LIST_IS_NOT_SORTED",
          "FMSC_ERROR_METAFILE_DATE_LIST_COUNT_IS_WRONG",
          "FMSC_ERROR_METAFILE_DATE_LIST_BAD_DATE",
          "FMSC_ERROR_METAFILE_FLOATING_PAGE_SHOULD_NOT_HAVE_PREDECESSORS",
          "FMSC_ERROR_HASH_ENTRY_DOES_NOT_EXIST",
          "FMSC_ERROR_METAFILE_FILE_NOT_IN_HASH_LIST",
          "FMSC_ERROR_METAFILE_FILE_NOT_IN_FILE_PAGE_LIST",
          "FMSC_ERROR_METAFILE_CANNOT_PAGE_IS_NOT_FLOATING",
          "FMSC_ERROR_UTIL_CANNOT_STAT_FILE",
          "FMSC_ERROR_UTIL_BAD_VM_POINTER",
          "FMSC_ERROR_NULL_PARAMETER",
          "FMSC_ERROR_METAFILE_MISSING_FILE_PAGE",
          "FMSC_ERROR_FILE_LOCK_PAGE_IS_NOT_LAST_IN_DATE_LIST",
          "FMSC_ERROR_SEGMENT_CLIENT_MAPPED_VIRTUAL_MEMORY_HAS_BAD_SIGNATURE",
          "FMSC_ERROR_CLIENT_CANNOT_MAP_VM_FILE",
          "FMSC_ERROR_METAFILE_INVALID_SEGMENT_OFFSET_IN_FREELIST",
          "FMSC_ERROR_METAFILE_SEGMENT_IS_ALLOCATED_MORE_THAN_ONCE",
          "FMSC_ERROR_METAFILE_SEGMENT_IS_ALLOCATED_AND_IN_THE_FREE_LIST",
          "FMSC_ERROR_METAFILE_SEGMENT_FIRST_AND_LAST_OUT_OF_SYNC",
          "FMSC_ERROR_SEGMENT_FMSC_CANNOT_OPEN_EXTENT_FILE",
          "FMSC_ERROR_FILE_SEGMENT_BEYOND_END_OF_EXTENT_FILE",
          "FMSC_ERROR_METAFILE_PAGE_IS_NOT_IN_THE_DATELIST",
          "FMSC_ERROR_METAFILE_DUPLICATE_SEGMENT_OFFSET",
          "FMSC_ERROR_METAFILE_SEGMENT_BAD_FREE_LIST_COUNT",
          "FMSC_ERROR_METAFILE_SEGMENT_BAD_FREE_LIST_LAST_POINTER",
          "FMSC_ERROR_UTIL_CANNOT_OPEN_FILE",
          "FMSC_ERROR_UTIL_CANNOT_SET_FILE_POINTER",
          "FMSC_ERROR_UTIL_CANNOT_SET_END_OF_FILE",
          "FMSC_ERROR_METAFILE_CANNOT_CREATE_CACHE_MUTEX",
          "FMSC_ERROR_METAFILE_CACHE_MUTEX_ALREADY_EXISTS",
          "FMSC_ERROR_METAFILE_CACHE_MUTEX_TIMED_OUT",
          "FMSC_ERROR_METAFILE_CACHE_ABANDONED",
          "FMSC_ERROR_METAFILE_CACHE_LOCK_IS_NOT_INITIALIZED_WITH_A_LOCK_CALL",
          "FMSC_ERROR_METAFILE_CANNOT_RELEASE_CACHE_LOCK",
          "FMSC_ERROR_METAFILE_CANNOT_OBTAIN_THE_CACHE_LOCK",
          "FMSC_ERROR_METAFILE_CANNOT_OPEN_CACHE_MUTEX",
          "FMSC_ERROR_IF_PREALLOCATED_SEGMENT_FILE_TOO_SMALL_FOR_SHARED_MAP",
          "FMSC_ERROR_CACHE_NOT_CLEANLY_CLOSED",
          "FMSC_ERROR_METAFILE_FREEPAGE_ALSO_IN_DATELIST",
          "FMSC_ERROR_METAFILE_DATELIST_SELFLINK",
          "FMSC_ERROR_METAFILE_INSERT_ALREADY_IN_DATELIST",
                    "FMSC_ERROR_CANNOT_CLOSE_EXTENT_FILE",
                    "FMSC_ERROR_CANNOT_UNMAP_EXTENT_FILE",
                    "FMSC_ERROR_CANNOT_CLOSE_EXTENT_MEMORY_MAP",
                    "FMSC_ERROR_OUT_OF_MEMORY",
                    "FMSC_ERROR_CACHE_NOT_INITIALIZED",
                    "FMSC_ERROR_DATA_MISALIGNED",
                    "FMSC_ERROR_SIZE_TOO_LARGE",
                    "FMSC_ERROR_NOT_SYNCHRONIZED",
                    "FMSC_ERROR_JNI_NO_STRING_CLASS",
                    "FMSC_ERROR_CACHE_NOT_SECURE",
                    "FMSC_ERROR_CLIENT_WRITE_INVALID",
                    "**** NO SUCH ERROR CODE *****",
                    "**** NO SUCH ERROR CODE *****",
                    "**** NO SUCH ERROR CODE *****",
                    null
    };

    private static final String FMSC_STRING_UNKNOWN_ERROR = "FMSC_UNKNOWN_ERROR";

    static
    {
        try
        {
            // The library name carries a platform-specific suffix. A load failure prints the
            // search path and rethrows, so the class cannot initialize without the native library.
            System.loadLibrary("FmsJavaCache"+FMSLibTag.getLibSuffix());
        } catch(UnsatisfiedLinkError ule)
        {
            System.err.println("Did not find native FMSJavaCache"+FMSLibTag.getLibSuffix()+" implementation.");
            String strJavaLibraryPath =
            System.getProperty("java.library.path");
            System.err.println("java.library.path='"+strJavaLibraryPath+"'");
            throw ule;
        }
    }

    private native int fmsCacheOpen(boolean   bShared,
                                    String   cacheDir,
                                    String   mapName,
                                    int      numOfFilePages,
                                    int      maximumNumberOfSegments,
                                    int      hashBlockPages,
                                    int      maxExtensionFiles,
                                    int      extensionFileMB,
                                    boolean  createSwitch,
                                    boolean  deleteSwitch,
                                    long[]   keyTagPointer);

    private native int fmsCacheCheckIntegrity(boolean bShared,
                                              long fmsKeyTagPointer);

    private native ByteBuffer fmsCacheGetByteBuffer(long []bufHandles);

    private native void fmsCacheFreeByteBuffer(ByteBuffer bbJNIBuffer,
                                               long       bufHandle);

    private native int fmsCacheClose(boolean bShared,long fms_key_tag_pointer);


    private native int fmsCacheAddFile(long fms_key_tag_pointer,
                       String GUID,
                       long fileSize,
                       long [] offset);

    private native int fmsCacheAdjustFileSize(boolean bShared,
                                              long fmsKeyTagPointer,
                                              String GUID,
                                              long fileSize);

    private native int fmsCachePrintHash(boolean bShared,
                                         long fms_key_tag_pointer);

    private native int fmsWriteBlockGuid(boolean bShared,
                                         long fmsKeyTagPointer,
                                         String GUID,
                                         long key_tag_file_size,
                                         long offset,
                                         int  segment_number,
                                         int  len_used);

    private native int fmsCacheFileSize(long fms_key_tag_pointer, String cacheName, long [] offset);

    private native int fmsCacheFindFile(long fms_key_tag_pointer, String cacheName, long [] offset);
    private native int fmsCacheReadBlock(long fms_key_tag_pointer, long offset , long fmsLocalBufferTagPointer, int segment_num);
    private native int fmsCacheReadBlockGuid(boolean bShared,
                                             long fms_key_tag_pointer,
                                             String GUID,
                                             long fmsLocalBufferTagPointer,
                                             int segment_num);

    private native int fmsCacheGetInfo(boolean bShared, long fms_key_tag_pointer, long []info);

    private native int fmsCacheDeleteFile(boolean bShared,
                                          long fms_key_tag_pointer,
                                          String cacheName);
    private native int fmsCachePrintInfo(boolean bShared,
                                         long fms_key_tag_pointer);

    private native int fmsCacheDeleteOldest(boolean bShared,
                                            long fms_key_tag_pointer);

    private native int fmsFindNextSegment(long fms_key_tag_pointer, long offset, int segmentOffset);
    private native int fmsClearCache(boolean bShared,long fms_key_tag_pointer, boolean killFiles);
    private native int fmsFileList(boolean bShared, long fmsKeyTagPointer, String [][]guids);
    private native long fmsFileCount(boolean bShared, long fmsKeyTagPointer);

    private native int fmsLockCache(long fms_key_tag_pointer);
    private native int fmsUnlockCache(long fms_key_tag_pointer);

    private native int fmsNumClients(long fms_key_tag_pointer);

    private native int fmsPokeCache(long fms_key_tag_pointer);

    private FMSCache()
    {
        // Only the parameterized constructors may build an instance; the no-argument constructor
        // always throws.
        throw new Error("Cannot instatiate FMSCache() without required parameters");
    }

    /**
     * @param bSharedWithProxy specify true to share the cache with its proxy
     * @param strCacheDir      the (String) pathname of the cache
     * @param strMapName       the (String) name of the cache
     * @param bCreateSwitch    create switch passed to the native open
     * @param bForced          delete switch passed to the native open
     * @param maximumSizeMB    the largest size in Megabytes the cache should grow
     *
     * If the first open fails and the two switches were not both true, the
     * open is retried with both switches set to true.
     */
    public FMSCache(boolean bSharedWithProxy,String strCacheDir,String strMapName,boolean bCreateSwitch,boolean bForced,int maximumSizeMB) throws FMSException
    {
        // The cache geometry comes from FMSCacheConfig; the fields are set afterwards because init
        // may throw before they are assigned.
        FMSCacheConfig config = FMSCacheConfig.fromConfig(bSharedWithProxy, maximumSizeMB);
        init(bSharedWithProxy, strCacheDir, strMapName, config.getNumOfFilePages(), config.getMaximumNumberOfSegments(), config.getHashBlockPages(), config.getMaxExtensionFiles(), config.getExtensionFileMB(), bCreateSwitch, bForced);

        this.strCacheDir = strCacheDir;
        this.sMapName    = strMapName;
    }

    /**
     * @param bSharedWithProxy specify true to share the cache with its proxy
     * @param strCacheDir      the (String) pathname of the cache
     * @param strMapName       the (String) name of the cache
     * @param bCreateSwitch    create switch passed to the native open
     * @param bForced          delete switch passed to the native open
     * @param requestedSizeMB  the largest size in Megabytes the cache should grow
     * @param requestedSegMB   the largest size in Megabytes the segment file should grow
     *
     * If the first open fails and the two switches were not both true, the
     * open is retried with both switches set to true.
     */
    public FMSCache(boolean bSharedWithProxy,String strCacheDir,String strMapName,boolean bCreateSwitch,boolean bForced, int requestedSizeMB, int requestedSegMB) throws FMSException
    {
        FMSCacheConfig config = FMSCacheConfig.fromConfig(bSharedWithProxy,requestedSizeMB, requestedSegMB);
        init(bSharedWithProxy, strCacheDir, strMapName, config.getNumOfFilePages(), config.getMaximumNumberOfSegments(), config.getHashBlockPages(), config.getMaxExtensionFiles(), config.getExtensionFileMB(), bCreateSwitch, bForced);

        this.strCacheDir = strCacheDir;
        this.sMapName    = strMapName;
    }

    /**
     * @param bSharedWithProxy specify true to share the cache with its proxy
     * @param strCacheDir      the (String) pathname of the cache
     * @param strMapName       the (String) name of the cache
     * @param bCreateSwitch    create switch passed to the native open
     * @param bForced          delete switch passed to the native open
     * @param requestedSizeMB  the largest size in Megabytes the cache should grow
     * @param requestedSegMB   the largest size in Megabytes the segment file should grow
     * @param reserveMemoryMB  the amount of reserve memory allocated to the cache
     *
     * If the first open fails and the two switches were not both true, the
     * open is retried with both switches set to true.
     */
    public FMSCache(boolean bSharedWithProxy,String strCacheDir,String strMapName,boolean bCreateSwitch,boolean bForced, int requestedSizeMB, int requestedSegMB, int reserveMemoryMB) throws FMSException
    {
        FMSCacheConfig config = FMSCacheConfig.fromConfig(bSharedWithProxy, requestedSizeMB, requestedSegMB, reserveMemoryMB);
        init(bSharedWithProxy, strCacheDir, strMapName, config.getNumOfFilePages(), config.getMaximumNumberOfSegments(), config.getHashBlockPages(), config.getMaxExtensionFiles(), config.getExtensionFileMB(), bCreateSwitch, bForced);

        this.strCacheDir = strCacheDir;
        this.sMapName    = strMapName;
    }

 /**
  * @param bSharedWithProxy      true for a shared cache
  * @param strCacheDir           the (string) pathname to the cache
  * @param strMapName            the (string) name of the cache
  * @param numOfFilePages        the maximum number of pages with data
  * @param maximumNumberOfSegments the maximum number of segments (segment size = 16k)
  * @param hashBlockPages   the number of pages in the hash allocation size
  * @param maxExtensionFiles     the maximum number of extension files
  * @param extensionFileMB       the size in Megabytes of a single extension file
  * @param createSwitch          create switch passed to the native open
  * @param deleteSwitch          delete switch passed to the native open
  *
  */
 public FMSCache(boolean bSharedWithProxy,String strCacheDir,String strMapName,int numOfFilePages,int maximumNumberOfSegments, int hashBlockPages, int maxExtensionFiles, int extensionFileMB,boolean createSwitch,boolean deleteSwitch) throws FMSException
  {
      init(bSharedWithProxy, strCacheDir, strMapName, numOfFilePages, maximumNumberOfSegments, hashBlockPages, maxExtensionFiles, extensionFileMB, createSwitch, deleteSwitch);

      this.strCacheDir = strCacheDir;
      this.sMapName    = strMapName;
  }

  private void init(boolean bSharedWithProxy,String cacheDir,String mapName,int numOfFilePages,int maximumNumberOfSegments, int hashBlockPages, int maxExtensionFiles, int extensionFileMB,boolean createSwitch,boolean deleteSwitch) throws FMSException
  {
	      long []fmsLocalBufferTagPointer = new long[1];
          // The retry below is skipped only when both switches were already true, because a second
          // open with the same switches would repeat the same request.
          boolean bForced = createSwitch && deleteSwitch;
	      int ret;
	      // With a null directory, no directory is created or restricted, and the null is passed
	      // on to the native open.
	      if ( cacheDir != null ) {
	    	  File fCacheDir = new File( cacheDir );
	    	  // mkdirs failing on a missing directory is reported with the mapping-open error
	    	  // code, as is the permission step below; both stop construction before any native
	    	  // call.
	    	  if ( ( fCacheDir != null ) && ( !fCacheDir.exists() ) ) {
	    		    //
	    		    // create any directories that are required
	    		    //
	    		    if (!fCacheDir.mkdirs()) {
                        ret = FMSC_ERROR_CANNOT_OPEN_FILE_FOR_MAPPING;
                        throw new FMSException(ret,getErrorCodeString(ret));
	    		    }
	    	  }
	    	  //
	    	  // ensure secure access to the directory containing the cache file.
	    	  //
	    	  if ( !FmsFilePermission.setDirUserOnly( cacheDir ) ) {
                  ret = FMSC_ERROR_CANNOT_OPEN_FILE_FOR_MAPPING;
                  throw new FMSException(ret,getErrorCodeString(ret));
	    	  }
	      }
	      this.iNumOfFilePages = numOfFilePages;
	      this.iMaximumNumberOfSegments = maximumNumberOfSegments;
	      this.iHashBlockPages = hashBlockPages;
	      this.iMaxExtensionFiles = maxExtensionFiles;
	      this.iExtensionFileMB = extensionFileMB;
	      // The JNI buffer and its native handle are obtained before the open and are kept even if
	      // the open fails and an exception is thrown. freeNativeResources is the only shown place
	      // that releases them.
	      bbJNIBuffer = fmsCacheGetByteBuffer(fmsLocalBufferTagPointer);
              localBufHandle.set(fmsLocalBufferTagPointer[0]);
	      long []laFmsKeyTP = new long[1];
	      this.bShared = bSharedWithProxy;
	      this.bLocked = false;

	      ret = fmsCacheOpen(bShared, cacheDir,mapName,numOfFilePages,maximumNumberOfSegments, hashBlockPages, iMaxExtensionFiles, iExtensionFileMB, createSwitch,deleteSwitch,laFmsKeyTP);

	      // The retry uses create and delete together, so a failed first open can recreate the
	      // cache from scratch. Only the error of the second attempt is reported.
	      if (ret != 0 && !bForced ) {
	    	// the open failed; retry with both the create and delete switches set
	    	ret = fmsCacheOpen(bShared, cacheDir,mapName,numOfFilePages,maximumNumberOfSegments, hashBlockPages, iMaxExtensionFiles, iExtensionFileMB, true,true,laFmsKeyTP);
	      }

	      // A successful open registers this instance with FMSCachePoker; localClose removes it
	      // again, so each open is paired with one remove.
	      if (ret == 0) {
	    	  this.fmsKeyTagPointer.set(laFmsKeyTP[0]);
	    	  FMSCachePoker.add( this );
	      } else {
	    	  this.fmsKeyTagPointer.set(INVALID_CACHE_TAG);
              throw new FMSException(ret,getErrorCodeString(ret));
	      }
  }

  /**
   * Re-opens a cache that was previously closed.
   * This method can be used in cases where the cache that was previously
   * close() can be re-opened without creating a new FMSCache object.
   * @param bCreateSwitch         create switch passed to the native open
   * @param bForce                delete switch passed to the native open
   * @throws FMSException         if the cache is not initialized or cannot be opened
   */
  public synchronized void open(boolean bCreateSwitch,boolean bForce) throws FMSException
  {
      int ret = 0;
      // A still-open handle is closed first, so reopening never leaves two native handles; a close
      // error propagates and the reopen does not happen.
      if (fmsKeyTagPointer.get() != INVALID_CACHE_TAG) {                                      // make sure it's closed
          localClose();
      }
      // A reopen needs the JNI buffer from construction. After freeNativeResources, the handle is
      // 0 and the buffer null, so open fails with FMSC_ERROR_CACHE_NOT_INITIALIZED.
      if ((localBufHandle.get() == 0) || (bbJNIBuffer == null)) {
          ret = FMSC_ERROR_CACHE_NOT_INITIALIZED;
          throw new FMSException(ret,getErrorCodeString(ret));
      } else {
          long [] laFmsKeyTP = new long[1];
          // The reopen uses the sizes saved by init. Unlike the constructors, it does not retry
          // with forced switches when the open fails.
          ret = fmsCacheOpen(bShared, strCacheDir,sMapName,iNumOfFilePages,iMaximumNumberOfSegments, iHashBlockPages, iMaxExtensionFiles, iExtensionFileMB, bCreateSwitch,bForce,laFmsKeyTP);    // open it.
          if (ret == 0) {
              fmsKeyTagPointer.set(laFmsKeyTP[0]);
              FMSCachePoker.add( this );
          } else {
              fmsKeyTagPointer.set(INVALID_CACHE_TAG);
              throw new FMSException(ret,getErrorCodeString(ret));
          }
      }
  }

  /** Retrieves the pointer to a file in the Cache using the file GUID.
   *  The caller must hold the lock on this cache object.
   * @param fileUID     File UID represented as a 32Byte String
   * @return long       The value of the virtual address of the root of the file.
   * @throws FMSException
   */
  public long getFilePointer(String fileUID) throws FMSException
  {
      // Slot 0 receives the file root pointer and slot 1 the file size from the native lookup.
      long[] laFile = new long[2];
      // The caller must hold this object's monitor, so the returned pointer stays valid only while
      // the caller keeps both the monitor and, in shared mode, the native lock.
      if (!Thread.holdsLock( this )) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }

      localGetFile(fileUID, laFile);
      return laFile[0];
  }

  /** Retrieves the pointer to a file in the Cache using the file GUID.
   *  This method is similar to getFilePointer except that it includes the actual file size within the passed in long array fsLength[].
   *  Users should rely on the return value from this method to determine if the file is in the Cache or not.  It will return 0 if it is not,
   *  regardless of whether or not the file size is zero.
   * @param fileUID     File UID represented as a 32Byte String
   * @param fsLength    receives the file size in its first element
   * @return long       The value of the virtual address of the root of the file.
   * @throws FMSException
   */
  public long getFile(String fileUID,long []fsLength) throws FMSException
  {
      long[] laFile = new long[2];
      if (!Thread.holdsLock( this )) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }

      localGetFile(fileUID, laFile);
      // fsLength must have at least one element. The return value, not the size, tells whether the
      // file is cached: 0 means absent, even for a file of size 0.
      fsLength[0] = laFile[1];
      return laFile[0];
  }

  /*
   * Local helper method for finding a file in the Cache.
   * Returns the actual file size as well as the pointer to the file root block.
   * This method is called by both getFilePointer() and getFile().
   */
  private void localGetFile(String fileUID,long []fsLength) throws FMSException
  {
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      // In shared mode the native cache lock from lock() must also be held, on top of the Java
      // monitor that the public callers check.
      if ((bShared) && (!bLocked)) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }

      int ret = fmsCacheFindFile(fmsKeyTagPointer.get(), fileUID, fsLength);
      if(ret!=0)
      {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
  }

  public synchronized long getFileSize(String fileID) throws FMSException
  {
      // The local array shadows the field of the same name; it only receives the size.
      long []fmsKeyTagPointer = new long[1];
      localFileSize(fileID, fmsKeyTagPointer);
      return fmsKeyTagPointer[0];
  }

  private void localFileSize(String fileID,long [] offset) throws FMSException
  {
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      int ret = fmsCacheFileSize(fmsKeyTagPointer.get(),fileID,offset);
      if(ret!=0)
      {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
  }

  /**
   * The caller must hold the monitor, and in shared mode also the native lock. The return value is
   * the native address written by the add.
   */
  public long addFile(String fileUID,long fsLength) throws FMSException {
      if (!Thread.holdsLock( this )) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }
      return localAddFileTag(fileUID,fsLength);
  }

  private long localAddFileTag(String fileUID,long fsLength) throws FMSException
  {
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      if ((bShared) && (!bLocked)) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }
      long []laFile = new long[1];
      int ret = fmsCacheAddFile(fmsKeyTagPointer.get(),fileUID,fsLength, laFile);
      if(ret!=0)
      {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
      return laFile[0];
  }

  public synchronized void printHash() throws FMSException
  {
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      int ret = fmsCachePrintHash(bShared, fmsKeyTagPointer.get());
      if(ret!=0)
      {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
  }

  /**
   *  Writes a "block" into the FMS cache.  The length of the block (the param 'len') can only be up to 16K.  If it is larger,
   *  a FMSC_ERROR_SIZE_TOO_LARGE error is thrown.
   * @param GUID       (String) representing the GUID (or UID) of the file
   *@param key_tag_file_size (long) representing the entire file size
   *@param offset    (long) representing the position within the file, a multiple of SEGMENT_SIZE
   *@param len       (int) the amount of data to write (must not be greater than SEGMENT_SIZE)
   *@param buf       (ByteBuffer) containing the data - could be direct or non-direct, but must be positioned(!) at the beginning of the data
   *@throws FMSException
   */

  public synchronized void writeBlock(String GUID,
                                      long key_tag_file_size,
                                      long offset,
                                      int len,
                                      ByteBuffer buf)
  throws FMSException
   {
      localWriteBlock(GUID,
                      key_tag_file_size,
                      offset,
                      len,
                      buf);
   }

  private void localWriteBlock(String GUID,
                               long key_tag_file_size,
                               long offset,
                               int len,
                               ByteBuffer buf)
  throws FMSException
  {
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      int ret = 0;

      if ( GUID == null ) {
    	  ret = FMSC_ERROR_NULL_PARAMETER;
          throw new FMSException(ret,getErrorCodeString(ret));
      }

      // The source buffer is drained from its current position into the shared JNI buffer; its
      // position is advanced by put. This copy happens before the offset and length are checked,
      // so a rejected write still leaves the JNI buffer overwritten.
      bbJNIBuffer.clear();  // WARNING: the position(!) of the passed-in ByteBuffer is assumed to be the beginning of the data
      bbJNIBuffer.put(buf); // so put it in the JNI Byte Buffer object

      // The offset must fall on a segment boundary. For example 32768 is segment 2, while 20000 is
      // rejected as misaligned.
      if ( (offset % (long)SEGMENT_SIZE) != 0) {
          ret = FMSC_ERROR_DATA_MISALIGNED;
          throw new FMSException(ret,getErrorCodeString(ret));
      }
      // The cast to int limits segment numbers to the int range; offsets beyond about 2^31
      // segments of 16 KiB would wrap.
      int segment_number = (int)(offset / (long)SEGMENT_SIZE);  // compute the segment number

      // The native write receives len and the segment number, not the offset. The JNI buffer
      // supplies the bytes, so the data must be at most one segment long.
      if ( len > SEGMENT_SIZE ) {
          ret = FMSC_ERROR_SIZE_TOO_LARGE;
          throw new FMSException(ret,getErrorCodeString(ret));
      } else {
          ret = fmsWriteBlockGuid(bShared,fmsKeyTagPointer.get(),
                                  GUID,
                                  key_tag_file_size,
                                  localBufHandle.get(),
                                  segment_number,
                                  len);
      }
      if(ret!=0)
      {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
  }

  /**
   *  Reads a "block" from the FMS cache.
   * @param GUID       (String) representing the GUID (or UID) of the file
   *@param offset    (long) representing the position within the file
   *@param len       (int) the amount of data to read
   *@param thisbuf (ByteBuffer) with direct allocation to accept results
   *@return int - number of bytes read, or -1 if the GUID is null or nothing was found in the cache
   *@throws FMSException
   */
  public synchronized int readBlock(String GUID,
                                    long offset,
                                    int len,
                                    ByteBuffer thisbuf)
   throws FMSException
   {
      // The monitor is already held here, which satisfies the holdsLock check in localReadBlock.
      return localReadBlock(GUID,
                            offset,
                            len,
                            thisbuf);
   }

  private int localReadBlock(String GUID,
                             long offset,
                             int len,
                             ByteBuffer thisbuf)
   throws FMSException
  {
      int  numthisblock;
      long incoffset = offset;
      int lenrecord = len;

      if (!Thread.holdsLock( this )) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG)
      {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }

      int ret = 0;
      int retuncount = 0;
      // A null GUID returns -1 before any native call.
      if ( GUID == null ) return -1;
      while (lenrecord > 0) {
          bbJNIBuffer.clear();  // prior to use clear to original extent
          int segment_number = (int)(incoffset / (long)SEGMENT_SIZE);  // compute the segment number
          ret = fmsCacheReadBlockGuid(bShared, fmsKeyTagPointer.get(), GUID,localBufHandle.get(), segment_number);
          // A return of -1 means the segment is not in the cache. Bytes already copied are
          // returned as a partial count; if nothing was copied yet, -1 is returned to the caller.
          if ( ret == -1 ) {
              if ( retuncount  !=  0 ) {
                  return retuncount;
              }  // return what we found before first non-cache
              return ret;               // else return the fms value not here
          }
          else if (ret == 0) {           // datum length  zero
              break;
          }
          else if (ret < 0) {
              throw new FMSException(ret,getErrorCodeString(ret));
          }
          // Only the first segment read can start part way in, since incoffset advances by the
          // bytes copied. With offset 20000, bufPos is 20000 - 16384 = 3616 in segment 1; from
          // then on incoffset is a multiple of SEGMENT_SIZE and bufPos is 0.
          int bufPos = ((int)(incoffset % (long)SEGMENT_SIZE)) ; // offset within the segment
          bbJNIBuffer.position(bufPos);
          // The limit is the smaller of the end of the request and the data the native read
          // returned, so a read never copies past either. With bufPos 3616, lenrecord 1000 and ret
          // 16384, the limit is 4616 and 1000 bytes are copied.
          if ( ret > bufPos+lenrecord) {
              bbJNIBuffer.limit(bufPos+lenrecord);
          }
          else {
              bbJNIBuffer.limit(ret);
          }
          numthisblock = bbJNIBuffer.remaining();
          thisbuf.put(bbJNIBuffer);
          retuncount += numthisblock;
          incoffset += numthisblock ;
          lenrecord -= numthisblock ;
          // A segment shorter than SEGMENT_SIZE is taken as the last one of the file, so the loop
          // stops even if bytes remain requested; the count returned may then be less than len.
          if (ret < SEGMENT_SIZE) {     // ran out of buffer
              break;
          }           // segment shorter than SEGMENT_SIZE so that was end of data
      }
      return retuncount;
  }

  /**
   *  Reads a "block" from the FMS cache using a pointer to the file which was acquired from the getFilePointer() method.
   * @param fsp        (long) representing the filePointer returned from the getFilePointer or getFile methods
   * @param offset    (long) representing the position within the file
   * @param len       (int) the number of bytes to read
   * @param bbRead    (ByteBuffer) with direct allocation to accept results
   * @return int - length result from cache - or 0 if file or range not in cache
   * @throws FMSException
   */
  public int readBlock(long fsp,
		               long offset,
                       int len,
                       ByteBuffer bbRead)
  throws FMSException
  {
    if (!Thread.holdsLock( this )) {
	      throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
    }
	return localReadBlock(fsp,offset,len, bbRead);
  }
  
  private int localReadBlock(long fsp,
          					 long offset,
          					 int len,
          					 ByteBuffer bbRead)
  throws FMSException
  {
	  long incoffset = offset;
	  int lenrecord = len;
      int  numThisBlock, retuncount =0;
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG)
      {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      if ((bShared) && (!bLocked)) {
	      throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }
	  // A zero file pointer means the file was not found by getFilePointer or getFile, so nothing
	  // is read and 0 is returned.
	  if ( fsp == 0 ) return retuncount;
	  int ret = 0;
	  while (lenrecord > 0) {
		  bbJNIBuffer.clear();  // prior to use clear to original extent
		  int segment_number = (int)(incoffset / (long)SEGMENT_SIZE);  // compute the segment number
		  ret = fmsCacheReadBlock(fmsKeyTagPointer.get(), fsp,localBufHandle.get(), segment_number);
		  // A zero return ends the read without error and gives back the bytes copied so far.
		  if (ret == 0) {
		      break;		    		// not found? not an error
		  }
		  else if (ret < 0) {
			  throw new FMSException(ret,getErrorCodeString(ret));
		  }
		  int bufPos = ((int)(incoffset % (long)SEGMENT_SIZE)) ; // offset within the segment
		  // When the segment holds no data at or past bufPos, nothing is copied, but incoffset
		  // still moves on by ret.
		  if (ret > bufPos) {
			  bbJNIBuffer.position(bufPos);
			  if ( ret > bufPos+lenrecord) {
				  bbJNIBuffer.limit(bufPos+lenrecord);
			  }
			  else {
				  bbJNIBuffer.limit(ret);
			  }

			numThisBlock = (bbJNIBuffer.limit() - bbJNIBuffer.position()) ;
			bbRead.put(bbJNIBuffer);
			lenrecord -= numThisBlock;
			retuncount += numThisBlock;
			incoffset += numThisBlock;
		  }
		  // When data was copied, incoffset advanced by the bytes copied; otherwise it advances by
		  // the whole amount the native read returned. The loop ends on a zero return, on an
		  // exception, or once lenrecord reaches 0.
		  if (ret <= bufPos) {
			  incoffset += ret;	// advance by the amount the cache returned
		  }
	  }
	  return retuncount;
  }
  
  public synchronized FMSCacheInfo getInfo() throws FMSException
  {
      FMSCacheInfo fci = null;

      // The native call fills 26 values; FMSCacheInfo receives the array together with the handle.
      long [] laInfo = new long[26];
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG)
      {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      int ret = fmsCacheGetInfo(bShared, fmsKeyTagPointer.get(), laInfo);
      if (ret != 0) {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
      fci = new FMSCacheInfo(fmsKeyTagPointer.get(),laInfo);
      return fci;
  }


  public synchronized void deleteFile(String FileUID)
        throws FMSException
  {
      // No handle check is made here; an invalid handle, -1, is passed to the native delete as it
      // is.
      int ret = fmsCacheDeleteFile(bShared, fmsKeyTagPointer.get(), FileUID);
      if(ret!=0)
      {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
      return;
  }

  
  public synchronized void deleteFileIfExists(String FileUID)
        throws FMSException
  {
	  long [] fs = new long[1];
	  // getFile requires the shared-mode native lock as well, so this call fails with
	  // FMSC_ERROR_NOT_SYNCHRONIZED on a shared cache that is not locked.
	  long lRet = getFile(FileUID, fs);

	  if (lRet != 0) {
		  int ret = fmsCacheDeleteFile(bShared, fmsKeyTagPointer.get(), FileUID);
		  if(ret!=0)
		  {
			  throw new FMSException(ret,getErrorCodeString(ret));
		  }
	  }

	  return;
  }


  public synchronized void printInfo()
        throws FMSException {
        if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
             throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
        }
        int ret = fmsCachePrintInfo(bShared, fmsKeyTagPointer.get());
       if(ret!=0)
       {
           throw new FMSException(ret,getErrorCodeString(ret));
       }
       return;
   }

  public synchronized void deleteOldest() throws FMSException {
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      int ret = fmsCacheDeleteOldest(bShared, fmsKeyTagPointer.get());
      if(ret != 0) {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
  }

  public int findNextSegment(long fileAddress,int offset)
  throws FMSException
  {
      if (!Thread.holdsLock( this )) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      if ((bShared) && (!bLocked)) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }
	  int retval = fmsFindNextSegment(fmsKeyTagPointer.get(),fileAddress,offset);
	  // -1 passes through as a normal result; only codes below -1 are treated as errors.
	  if ( retval < -1 )
	  {
	      throw new FMSException(retval,getErrorCodeString(retval));
	  }
	  return retval;
  }

  /** Clears the cache.  This method is equivalent to the clear(boolean).
   * A value of 'true' is passed to the clear(boolean) method.
   *
   * @throws FMSException
   * @see "clear(boolean)"
   */
  public void clear() throws FMSException
  {
	  clear(true);
  }

  /** Clears the cache.
   * @param killfiles  (boolean) Whether to also delete the underlying cache files.
   * @throws FMSException
   */
  public synchronized void clear(boolean killfiles) throws FMSException
  {
	  boolean bKillFiles = killfiles;
	  if ( fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
		  throw new FMSException( FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString( FMSC_ERROR_CACHE_NOT_INITIALIZED ) );
	  }
      int ret = fmsClearCache(bShared, fmsKeyTagPointer.get(), bKillFiles);
      if (ret != 0) {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
  }

  public synchronized void checkIntegrity() throws FMSException {
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      int ret = fmsCacheCheckIntegrity(bShared,fmsKeyTagPointer.get());
      if(ret != 0) {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
  }

  /**
   * Closes the cache, ignoring any close error, and releases the native JNI buffer.
   */
  public synchronized void freeNativeResources()
  {
      try
      {
          // Any close error is swallowed so the JNI buffer below is always released.
          localClose();
      } catch (FMSException e) {
          // ignore
      }
      if(bbJNIBuffer!=null)
      {
          fmsCacheFreeByteBuffer(bbJNIBuffer, localBufHandle.get());
          // Nulling the buffer and zeroing the handle makes a second call skip the free, and it
          // makes a later open fail with FMSC_ERROR_CACHE_NOT_INITIALIZED.
          bbJNIBuffer = null;
          localBufHandle.set(0);
      }
      // The sizes are marked -1 after release; the extension-file values are left as they were.
      this.iNumOfFilePages = -1;
      this.iMaximumNumberOfSegments = -1;
      this.iHashBlockPages = -1;
  }

  public synchronized void close() throws FMSException {
      localClose();
      // Redundant after localClose, but it also marks the handle invalid if localClose threw
      // before its own reset.
      fmsKeyTagPointer.set(INVALID_CACHE_TAG);
  }

  private void localClose() throws FMSException {
      int numClients = 0;
      if (fmsKeyTagPointer.get() != INVALID_CACHE_TAG) {
          // A held shared lock is released before closing. If the unlock fails, its exception
          // propagates and the native close is not reached.
          if (bLocked) {
        	  /* then unlock */
        	  unlock();
          }
    	  // The client count is read before the native close because the handle is invalid
    	  // afterwards.
    	  numClients = localNumClients();
          FMSCachePoker.remove( this );
          int ret = fmsCacheClose(bShared, fmsKeyTagPointer.get());
          // The handle is invalidated whatever the close returns, so a failed close is never
          // retried on the same handle.
          fmsKeyTagPointer.set(INVALID_CACHE_TAG);
          // A close that succeeds while other clients are still attached is still reported as an
          // error, FMSC_ERROR_METAFILE_CANNOT_CLOSE_MEMORY_MAP.
          if ((ret == 0) && (numClients != 0)) {
        	  ret = FMSC_ERROR_METAFILE_CANNOT_CLOSE_MEMORY_MAP;
          }
          if(ret!=0) {
              throw new FMSException(ret,getErrorCodeString(ret));
          }
      }
  }

  public synchronized String [] getFileList() throws FMSException
  {
      String []arrGuids = null;
      if(fmsKeyTagPointer.get()==INVALID_CACHE_TAG)
      {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      String [][]arrarrGuids = new String[1][];

      // The native call stores the result array in slot 0. If it stores nothing, the method
      // returns null, not an empty array.
      arrarrGuids[0] = null;
      int ret = fmsFileList(bShared, fmsKeyTagPointer.get(), arrarrGuids);
      if (ret != 0) {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
      arrGuids = arrarrGuids[0];

      return arrGuids;
  }

  public synchronized long getFileCount() throws FMSException
  {
      if(fmsKeyTagPointer.get()==INVALID_CACHE_TAG) {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      long nFiles = fmsFileCount(bShared, fmsKeyTagPointer.get());
      // Negative counts are error codes narrowed to int.
      if (nFiles < 0) {
    	  int ret = (int)nFiles;
          throw new FMSException(ret,getErrorCodeString(ret));
      }
      return nFiles;
  }

  /** Synchronize access to the shared cache to ensure coherency across cache
   *  instances.
   *
   *  The caller must hold the lock on this cache object.  The lock is only
   *  taken when the cache was opened in "shared" mode; otherwise this method
   *  does nothing.
   *
   * @throws FMSException
   */
  public void lock()
  throws FMSException {
      if (!Thread.holdsLock( this )) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }
	  // On a closed cache, lock and unlock do nothing and bLocked is left as it was.
	  if ( fmsKeyTagPointer.get() == INVALID_CACHE_TAG) return;
      // In unshared mode bLocked never becomes true, which is why the shared-mode checks elsewhere
      // are skipped.
      if (!bShared) return;							// not shared
      int ret = fmsLockCache(fmsKeyTagPointer.get());
	  if(ret!=0) {
		  throw new FMSException(ret,getErrorCodeString(ret));
      }
	  bLocked = true;
  }

  /** Release the access to the shared cache.
   *
   *  See lock() above.
   *
   * @throws FMSException
   */
  public void unlock()
  throws FMSException {
      if (!Thread.holdsLock( this )) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }
	  if ( fmsKeyTagPointer.get() == INVALID_CACHE_TAG) return;
      // Unlock without a matching lock throws on a shared cache; an unshared cache returns below.
      if ( !bLocked && bShared ) {
          throw new FMSException(FMSC_ERROR_NOT_SYNCHRONIZED, getErrorCodeString(FMSC_ERROR_NOT_SYNCHRONIZED) );
      }
      if (!bShared) return;							// not shared
      int ret = fmsUnlockCache(fmsKeyTagPointer.get());
      // bLocked is cleared before the result is checked, so a failed native unlock is not retried
      // by localClose.
      bLocked = false;
      if(ret!=0) {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
  }

  /**
   * Returns the name of a cache error code.  Negative codes are looked up by
   * their absolute value; codes outside the table give FMSC_UNKNOWN_ERROR.
   * @param errorCode     An error from the return of a cache method
   * @return string       The error code string
   */
  public static String getErrorCodeString(int errorCode)
  {
	  int localErrorCode = errorCode;
	  // A negative code is mapped to its absolute value, so -30 reads entry 30,
	  // "FMSC_ERROR_METAFILE_CANNOT_FREE_PAGE_TWICE", and a positive 30 reads the same entry.
	  if ( localErrorCode < 0 ) {
		  localErrorCode = -localErrorCode;
	  }
	  // Codes at or beyond the table length give FMSC_UNKNOWN_ERROR; codes that land on the
	  // trailing placeholder entries give "**** NO SUCH ERROR CODE *****", and the final null
	  // entry is returned as null. Index 0 is FMSC_NO_ERROR, so getErrorCodeString(0) is a name
	  // and not the unknown string.
	  if ( localErrorCode < ERROR_STRINGS.length ) {
	      return ERROR_STRINGS[localErrorCode];
	  }
      return FMSC_STRING_UNKNOWN_ERROR;
  }

  /**
   * Return the cache directory for this cache instance
   * @return the cache directory
   */
  public String getCacheDir() {
	  return strCacheDir;
  }

  /**
   * Return the map name for this cache instance
   * @return the map name
   */
  public String getMapName() {
	  return sMapName;
  }

  /**
   * Adjust the size of an existing File in the cache to the size that is passed in
   */
  public synchronized void adjustFileSize(String fileID, long newFileSize) throws FMSException
  {
      if(fmsKeyTagPointer.get() == INVALID_CACHE_TAG) {
          throw new FMSException(FMSC_ERROR_CACHE_NOT_INITIALIZED, getErrorCodeString(FMSC_ERROR_CACHE_NOT_INITIALIZED) );
      }
      int ret = fmsCacheAdjustFileSize(bShared, fmsKeyTagPointer.get(), fileID, newFileSize);
      if(ret != 0) {
          throw new FMSException(ret,getErrorCodeString(ret));
      }
  }
  
  /**
   * Return the number of clients of this cache instance; 0 if the cache is not shared or not open
   * @return the number of clients
   */
   public synchronized int numClients()
   {
	   return localNumClients();
   }
  
   private int localNumClients()
   {
	   int retval = 0;
	   // Unshared or closed caches report 0 without a native call.
	   if ( bShared == false ) {
		   retval = 0;
	   } else if ( fmsKeyTagPointer.get() == INVALID_CACHE_TAG ) {
		   retval = 0;
	   } else {
		   retval = fmsNumClients(fmsKeyTagPointer.get());
	   }
	   return retval;
   }

   /**
    * Utility method to poke the cache
    *
    * @return 	the result of the native poke, or FMSC_ERROR_CACHE_NOT_INITIALIZED if the cache is not open
    */
   public synchronized int pokeCache() {
	   if ( fmsKeyTagPointer.get() == INVALID_CACHE_TAG ) {
		   // A closed cache returns the error code rather than throwing.
		   return FMSC_ERROR_CACHE_NOT_INITIALIZED;
	   }
	   return fmsPokeCache(fmsKeyTagPointer.get());
   }
}
