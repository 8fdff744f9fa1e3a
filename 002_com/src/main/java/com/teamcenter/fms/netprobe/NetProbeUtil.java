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
 * Utility class for executing the distributed NetProbe test for measuring network BW and Latency.
 * 
 * This class can be used both on the executing side (i.e., the side that initiates the probe request) 
 * and on the receiving side (i.e., the side that processes the probe request and generates back the 
 * 'probe response').
 */
public final class NetProbeUtil
{
  
  private static final Random RAND = new Random(System.nanoTime());
  private static final byte[] SEED_DATA;
  static{
    // Probe payloads are built by repeating this random block, so no payload buffer larger than it
    // is ever allocated.
    final int size = 124021;
    SEED_DATA = new byte[size];
    RAND.nextBytes(SEED_DATA);
  }
  /**
   * Same lengths as the real head (two longs, 16 bytes) and tail (four longs, 32 bytes), so
   * content lengths stay right before the real bytes exist or if building them fails.
   */
  private static final byte[] EMPTY_HEAD = new byte[12+4];
  private static final byte[] EMPTY_TAIL = new byte[4*8];
  private static final String PROBE_CONTENT_TYPE = "application/octet-stream";
  /**
   * The handlers read past these markers without comparing them.
   */
  private static final long PROBE_REQUEST_V1_HEAD_MARKER = 1501303743049993720L;
  private static final long PROBE_RESPONSE_V1_HEAD_MARKER = 7197107545606757285L;
  private static final long PROBE_V1_TAIL_MARKER = -446638177075365707L;
    
  //
  // PROBE REQUEST
  //
  
  public static NetProbeRequestEntity generateNetProbeRequest(long datasizereq, long datasizeresp){
    return new NetProbeRequestEntity(SEED_DATA, datasizereq, datasizeresp);
  }
  
  public static NetProbeRequestData handleNetProbeRequest(final InputStream is) throws IOException{
    
    // Scratch buffer for draining payload bytes; its contents are never looked at.
    final byte[] junkbuff = new byte[64*1024];
    final DataInputStream dis = new DataInputStream(is);
    
    // Section A) head
    dis.readLong(); // marker
    final long reqsize  = dis.readLong(); // size request
        
    // Section B1) data
    long t2t3start = System.nanoTime();
    {
      long remaining = reqsize;
      while(remaining > 0){
        final int targetread = (int)Math.min(remaining, junkbuff.length);
        // Reading from is directly is safe because DataInputStream adds no buffering, so dis and
        // is stay at the same position.
        final int read = is.read(junkbuff, 0, targetread);
        if(read < 0){
          throw new EOFException("Unexpected end of probe request data");
        }
        remaining -= read;
      }
    }
    long t3 = System.nanoTime() - t2t3start;
    
    // Section A) tail
    dis.readLong(); // t2 (discard)
    // Both timing slots of a request tail are written as zero by NetProbeRequestEntity.
    dis.readLong(); // t3 (discard)
    final long respsize = dis.readLong(); // size requested for response
    dis.readLong(); // marker
    
    // done, generate the summary data to send to the other side
    return new NetProbeRequestData(reqsize, respsize, t2t3start, t3);
  }
  
  public static final class NetProbeRequestData{
    public final long datasizereq, datasizeresp, t2start, t3;
    private NetProbeRequestData(long datasizereq, long datasizeresp, long t2start, long t3) {
      this.datasizereq = datasizereq;
      this.datasizeresp = datasizeresp;
      this.t2start = t2start;
      this.t3 = t3;
    }
  }
  
  //
  // PROBE RESPONSE
  //
  
  public static NetProbeResponseEntity generateNetProbeResponse(NetProbeRequestData data){
    return new NetProbeResponseEntity(SEED_DATA, data);
  }
  
  public static NetProbeResponseData handleNetProbeResponse(final NetProbeRequestEntity npreq, final InputStream is) throws IOException {
    
    final byte[] junkbuff = new byte[64*1024];
    final DataInputStream dis = new DataInputStream(is);
    
    // Section B) head
    dis.readLong(); // marker
    final long respsize = dis.readLong(); // size request    
    long t4start = System.nanoTime();
    // time from the start of the request data to the start of the response data
    final long t1 = t4start - npreq.t1start; 
        
    // Section B) data
    {
      long remaining = respsize;
      while(remaining > 0){
        final int targetread = (int)Math.min(remaining, junkbuff.length);
        final int read = is.read(junkbuff, 0, targetread);
        if(read < 0){
          throw new EOFException("Unexpected end of probe response data");
        }
        remaining -= read;
      }
    }
    long t4 = System.nanoTime() - t4start;
    
    // Section B) tail
    final long t2 = dis.readLong(); // t2
    final long t3 = dis.readLong(); // t3
    // The response entity writes 0 in this slot.
    dis.readLong(); // datasize (unused on this response)
    dis.readLong(); // marker
    
    // done, generate the summary data
    return new NetProbeResponseData(npreq.datasize, respsize, t1, t2, t3, t4);
  }
  
