package com.teamcenter.net.tcserverproxy.client;

import com.teamcenter.fms.pipes.Pipe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * The client end of the pipe of a TCCS application (TSP, TcMEM): a connection to the pipe
 * <code>/tmp/&lt;TCCS_CONFIG&gt;_&lt;app&gt;</code> (on Windows <code>\\.\pipe\...</code>) that
 * sends request messages and reads reply messages.
 * <p>
 * A message is a 12-byte header (key: 1 for a request, 2 for a reply; type ID; sequence number;
 * message type; its one's complement; payload length), followed by the payload. The sequence
 * number of a request is the number of messages sent before it on the connection.
 */
public class TccsPipeConnection
{
    /**
     * Bytes: key 1, type ID 1, sequence 2, message type 2, complement 2, payload length 4 = 12,
     * all big-endian, the ByteBuffer default.
     */
    public static final int HEADER_SIZE = 12;
    public static final byte REQUEST_KEY = 1;
    public static final byte REPLY_KEY = 2;

    public static final byte TYPE_NORMAL = 0;
    public static final byte TYPE_ERROR = 1;
    public static final byte TYPE_EOF = 2;

    private final String pipeName;
    private Pipe pipe = null;
    /**
     * Reset to 0 on each new connect. As a short it wraps from 32767 to -32768.
     */
    private short sequenceNumber = 0;

    /**
     * @param pipeName full name of the pipe, see {@link #getPipeName(String)}
     */
    public TccsPipeConnection(String pipeName)
    {
        this.pipeName = pipeName;
    }

    /**
     * @param appName the name of the TCCS application ("TSP", "TcMEM")
     * @return the name of the pipe of that application for the TCCS configuration of the
     *         environment variable TCCS_CONFIG (default "Teamcenter")
     */
    public static String getPipeName(String appName)
    {
        String name = System.getProperty("os.name").startsWith("Windows") ? "\\\\.\\pipe\\" : "/tmp/";
        String cfgName = System.getenv("TCCS_CONFIG");
        // An empty TCCS_CONFIG falls back to the default too. For example, "TSP" gives
        // "/tmp/Teamcenter_TSP" outside Windows.
        if (cfgName == null || cfgName.length() == 0)
        {
            cfgName = "Teamcenter";
        }
        return name + cfgName + "_" + appName;
    }

    public String getPipeName()
    {
        return pipeName;
    }

    /**
     * Connects to the pipe.
     * @throws IOException when no application listens on the pipe
     */
    public synchronized void connect() throws IOException
    {
        // Connecting again while connected does nothing and keeps the sequence number.
        if (pipe != null && pipe.isConnected())
        {
            return;
        }
        Pipe p = new Pipe(pipeName, false);
        int status = p.connect();
        // A negative status is a pipe error code, turned into text by Pipe.errorString.
        if (status < 0)
        {
            throw new IOException("Cannot connect to pipe " + pipeName + ": " + Pipe.errorString(status));
        }
        pipe = p;
        sequenceNumber = 0;
    }

    public synchronized boolean isConnected()
    {
        return pipe != null && pipe.isConnected();
    }

    public synchronized void close()
    {
        if (pipe != null)
        {
            pipe.close();
            pipe = null;
        }
    }

    /**
     * Sends one request message.
     */
    public synchronized void send(byte typeId, short msgType, byte[] payload, int offset, int length) throws IOException
    {
        if (pipe == null)
        {
            throw new IOException("Pipe " + pipeName + " is not connected.");
        }
        ByteBuffer bb = ByteBuffer.allocate(HEADER_SIZE + length);
        bb.put(REQUEST_KEY);
        bb.put(typeId);
        bb.putShort(sequenceNumber);
        bb.putShort(msgType);
        // The one's complement of the type, for example 770 becomes -771.
        bb.putShort((short) ~msgType);
        // The length counts the payload only, not the 12 header bytes.
        bb.putInt(length);
        if (length > 0)
        {
            bb.put(payload, offset, length);
        }
        // Flip so the write starts at the key byte and stops after the payload.
        bb.flip();
        int status = pipe.write(bb);
        if (status < 0)
        {
            throw new IOException("Write to pipe " + pipeName + " failed: " + Pipe.errorString(status));
        }
        // Counted only after a successful write, so a failed send does not use up a sequence
        // number.
        sequenceNumber++;
    }

    /**
     * Sends one request message whose payload is a NUL terminated string.
     */
    public void sendString(byte typeId, short msgType, String text, Charset charset) throws IOException
    {
        byte[] bytes = text.getBytes(charset);
        // The extra last byte stays 0 and is the NUL terminator, so "abc" is sent as 4 bytes.
        byte[] payload = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, payload, 0, bytes.length);
        send(typeId, msgType, payload, 0, payload.length);
    }

    /**
     * Reads the next reply message.
     */
    public synchronized Message receive() throws IOException
    {
        if (pipe == null)
        {
            throw new IOException("Pipe " + pipeName + " is not connected.");
        }
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE);
        // Blocks until all 12 header bytes have arrived. The pipe may hand them over in several
        // reads.
        readFully(header);
        header.flip();
        byte key = header.get();
        byte typeId = header.get();
        short seq = header.getShort();
        short msgType = header.getShort();
        header.getShort();
        int length = header.getInt();
        // A wrong key or a negative length means the stream is out of step. The sequence number
        // and complement are not checked.
        if (key != REPLY_KEY || length < 0)
        {
            throw new IOException("Pipe " + pipeName + ": reply out of sync (key " + key + ", length " + length + ").");
        }
        ByteBuffer payload = ByteBuffer.allocate(length);
        readFully(payload);
        return new Message(typeId, seq, msgType, payload.array());
    }

    private void readFully(ByteBuffer bb) throws IOException
    {
        while (bb.hasRemaining())
        {
            // Zero-byte reads loop again. A negative result is a pipe error code.
            int n = pipe.read(bb);
            if (n < 0)
            {
                throw new IOException("Read from pipe " + pipeName + " failed: " + Pipe.errorString(n));
            }
        }
    }

    /**
     * A reply message.
     */
    public static class Message
    {
        private final byte typeId;
        private final short sequenceNumber;
        private final short msgType;
        private final byte[] payload;

        Message(byte typeId, short sequenceNumber, short msgType, byte[] payload)
        {
            this.typeId = typeId;
            this.sequenceNumber = sequenceNumber;
            this.msgType = msgType;
            this.payload = payload;
        }

        public byte getTypeID()
        {
            return typeId;
        }

        public short getSequenceNumber()
        {
            return sequenceNumber;
        }

        public short getMsgType()
        {
            return msgType;
        }

        public byte[] getPayload()
        {
            return payload;
        }

        public boolean isError()
        {
            return typeId == TYPE_ERROR;
        }

        public boolean isEOF()
        {
            return typeId == TYPE_EOF;
        }

        /**
         * @return the error number of an error reply (payload: number, text length, text, NUL)
         */
        public int getErrorCode()
        {
            // A big-endian int at offset 0. A payload shorter than 4 bytes gives 0.
            return payload.length >= 4 ? ByteBuffer.wrap(payload).getInt(0) : 0;
        }

        /**
         * @return the text of an error reply
         */
        public String getErrorText()
        {
            if (payload.length < 8)
            {
                return "";
            }
            int len = ByteBuffer.wrap(payload).getInt(4);
            // The length includes the NUL, hence minus 1, and is limited to the bytes present. For
            // "abc" the length is 4 and the payload 12 bytes, giving min(3, 4) = 3.
            len = Math.min(Math.max(len - 1, 0), payload.length - 8);
            return new String(payload, 8, len, Charset.forName("UTF-8"));
        }

        /**
         * @return the text of a string reply (payload: 2-byte length, then the bytes)
         */
        public String getLengthString()
        {
            if (payload.length < 2)
            {
                return "";
            }
            // The length is read as unsigned and limited to the bytes present. The text is decoded
            // in the default charset.
            int len = Math.min(ByteBuffer.wrap(payload).getShort(0) & 0xFFFF, payload.length - 2);
            return new String(payload, 2, len);
        }

        /**
         * Appends the payload to a stream.
         */
        public void writePayload(ByteArrayOutputStream out)
        {
            // Copies the whole payload, including any trailing NUL TSP put there.
            out.write(payload, 0, payload.length);
        }
    }
}
