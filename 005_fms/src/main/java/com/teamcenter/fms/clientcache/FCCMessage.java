/*
 * Frames binary messages made of a fixed 12-byte header followed by a payload. The header holds a
 * key byte, a type ID byte, a short sequence number, a short message type with its one's
 * complement, and an int payload length. Incoming bytes are wrapped by fromByteBuffer only once a
 * whole frame is present, checked with isValid, and then read through getters that share the
 * buffer position, which the constructor sets to the payload start. Outgoing messages come from
 * static build methods, which reuse the caller's buffer when it is large enough, write the payload
 * after the header and then fill in the header. Each constructed message takes the next serial ID
 * from a class-wide counter and, by default, keeps a copy of its buffer as it stood at
 * construction.
 */
package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.exception.ClientRequestException;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Instances come only from the static factories and duplicateFromClone, because every constructor
 * is private and the no-argument one throws.
 */
public final class FCCMessage
{

    /**
     * Set once per instance from nextSerialID, so a message and any duplicate made from its clone
     * carry different IDs.
     */
    private final int serialID;

    /**
     * Charset name passed to String.getBytes and the String constructor by utf8Encode and
     * utf8Decode.
     */
    private static final String UTF8 = "UTF-8";

    /**
     * Read and incremented only inside a block synchronized on FCCMessage.class, so messages built
     * on different threads never share an ID; the first message gets 1.
     */
    private static int nextSerialID = 0;

    private static final byte NUL = 0;

    //
    // Identify the Header type
    //
    public static final byte FMS_REQUEST_HEADER_KEY = 1;

    /**
     * Written at offset 0 by updateHeader and every reply builder, while inSync, fromByteBuffer
     * and isValid accept only the request key 1.
     */
    public static final byte FMS_REPLY_HEADER_KEY = 2;

    //
    // Header size is fixed at 12 bytes
    //
    public static final int FMS_HEADER_SIZE = 12;
    /**
     * Count of policy bytes that getPolicyString reads; a whole-file request payload of 5 is a
     * 2-byte short followed by these 3 bytes.
     */
    public static final int FMS_POLICY_SIZE = 3;

    //
    // Constants used to format reply messages
    //
    public static final int FMS_DATA_REPLY_PREFIX_SIZE = 12;
    /**
     * 12 header bytes plus the reply prefix of an 8-byte offset and a 4-byte length, so 24;
     * buildDataResultMsg allocates this much and writes exactly this much.
     */
    public static final int FMS_DATA_REPLY_SIZE = FMS_DATA_REPLY_PREFIX_SIZE + 8 + 4;
    /**
     * The reply length int follows the 8-byte offset in the payload, so getDataReplyLength reads
     * absolute index 12 + 8 = 20.
     */
    public static final int FMS_DATA_REPLY_LENGTH_OFFSET = 8;

    /**
     * In a data request payload the long offset starts 2 bytes in and the int length 8 bytes later
     * at 10, giving 2 + 8 + 4 = 14, the value of FMS_DATA_REQUEST_PAYLOAD_SIZE.
     */
    public static final int FMS_DATA_REQUEST_OFFSET_OFFSET = 2;
    public static final int FMS_DATA_REQUEST_LENGTH_OFFSET = FMS_DATA_REQUEST_OFFSET_OFFSET + 8;

    public static final int FMS_FILE_LENGTH_PAYLOAD_SIZE = 2;
    public static final int FMS_FILE_LENGTH_REPLY_PAYLOAD_SIZE = 8;
    public static final int FMS_DATA_REQUEST_PAYLOAD_SIZE = 14;
    public static final int FMS_FILE_REQUEST_PAYLOAD_SIZE = 5;
    public static final int FMS_FILE_CLOSE_PAYLOAD_SIZE = 4;
    /**
     * 2-byte short plus 8-byte long, as written by buildHandleResultMsg.
     */
    public static final int FMS_HANDLE_RESULT_PAYLOAD_SIZE = 10;
    /**
     * Handle result plus a 4-byte int, the 14 bytes buildOpenFileExtResultMsg writes.
     */
    public static final int FMS_FILE_OPEN_EXT_PAYLOAD_SIZE = 14;
    public static final int FMS_FILE_RESULT_PREFIX_SIZE = 2;
    /**
     * 4-byte error number, 4-byte text length and 1 trailing NUL, the fixed part
     * buildErrorResultMsg adds around the text.
     */
    public static final int FMS_ERROR_RESULT_PREFIX_SIZE = 9;
    /**
     * Upper bound getLengthString and getLengthStringUTF accept for a length prefix before reading
     * the string bytes.
     */
    public static final int FMS_MAXIMUM_STRING_SIZE = 512;
    /**
     * One long; buildStatusResultMsg counts it twice for its offset and file size.
     */
    public static final int FMS_STATUS_RESULT_PAYLOAD_SIZE = 8;

    /**
     * Five 4-byte ints and two 2-byte length shorts, 20 + 4 = 24 bytes, ahead of the directory and
     * map-name bytes.
     */
    public static final int FMS_CACHE_DATA_REPLY_PREFIX_SIZE = 24;

    public static final int FMS_RENDER_RESULT_PREFIX_SIZE = 8;
    public static final int FMS_FEATURE_CHECK_RESULT_PAYLOAD_SIZE = 4;


    //
    // Identify the file data type
    //
    public static final byte FMS_NORMAL_TYPEID = 0x00;
    /**
     * isValid rejects any type ID above FMS_EOF_TYPEID (2), and the render and status builders
     * mark their replies with FMS_STATUS_TYPEID.
     */
    public static final byte FMS_ERROR_TYPEID = 0x01;
    public static final byte FMS_EOF_TYPEID = 0x02;
    public static final byte FMS_STATUS_TYPEID = 0x03;