  public static final class NetProbeResponseData{
    public final long datasizereq, datasizeresp, t1, t2, t3, t4, latency;
    public final double bwAB, bwBA;        // <-- bandwidth calculations (in MegaBytes per second)
    private static final double BYTES_PER_MB     = 1024*1024;
    private static final double NANO_PER_SEC     = 1000*1000*1000;
    private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("###,###,###,##0.00");
    private static final DecimalFormat NO_DECIMAL_FORMAT = new DecimalFormat("###,###,###,##0");
    private final String toStringVal;
    private NetProbeResponseData(long datasizereq, long datasizeresp, long t1, long t2, long t3, long t4) {
      this.datasizereq  = datasizereq;
      this.datasizeresp = datasizeresp;
      this.t1 = t1;
      this.t2 = t2;
      this.t3 = t3;
      this.t4 = t4;
      // t1 spans the whole round trip including the other side's hold time t2; subtracting it
      // leaves transit time. t1 = 50 ms and t2 = 30 ms give 20,000,000 ns.
      this.latency = t1 - t2;
			// 10 MiB with t3 = 500,000,000 ns gives 20.00 MB/s. Double division means a zero time
			// yields Infinity or NaN, not an exception.
			this.bwAB = (datasizereq / BYTES_PER_MB) / (t3 / NANO_PER_SEC);
			this.bwBA = (datasizeresp / BYTES_PER_MB) / (t4 / NANO_PER_SEC);
			this.toStringVal =
			"Latency = " + NO_DECIMAL_FORMAT.format(latency) + " ns\n" +
			"BandWidth (A-->B) = " + TWO_DECIMAL_FORMAT.format(bwAB) + " MB/s\n" +
			"BandWidth (B-->A) = " + TWO_DECIMAL_FORMAT.format(bwBA) + " MB/s";
    }
    /**
     * The text is built once in the constructor because every field is final.
     */
    @Override
    public String toString() {
      return toStringVal;
    }
  };
  
  /**
   * Wire layout: marker and request size, the payload, then two zero longs, the requested response
   * size and the tail marker.
   */
  public static class NetProbeRequestEntity extends AbstractHttpEntity{
    
    private final byte[] seed;
    private final long datasize;
    private byte[] headbytes = EMPTY_HEAD;
    private byte[] tailbytes = EMPTY_TAIL;
    private long t1start = 0;
    
    public NetProbeRequestEntity(final byte[] seedData, final long datasizereq, final long datasizeresp){
      this.setContentType(PROBE_CONTENT_TYPE);
      this.seed = seedData;
      this.datasize = datasizereq;
      // this won't change, generate only once
      // HEAD: marker, datasizereq
      // TAIL: (0, 0), datasizeresp, marker2
      final ByteArrayOutputStream baos = new ByteArrayOutputStream();
      final DataOutputStream bout = new DataOutputStream(baos);
      try {
        bout.writeLong(PROBE_REQUEST_V1_HEAD_MARKER); // PROBE V1 HEAD marker
        bout.writeLong(datasizereq);
        bout.flush();
        this.headbytes = baos.toByteArray();
        baos.reset();
        bout.writeLong(0);
        bout.writeLong(0);
        bout.writeLong(datasizeresp);
        bout.writeLong(PROBE_V1_TAIL_MARKER); // PROBE V1 TAIL marker
        bout.flush();
        this.tailbytes = baos.toByteArray();
      } catch (IOException ex) {
        // On failure the head and tail stay the zero-filled placeholders.
        ex.printStackTrace();
      }
    }
    
