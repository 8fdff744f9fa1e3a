package com.teamcenter.fms.clientcache;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * This class helps create and parse messages received and to be sent over the
 * communication channel.
 */
public final class FCCMessage
{

    private final int serialID;
    private static int nextSerialID = 0;

    /**
     * Framing constants and general contents offsets
     */
    public static final byte FMS_REQUEST_HEADER_KEY       = 1;
    public static final byte FMS_REPLY_HEADER_KEY         = 2;

    public static final int FMS_HEADER_SIZE                = 12;
    public static final int FMS_POLICY_SIZE                = 3;
    public static final int FMS_DATA_REPLY_PREFIX_SIZE     = 12;
    public static final int FMS_DATA_REPLY_SIZE            = 24;
    public static final int FMS_DATA_REPLY_LENGTH_OFFSET   = 8;
    public static final int FMS_DATA_REQUEST_OFFSET_OFFSET = 2;
    public static final int FMS_DATA_REQUEST_LENGTH_OFFSET = 10;

    /**
     * Data Message Payload Offsets
     */
    public static final int FMS_FILE_LENGTH_PAYLOAD_SIZE = 2;
    public static final int FMS_FILE_LENGTH_REPLY_PAYLOAD_SIZE = 8;
    public static final int FMS_DATA_REQUEST_PAYLOAD_SIZE = 14;
    public static final int FMS_FILE_REQUEST_PAYLOAD_SIZE = 5;
    public static final int FMS_FILE_CLOSE_PAYLOAD_SIZE = 4;
    public static final int FMS_HANDLE_RESULT_PAYLOAD_SIZE = 10;
    public static final int FMS_FILE_RESULT_PREFIX_SIZE = 2;
    public static final int FMS_ERROR_RESULT_PREFIX_SIZE = 9;
    public static final int FMS_MAXIMUM_STRING_SIZE = 512;
    public static final int FMS_STATUS_RESULT_PAYLOAD_SIZE = 8;
    public static final int FMS_CACHE_DATA_REPLY_PREFIX_SIZE = 24;
    public static final int FMS_RENDER_RESULT_PREFIX_SIZE = 8;
    
    /**
     * Some constants to define FCC Message types. These are more or less
     * analogous to HTTP Verbs
     */
    public static final byte FMS_NORMAL_TYPEID = (byte)0;
    public static final byte FMS_ERROR_TYPEID = (byte)1;
    public static final byte FMS_EOF_TYPEID = (byte)2;
    public static final byte FMS_STATUS_TYPEID = (byte)3;

    public static final short FMS_OPEN_MSG = (short)0x0001;
    public static final short FMS_GET_SIZE_MSG = (short)0x0002;
    public static final short FMS_GET_DATA_MSG = (short)0x0003;
    public static final short FMS_GET_FILE_MSG = (short)0x0004;
    public static final short FMS_CLOSE_MSG = (short)0x0005;
    public static final short FMS_ECHO_MSG = (short)0x0006;
    public static final short FMS_UPLOAD_MSG = (short)0x0007;
    public static final short FMS_ROLLBACK_MSG = (short)0x0008;
    public static final short FMS_READ_AHEAD_MSG = (short)0x0009;
    public static final short FMS_STATUS_MSG = (short)0x000A;
    public static final short FMS_LOCALE_MSG = (short)0x000B;
    public static final short FMS_LOCALIZE_MSG = (short)0x000C;
    public static final short FMS_LOCATION_MSG = (short)0x000D;
    public static final short FMS_GET_CACHE_INIT_INFO = (short)0x000E;
    public static final short FMS_VERSION_CHECK = (short)0x000F;
    public static final short FMS_RENDER_FILES_MSG = (short)0x0010;