    /**
     * These values reach a header only through the typeId argument of buildTSPResponseMsg or
     * buildTcMEMResponseMsg.
     */
    public static final byte TSP_SENDBODY_TYPEID = 0x10;
    public static final byte TSP_SENDCREDENTIAL_TYPEID = 0x11;
    public static final byte TSP_PROCESS_RESPONSE = 0x12;

    public static final byte TCMEM_SENDBODY_TYPEID = 0x13;
    public static final byte TCMEM_PROCESS_RESPONSE = 0x14;

    //
    // Message definitions
    //
    public static final short FMS_OPEN_MSG = 1;
    /**
     * Message types are written at offset 4 with their complement at 6 and are compared by value,
     * so their numeric order carries no meaning.
     */
    public static final short FMS_GET_SIZE_MSG = 2;
    public static final short FMS_GET_DATA_MSG = 3;
    public static final short FMS_GET_FILE_MSG = 4;
    public static final short FMS_CLOSE_MSG = 5;
    public static final short FMS_ECHO_MSG = 6;
    public static final short FMS_UPLOAD_MSG = 7;
    public static final short FMS_ROLLBACK_MSG = 8;
    public static final short FMS_READ_AHEAD_MSG = 9;
    public static final short FMS_STATUS_MSG = 10;
    public static final short FMS_LOCALE_MSG = 11;
    public static final short FMS_LOCALIZE_MSG = 12;
    public static final short FMS_LOCATION_MSG = 13;
    public static final short FMS_GET_CACHE_INIT_INFO = 14;
    public static final short FMS_VERSION_CHECK = 15;
    public static final short FMS_RENDER_FILES_MSG = 16;
    public static final short FMS_BGPOP_FILE_MSG = 17;
    public static final short FMS_ENVIRONMENT_MSG = 18;
    public static final short FMS_FEATURE_CHECK_MSG = 19;

    public static final short FMS_OPEN_EXT_MSG = 21;
    public static final short FMS_GET_FILE_UTF_MSG = 20;
    public static final short FMS_ECHOTEXT_MSG = 22;
    public static final short FMS_UPLOAD_UTF_MSG = 23;
    public static final short FMS_LOCALIZE_UTF_MSG = 28;
    public static final short FMS_LOCATION_UTF_MSG = 29;
    public static final short FMS_GET_CACHE_INIT_INFO_UTF = 30;


    /**
     * The TSP set uses high byte 0x03, the TcMEM set 0x04 and the cache-control sets 0x01 and
     * 0x02, so none overlaps the 1 to 30 range above.
     */
    public static final short TSP_REQUEST_MSG = 0x0302;
    public static final short TSP_ECHOTEXT_MSG = 0x0303;
    public static final short TSP_HELLO_MSG = 0x0304;
    public static final short TSP_SUMMARY_MSG = 0x0305;
    public static final short TSP_STATUS_MSG = 0x0306;
    public static final short TSP_GET_CONFIG_MSG = 0x0307;
    public static final short TSP_RECONFIG_MSG = 0x0308;
    public static final short TSP_SOFT_STOP_MSG = 0x0309;
    public static final short TSP_STOP_MSG = 0x030A;


    public static final short TCMEM_REQUEST_MSG = 0x0402;
    public static final short TCMEM_ECHOTEXT_MSG = 0x0403;
    public static final short TCMEM_HELLO_MSG = 0x0404;
    public static final short TCMEM_SUMMARY_MSG = 0x0405;
    public static final short TCMEM_STATUS_MSG = 0x0406;
    public static final short TCMEM_GET_CONFIG_MSG = 0x0407;
    public static final short TCMEM_RECONFIG_MSG = 0x0408;
    public static final short TCMEM_SOFT_STOP_MSG = 0x0409;
    public static final short TCMEM_STOP_MSG = 0x040A;

    //
    // Cache control messages, disjoint from FCC messages above.
    //

    public static final short FMS_CLEAR_CACHE_MSG = 0x0100;
    public static final short FMS_STOP_FCC_MSG = 0x0101;
    public static final short FMS_RESTART_FCC_MSG = 0x0102;
    public static final short FMS_WIPE_CACHE_MSG = 0x0103;
    public static final short FMS_REMOVE_GUID_MSG = 0x0104;
    public static final short FMS_SOFT_STOP_FCC_MSG = 0x0105;

    public static final short FMS_HELLO_FCC_MSG = 0x0200;
    public static final short FMS_SUMMARY_FCC_MSG = 0x0201;
    public static final short FMS_STATUS_FCC_MSG = 0x0202;
    public static final short FMS_GET_CONFIG_FCC_MSG = 0x0220;
    public static final short FMS_RECONFIG_FCC_MSG = 0x0221;

    //
    // UTF-8 encoded versions of those messages:
    //
    public static final short FMS_CLEAR_CACHE_UTF_MSG = 0x0110;
    /**
     * Each UTF value is its counterpart plus 0x10, for example 0x0100 to 0x0110 and 0x0220 to
     * 0x0230; restart (0x0102) has no UTF form.
     */
    public static final short FMS_STOP_FCC_UTF_MSG = 0x0111;
    public static final short FMS_WIPE_CACHE_UTF_MSG = 0x0113;
    public static final short FMS_REMOVE_GUID_UTF_MSG = 0x0114;
    public static final short FMS_SOFT_STOP_FCC_UTF_MSG = 0x0115;