    @Override
    public void writeTo(OutputStream out) throws IOException {
      out.write(headbytes);
      // start of t1
      this.t1start = System.nanoTime();
      // write the data
      long remaining = this.datasize;
      // FIRST: send the seed starting at a random offset
      final int randoffset = RAND.nextInt(this.seed.length);
      // Bytes up to the end of the seed, then whole seeds from offset 0: 200,000 bytes with offset
      // 100,000 go out as 24,021, 124,021 and 51,958.
      final int randtosend = (int)Math.min(remaining, this.seed.length - randoffset);
      out.write(this.seed, randoffset, randtosend);
      remaining -= randtosend;
      // THEN: send the rest
      while(remaining > 0){
        final int tosend = (int)Math.min(remaining, this.seed.length);
        out.write(this.seed, 0, tosend);
        remaining -= tosend;
      }
      // write the appropriate fields on the tail part
      out.write(tailbytes);
    }
    
    //
    // HttpEntity OVERRIDES
    //
    
    @Override
    public long getContentLength() {
      // Matches the bytes writeTo emits exactly: 16 + datasize + 32.
      return datasize + headbytes.length + tailbytes.length;
    }
    
    @Override
    public boolean isRepeatable() {
      // Each write resets t1start, so a replay would corrupt the measurement.
      return false;
    }
    
    @Override
    public boolean isChunked() {
      return false;
    }
    
    @Override
    public boolean isStreaming() {
      return false;
    }
    
    /**
     * Not needed since this entity used to create HTTP request only
     */
    @Override
    public InputStream getContent() throws IOException, UnsupportedOperationException {
      throw new UnsupportedOperationException("The getContent() method is not applicable to request HttpEntity types, it applies only to response entities.");
    }
    
  }
  
  public static class NetProbeResponseEntity extends AbstractHttpEntity{
    
    private final byte[] seed;
    private final NetProbeRequestData probedata;
    private byte[] headbytes = EMPTY_HEAD;
    private byte[] tailbytes = EMPTY_TAIL;
    /**
     * Kept as fields because the tail is rebuilt on every writeTo with the t2 measured then.
     */
    private final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    private final DataOutputStream bout = new DataOutputStream(baos);
    
    public NetProbeResponseEntity(final byte[] seedData, final NetProbeRequestData nprd){
      this.setContentType(PROBE_CONTENT_TYPE);
      this.probedata = nprd;
      this.seed = seedData;
      // this won't change, generate only once
      try {
        bout.writeLong(PROBE_RESPONSE_V1_HEAD_MARKER); // PROBE SPEC V1 marker
        bout.writeLong(probedata.datasizeresp);
        bout.flush();
        this.headbytes = baos.toByteArray();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
    
    @Override
    public void writeTo(OutputStream out) throws IOException {
      out.write(headbytes);
      
      // calculate latency and write the data
      long t2 = System.nanoTime() - this.probedata.t2start;
      // t2 is taken after the head is written and before any payload, ending the interval that
      // began in handleNetProbeRequest.
      long remaining = this.probedata.datasizeresp;
      // FIRST: send the seed starting at a random offset
      final int randoffset = RAND.nextInt(this.seed.length);
      final int randtosend = (int)Math.min(remaining, this.seed.length - randoffset);
      out.write(this.seed, randoffset, randtosend);
      remaining -= randtosend;
      // THEN: send the rest
      while(remaining > 0){
        final int tosend = (int)Math.min(remaining, this.seed.length);
        out.write(this.seed, 0, tosend);
        remaining -= tosend;
      }

      // write the appropriate fields on the tail part
      baos.reset();
      // Tail slots mirror the request tail: t2, t3, a size slot (0 here) and the marker.
      bout.writeLong(t2);
      bout.writeLong(this.probedata.t3);
      bout.writeLong(0);
      bout.writeLong(PROBE_V1_TAIL_MARKER); // PROBE SPEC V1 marker
      bout.flush();
      tailbytes = baos.toByteArray();
      out.write(tailbytes);
    }
    
    //
    // HttpEntity OVERRIDES
    //
    
    @Override
    public long getContentLength() {
      // Before writeTo the tail is still EMPTY_TAIL, whose 32 bytes equal the real tail's length,
      // so the value holds at either point.
      return this.probedata.datasizeresp + headbytes.length + tailbytes.length;
    }
    
    @Override
    public boolean isRepeatable() {
      return false;
    }
    
    @Override
    public boolean isChunked() {
      return false;
    }
    
    @Override
    public boolean isStreaming() {
      return false;
    }
    
    @Override
    public InputStream getContent() throws IOException, UnsupportedOperationException {
      // Returns only the seed block, not the framed head, payload and tail that writeTo sends.
      return new ByteArrayInputStream(NetProbeUtil.SEED_DATA);
    }
    
  }
  
}
