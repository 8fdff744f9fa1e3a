package com.teamcenter.fms.netprobe;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Random;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * This provides the code to generate Packets to probe the server to compute the latency and bandwidth for ticket
 * download. It can also handle the server side of the request and generate the response. It handles the probe
 * response from the server and computes the latency and bandwidth.
 *
 * <p>Details of the format are: (N = 8 bytes)
 *
 * <p>Request:
 *
 * <p>2N : (REQUEST_HEAD_MARKER, REQDATASIZE)
 *
 * <p>reqdatasize bytes : random stuff..
 *
 * <p>4N : (0, 0, RESPDATASIZE, TAIL_MARKER)
 *
 * <p>Response:
 *
 * <p>2N : (RESPONSE_HEAD_MARKER, RESPDATASIZE)
 *
 * <p>respdatasize bytes : random stuff..
 *
 * <p>4N : (t2, t3, 0, TAIL_MARKER)
 *
 * <p>where
 *
 * <p>t2 = (time at the responder when it started sending the response data) - (time at the responder when it
 * started reading the request data)
 *
 * <p>t3 = time at the responder taken to read the request data
 *
 */
public final class NetProbeUtil
{

    /** Source of the random seed data and the random offsets into it. */
    private static final Random RAND = new Random(System.nanoTime());

    /** The junk random data that we use to send across the wire. It is around 121KB. */
    private static final byte[] SEED_DATA = new byte[124021];
    /**
     * The seed bytes are filled once when the class loads, and every request and response entity
     * streams slices of this same array as its payload.
     */
    static
    {
        RAND.nextBytes(SEED_DATA);
    }

    /** The head contains a total of 2 longs : reqtype & datasizereq.. all is 16 bytes. */
    private static final byte[] EMPTY_HEAD = new byte[16];

    /**
     * The tail is four longs (32 bytes): two time slots, a data size and the tail marker. This
     * placeholder has the same length as a real tail, so content lengths stay right before the
     * real tail is built.
     */
    private static final byte[] EMPTY_TAIL = new byte[32];

    /** Need this for the entity so the server knows what type of payload it is. */
    private static final String PROBE_CONTENT_TYPE = "application/octet-stream";

    /**
     * 64bit numbers that mark the probe type and version. 8 bytes each.
     */
    private static final long PROBE_REQUEST_V1_HEAD_MARKER = 1501303743049993720L;
    /**
     * Each entity writes its head marker as the first long, and the tail marker always closes the
     * message. The readers below skip these values without comparing them.
     */
    private static final long PROBE_RESPONSE_V1_HEAD_MARKER = 7197107545606757285L;
    private static final long PROBE_V1_TAIL_MARKER = -446638177075365707L;

    /**
     * Represents all the data gathered by the responder when a request is read via
     * {@link #handleNetProbeRequest(InputStream)}.
     */
    public static final class NetProbeRequestData
    {
        public final long datasizereq;
        public final long datasizeresp;
        public final long t2start;
        public final long t3;

        private NetProbeRequestData(final long datasizereq, final long datasizeresp, final long t2start, final long t3)
        {
            this.datasizereq = datasizereq;
            this.datasizeresp = datasizeresp;
            this.t2start = t2start;
            this.t3 = t3;
        }
    }

    /**
     * Response data constructed from the data gathered from request data and from the response by the requester.
     */
    public static final class NetProbeResponseData
    {
        public final long datasizereq;
        public final long datasizeresp;
        public final long t1;
        public final long t2;
        public final long t3;
        public final long t4;
        public final long latency;
        public final double bwAB;
        public final double bwBA;

        /**
         * Both constants are doubles, so the bandwidth divisions below are floating point and not
         * truncated.
         */
        private static final double BYTES_PER_MB = 1024 * 1024;
        private static final double NANO_PER_SEC = 1000 * 1000 * 1000;

        private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("###,###,###,##0.00");
        private static final DecimalFormat NO_DECIMAL_FORMAT  = new DecimalFormat("###,###,###,##0");
        private final String toStringVal;

        private NetProbeResponseData(final long datasizereq, final long datasizeresp, final long t1, final long t2,
                final long t3, final long t4)
        {
            this.datasizereq = datasizereq;
            this.datasizeresp = datasizeresp;

            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;

            // t1 runs on the requester from writing the request head to reading the response head.
            // t2 runs on the responder from reading the request head to writing the response head.
            // Their difference is the time not spent inside the responder.
            this.latency = t1 - t2;
            // MB/s with MB = 2^20 bytes. For example, 2,097,152 bytes read in t3 = 500,000,000 ns
            // gives 2 / 0.5 = 4.00. A zero t3 gives Infinity, or NaN if the size is also zero.
            this.bwAB = (datasizereq / BYTES_PER_MB) / (t3 / NANO_PER_SEC);
            // Same calculation for the response direction, using the time the requester spent
            // reading the response data.
            this.bwBA = (datasizeresp / BYTES_PER_MB) / (t4 / NANO_PER_SEC);

            // All inputs are final, so the text is built once here rather than on every toString
            // call.
            toStringVal = "Latency = " + NO_DECIMAL_FORMAT.format(latency) + " ns" + "\nBandWidth (A-->B) = "
                    + TWO_DECIMAL_FORMAT.format(bwAB) + " MB/s" + "\nBandWidth (B-->A) = "
                    + TWO_DECIMAL_FORMAT.format(bwBA) + " MB/s";

        }