    public static final short FMS_HELLO_FCC_UTF_MSG = 0x0210;
    public static final short FMS_SUMMARY_FCC_UTF_MSG = 0x0211;
    public static final short FMS_STATUS_FCC_UTF_MSG = 0x0212;
    public static final short FMS_GET_CONFIG_FCC_UTF_MSG = 0x0230;
    public static final short FMS_RECONFIG_FCC_UTF_MSG = 0x0231;

    //
    // Constants used when building a message buffer
    //
    public static final short FMS_HEADER_KEY_OFFSET = 0;
    /**
     * Header layout by byte index: 0 key, 1 type ID, 2-3 sequence number, 4-5 message type, 6-7
     * its complement, 8-11 payload length.
     */
    public static final short FMS_TYPE_ID_OFFSET = 1;
    public static final short FMS_SEQUENCE_NUMBER_OFFSET = 2;
    public static final short FMS_MESSAGE_TYPE_OFFSET = 4;
    public static final short FMS_MESSAGE_TYPE_INVERTED_OFFSET = 6;
    /**
     * The int here counts only bytes after the 12-byte header, so a header-only message stores 0.
     */
    public static final short FMS_PAYLOAD_LENGTH_OFFSET = 8;

    /**
     * The live buffer shared by every getter; relative reads advance its single position, so
     * payload fields must be read in the order they were laid out.
     */
    private ByteBuffer bbData;
    /**
     * Copy of the buffer taken at construction, or null for messages that were built from a clone.
     */
    private ByteBuffer bbDataClone;

    //
    // Constructors
    //
    private FCCMessage ()
    {
        //
        // Cannot instantiate FCCMessage without required parameters
        //
        throw new Error("Cannot instatiate FCCMessage() without required parameters");
    }

    /**
     * Every factory and fromByteBuffer go through this path, so each message they return carries
     * its own clone.
     */
    private FCCMessage (ByteBuffer bb)
    {

        this(bb, true);

    }

    /**
     * Takes ownership of bb: it resets the buffer's position and limit, and later builder writes
     * go straight into the same array the caller passed in.
     */
    private FCCMessage (ByteBuffer bb, boolean createClone)
    {
        if (createClone)
        {
            // The copy covers bytes 0 up to bb's current limit; flip leaves the clone's limit at
            // that count. For builders this captures the buffer before any payload is written.
            bbDataClone = ByteBuffer.allocate(bb.capacity());
            bb.rewind();
            bbDataClone.put(bb);
            bb.rewind();
            bbDataClone.flip();            
        } else {
            bbDataClone = null;
        }

        // The clear() below sets the limit back to capacity, so a received frame's end is known
        // afterwards only from its payload length field.
        bbData = bb;    // Save ByteBuffer reference for use by 
                        // data extraction methods
        bbData.clear();

        // Taken after the buffer setup, so a failure while cloning uses no ID.
        synchronized (FCCMessage.class)
        {
            serialID = ++nextSerialID;
        }

        //
        // Set the initial position to be after the header so the
        // current position can be used to calculate the payload length
        //
        bbData.position(FMS_HEADER_SIZE);
    }

    /**
     * Checks only the first byte, as fromByteBuffer does, without needing a full header; a buffer
     * whose limit is 0 counts as in sync because there is nothing yet to judge.
     */
    public static boolean inSync(ByteBuffer bb)
    {
        if (bb.limit() < 1)
        {
            return true;
        }
        byte firstByte = bb.get(0);
        if (firstByte == FMS_REQUEST_HEADER_KEY)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns null, rather than throwing, while the frame is short or starts with a wrong key, so
     * the caller can read more bytes and try again. All checks use absolute reads and leave bb's
     * position alone until a message is built.
     */
    public static FCCMessage fromByteBuffer(ByteBuffer bb)
    {
        //
        // Check for header key == 1
        //
        if (bb.limit() < FCCMessage.FMS_HEADER_SIZE)
        {
            return null;
        }
        byte firstByte = bb.get(0);
        if (firstByte != FMS_REQUEST_HEADER_KEY)
        {
            return null;
        }
        // For example a payload length field of 30 needs a limit of at least 42 before a message
        // is built.
        long msgLength = FCCMessage.FMS_HEADER_SIZE + bb.getInt(FMS_PAYLOAD_LENGTH_OFFSET);
        if (bb.limit() < msgLength)
        {
            return null;
        }
        // The new message clears bb and leaves its position at 12, so the first relative get reads
        // the first payload byte.
        return new FCCMessage(bb);
    }


    /**
     * Wraps the copy taken at construction, so the duplicate reads the bytes as they first arrived
     * even after the original has been read. Returns null for a message that was itself
     * duplicated.
     */
    public FCCMessage duplicateFromClone()
    {
        if (bbDataClone != null)
        {
            // No second clone is made. Repeated calls on one message wrap the same clone object,
            // so those duplicates share one position.
            return new FCCMessage(bbDataClone, false);
        } else {
            return null;
        }
    }

    /**
     * Checks the request key, a type ID of at most 2, the expected sequence number and the
     * complement pair. For message type 3 (0x0003), offset 6 must hold 0xFFFC. All reads are
     * absolute, so the position is unchanged.
     */
    public boolean isValid(short sequenceNumber)
    {
        // Check for Header Key equal to one
        if (getKey() != FMS_REQUEST_HEADER_KEY) return false;

        // Verify valid type ID
        if (getTypeID() > FMS_EOF_TYPEID) return false;


        // Check sequence number
        if (getSequenceNumber() != sequenceNumber) return false;

        // Check message type against its one's complement
        if (bbData.getShort(FMS_MESSAGE_TYPE_OFFSET) !=
            (short) ~ bbData.getShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET)) return false;

        return true;
    }

