package com.teamcenter.fms.util.formdata;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.util.CommonsLogWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Low level API for processing file uploads. <br>
 * <br>
 * This class can be used to process data streams conforming to the MIME
 * 'multipart' format. Arbitrarily large amounts of data can be processed
 * by this class using a constant size buffer. The buffer size used can be
 * controlled by the constructor. For the best performance, use a buffer
 * at least the same size as the boundary.
 */
public class FileUploadMultipartStream {
    /**
     * Logger available to subclasses
     */
    protected static final Log LOGGER = LogFactory.getLog(FileUploadMultipartStream.class);
    
    protected static final FMSLogger FMS_LOGGER = new CommonsLogWrapper(LOGGER);    

    /**
     * The maximum length of <code>header-part</code> that will be
     * processed (8192 bytes).
     */
    public static final int MAX_HEADER_LENGTH = 8192;
    /**
     * Initial size of the byte buffers used to collect headers and text bodies.
     * If the data is longer than this, the buffer will dynamically grow
     */
    public static final int LINE_BUFF_INITIAL_SIZE  = 2048;

    
    /**
     * The maximum body length that will be
     * processed for text forms (the FSC buffer size).
     */
    protected static final int MAX_LINE_LENGTH = FSCConstants.getBuffSize(); 

    /**
     * The Carriage return, Line feed separator.
     */
    private static final byte[] HEADER_SEPARATOR = {'\r', '\n', '\r', '\n'};

    /**
     * The Carriage return, Line feed field separator.
     */
    private static final byte[] FIELD_SEPARATOR = {'\r', '\n'};

    /**
     * The stream terminator
     */
    private static final byte[] STREAM_TERMINATOR = {'-', '-'};
        
    /**
     * The sequence of bytes preceding a boundary string. Using
     * <code>CR,LF,-,-</code> also allows for an empty boundary to
     * be used.
     */
    private static final byte[] FORM_BOUNDARY_PREFIX = {'\r', '\n', '-', '-'};
    
    /**
     * The input stream from which data is read.
     */
    private InputStream input;

    /**
     * The boundary last searched for. This is set in findSeparator and skipped over by skipLastBoundary.
     */
    private byte[] lastBoundary;
    
    /**
     * The common form boundary for the stream. This value should not change during the parsing of the stream.
     */
    private final byte[] formBoundary;
    
    /** 
     * The boundary preceeding the first part in the stream. This will be <code>formBoundary</code> without the preceding <code>CR,LF</code>
     */
    private final byte[] preambleBoundary;
    
    /**
     * The buffer used for processing the request.
     */
    private byte[] buffer;

    /**
     * The index of first valid character in the buffer.
     * <br>0 <= head < bufSize
     */
    private int head;

    /**
     * The index of last valid character in the buffer + 1.
     * <br>0 <= tail <= bufSize
     */
    private int tail;
    
    /**
     * The area of the buffer to save when running up against the head boundary.  Any data read into this area 
     * should be saved and only data outside of this area should be copied into the output/read stream
     */
    private int keepRegion;
    
    /**
     * The number of parts which have been encountered in the stream.
     */
    private int parts = 0;

    /**
     * Default encoding to use when reading part headers
     */
    public static final String DEFAULT_HEADER_ENCODING = "UTF8";