    public static final short FMS_CLEAR_CACHE_MSG = (short)0x0100;
    public static final short FMS_STOP_FCC_MSG = (short)0x0101;
    public static final short FMS_RESTART_FCC_MSG = (short)0x0102;
    public static final short FMS_WIPE_CACHE_MSG = (short)0x0103;
    public static final short FMS_REMOVE_GUID_MSG = (short)0x0104;
    public static final short FMS_SOFT_STOP_FCC_MSG = (short)0x0105;

    public static final short FMS_HELLO_FCC_MSG = (short)0x0200;
    public static final short FMS_SUMMARY_FCC_MSG = (short)0x0201;
    public static final short FMS_STATUS_FCC_MSG = (short)0x0202;
    public static final short FMS_GET_CONFIG_FCC_MSG = (short)0x0220;
    public static final short FMS_RECONFIG_FCC_MSG = (short)0x0221;

    /**
     * Framing constants and general contents offsets
     */
    public static final short FMS_HEADER_KEY_OFFSET = (short)0;
    public static final short FMS_TYPE_ID_OFFSET = (short)1;
    public static final short FMS_SEQUENCE_NUMBER_OFFSET = (short)2;
    public static final short FMS_MESSAGE_TYPE_OFFSET = (short)4;
    public static final short FMS_MESSAGE_TYPE_INVERTED_OFFSET = (short)6;
    public static final short FMS_PAYLOAD_LENGTH_OFFSET = (short)8;

    private ByteBuffer bbData;

    private FCCMessage()
    {
        throw new Error("Cannot instatiate FCCMessage() without required parameters");
    }

    private FCCMessage(ByteBuffer bb)
    {
        bbData = bb;
        bbData.clear();
        synchronized(FCCMessage.class)
        {
            // The counter is static and shared by all threads, so it is bumped under the class
            // lock; the ID only labels trace output.
            serialID = ++nextSerialID;    // For debugging purposes
        }
        // The payload is written from just past the 12-byte header; the header itself is filled in
        // later by absolute puts.
        bbData.position(FMS_HEADER_SIZE);
    }

    /**
     * This static method takes a ByteBuffer and verifies the first byte matches
     * the framing (header) key. If there are no bytes it defaults to true. This
     * method is the servers state machine that ensures messages
     * are in sync before attempting to read the payload length.
     * @param  bb: ByteBuffer to check
     * @return true if the first byte is the valid message header key
     */
    public static boolean inSync(ByteBuffer bb)
    {

        // An empty buffer counts as in sync, so the reader waits for more bytes instead of
        // treating it as a framing error.
        if (bb.limit() < 1)
            return true;

        byte firstByte = bb.get(0);

        // Only request framing is accepted here; a reply key (2) in the first byte reports the
        // stream as out of sync.
        return (firstByte == FMS_REQUEST_HEADER_KEY);
    }

    /**
     * This static method parses a message received into a FCCMessage.  It
     * returns null if the message is not complete.
     * @param  bb is the ByteBuffer where the message was stored
     * @return a proper FCCMessage or null
     */
    public static FCCMessage fromByteBuffer(ByteBuffer bb)
    {

        // The payload length field sits at bytes 8-11, so it cannot be read until all 12 header
        // bytes are present.
        if (bb.limit() < FMS_HEADER_SIZE)
            return null;

        byte firstByte = bb.get(0);

        if (firstByte != FMS_REQUEST_HEADER_KEY)
            return null;

        // Held as a long, so header plus payload length is compared with the limit as the full
        // sum; a 100-byte payload needs a limit of at least 112.
        long msgLength = FMS_HEADER_SIZE + bb.getInt(FMS_PAYLOAD_LENGTH_OFFSET);
        if (bb.limit() < msgLength)
            return null;

        // The constructor clears the buffer, so its position moves to the payload start and its
        // limit to capacity; callers read from there.
        return new FCCMessage(bb);

    }