        @Override
        public String toString()
        {
            return toStringVal;
        }
    }

    /**
     * Generates the bytes to send in as a request by the requester.
     *
     * @param datasizereq the size of the data to send to the responder in bytes
     * @param datasizeresp the size of the data that is expected as the response from the responder in bytes
     * @return The entity that needs to be set onto the httppost request as the payload
     */
    public static NetProbeRequestEntity generateNetProbeRequest(final long datasizereq, final long datasizeresp)
    {
        return new NetProbeRequestEntity(SEED_DATA, datasizereq, datasizeresp);
    }

    /**
     * Handles the request from the requester to the responder. Extracts the necessary content for generating the
     * response.
     *
     * @param is the inputstream from the requester
     * @return the data that was sent from the requester
     * @throws IOException thrown if any issues
     */
    public static NetProbeRequestData handleNetProbeRequest(final InputStream is) throws IOException
    {
        // This buffer only drains the payload. Its 64 KiB size also bounds each read, so the int
        // cast below cannot overflow.
        final byte[] junkbuff = new byte[64 * 1024];
        final DataInputStream dis = new DataInputStream(is);

        //skip cmdtype
        dis.readLong();
        final long reqsize = dis.readLong();

        // Taken right after the request head is read. It starts t3 here and, through t2start, also
        // starts t2 in the response entity.
        final long t2t3start = System.nanoTime();

        long total = reqsize;
        while(total > 0)
        {
            final int targetread = (int) Math.min(total, junkbuff.length);
            // Reads go to the raw stream. DataInputStream does not read ahead, so dis stays
            // positioned at the tail afterwards.
            final int read = is.read(junkbuff, 0, targetread);
            // If the stream ends before reqsize payload bytes arrive, this is reported as EOF and
            // not as a short read.
            if(read < 0)
                throw new EOFException();
            total -= read;
        }

        final long t3 = System.nanoTime() - t2t3start;

        //tail: two unused time slots, the response size and the tail marker
        dis.readLong();
        dis.readLong();
        final long respsize = dis.readLong();
        dis.readLong();

        // t2start is a raw System.nanoTime value, so it only means something when subtracted in
        // this same JVM.
        return new NetProbeRequestData(reqsize, respsize, t2t3start, t3);
    }

    /**
     * Generates the response to be sent by the responder to the requester.
     *
     * @param data the data read from the request sent by the requester.
     * @return the entity serving as a response to the requester
     */
    public static NetProbeResponseEntity generateNetProbeResponse(final NetProbeRequestData data)
    {
        return new NetProbeResponseEntity(SEED_DATA, data);
    }

    /**
     * Handles the response send by the responder to the requester.
     *
     * @param npreq requester's request to the responder
     * @param is input steam from the responder
     * @return the data read from the response
     * @throws IOException thrown if any problems
     */
    public static NetProbeResponseData handleNetProbeResponse(final NetProbeRequestEntity npreq, final InputStream is) throws IOException
    {
        final byte[] junkbuff = new byte[64 * 1024];
        final DataInputStream dis = new DataInputStream(is);

        //skip resp type
        dis.readLong();
        final long respsize = dis.readLong();

        final long t4start = System.nanoTime();
        // This requires that npreq.writeTo has already run. Otherwise t1start is still 0 and t1
        // becomes a raw nanoTime value.
        final long t1 = t4start - npreq.t1start;

        long total = respsize;
        while(total > 0)
        {
            final int targetread = (int) Math.min(total, junkbuff.length);
            final int read = is.read(junkbuff, 0, targetread);
            if(read < 0)
                throw new EOFException();
            total -= read;
        }

        final long t4 = System.nanoTime() - t4start;

        //times measured by the responder
        final long t2 = dis.readLong();
        final long t3 = dis.readLong();
        //skip the unused slot and the tail marker
        dis.readLong();
        dis.readLong();

        // The request size comes from the entity sent, and the response size comes from the
        // response head.
        return new NetProbeResponseData(npreq.datasize, respsize, t1, t2, t3, t4);
    }

    /**
     * A special entity that supports streaming up a source of bytes from an array and generating crap till a size is
     * reached.
     */
    public static class NetProbeRequestEntity extends AbstractHttpEntity
    {
        private final long datasize;
        private final byte[] seed;

        /**
         * These placeholders stay in place if serialising the real head or tail fails, so
         * getContentLength still counts 16 + 32 bytes.
         */
        private byte[] headbytes = EMPTY_HEAD;
        private byte[] tailbytes = EMPTY_TAIL;

        private long t1start = 0L;