    /**
     * Character encoding used when reading the headers of an
     * individual part. When not specified, or <code>null</code>, 
     * {@link #DEFAULT_HEADER_ENCODING} is used.
     */
    private String headerEncoding = DEFAULT_HEADER_ENCODING;
    

    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public FileUploadMultipartStream() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Constructs a <code>MultipartStream</code> with a custom size buffer.
     *
     * @param inputStream  The <code>InputStream</code> to serve as a data source.
     * @param boundaryBytes The token used for dividing the stream into
     *                 <code>encapsulations</code>.
     * @param bufsize  The size of the buffer to be used, in bytes.
     *
     */
    public FileUploadMultipartStream(InputStream inputStream, byte[] boundaryBytes, int bufsize) {
        // The boundary bytes are copied into formBoundary, so later changes to boundaryBytes do
        // not affect parsing. A null array fails here with NullPointerException.
        input = inputStream;
        buffer = new byte[bufsize];
        // formBoundary is CR,LF,-,- followed by the boundary. For the boundary "abc" it is the 7
        // bytes "\r\n--abc".
        formBoundary = new byte[boundaryBytes.length + FORM_BOUNDARY_PREFIX.length];
        System.arraycopy(FORM_BOUNDARY_PREFIX, 0, formBoundary, 0, FORM_BOUNDARY_PREFIX.length);
        System.arraycopy(boundaryBytes, 0, formBoundary, FORM_BOUNDARY_PREFIX.length, boundaryBytes.length);
        
        // preambleBoundary drops the leading CR,LF, so for "abc" it is the 5 bytes "--abc". The
        // first boundary of a stream may start at byte 0 with no line break before it.
        preambleBoundary = new byte[formBoundary.length-2];
        System.arraycopy(formBoundary, 2, preambleBoundary, 0, preambleBoundary.length);
        
        // When the search fails, the last formBoundary.length-1 bytes of a buffer could be the
        // start of a boundary that is cut off by the buffer end. Those bytes are held back and
        // searched again after the next read. For "abc" that is 6 bytes.
        keepRegion = formBoundary.length-1;
        head = 0;
        tail = 0;
    }

    /**
     * Constructs a <code>MultipartStream</code> with a default size buffer.
     *
     * @param inputStream   The <code>InputStream</code> to serve as a data source.
     * @param boundaryBytes The token used for dividing the stream into
     *                 <code>encapsulations</code>.
     *
     */
    public FileUploadMultipartStream(InputStream inputStream, byte[] boundaryBytes) {
        this(inputStream, boundaryBytes, FSCConstants.getBuffSize());
    }
    
    /**
     * Retrieves the character encoding used when reading the headers of an
     * individual part.
     *
     * @return The encoding used to read part headers.
     */
    public String getHeaderEncoding() {
        return headerEncoding;
    }

    /**
     * Specifies the character encoding to be used when reading the headers of
     * individual part. When <code>null</code>, {@link #DEFAULT_HEADER_ENCODING}
     * is used.
     *
     * @param encoding The encoding used to read part headers.
     */
    public void setHeaderEncoding(String encoding) {
        if (encoding != null) {
            headerEncoding = encoding;
        }else {
            headerEncoding = DEFAULT_HEADER_ENCODING;
        }
    }


    
    /**
     * Reads a byte from the <code>buffer</code>, and refills it as
     * necessary.
     *
     * @return The next byte from the input stream.
     *
     * @throws IOException if there are problems reading/parsing
     *                     the request or storing files.
     */
    private byte readByte() throws IOException {
        // Any later refill changes the buffer contents, so a cached boundary position can no
        // longer be trusted.
        isSeparatorCached=false;
        if (head == tail) {
            // head is only reset when the buffer is fully used up, so nothing unread is lost.
            head=0;
            // Refill.
                tail = input.read(buffer, head, buffer.length);              
            // InputStream.read returns -1 at end of stream. tail is set back to 0 so that head ==
            // tail still holds after the exception.
            if (tail == -1) {
                // No more data available.
                tail=0;             
                throw new IOException("No more data is available");
            }
        }        
        return buffer[head++];
    }
    
    
    /**
     * Increments <code>head</code> so that it points after the <code>lastBoundary</code>
     */
    private void skipLastBoundary() {
        // This only skips correctly right after a readToBoundary call that found lastBoundary at
        // head. skipLastBoundary never checks for that itself.
        head+=lastBoundary.length;
    }