    /**
     * Validates the first FMS_HEADER_SIZE bytes of the message to ensure it is
     * a potentially valid request message. This will verify that the header
     * key = FMS_REQUEST_HEADER_KEY, the typeID is not above FMS_EOF_TYPEID,
     * the sequence number = specified sequnce numbe, and that the message
     * type field matches the inverted message type field. If an invalid message is
     * detected we can tell the client it sent an invalid request and close the
     * connection.
     * @return true if the message looks valid.
     */
    public boolean isValid(short sequenceNumber)
    {
        if (getKey() != (int)FMS_REQUEST_HEADER_KEY)
            return false;
        // Type IDs above EOF (2), such as STATUS (3), are rejected for requests even though
        // replies may carry them.
        if (getTypeID() > (byte)FMS_EOF_TYPEID)
            return false;
        if (getSequenceNumber() != sequenceNumber)
            return false;
        // The inverted copy of the message type is a check on the header: 0x0003 must pair with
        // 0xFFFC, or the frame is treated as corrupt.
        if (bbData.getShort(FMS_MESSAGE_TYPE_OFFSET) !=
            ~bbData.getShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET))
            return false;
        return true;

    }

    /**
     * This is private so that only the static factories can call it.
     * @param msgType the message type to result with (like FMS_ECHO_MSG)
     * @param sequenceNumber  the sequence number to result
     */
    private void updateHeader(short msgType, short sequenceNumber, byte typeID) 
    {

        // set the simple header for the outgoing message
        bbData.put(FMS_HEADER_KEY_OFFSET,FMS_REPLY_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET,typeID);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET,sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET, (short)(~msgType));

        // update the payload length
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, bbData.position() - FMS_HEADER_SIZE);
        // Flip sets the limit to the end of the payload and the position to 0, leaving the message
        // ready to send; nothing may be put after this call.
        bbData.flip();
    }

    private void updateRequestHeader(short msgType, short sequenceNumber, byte typeID) 
    {

        // set the simple header for the outgoing message
        bbData.put(FMS_HEADER_KEY_OFFSET,FMS_REQUEST_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET,typeID);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET,sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET, (short)(~msgType));

        // update the payload length
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, bbData.position() - FMS_HEADER_SIZE);
        bbData.flip();
    }

    public static FCCMessage buildWholeFileRequestMsg(ByteBuffer data,
                           short hFile, String policy, short msgType, short sequenceNumber)
    {

        ByteBuffer bbData = data;

        // The fallback size of 17 equals the header plus a 5-byte payload: a 2-byte handle and a
        // 3-byte policy; a longer policy will not fit.
        if (bbData == null || bbData.capacity() < 17)
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + FMS_FILE_REQUEST_PAYLOAD_SIZE);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        bbData.putShort(hFile);
        // Uses the platform default charset, so the policy bytes are one byte per character only
        // for plain single-byte text.
        bbData.put(policy.getBytes());
        fmsMsg.updateRequestHeader(msgType,sequenceNumber,FMS_NORMAL_TYPEID);
        return fmsMsg;

    }

    // utility static Message factories  /////////////

    /**
     * takes in a bytebuffer and returns a handle result message in it
     */
    public static FCCMessage buildHandleResultMsg(ByteBuffer data, short hFile, long lFileSize,
                                                  short msgType,short sequenceNumber)
    {

        ByteBuffer bbData = data;

        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE + FMS_HANDLE_RESULT_PAYLOAD_SIZE))
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + FMS_HANDLE_RESULT_PAYLOAD_SIZE);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        bbData.putShort(hFile);
        bbData.putLong(lFileSize);
        fmsMsg.updateHeader(msgType,sequenceNumber,FMS_NORMAL_TYPEID);
        return fmsMsg;

    }

    /**
     * takes in a bytebuffer and returns a size result message in it
     */
    public static FCCMessage buildSizeResultMsg(ByteBuffer data, long lFileSize,
                                                short msgType, short sequenceNumber)
    {

        ByteBuffer bbData = data;

        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE + FMS_FILE_LENGTH_REPLY_PAYLOAD_SIZE))
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + FMS_FILE_LENGTH_REPLY_PAYLOAD_SIZE);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        bbData.putLong(lFileSize);
        fmsMsg.updateHeader(msgType,sequenceNumber,FMS_NORMAL_TYPEID);
        return fmsMsg;

    }

    /**
     * takes in a bytebuffer and returns a data result message in it
     */
    public static FCCMessage buildDataResultMsg(ByteBuffer data, long lOffset, int lLength,
                                                short msgType,short sequenceNumber)
    {

        ByteBuffer bbData = data;

        // A data reply buffer holds only the header and the 12-byte offset/length prefix; the file
        // bytes are sent separately after it.
        if (bbData == null || bbData.capacity() < FMS_DATA_REPLY_SIZE)
            bbData = ByteBuffer.allocate(FMS_DATA_REPLY_SIZE);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // build custom offline header information
        bbData.put(FMS_HEADER_KEY_OFFSET,FMS_REPLY_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET,FMS_NORMAL_TYPEID);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET,sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET, (short)(~msgType));
        // The declared payload length counts the file bytes that follow the prefix: reading 4096
        // bytes gives a value of 12 + 4096 = 4108.
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, FMS_DATA_REPLY_PREFIX_SIZE + lLength);

        bbData.putLong(lOffset);
        bbData.putInt(lLength);

        bbData.flip();
        return fmsMsg;

    }


    /**
     * takes in a bytebuffer and returns a cache data result message in it
     */
    public static FCCMessage buildCacheDataResultMsg(ByteBuffer data, int filePages, int segments,
                                                     int hashBlockPages,
                                                     int extentsMB, int extents,
                                                     String cacheDir, String mapName,
                                                     short msgType,short sequenceNumber)
    {
        short iDirSize = 0;
        short iMapSize = 0;

        byte[] baCacheDir;
        if(cacheDir != null)
        {
            baCacheDir = cacheDir.getBytes();
            // Lengths are stored as shorts, so a byte count above 32767 would wrap to a negative
            // value in the message.
            iDirSize = (short)(baCacheDir.length);
        }
        else
        {
            baCacheDir = new byte[0];
        }

        byte[] baMapName;
        if(mapName != null)
        {
            baMapName = mapName.getBytes();
            iMapSize = (short)(baMapName.length);
        }
        else
        {
            baMapName = new byte[0];
        }

        // The 24-byte prefix is five ints (20 bytes) plus two short lengths (4 bytes), followed by
        // the directory and map name bytes.
        int iLength = iDirSize + iMapSize
            + FMS_CACHE_DATA_REPLY_PREFIX_SIZE;

        ByteBuffer bbData = data;
        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE + iLength))
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + iLength);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // build custom cache data header information
        bbData.put(FMS_HEADER_KEY_OFFSET,FMS_REPLY_HEADER_KEY);
        bbData.put(FMS_TYPE_ID_OFFSET,FMS_NORMAL_TYPEID);
        bbData.putShort(FMS_SEQUENCE_NUMBER_OFFSET,sequenceNumber);
        bbData.putShort(FMS_MESSAGE_TYPE_OFFSET, msgType);
        bbData.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET, (short)(~msgType));
        bbData.putInt(FMS_PAYLOAD_LENGTH_OFFSET, iLength);

        // The header puts above are absolute, so the position must be set explicitly before the
        // relative payload puts.
        bbData.position(FMS_HEADER_SIZE);
        bbData.putInt(filePages);
        bbData.putInt(segments);
        bbData.putInt(hashBlockPages);
        bbData.putInt(extentsMB);
        bbData.putInt(extents);
        bbData.putShort(iDirSize);
        bbData.putShort(iMapSize);
        bbData.put(baCacheDir);
        bbData.put(baMapName);

        bbData.flip();
        return fmsMsg;

    }

    /**
     * takes in a bytebuffer and returns a success result message in it
     */
    public static FCCMessage buildSuccessResultMsg(ByteBuffer data, short msgType,short sequenceNumber)
    {

        ByteBuffer bbData = data;

        if (bbData == null || bbData.capacity() < FMS_HEADER_SIZE)
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        fmsMsg.updateHeader(msgType,sequenceNumber,FMS_NORMAL_TYPEID);
        return fmsMsg;

    }

    /**
     * this utility method takes a string and returns a message containing the
     * corresponding payload buffer
     */
    public static FCCMessage buildStringResultMsg(ByteBuffer data,short msgType, String strPath,short sequenceNumber)
    {

        ByteBuffer bbData = data;
        byte[] baPath = strPath.getBytes();
        // The prefix is a 2-byte length ahead of the raw path bytes, with no terminator.
        short pathLength = (short)baPath.length;

        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE + FMS_FILE_RESULT_PREFIX_SIZE + pathLength))
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + FMS_FILE_RESULT_PREFIX_SIZE + pathLength);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // build custom name header information
        bbData.putShort(pathLength);
        bbData.put(baPath);

        fmsMsg.updateHeader(msgType,sequenceNumber,FMS_NORMAL_TYPEID);
        return fmsMsg;

    }

 /**
     * takes in a bytebuffer and returns a render status message in it
     */
    public static FCCMessage buildRenderStatusMsg(ByteBuffer data, short msgType,
                                                  short index, int errorCode, String result, short sequenceNumber)
    {
        ByteBuffer bbData = data;

        // Unlike the other string builders, this one encodes as UTF-8, and a null result becomes
        // an empty string rather than an exception.
        byte[] baResult = utf8Encode(result);
        short resultLength = (short)baResult.length;

        // The render prefix reserves 8 bytes, but only 6 are written, for index, error code and
        // length.
        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE + (FMS_RENDER_RESULT_PREFIX_SIZE + resultLength)))
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + (FMS_RENDER_RESULT_PREFIX_SIZE + resultLength));
        FCCMessage fmsMsg = new FCCMessage(bbData);

        bbData.putShort(index);
        // The error code is cut down to 16 bits; values outside the short range lose their upper
        // bits.
        bbData.putShort((short)errorCode);
        bbData.putShort(resultLength);
        bbData.put(baResult);

        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_STATUS_TYPEID);
        return fmsMsg;
    }

    /**
     * this utility method takes a string and returns a message containing the
     * corresponding payload buffer
     */
    public static FCCMessage buildErrorResultMsg(ByteBuffer data, int errorNumber, String strErrorText, short msgType, short sequenceNumber)
    {

        ByteBuffer bbData = data;
        byte[] baErrorText = strErrorText.getBytes();
        short errorTextLength = (short)baErrorText.length;

        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE + FMS_ERROR_RESULT_PREFIX_SIZE + errorTextLength))
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + FMS_ERROR_RESULT_PREFIX_SIZE + errorTextLength);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        // build custom name header information
        bbData.putInt(errorNumber);
        // The stored length includes the trailing nul: the text "bad" is sent with a length of 4
        // followed by 4 bytes.
        bbData.putInt(errorTextLength + 1);
        bbData.put(baErrorText);
        bbData.put((byte)0);

        fmsMsg.updateHeader(msgType,sequenceNumber,FMS_ERROR_TYPEID);
        return fmsMsg;

    }

    /**
     * takes in a bytebuffer and returns an EOF result message in it
     */
    public static FCCMessage buildEofResultMsg(ByteBuffer data, short msgType,short sequenceNumber)
    {

        ByteBuffer bbData = data;

        if (bbData == null || bbData.capacity() < FMS_HEADER_SIZE)
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        fmsMsg.updateHeader(msgType, sequenceNumber, FMS_EOF_TYPEID);
        return fmsMsg;

    }

    /**
     * tells the occupany status of the cache
     */
    public static FCCMessage buildStatusResultMsg(ByteBuffer data, long lOffset, long lFileSize,
                                                  short msgType, short sequenceNumber)
    {
        ByteBuffer bbData = data;

        // the payload holds two longs
        if (bbData == null || bbData.capacity() < (FMS_HEADER_SIZE + 16))
            bbData = ByteBuffer.allocate(FMS_HEADER_SIZE + 16);
        FCCMessage fmsMsg = new FCCMessage(bbData);

        bbData.putLong(lOffset);
        bbData.putLong(lFileSize);
        fmsMsg.updateHeader(msgType,sequenceNumber,FMS_STATUS_TYPEID);
        return fmsMsg;

    }

    // Instance methods /////////////

    /**
     * each message consists of a header key value, whose default value is given
     * by the FMS_REQUEST_HEADER_KEY constant. It is used as an additional frame
     * check
     */
    private int getKey()
    {

        // Read as a signed byte widened to int; the valid keys 1 and 2 are small enough to be
        // unaffected.
        return bbData.get(FMS_HEADER_KEY_OFFSET);

    }

    public byte getTypeID()
    {

        return bbData.get(FMS_TYPE_ID_OFFSET);

    }

    public short getSequenceNumber()
    {

        return bbData.getShort(FMS_SEQUENCE_NUMBER_OFFSET);

    }

    /**
     * This method extracts and returns the msg type stored in the header for
     * this message
     */
    public short getMsgType()
    {

        return bbData.getShort(FMS_MESSAGE_TYPE_OFFSET);

    }

    /**
     * This method extracts and returns the policy represented by the three
     * bytes stored in the message
     * @return 3 characters made up of a transcient handle, S, R or I and
     *         a persistant handle, P or .
     */
    public String getPolicyString()
    {

		// each byte of the policy is actually a Unicode character.
		// explicitly get the 3 bytes containing the policy 
        byte[] baPolicy = new byte[3];
		// This is a relative get, so it consumes 3 bytes at the current position and must be
		// called in payload order.
		bbData.get(baPolicy);

		return new String(baPolicy);
    }

    /**
     * This method extracts and returns the payload length field stored in the
     * header for this message
     */
    public int getPayloadLength()
    {

        return bbData.getInt(FMS_PAYLOAD_LENGTH_OFFSET);

    }

    /**
     * This method extracts and returns the payload length field stored in the
     * header for the passed byte buffer if (hopefully) it was previously fully
     * read. No error checking is done.
     */
    public static int prePayloadLength(ByteBuffer bb)
    {

        return bb.getInt(FMS_PAYLOAD_LENGTH_OFFSET);

    }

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

    public ByteBuffer getByteBuffer()
    {

        return bbData;

    }

    /**
     * Returns a string specifically read from the next non-binary portion of
     * the buffer.
     * @return the nul-term read of the payload, or "" on error or if trivial.
     */
    public String getNulTermString()
    {

        int nOffset = bbData.position();
        bbData.mark();             // Set the mark to the beginning of the string

        int len = bbData.limit();
        // Scans up to the nul, or to the limit if none is found; in that case the last byte read
        // is still dropped as if it were the terminator.
        while (bbData.position() < len && bbData.get() != (byte)0)
            ;                      // Skip the next nul-term string
        len = bbData.position() - nOffset;
        // A zero length means the position was already at the limit, so there was nothing left to
        // read.
        if ( len <= 0 )
            return "";

        // The array excludes the terminator: for "ab\0", len is 3 and two bytes are copied.
        byte[] baString = new byte[len-1];
        bbData.reset();
        if ( len > 1 )
            bbData.get(baString);  // Copy to the byte array for the String
        // Consumes the terminator so the next relative read starts at the following field.
        bbData.get();              // Position at beginning of next string

        return new String(baString);

    }

    /**
     * Returns a string specifically read from the next non-binary portion of
     * the buffer.
     * @return the string read of the payload, or "" on error or if trivial.
     */
    public String getLengthString()
    {

        short len = bbData.getShort();
        // A negative or oversized length returns "" without skipping any bytes, so later reads
        // start right after the length field.
        if ( len >= 0 && len <= FMS_MAXIMUM_STRING_SIZE )
        {
            byte[] baString = new byte[len];
            bbData.get(baString);  // Copy to the byte array for the String

            return new String(baString);
        }

        return "";

    }

    public FCCTicket getTicket()
    {

        FCCTicket tTicket = FCCTicket.getTicket(bbData);
        return tTicket;

    }

    public long getDataRequestFileOffset()
    {

        // Request fields are addressed from the payload start: the offset is at byte 14 and the
        // length at byte 22 of the message.
        return bbData.getLong(FMS_DATA_REQUEST_OFFSET_OFFSET + FMS_HEADER_SIZE);

    }

    public int getDataRequestLength()
    {

        return bbData.getInt(FMS_DATA_REQUEST_LENGTH_OFFSET + FMS_HEADER_SIZE);

    }

    public long getDataReplyFileOffset()
    {

        // Absolute gets and puts do not change the message buffer position
        return bbData.getLong(FMS_DATA_REPLY_PREFIX_SIZE);

    }

    public int getDataReplyLength()
    {

        // Absolute gets and puts do not change the message buffer position
        return bbData.getInt(FMS_DATA_REPLY_LENGTH_OFFSET + FMS_DATA_REPLY_PREFIX_SIZE);

    }

    /**
     * This changes a message that is valid to be built and sent without
     * using a pool of buffers for the outgoing message -- i.e., it uses
     * an incoming client request buffer as the outgoing message. This
     * means the message itself must change to a different message type.
     */
    public static void changeMessageType(ByteBuffer bbReq, short newMsgType) 
    {

        // Only the type and its inverted copy change; the key, type ID, sequence and length still
        // hold the request's values.
        bbReq.putShort(FMS_MESSAGE_TYPE_OFFSET, newMsgType);
        bbReq.putShort(FMS_MESSAGE_TYPE_INVERTED_OFFSET, (short)(~newMsgType));

    }

    /**
     * This simple utility static function takes a String as input and returns
     * the byte array that represents the String encoded in UTF-8. This is used
     * for cases where we need to get binary data from the String and don't
     * want to encode it for a particular platform.
     * @param   input  the String to be encoded
     * @return  A byte array with the UTF-8 encoded equivalent of input
     */
    public static byte[] utf8Encode(String input)
    {
      if ( input == null )
         return new byte[0];

      try
      {
         return input.getBytes("UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
         // Every JVM must support UTF-8, so this branch returns an empty array only as a
         // formality.
         return new byte[0];
      }

    }

    /**
     * This method supports the command line trace mechanism to debug communications.
     * WARNING: It is very slow and can affect Cache performance
     */
    public void analyzeMessageHeader(String tag)
    {
        // Tracing runs only when the current level is numerically below FINER; the string building
        // is skipped otherwise because it is costly.
        if (FCCLogger.getLogLevel() < FCCLogger.LOG_LEVEL_FINER_INT)
        {
            StringBuilder sb = new StringBuilder("ADMIN: ");
            sb.append(tag + ": Message " + serialID + " Summary:\n");
            sb.append(" Buffer position " + bbData.position() + ", limit " + bbData.limit()
                    + ", size " + bbData.capacity() + "\n");
            sb.append(" Header Key " + getKey() + ", TypeID " + getTypeID()
                    + ", seq " + getSequenceNumber() + ", Type " + getMsgType() + "\n");
            sb.append(" Payload length " + getPayloadLength() + "\n\n");
            FCCLogger.finer(sb.toString());
        }
        return;

    }

}