        public NetProbeRequestEntity(final byte[] seed, final long datasizereq, final long datasizeresp)
        {
            setContentType(PROBE_CONTENT_TYPE);
            this.seed = seed;
            this.datasize = datasizereq;

            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final DataOutputStream bout = new DataOutputStream(baos);
            try
            {
                bout.writeLong(PROBE_REQUEST_V1_HEAD_MARKER);
                bout.writeLong(datasizereq);
                bout.flush();
                headbytes = baos.toByteArray();
                // The reset keeps the head longs out of the tail bytes that are written next.
                baos.reset();

                bout.writeLong(0L); //we dont yet know t1
                bout.writeLong(0L); //we dont yet know t2
                bout.writeLong(datasizeresp);
                bout.writeLong(PROBE_V1_TAIL_MARKER);
                bout.flush();

                tailbytes = baos.toByteArray();
            }
            catch(final IOException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void writeTo(final OutputStream out) throws IOException
        {
            //write the known header
            out.write(headbytes);
            // Set after the head is written, so t1 also covers sending the request payload.
            this.t1start = System.nanoTime();

            long remaining = datasize;
            // The payload starts at a random offset. It runs to the end of the seed, then repeats
            // the whole seed from index 0. Example: offset 100,000 and datasize 300,000 give
            // writes of 24,021, 124,021, 124,021 and 27,937 bytes.
            int randoffset = RAND.nextInt(seed.length);
            int randtosend = (int) Math.min(remaining, seed.length - randoffset);

            out.write(seed, randoffset, randtosend);
            remaining -= randtosend;

            while(remaining > 0)
            {
                final int tosend = (int) Math.min(remaining, seed.length);
                out.write(seed, 0, tosend);
                remaining -= tosend;
            }

            //write the known tail
            out.write(tailbytes);
        }

        @Override
        public boolean isRepeatable()
        {
            return false;
        }

        @Override
        public boolean isChunked()
        {
            return false;
        }

        @Override
        public long getContentLength()
        {
            // This must equal the bytes writeTo emits (16 head + datasize + 32 tail), because the
            // entity is not chunked and the length is sent up front.
            return datasize + headbytes.length + tailbytes.length;
        }

        @Override
        public InputStream getContent() throws IOException, UnsupportedOperationException
        {
            throw new UnsupportedOperationException(
                    "The getContent() method is not applicable to request HttpEntity types, it applies only to response entities.");
        }

        @Override
        public boolean isStreaming()
        {
            return false;
        }
    }

    /**
     * A special entity that supports streaming up a source of bytes from an array and generating crap till a size is
     * reached.
     */
    public static class NetProbeResponseEntity extends AbstractHttpEntity
    {
        private final byte[] seed;
        private final NetProbeRequestData probedata;

        private byte[] headbytes = EMPTY_HEAD;
        private byte[] tailbytes = EMPTY_TAIL;

        /**
         * These are kept as fields because writeTo reuses them to build the tail after the payload
         * is sent.
         */
        private final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        private final DataOutputStream bout = new DataOutputStream(baos);

        public NetProbeResponseEntity(final byte[] seed, final NetProbeRequestData nprd)
        {
            setContentType(PROBE_CONTENT_TYPE);
            this.probedata = nprd;
            this.seed = seed;

            try
            {
                bout.writeLong(PROBE_RESPONSE_V1_HEAD_MARKER);
                bout.writeLong(probedata.datasizeresp);
                bout.flush();
                headbytes = baos.toByteArray();
            }
            catch(final IOException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void writeTo(final OutputStream out) throws IOException
        {
            //write the known header
            out.write(headbytes);

            // Measured after the head is written, so t2 covers reading the request, any delay
            // before this call, and writing the head.
            final long t2 = System.nanoTime() - probedata.t2start;

            long remaining = probedata.datasizeresp;
            int randoffset = RAND.nextInt(seed.length);
            int randtosend = (int) Math.min(remaining, seed.length - randoffset);

            out.write(seed, randoffset, randtosend);
            remaining -= randtosend;

            while(remaining > 0)
            {
                final int tosend = (int) Math.min(remaining, seed.length);
                out.write(seed, 0, tosend);
                remaining -= tosend;
            }

            // This drops the head bytes left in the stream by the constructor, so the tail holds
            // only its four longs.
            baos.reset();

            //time periods measured on the responder side
            bout.writeLong(t2);
            bout.writeLong(probedata.t3);
            bout.writeLong(0L); //we dont yet know t4
            bout.writeLong(PROBE_V1_TAIL_MARKER);
            bout.flush();

            tailbytes = baos.toByteArray();

            //write the tail data. Times 2-3..
            out.write(tailbytes);
        }

        @Override
        public boolean isRepeatable()
        {
            return false;
        }

        @Override
        public boolean isChunked()
        {
            return false;
        }

        @Override
        public long getContentLength()
        {
            // This may be called before writeTo builds the real tail. EMPTY_TAIL has the same
            // 32-byte length, so the value does not change.
            return probedata.datasizeresp + headbytes.length + tailbytes.length;
        }

        @Override
        public InputStream getContent() throws IOException, UnsupportedOperationException
        {
            return new ByteArrayInputStream(SEED_DATA);
        }

        @Override
        public boolean isStreaming()
        {
            return false;
        }
    }
}