    /**
     * This runs after the closing "--" is seen. It does one more read of the underlying stream and
     * logs at debug level if data is still there. The result never changes parsing.
     */
    private void consumeFinalBytes() {
        try{
            int byteRead = input.read();
            if (byteRead != -1) {
                FMS_LOGGER.debug("The input stream for this multipart form-data returned something other than -1 for bytes read, meaning that there was still more to read "+
                    "from the input stream when we thought we were done with it.");
            }
        }catch(IOException e){
            FMS_LOGGER.debug("Encountered an IOException while doing the final read on this multipart form-data's input stream");
            if (FMS_LOGGER.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads a <code>new-line==CR,LF</code> or the <code>STREAM_TERMINATOR==--</code> sequence.  Both types of sequences
     * are treated as "boundaries" in the stream.
     * @return <code>true</code> if a new line follows this position in the stream, and <code>false</code> if the
     * stream terminator follows
     * @throws MalformedStreamException if anything else follows
     * @throws IOException if there are problems reading/parsing
     *                     the request or storing files.
     */
    private boolean hasEncapsulation() throws MalformedStreamException, IOException{
        // After a boundary, only two byte pairs are valid: "--" means the multipart stream has
        // ended, and CR,LF means another part follows.
        byte[] marker = new byte[2];
        marker[0] = readByte();
        marker[1] = readByte();
        if (arrayequals(marker, 0, STREAM_TERMINATOR, 2)) {
            consumeFinalBytes();
            return false;
        }
        else if (arrayequals(marker, 0, FIELD_SEPARATOR, 2)) {
            return true;
        }
        else {
            throw new MalformedStreamException("Unexpected characters follow a boundary");
        }
    }
    

    /**
     * Reads an <code>encapsulation</code>'s headers from the
     * stream. Headers are returned as a <code>String</code> which the caller 
     * can then parse into a map of key-value strings.  This object *does not*
     * parse the headers.
     *
     * @return A <code>String</code> representing the
     *         <code>encapsulation</code>'s headers.
     *
     * @throws MaximumBytesExceededException  if the headers are longer than {@link #MAX_HEADER_LENGTH}
     * @throws MalformedStreamException if the stream ends unexpectedly.
     * @throws IOException if an i/o error occurs.
     */
    public String readHeaders()
            throws MaximumBytesExceededException, MalformedStreamException, IOException {
        // The initial size is only a hint. The real limit on header size is MAX_HEADER_LENGTH,
        // passed below.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(LINE_BUFF_INITIAL_SIZE);
        readToBoundary(HEADER_SEPARATOR, baos, MAX_HEADER_LENGTH);
        skipLastBoundary(); //skip the empty line that ends the headers
        // The blank-line separator was skipped, so the last header line has no CR,LF of its own.
        // Adding one lets every line be split the same way.
        baos.write(FIELD_SEPARATOR);  //makes the last header line terminate the same way the other lines do
        try {
            return baos.toString(this.headerEncoding);
        } catch (UnsupportedEncodingException e) {
            // If the encoding name is unknown, the bytes are decoded with the platform default
            // charset instead of failing.
            return baos.toString();
        }
        
    }

    /**
     * Reads <code>body-data</code> from the current
     * <code>encapsulation</code> and writes its contents into the
     * output <code>Stream</code>.
     *
     * @param  output   The <code>Stream</code> to write data into. May be
     *                  null, in which case the data is discarded.
     * @param  maxBytes The maximum number of bytes to read, or 0 for no limit.
     *
     * @return the amount of data written.
     * 
     * @throws MaximumBytesExceededException  if the body was too long
     * @throws MalformedStreamException if the stream ends unexpectedly.
     * @throws IOException if an i/o error occurs.
     */
    public long readBody(OutputStream output, long maxBytes)
            throws MaximumBytesExceededException, MalformedStreamException, IOException {
        // Stops in front of CR,LF,-,- plus the boundary. The line break before the boundary
        // therefore belongs to the boundary, not to the body.
        return readToBoundary(formBoundary, output, maxBytes);
    }
    
    /**
     * Reads bytes from the stream and writes them to the output stream until a byte sequence matching
     * the <code>currentBoundary</code> is found. On return <code>head</code> points at the start of that boundary.
     *                   
     * @param currentBoundary The boundary that ends the data to read
     * @param output The stream to write the data to; may be <code>null</code> to discard it.
     * @param maxBytes The maximum number of bytes to read, or 0 for no limit.
     * @return the number of bytes read before the boundary
     * @throws MaximumBytesExceededException thrown if the <code>maxBytes</code> threshhold is crossed.
     * @throws MalformedStreamException if the stream ends before the boundary is found
     * @throws IOException if an i/o error occurs.
     */
    private long readToBoundary(byte[] currentBoundary, OutputStream output, long maxBytes)
            throws MaximumBytesExceededException, MalformedStreamException, IOException {
        // The buffer may have changed since the last search, so the next findSeparator call must
        // scan again.
        isSeparatorCached=false;        
        boolean done=false;
        long total = 0;
        while(!done){
            int pos = findSeparator(currentBoundary);
            if (pos != -1) {
                
                //Detected a boundary that is the start of this part's body's terminating boundary
                int bytesToWrite = pos-head;
                // The limit check is made before anything is written. A part that is too long
                // therefore writes nothing more for this chunk, although earlier chunks have
                // already gone to output.
                if (maxBytes != 0 && (total + bytesToWrite) > maxBytes) {
                    throw new MaximumBytesExceededException("The next iteration will exceeded the maximum number of bytes: "+maxBytes);
                }
                
                if (output != null) {
                    output.write(buffer, head, bytesToWrite);
                }
                total+=bytesToWrite;
                head=pos;
                done = true;
            }else{
                // pad is never larger than the unread data. A nearly empty buffer keeps everything
                // and writes 0 bytes this round.
                final int pad = Math.min(tail-head, keepRegion);
                final int bytesToWrite = (tail-head)-pad; //keep bytes that might have been part of the boundary
                if (maxBytes != 0 && (total + bytesToWrite) > maxBytes) {
                    throw new MaximumBytesExceededException("The next iteration will exceeded the maximum number of bytes: "+maxBytes);
                }            
                if (output != null) {
                    output.write(buffer, head, bytesToWrite);
                }
                total+=(bytesToWrite);

                //move the kept bytes to the front of the buffer before the next read
                System.arraycopy(buffer, tail-pad, buffer, 0, pad); 
                head=0;
                // If pad equals buffer.length, this read asks for 0 bytes. That only happens when
                // the buffer is no larger than keepRegion.
                int bytesRead = input.read(buffer, pad, (buffer.length - pad));
                isSeparatorCached=false;
                if (bytesRead != -1) {
                    tail=pad+bytesRead;
                }else{
                    // At end of stream the held-back bytes can no longer be part of a boundary.
                    // They are passed on before the error is raised.
                    if (output != null) {
                        output.write(buffer, 0, pad);
                        output.flush();
                    }            
                    total+=pad;
                    throw new MalformedStreamException("Stream ended unexpectedly");
                }
            }
            
        }               
        if (output != null) {
            output.flush();
        }
        return total;
        
    }

    /**
     * The cache is valid only while the buffer contents and lastBoundary stay the same. Every
     * refill or head reset must clear isSeparatorCached.
     */
    private boolean isSeparatorCached=false;
    private int cachedSeparatorPos=-1;
    
    /** The text body of the current part, as split into lines by readLine. */
    private String textBody;
    /**
     * Character index into textBody where the next readLine call starts.
     */
    private int curTextPos;

    
    /**
     * Reads bytes of the current part's body into the array, stopping at the next multipart stream boundary.
     * 
     * @param b the byte array to fill.
     * @param off the offset into the byte array to being placing the read bytes
     * @param len the maximum number of bytes that may be read
     * @return the number of bytes read or -1 if the stream is already at the boundary
     * @throws IOException if an i/o error occurs.
     * @throws MalformedStreamException if the stream ends before the boundary is found
     */
    public int read(final byte[] b, final int off, final int len)
            throws IOException, MalformedStreamException {
        int transferred = 0;
        while (transferred != len) {
            int pos = findSeparator(formBoundary);
            // With no boundary in the buffer, there is no limit from that side, so only the keep
            // region and len restrict the copy.
            int bytesToBoundary = Integer.MAX_VALUE;
            if (pos != -1) {
                bytesToBoundary = pos-head;
                // The boundary is at head: this part's body is finished. If bytes were already
                // copied in this call, they are returned first, and -1 comes on the following
                // call.
                if (bytesToBoundary == 0) {
                    if (transferred != 0) {
                        return transferred;
                    }else{
                        return -1;
                    }               
                }
            }
        
            // Bytes in the keep region are not handed out until more data shows they are not the
            // start of a boundary.
            int bytesFromBuff = Math.max(0, (tail - head) - keepRegion); 

            //copy no more than what is left to the boundary, outside the keep region and still requested
            final int bytesThisLoop = Math.min(bytesToBoundary, Math.min(bytesFromBuff,  (len-transferred)));
            // A zero-length copy happens when everything left may still be part of a boundary. The
            // loop then falls through to read more data.
            if (bytesThisLoop != 0) {
                System.arraycopy(buffer, head, b, (off+transferred), bytesThisLoop);
                head+=bytesThisLoop;
                transferred+=bytesThisLoop;
                if (bytesThisLoop == bytesToBoundary) { // all the bytes to the multipart boundary were copied into the destination stream
                    return transferred;
                }else if (transferred == len) {  // all the bytes requested were copied into the byte array
                    return transferred;
                }
            }
            // slide the unread bytes to the front of the buffer and refill it
            final int bytesToSlide = buffer.length-head; 
            System.arraycopy(buffer, head, buffer, 0, bytesToSlide);
            tail-=head;
            head=0;
            // The read appends right after the kept bytes. If the buffer is already full, it asks
            // for 0 bytes.
            final int bytesRead = input.read(buffer, tail, (buffer.length-tail));
            isSeparatorCached=false;
            
            if (bytesRead == -1) {
                throw new MalformedStreamException("Stream ended unexpectedly");
            }
            tail+=bytesRead;
        }
       
        return transferred;
    }    
    
    /**
     * The first call for a part reads the whole body into memory, at most MAX_LINE_LENGTH bytes.
     * Later calls split lines out of that text. It returns null for an empty body or once the text
     * is used up.
     */
    public String readLine() throws IOException, MaximumBytesExceededException, MalformedStreamException{
        if (textBody == null) {
            // An empty body means the boundary is already at head. Then there are no lines to
            // return and textBody stays null.
            if(!hasContent()) {
                return null;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream(LINE_BUFF_INITIAL_SIZE);
            try{
                // The body is decoded with the header encoding, not with any charset the part
                // declares.
                readBody(baos, MAX_LINE_LENGTH);
                textBody = baos.toString(headerEncoding);
            }catch(UnsupportedEncodingException e){
                textBody = baos.toString();
            }
            curTextPos=0;        
        }    
    
        if (curTextPos == textBody.length()) { // no more data to read
            return null;
        }
        final int crpos = textBody.indexOf('\r', curTextPos);
        final int lfpos = textBody.indexOf('\n', curTextPos);
        if (crpos == -1 && lfpos == -1) {
            final String result = textBody.substring(curTextPos);
            curTextPos = textBody.length();
            return result;
        }
        final int end;
        final int nextstart;
        if (crpos != -1 && lfpos != -1) {
            // CR,LF is one line end. A lone CR or a lone LF also ends a line. For "a\r\nb" this
            // returns "a" and the next line starts at "b".
            if (lfpos < crpos) {
                end=lfpos;
                nextstart = end+1;
            }else if ((crpos+1) == lfpos) {
                end = crpos;
                nextstart = end+2;
            }else{
                end=crpos;
                nextstart = end+1;
            }   
        }else if (crpos != -1) {
            end=crpos;
            nextstart = end+1;        
        }else{
            end=lfpos;
            nextstart=end+1;   
        }
        final String result = textBody.substring(curTextPos, end);
        curTextPos=nextstart;
        return result;    
    
    
    }
    
    
    
    /**
     * Skips whatever is left of the current part, along with its closing boundary, then reads the
     * marker after it. It returns false once the closing "--" is found.
     */
    public boolean hasPart() 
        throws MaximumBytesExceededException, MalformedStreamException, IOException{
            // Only the first boundary is searched without the leading CR,LF, and any preamble
            // before it is thrown away.
            if (parts==0) { // beginning of the stream: the first boundary has no leading CRLF
                readToBoundary(preambleBoundary, null, 0);
                skipLastBoundary();
            }else{
                readToBoundary(formBoundary, null, 0);
                skipLastBoundary();
            }
            parts++;
            // Clears the text body of the previous part so readLine reads the new part.
            textBody = null;
            curTextPos=0;
            return hasEncapsulation();
        
    }


    /**
    * Compares the <code>count</code> bytes of <code>left</code> starting at
    * <code>leftOffset</code> with the first <code>count</code> bytes of <code>right</code>.
    *
    * @param left       The first array to compare.
    * @param leftOffset The offset into the first array.
    * @param right      The second array to compare.
    * @param count      How many bytes should be compared.
    *
    * @return <code>true</code> if the compared bytes are equal.
    */
   private static boolean arrayequals(byte[] left, int leftOffset, byte[] right, int count) {
          for (int i = 0; i < count; i++) {
             if (left[i+leftOffset] != right[i]) {
                return false;
             }
          }
          return true;
       }


   
    /**
     * Searches the buffer between <code>head</code> and <code>tail</code> for <code>currentBoundary</code>.
     * The result is cached until the buffer contents change or another boundary is searched for.
     * @param currentBoundary the boundary to search for
     * @return the position of the boundary in the buffer, or -1 if it was not found
     */
    protected int findSeparator(byte[] currentBoundary) {
        // The cache is keyed on the array reference, not its contents. Callers must pass the same
        // boundary fields each time for the cache to apply.
        if (lastBoundary != currentBoundary  || !isSeparatorCached) {
            lastBoundary = currentBoundary;
            isSeparatorCached=true;
            int index=0;
            int boundarySize = currentBoundary.length;
            int match = 0;
            // last position at which the whole boundary still fits in the buffer
            final int maxpos = tail-boundarySize;
            for (int first = head; first <= maxpos; first++) {
                // Jumps to the next place the first boundary byte occurs. The loop's first++ then
                // continues from just after it.
                first = findByte(currentBoundary[0], first); 
                if (first == -1 || first > maxpos) {
                    cachedSeparatorPos = -1;
                    return cachedSeparatorPos;
                }
                for (index = 1; index < boundarySize; index++) {
                    match= first + index;
                    if (buffer[match] != currentBoundary[index]) {       
                        break;
                    }
                }
                if (index == boundarySize) {      
                    cachedSeparatorPos=first;
                    return first;
                }
            }
            cachedSeparatorPos=-1;
            return cachedSeparatorPos;
        }else{
            return cachedSeparatorPos;
        }        
    }
    
    
    /**
     * Searches for a byte of specified value in the <code>buffer</code>,
     * starting at the specified <code>pos</code> up to the end of the
     * valid bytes in the buffer.
     *
     * @param value The value to find.
     * @param pos   The starting position for searching.
     *
     * @return The position of byte found, counting from beginning of the
     *         <code>buffer</code>, or <code>-1</code> if not found.
     */
    protected int findByte(byte value, int pos) {
        for (int i = pos; i < tail; i++) {
            if (buffer[i] == value) {
                return i;
            }
        }
        return -1;
    }


    public boolean hasContent(){
        int pos = findSeparator(formBoundary);
        // True when the boundary does not start at head. That includes the case where no boundary
        // is in the buffer yet.
        return pos != head;
    }
    
    @Override
    public String toString() {
        StringBuilder sbTemp = new StringBuilder();
        sbTemp.append("boundary='");
        // Shows the boundary with its leading "--", decoded with the platform default charset.
        sbTemp.append(new String(preambleBoundary));
        sbTemp.append("'\n");
        sbTemp.append("bufSize=");
        sbTemp.append(buffer.length);
        return sbTemp.toString();
    }

    /**
     * Signals that the sequence of bytes to be read from the stream
     * did not conform to the syntax.
     *
     */
    public static final class MalformedStreamException extends Exception {
        static final long serialVersionUID = 1L;
        /**
         * Constructs a {@code MalformedStreamException} with no
         * detail message.
         */
        public MalformedStreamException() {
            super();
        }

        /**
         * Constructs an {@code MalformedStreamException} with
         * the specified detail message.
         *
         * @param message The detail message.
         */
        public MalformedStreamException(String message) {
            super(message);
        }
    }
    
    /**
     * Signals that more bytes than allowed were read before the expected boundary was reached
     *
     */
    public static final class MaximumBytesExceededException extends Exception {
        static final long serialVersionUID = 1L;
        /**
         * Constructs a {@code MaximumBytesExceededException} with no
         * detail message.
         */
        public MaximumBytesExceededException() {
            super();
        }

        /**
         * Constructs an {@code MaximumBytesExceededException} with
         * the specified detail message.
         *
         * @param message The detail message.
         */
        public MaximumBytesExceededException(String message) {
            super(message);
        }
    }

}