    /**
     * Builders call this after writing the payload, because the length comes from the current
     * position.
     */
    private void updateHeader(short msgType, short sequenceNumber,
                              byte typeID)
    {
        bbData.put(FMS_HEADER_KEY_OFFSET, FMS_REPLY_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET, typeID);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET, sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET,(short) ~msgType);
        // For example buildSizeResultMsg writes one long, so the position is 20 and the length
        // field becomes 8.
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, bbData.position() - FMS_HEADER_SIZE);
        // flip sets the limit to the end of the payload and the position to 0, leaving the whole
        // frame ready to be drained from the start.
        bbData.flip();

    }

    /**
     * Same header as updateHeader but with request key 1, normal type ID and sequence 0; the
     * payload must already be written.
     */
    private void updateRequestHeader(short msgType) 
    {
            bbData.put(FMS_HEADER_KEY_OFFSET, FMS_REQUEST_HEADER_KEY);
            bbData.put(FMS_TYPE_ID_OFFSET, FMS_NORMAL_TYPEID);
            bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET, (short) 0);
            bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
            bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET,
                            (short) ~msgType);
            bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET,
                             bbData.position() - FMS_HEADER_SIZE);
            bbData.flip();
            // After the flip the limit marks the frame end, and moving back to 12 lets the payload
            // getters read this request straight away.
            bbData.position(FMS_HEADER_SIZE);
    }


    /**
     * Payload is a 2-byte handle and the policy bytes; a policy shorter than 3 bytes gives a
     * smaller payload length, since the length is taken from the position.
     */
    public static FCCMessage buildWholeFileRequestMsg( short hFile, String policy )
    {
        ByteBuffer bbData = ByteBuffer.allocate(FMS_HEADER_SIZE
                                                        + FMS_FILE_REQUEST_PAYLOAD_SIZE );
        // The clone is taken here, before any payload exists, so it holds only zeros.
        FCCMessage fmsMsg = new FCCMessage(bbData);
        bbData.putShort( hFile );
        // Encoded with the platform default charset; a policy of more than 3 bytes overflows the
        // 17-byte buffer and put throws BufferOverflowException.
        bbData.put( policy.getBytes() );
        fmsMsg.updateRequestHeader(FCCMessage.FMS_GET_FILE_MSG);
        return fmsMsg;
    }


    /**
     * Same bytes as buildWholeFileRequestMsg, including default-charset policy bytes; only the
     * message type differs.
     */
    public static FCCMessage buildWholeFileRequestUTFMsg( short hFile, String policy )
    {
        ByteBuffer bbData = ByteBuffer.allocate(FMS_HEADER_SIZE
                                                        + FMS_FILE_REQUEST_PAYLOAD_SIZE );
        FCCMessage fmsMsg = new FCCMessage(bbData);
        bbData.putShort( hFile );
        bbData.put( policy.getBytes() );
        fmsMsg.updateRequestHeader(FCCMessage.FMS_GET_FILE_UTF_MSG);
        return fmsMsg;
    }


    /**
     * Payload is the ticket bytes in the default charset followed by one zero byte, so a 40-byte
     * ticket gives payload length 41.
     */
    public static FCCMessage buildFileOpenRequestMsg(String ticket)
    {
        byte[] ticketBytes = ticket.getBytes();  // Convert the ticket to bytes
        // Allocate a message buffer to hold the complete message
        ByteBuffer bbData = ByteBuffer.allocate(FMS_HEADER_SIZE
                                                    + ticketBytes.length + 1);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Finalize the header and return the message
        bbData.put(ticketBytes);
        // This zero byte ends the ticket string in the form getNulTermString reads.
        bbData.put(FMS_NORMAL_TYPEID);
        fmsMsg.updateRequestHeader(FCCMessage.FMS_OPEN_MSG);
        return fmsMsg;
    }

    /**
     * Although 17 bytes are allocated, only the 2-byte handle is written, so the payload length is
     * 2 and the limit after the flip is 14.
     */
    public static FCCMessage buildFileCloseRequestMsg(short hFile)
    {

        ByteBuffer bbData = ByteBuffer.allocate(FMS_HEADER_SIZE +
                                                        FMS_FILE_CLOSE_PAYLOAD_SIZE + 1);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Finalize the header and return the message
        bbData.putShort(hFile);
        fmsMsg.updateRequestHeader(FCCMessage.FMS_CLOSE_MSG);
        return fmsMsg;
    }



    /**
     * Payload is the handle then the file size, 10 bytes, stamped with the caller's message type
     * and sequence number.
     */
    public static FCCMessage buildHandleResultMsg(ByteBuffer data,
                                                  short hFile,
                                                  long lFileSize,
                                                  short msgType,
                                                  short sequenceNumber)
    {
        ByteBuffer bbData = data;
        // A caller's buffer is reused only if it holds at least 22 bytes; otherwise a new buffer
        // is allocated and the caller's is left untouched.
        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE +
                FMS_HANDLE_RESULT_PAYLOAD_SIZE))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE +
                    FMS_HANDLE_RESULT_PAYLOAD_SIZE);
        }

        // The reused buffer's old contents go into the clone before the new payload overwrites
        // them.
        FCCMessage fmsMsg = new FCCMessage(bbData);


        // Finalize the header and return the message
        bbData.putShort(hFile);
        bbData.putLong(lFileSize);
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_NORMAL_TYPEID);

        return fmsMsg;
    }


    /**
     * Payload is handle, file size and the decrypt response int, 2 + 8 + 4 = 14 bytes; a reused
     * buffer needs 26 bytes of capacity.
     */
    public static FCCMessage buildOpenFileExtResultMsg(ByteBuffer data,
                                                  short hFile,
                                                  long lFileSize,
                                                  int decryptResponse,
                                                  short msgType,
                                                  short sequenceNumber)
    {
        ByteBuffer bbData = data;
        if (bbData == null || bbData.capacity() < (
                FMS_HEADER_SIZE +
                FMS_HANDLE_RESULT_PAYLOAD_SIZE +  4 ))
        {
            bbData = ByteBuffer.allocate( FMS_HEADER_SIZE +
                    FMS_HANDLE_RESULT_PAYLOAD_SIZE + 4);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);


        // Finalize the header and return the message
        bbData.putShort(hFile);
        bbData.putLong(lFileSize);
        bbData.putInt(decryptResponse);
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_NORMAL_TYPEID);

        return fmsMsg;
    }


    /**
     * Payload is only the 8-byte file size, so the frame is 20 bytes.
     */
    public static FCCMessage buildSizeResultMsg(ByteBuffer data,
                                                long lFileSize,
                                                short msgType,
                                                short sequenceNumber)
    {
        ByteBuffer bbData = data;
        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE +
                                                        FMS_FILE_LENGTH_REPLY_PAYLOAD_SIZE))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE +
                    FMS_FILE_LENGTH_REPLY_PAYLOAD_SIZE);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);


        // Finalize the header and return the message
        bbData.putLong(lFileSize);
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_NORMAL_TYPEID);
        return fmsMsg;
    }


    /**
     * The header is written directly rather than through updateHeader, because the length field
     * must count file bytes that are not in this buffer.
     */
    public static FCCMessage buildDataResultMsg(ByteBuffer data,
                                                long lOffset,
                                                int lLength,
                                                short msgType,
                                                short sequenceNumber)
    {
        ByteBuffer bbData = data;
        if (bbData == null || bbData.capacity() < FMS_DATA_REPLY_SIZE)
        {
            bbData = ByteBuffer.allocate(FMS_DATA_REPLY_SIZE);
        }
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Build message header
        bbData.put(FMS_HEADER_KEY_OFFSET, FMS_REPLY_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET, FMS_NORMAL_TYPEID);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET, sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET,(short) ~msgType);
        // The length counts the 12-byte prefix plus lLength data bytes, so lLength 4096 gives
        // 4108.
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, lLength+FMS_DATA_REPLY_PREFIX_SIZE);

        bbData.putLong(lOffset);
        bbData.putInt(lLength);
        // Only the header and prefix are in the buffer, so the limit becomes 24, and the lLength
        // data bytes the header counts must be supplied apart from this buffer.
        bbData.flip();
        return fmsMsg;
    }


    /**
     * Encodes both strings with the platform default charset by passing isUTF false.
     */
    public static FCCMessage buildCacheDataResultMsg(ByteBuffer data,
                                                     int filePages,
                                                     int segments,
                                                     int hashBlockPages,
                                                     int extentsMB,
                                                     int extents,
                                                     String cacheDir,
                                                     String mapName,
                                                     short msgType,
                                                     short sequenceNumber)
    {
        return buildCacheDataResultMsg(data, filePages, segments, 
            hashBlockPages, 
            extentsMB, 
            extents, cacheDir, 
            mapName, msgType, 
            sequenceNumber, false);
    }

    /**
     * isUTF selects UTF-8 or the default charset for both strings; a null string becomes an empty
     * byte array and a zero length field.
     */
    public static FCCMessage buildCacheDataResultMsg(ByteBuffer data,
                                                     int filePages,
                                                     int segments,
                                                     int hashBlockPages,
                                                     int extentsMB,
                                                     int extents,
                                                     String cacheDir,
                                                     String mapName,
                                                     short msgType,
                                                     short sequenceNumber,
                                                     boolean isUTF)
    {
        ByteBuffer bbData = data;
        short iDirSize = 0;
        short iMapSize = 0;
        byte[] baCacheDir;
        byte[] baMapName;

        if (cacheDir != null)
        {
            if (isUTF)
            {
                baCacheDir = FCCMessage.utf8Encode(cacheDir);
            } else {
                baCacheDir = cacheDir.getBytes();
            }
        } else {
            baCacheDir = new byte[0];
        }

        // Byte counts are cast to short for the 2-byte length fields in the payload.
        iDirSize = (short) baCacheDir.length;

        if (mapName != null)
        {
            if (isUTF)
            {
                baMapName = FCCMessage.utf8Encode(mapName);
            } else {
                baMapName = mapName.getBytes();
            }
        } else {
            baMapName = new byte[0];
        }

        iMapSize = (short) baMapName.length;

        // For example a 3-byte directory and a 1-byte map name give iLength 28 and a 40-byte
        // frame.
        int iLength = iDirSize + iMapSize + FMS_CACHE_DATA_REPLY_PREFIX_SIZE;

        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE + iLength))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + iLength);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);


        // Build message header
        bbData.put(FMS_HEADER_KEY_OFFSET, FMS_REPLY_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET, FMS_NORMAL_TYPEID);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET, sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET,(short) ~msgType);
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, iLength);

        // Now do the cache directory and the mapfile attributes.
        bbData.position(FMS_HEADER_SIZE);

        bbData.putInt( filePages );
        bbData.putInt( segments );
        bbData.putInt( hashBlockPages );
        bbData.putInt( extentsMB );
        bbData.putInt( extents );
        bbData.putShort( iDirSize );
        bbData.putShort( iMapSize );
        bbData.put(baCacheDir);
        bbData.put(baMapName);

        // Limit becomes 12 + iLength and position 0, matching the length written into the header.
        bbData.flip();
        return fmsMsg;
    }

    /**
     * Header-only reply with payload length 0, because the position is still 12 when updateHeader
     * runs.
     */
    public static FCCMessage buildSuccessResultMsg(ByteBuffer data,
                                                   short msgType,
                                                   short sequenceNumber)
    {
        ByteBuffer bbData = data;
        if (bbData == null || bbData.capacity() < FMS_HEADER_SIZE)
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Build message header
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_NORMAL_TYPEID);
        return fmsMsg;
    }


    /**
     * Payload is a 2-byte length followed by the string bytes, so a 4-byte path gives payload
     * length 6.
     */
    public static FCCMessage buildStringResultMsg(ByteBuffer data,
                                                  short msgType,
                                                  String strPath,
                                                  short sequenceNumber)
    {
        ByteBuffer bbData = data;
        // Default-charset encoding; the byte count, not the character count, goes into the short
        // length field.
        byte[] baPath = strPath.getBytes();
        short pathLength = (short) baPath.length;

        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE +
                                                        FMS_FILE_RESULT_PREFIX_SIZE + pathLength))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE +
                    FMS_FILE_RESULT_PREFIX_SIZE + pathLength);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);


        // Build the message
        bbData.putShort(pathLength);
        bbData.put(baPath);
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_NORMAL_TYPEID);
        return fmsMsg;
    }


    /**
     * Same layout with UTF-8 bytes; utf8Encode turns a null string into zero bytes and a length of
     * 0.
     */
    public static FCCMessage buildStringResultMsgUTF(ByteBuffer data,
                                                  short msgType,
                                                  String strPath,
                                                  short sequenceNumber)
    {
        ByteBuffer bbData = data;
        byte[] baPath = utf8Encode(strPath);
        short pathLength = (short) baPath.length;

        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE +
                                                        FMS_FILE_RESULT_PREFIX_SIZE + pathLength))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE +
                    FMS_FILE_RESULT_PREFIX_SIZE + pathLength);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);


        // Build the message
        bbData.putShort(pathLength);
        bbData.put(baPath);
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_NORMAL_TYPEID);
        return fmsMsg;
    }

    /**
     * Payload is index, error code and result length as three shorts, then the UTF-8 result bytes,
     * so the payload length is 6 plus the result byte count.
     */
    public static FCCMessage buildRenderStatusMsg(ByteBuffer data,
                                                  short msgType,
                                                  short index,
                                                  int errorCode,
                                                  String result,
                                                  short sequenceNumber)
    {
        ByteBuffer bbData = data;
        byte[] baResult = utf8Encode(result);
        short resultLength = (short) baResult.length;

        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE +
                                                        FMS_FILE_RESULT_PREFIX_SIZE + resultLength))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE +
                    FMS_RENDER_RESULT_PREFIX_SIZE + resultLength);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);


        // Build the message
        bbData.putShort(index);
        // Only the low 16 bits of the int error code are kept.
        bbData.putShort((short) errorCode);
        bbData.putShort(resultLength);
        bbData.put(baResult);
        // Marked with FMS_STATUS_TYPEID rather than the normal type.
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_STATUS_TYPEID);
        return fmsMsg;
    }


    /**
     * Payload is the error number, a length that counts the trailing NUL, the UTF-8 text and the
     * NUL; for text "bad" the length field is 4 and the payload is 12 bytes.
     */
    public static FCCMessage buildErrorResultMsg(ByteBuffer data,
                                                 int errorNumber,
                                                 String strErrorText,
                                                 short msgType,
                                                 short sequenceNumber)
    {
        ByteBuffer bbData = data;
        byte[] baErrorText = utf8Encode(strErrorText);
        short errorTextLength = (short) baErrorText.length;

        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE +
                                                        FMS_ERROR_RESULT_PREFIX_SIZE + errorTextLength))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE +
                    FMS_ERROR_RESULT_PREFIX_SIZE + errorTextLength);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Build the error body
        bbData.putInt(errorNumber);
        // The +1 covers the zero byte written after the text.
        bbData.putInt(errorTextLength + 1);
        bbData.put(baErrorText);
        bbData.put((byte) 0);
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_ERROR_TYPEID);

        return fmsMsg;
    }


    /**
     * Header-only reply whose type ID FMS_EOF_TYPEID marks the end of the data.
     */
    public static FCCMessage buildEofResultMsg(ByteBuffer data,
                                               short msgType,
                                               short sequenceNumber)
    {
        ByteBuffer bbData = data;
        if (bbData == null || bbData.capacity() < FMS_HEADER_SIZE)
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Build message header
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_EOF_TYPEID);
        return fmsMsg;
    }

    /**
     * Type ID is FMS_STATUS_TYPEID and the payload is 16 bytes.
     */
    public static FCCMessage buildStatusResultMsg(ByteBuffer data,
                                                  long lOffset,
                                                  long lFileSize,
                                                  short msgType,
                                                  short sequenceNumber)
    {
        ByteBuffer bbData = data;
        // The payload holds two longs: the offset and the file size
        if (bbData == null ||
                bbData.capacity() < (FMS_HEADER_SIZE + 2 * FMS_STATUS_RESULT_PAYLOAD_SIZE))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE +
                    2 * FMS_STATUS_RESULT_PAYLOAD_SIZE);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Build the message
        bbData.putLong(lOffset);
        bbData.putLong(lFileSize);
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_STATUS_TYPEID);
        return fmsMsg;
    }

    /**
     * Payload is a single int, so the frame is 16 bytes.
     */
    public static FCCMessage buildFeatureCheckResultMsg(ByteBuffer data,
                                                        int featureDetails,
                                                        short msgType,
                                                        short sequenceNumber)
    {
        ByteBuffer bbData = data;
        if (bbData == null ||
                bbData.capacity() < (FMS_HEADER_SIZE + FMS_FEATURE_CHECK_RESULT_PAYLOAD_SIZE))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE +
                    FMS_FEATURE_CHECK_RESULT_PAYLOAD_SIZE);
        }

        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Build the message
        bbData.putInt(featureDetails);
        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_NORMAL_TYPEID);
        return fmsMsg;
    }


    /**
     * Writes the header directly with the given length and then copies length bytes from the start
     * of src, so the frame is 12 + length bytes; src shorter than length makes put throw
     * IndexOutOfBoundsException.
     */
    public static FCCMessage buildTSPDataPack(ByteBuffer data,
                                                  byte[] src,
                                                  int length,
                                                  short msgType,
                                                  short sequenceNumber)
    {
        ByteBuffer bbData = data;
        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE
                                                    + length))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + length);
        }
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Build message header
        bbData.put(FMS_HEADER_KEY_OFFSET, FMS_REPLY_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET, FMS_NORMAL_TYPEID);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET, sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET,(short) ~msgType);
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, length);
        bbData.put(src, 0, length);
        bbData.flip();
        return fmsMsg;
    }


    /**
     * Header-only reply with payload length 0 whose type ID comes from the caller.
     */
    public static FCCMessage buildTSPResponseMsg(ByteBuffer data,
                                                  short msgType,
                                                  short sequenceNumber,
                                                  byte typeId)
    {
        ByteBuffer bbData = data;
        if (bbData == null || bbData.capacity() < FMS_HEADER_SIZE)
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE);
        }
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Build message header
        bbData.put(FMS_HEADER_KEY_OFFSET, FMS_REPLY_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET, typeId);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET, sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET,(short) ~msgType);
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, 0);
        bbData.flip();

        return fmsMsg;
    }


    /**
     * Builds the same frame as buildTSPResponseMsg.
     */
    public static FCCMessage buildTcMEMResponseMsg(ByteBuffer data,
                                                  short msgType,
                                                  short sequenceNumber,
                                                  byte typeId)
    {
        ByteBuffer bbData = data;
        if (bbData == null || bbData.capacity() < FMS_HEADER_SIZE)
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE);
        }
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Build message header
        bbData.put(FMS_HEADER_KEY_OFFSET, FMS_REPLY_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET, typeId);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET, sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET,(short) ~msgType);
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, 0);
        bbData.flip();

        return fmsMsg;
    }


    /**
     * Builds the same frame as buildTSPDataPack.
     */
    public static FCCMessage buildTcMEMDataPack(ByteBuffer data,
                                                  byte[] src,
                                                  int length,
                                                  short msgType,
                                                  short sequenceNumber)
    {
        ByteBuffer bbData = data;
        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE
                                                    + length))
        {
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + length);
        }
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // Build message header
        bbData.put(FMS_HEADER_KEY_OFFSET, FMS_REPLY_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET, FMS_NORMAL_TYPEID);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET, sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET,(short) ~msgType);
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, length);
        bbData.put(src, 0, length);
        bbData.flip();
        return fmsMsg;
    }

    /**
     * The key byte is widened with sign extension.
     */
    public int getKey()
    {
        return (int) bbData.get(FMS_HEADER_KEY_OFFSET);
    }

    /**
     * These header getters use absolute indexes and leave the position alone, so they can be
     * called in any order.
     */
    public byte getTypeID()
    {
        return bbData.get(FMS_TYPE_ID_OFFSET);
    }

    public short getSequenceNumber()
    {
        return bbData.getShort(FMS_SEQUENCE_NUMBER_OFFSET);
    }

    public short getMsgType()
    {
          return bbData.getShort(FMS_MESSAGE_TYPE_OFFSET);
    }

    /**
     * Reads the next 3 bytes at the current position and advances past them, then decodes them
     * with the default charset.
     */
    public String getPolicyString()
    {
        byte[] bbTemp = new byte[FMS_POLICY_SIZE];
        bbData.get(bbTemp);
        fixPolicy(bbTemp);
        return new String(bbTemp);
    }

    /**
     * From the first byte that is zero or negative to the end, every byte becomes a space (32);
     * for example 'A', 0, 'x' becomes "A  ".
     */
    protected void fixPolicy(byte[] baPolicy)
    {
        for (int i=0; i < FMS_POLICY_SIZE; i++)
        {
            if (baPolicy[i] <= 0)
            {
                for (; i < FMS_POLICY_SIZE; i++)
                    baPolicy[i] = 32;
                break;
            }
        }
    }

    /**
     * Absolute read, so valid at any position.
     */
    public int getPayloadLength()
    {
        return bbData.getInt(FMS_PAYLOAD_LENGTH_OFFSET);
    }


    /**
     * Reads the length field of a raw buffer with no message built, so no clone is made and no
     * serial ID is used.
     */
    public static int prePayloadLength(ByteBuffer bb)
    {
        return bb.getInt(FMS_PAYLOAD_LENGTH_OFFSET);
    }

    /**
     * This and the following relative getters advance the shared position and throw
     * BufferUnderflowException when fewer bytes than they need remain before the limit.
     */
    public long getLong()
    {
        return bbData.getLong();
    }

    public int getInt()
    {
        return bbData.getInt();
    }

    public short getShort()
    {
        return bbData.getShort();
    }

    public byte get()
    {
        return bbData.get();
    }

    public ByteBuffer get(byte[] b)
    {
        return bbData.get(b);
    }

    public ByteBuffer get(byte[] b, int offset, int length)
    {
        return bbData.get(b, offset, length);
    }

    /**
     * Returns the live buffer, so any change to its position, limit or bytes also affects this
     * message.
     */
    public ByteBuffer getByteBuffer()
    {
        return bbData;
    }


    /**
     * On success the position ends just past the NUL. For bytes 'a', 'b', 0 the scan consumes 3,
     * and "ab" is read after reset; a lone 0 gives len 1 and an empty string.
     */
    public String getNulTermString()
    {
        // The current position contains the beginning of the null terminated
        // string; search until the null is found.
        int nOffset = bbData.position();
        bbData.mark();
        int len = bbData.limit();
        while (bbData.position() < len) {
            if (bbData.get() == 0) break;
        }
        len = bbData.position() - nOffset;
        // len is 0 only when the position already sat at the limit, and then nothing is consumed.
        if (len <= 0) return "";
        byte[] baString = new byte[len - 1];
        bbData.reset();
        // When len is 1 the string is empty and only the terminator remains to be read.
        if (len > 1)
            bbData.get(baString);
        bbData.get();  // discard the trailing null
        return new String(baString);
    }


    /**
     * Same scan as getNulTermString, but the bytes are decoded as UTF-8.
     */
    public String getNulTermStringUTF()
    {
        // The current position contains the beginning of the null terminated
        // string; search until the null is found.
        int nOffset = bbData.position();
        bbData.mark();
        int len = bbData.limit();
        while (bbData.position() < len) {
            if (bbData.get() == 0) break;
        }
        len = bbData.position() - nOffset;
        if (len <= 0) return "";
        byte[] baString = new byte[len - 1];
        bbData.reset();
        if (len > 1)
            bbData.get(baString);
        bbData.get();  // discard the trailing null
        return utf8Decode(baString);
    }


    /**
     * Reads a 2-byte length and then that many bytes, decoded with the default charset.
     */
    public String getLengthString()
    {
        short len = bbData.getShort();
        // Lengths from 0 to 512 are accepted; any other value returns "" after consuming only the
        // 2 length bytes.
        if (len < 0 ||
            len > FMS_MAXIMUM_STRING_SIZE) {
            return "";   // invalid length
        }
        byte[] baString = new byte[(int) len];
        bbData.get(baString);
        return new String(baString);
    }


    /**
     * Same length rules as getLengthString, with UTF-8 decoding.
     */
    public String getLengthStringUTF()
    {
        short len = bbData.getShort();
        if (len < 0 ||
            len > FMS_MAXIMUM_STRING_SIZE) {
            return "";   // invalid length
        }
        byte[] baString = new byte[(int) len];
        bbData.get(baString);
        return utf8Decode(baString);
    }


    /**
     * Hands the live buffer at its current position to FCCTicket.getTicket, so the ticket is read
     * from wherever earlier reads left off.
     */
    public FCCTicket getTicket() throws ClientRequestException
    {
        return FCCTicket.getTicket(bbData);
    }

    /**
     * Absolute read at 12 + 2 = 14, independent of the position.
     */
    public long getDataRequestFileOffset()
    {
        return bbData.getLong(FMS_HEADER_SIZE +
                              FCCMessage.FMS_DATA_REQUEST_OFFSET_OFFSET);
    }

    /**
     * Absolute read at 12 + 10 = 22.
     */
    public int getDataRequestLength()
    {
        return bbData.getInt(FMS_HEADER_SIZE +
                             FCCMessage.FMS_DATA_REQUEST_LENGTH_OFFSET);
    }

    /**
     * The reply offset is the first payload field, at absolute index 12.
     */
    public long getDataReplyFileOffset()
    {
        return bbData.getLong(FMS_HEADER_SIZE);
    }

    /**
     * Absolute read at 12 + 8 = 20.
     */
    public int getDataReplyLength()
    {
        return bbData.getInt(FMS_HEADER_SIZE + FMS_DATA_REPLY_LENGTH_OFFSET);
    }

    /**
     * Rewrites both the type and its complement in a raw buffer, so the complement check in
     * isValid still passes; other header fields and the position are untouched.
     */
    public static void changeMessageType(ByteBuffer bbReq, short newMsgType)
    {
        bbReq.putShort(FMS_MESSAGE_TYPE_OFFSET, newMsgType);
        bbReq.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET,(short) ~newMsgType);

    }


    /**
     * Never returns null: a null input gives an empty array.
     */
    public static byte[] utf8Encode(String input)
    {
        if (input == null) {
            return new byte[0];
        }
        try {
            return input.getBytes(UTF8);
        } catch (UnsupportedEncodingException ex) {
            return new byte[0];
        }
    }


    /**
     * Never returns null: a null input, or the exception branch, gives "".
     */
    public static String utf8Decode(byte[] input)
    {
        if (input == null) {
            return "";
        }
        try {
            return new String(input, UTF8);
        } catch (UnsupportedEncodingException ex) {
            return "";
        }
    }


    /**
     * Unique among messages created in this class loader, starting at 1 and rising in construction
     * order.
     */
    public int getSerialID()
    {
        return serialID;
    }

    /**
     * The body is empty, so a call returns at once without reading the tag or the buffer.
     */
    public void analyzeMessageHeader(String tag)
    {
    }



}
