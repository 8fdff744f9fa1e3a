/*
 * Wraps a FileUploadMultipartStream built from the request body and the boundary taken from the
 * Content-type header, and gives out the parts one at a time. getNextFormData moves to the next
 * part and parses its header block into a map with lower-cased keys. The getters read from that
 * map, most of them parameters of the Content-disposition header. The body is read either through
 * readLine, which splits a text body into lines, or through the stream from getContentStream,
 * which stops at the next boundary. Call getNextFormData before reading a part; until then the
 * header getters return null or -1.
 */
package com.teamcenter.fms.util.formdata;

import com.teamcenter.fms.util.formdata.FileUploadMultipartStream.MalformedStreamException;
import com.teamcenter.fms.util.formdata.FileUploadMultipartStream.MaximumBytesExceededException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A one-at-a-time parsing object for incoming requests.  A facade of sorts for the {@link FileUploadMultipartStream}
 * 
 */
public class FileUploadMultipartStreamAdapter implements FormDataInputStreamInterface {
        
    /**
     * The only parse state; readLine and ContentStream both consume from it, so reading one part
     * through both splits its bytes between them.
     */
    private final FileUploadMultipartStream mps;
    /**
     * Created once, so the same stream is returned for every part; each read ends at the current
     * part's boundary.
     */
    private final InputStream contentStream; 
    

       
    /**
     * Headers of the part last reached by getNextFormData, or null before the first one; it keeps
     * the previous part's map when getNextFormData returns false.
     */
    private Map<String, String> currentPartHeaders;
            
    /**
     * Case does not matter here, because getHeader lower-cases the name before the lookup.
     */
    public static final String CONTENT_TYPE =  "Content-type";
    public static final String CONTENT_TRANSFER_ENCODING =  "Content-Transfer-Encoding";
    public static final String CONTENT_DISPOSITION =  "Content-disposition";
    
    /**
     * Compared with startsWith, which is case-sensitive; leading spaces were already trimmed by
     * parseHeaders.
     */
    public static final String FORM_DATA =  "form-data";
    
    /**
     * With no boundary the parser's separator is only the CR LF - - prefix.
     */
    public static final byte[] NO_BOUNDARY = new byte[0];

    
    //Accepted like form-data when looking up the file name
    public static final String ATTACHMENT =  "attachment";

    /**
     * Tokens are found with indexOf anywhere in the header value, not by parameter name.
     */
    private static final String BOUNDARY_TOKEN = "boundary=";
    private static final String  NAME_TOKEN = "name=";    
    private static final String FILENAME_TOKEN = "filename=";
    private static final String SIZE_TOKEN = "size=";
    private static final String METADATA_SIZE_TOKEN = "size.metadata=";
    private static final String DIGEST_ALGORITHM_TOKEN = "digest.algorithm=";
    private static final String DIGEST_METADATA_KEY_TOKEN = "digest.key=";

    private static final String CHARSET_TOKEN = "charset=";
    
    /**
     * Not supported; always throws <code>UnsupportedOperationException</code>.
     */
    public FileUploadMultipartStreamAdapter() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Base multipart stream.
     * 
     * @param content the underlying multipart stream
     * @param contentType the content-type header passed in with the request, from which the boundary string is taken.
     *                  Without a boundary an empty boundary is used.
     */
    public FileUploadMultipartStreamAdapter(InputStream content, String contentType) {
        // The boundary is turned into bytes with the platform default charset; the parser adds the
        // CR LF - - prefix itself.
        String boundaryString = getBoundary(contentType);
        final byte[] boundary;
        if (boundaryString != null) {
             boundary = getBoundary(contentType).getBytes();
        }else{
            boundary = NO_BOUNDARY;
        }
        // Uses the parser's default buffer size.
        mps = new FileUploadMultipartStream(content, boundary);
        // An inner class instance, so its reads go through this adapter's mps.
        contentStream = new ContentStream();        
    }
            

    
    
    /**
     * Parses a string representing the headers of a part of the multipart stream,
     * one header per CRLF terminated line, up to the first empty line.
     * Header names are lower-cased; repeated headers are joined with "; ".
     *
     * @param headerPart The <code>String</code> containing headers
     *                                             for this the multipart 
     *
     * @return A <code>Map</code> containing the parsed part headers.
     */
    private  Map<String, String> parseHeaders(String headerPart) {
                
        Map<String, String> headers = new HashMap<String,String>();
        int nextLineIndex=0;
        for (;;) {           
            // readHeaders appends a CRLF, so the last header line is terminated like the others
            // and is not lost here.
            int crlfPos = headerPart.indexOf("\r\n", nextLineIndex);                    
            if (crlfPos != -1) {
                final String header = headerPart.substring(nextLineIndex, crlfPos);
                nextLineIndex=(crlfPos+"\r\n".length());
                                
                // An empty line ends the block; any text after it is ignored.
                if (header.equals("")) {
                    break;
                }
                
                int colonpos = header.indexOf(':');

                // Lines without a colon are dropped.
                if (colonpos != -1) {
                    String headerName = header.substring(0, colonpos).trim();
                    String headerValue = header.substring(colonpos + 1).trim();
                    headerName=headerName.toLowerCase();
                    // Repeated names are joined; "X-A: 1" then "x-a: 2" gives x-a = "1; 2".
                    if (headers.containsKey(headerName)) {
                        headers.put(headerName, headers.get(headerName)+"; "+headerValue);
                    }else{
                        headers.put(headerName, headerValue);
                    }
                }
            }else{
                break;
            }
            
            
        } 
        return headers;
    }

    private String getHeader(String name) {
        // Null before the first part, so every getter returns null or -1 then.
        if (currentPartHeaders == null) {
            return null;
        }  
        return currentPartHeaders.get(name.toLowerCase());
    }
    
    /**
     * Advances the stream to the next multipart form-data part if there is one and
     * makes the headers for that part available to the caller 
     * @return <code>true</code> if there is another part
     * @throws IOException
     */
    public boolean getNextFormData() throws IOException {
        try{
            // hasPart discards the rest of the current body up to the boundary and returns false
            // when "--" follows it. readHeaders then moves past the blank line, leaving the parser
            // at the start of the body.
            boolean hasnext = mps.hasPart();
            if (hasnext) {
                currentPartHeaders = parseHeaders(mps.readHeaders());                
            }
            return hasnext;
        } catch (MaximumBytesExceededException e) {
            // Both checked parser exceptions become IOException, so callers handle only
            // IOException.
            throw new IOException("Unexpected MaximumBytesExceededException: "+e.getMessage());
        } catch (MalformedStreamException e) {
            throw new IOException("Unexpected MalformedStreamException: "+e.getMessage());
        }
    }
    
    public boolean hasContent() {
        // True unless the boundary starts right at the read position; also true when no boundary
        // is in the buffered bytes yet.
        return mps.hasContent();
    }
    /**
     * Extracts the boundary token from a <code>Content-type</code> header.
     *
     * @param header The <code>Content-type</code> header.
     *
     * @return The boundary token, or <code>null</code> if there is none.
     */
    public String getBoundary(String header) {
                
        String boundary  = null;
        if (header != null) {
            int istart = header.indexOf(BOUNDARY_TOKEN);
            if (istart != -1) {
                // The value ends at the first ',' or ';' after "boundary=", whichever comes first,
                // or at the end of the header. Surrounding quotes are removed.
                int icomma = header.indexOf(',', istart + BOUNDARY_TOKEN.length());
                int iweirdchar = header.indexOf(';', istart + BOUNDARY_TOKEN.length());    
                final int iend;
                if (icomma != -1) {
                    if (iweirdchar != -1) {
                        iend = Math.min(icomma, iweirdchar);
                    }else{
                        iend=icomma;
                    }
                }else{
                    iend=iweirdchar;
                }
                        
                if (iend != -1) {
                    boundary = header.substring(istart + BOUNDARY_TOKEN.length(),
                            iend).trim();
                }else{
                    boundary = header.substring(istart + BOUNDARY_TOKEN.length()).trim();
                }
                // Quotes are removed only when they are at both ends of a value at least two
                // characters long.
                if (boundary.length() >= 2 && boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        return boundary;
    }
    

    /*
     * Returns the name of the content with the multipart form-data
     * Handles non-quoted sections as well
     */
    @Override
    public String getContentName() {
        String cd = getHeader(CONTENT_DISPOSITION);
        if (cd == null) {
            return null;
        }
        if (! cd.startsWith(FORM_DATA)) {
            return null;
        }
        return getString(cd, NAME_TOKEN);
    }

    public String getContentFileName() {
        String cd = getHeader(CONTENT_DISPOSITION);
        if (cd == null) {
            return null;
        }
        // File names are also read from "attachment" dispositions, which the other getters reject.
        if (! cd.startsWith(FORM_DATA) && !cd.startsWith(ATTACHMENT) ) {
            return null;
        }
        return getString(cd, FILENAME_TOKEN);
    }
    
    public long getSize() {
        String cd = getHeader(CONTENT_DISPOSITION);
        if (cd == null) {
            return -1;
        }
        if (! cd.startsWith(FORM_DATA)) {
            return -1;
        }
        // -1 when the parameter is absent, empty or not a valid long.
        return getNumeric(cd, SIZE_TOKEN);
    }    
    
    public long getMetadataSize() {
        String cd = getHeader(CONTENT_DISPOSITION);
        if (cd == null) {
            return -1;
        }
        if (! cd.startsWith(FORM_DATA)) {
            return -1;
        }
        return getNumeric(cd, METADATA_SIZE_TOKEN);
    }        

    public String getDigestAlgorithm() {
        String cd = getHeader(CONTENT_DISPOSITION);
        if (cd == null) {
            return null;
        }
        if (! cd.startsWith(FORM_DATA)) {
            return null;
        }
        return getString(cd, DIGEST_ALGORITHM_TOKEN);
    }        

    public String getDigestKey() {
        String cd = getHeader(CONTENT_DISPOSITION);
        if (cd == null) {
            return null;
        }
        if (! cd.startsWith(FORM_DATA)) {
            return null;
        }
        return getString(cd, DIGEST_METADATA_KEY_TOKEN);
    }            
    
    public String getMetadataHeader() {
        // getHeader lower-cases the name, so this finds "x-metadata" in any case.
        return getHeader("X-Metadata");
    }
    
    
    /**
     * For "form-data; size=42" with "size=" this gives 42; "size=abc" gives -1.
     */
    private long getNumeric(String headerval, String param) {
        String value = getString(headerval, param);
        if (value == null || value.length() <=0) {
            return -1;
        }
        try{
            return Long.parseLong(value);
        }catch(NumberFormatException e){
            return -1;
        }
    }
    
    /**
     * Returns the text after the first match of param; an empty value gives null.
     */
    private String getString(String headerval, final String param) {
        if (headerval == null || param == null || param.length() == 0) {
            return null;
        }
        int start = headerval.indexOf(param);
        if (start == -1) {
            return null;
        }
        try{
            start+=param.length();            
            int end;
            // A quoted value runs to the next quote, or to the end when the quote is not closed.
            if (headerval.charAt(start) == '"') {
                start++;
                int endQuote = headerval.indexOf('"', start);
                if (endQuote != -1) {
                    end = endQuote;
                }else{
                    end = headerval.length();
                }
            }else{
                // An unquoted value runs to the next ';' or to the end of the header.
                int colonPos = headerval.indexOf(';', start);
                if (colonPos != -1) {
                    end = colonPos;
                }else{
                    end = headerval.length();
                }
            }
            String value = headerval.substring(start, end).trim();
            if (value.length() <= 0) {
                return null;
            }
            return value;
        }catch(IndexOutOfBoundsException e){
            return null;
        }
    }
        
    public String getContentType() {
        String header = getHeader(CONTENT_TYPE);
        if (header != null) {
            // Only the media type is kept; "text/plain; charset=UTF-8" gives "text/plain".
            int istart = header.indexOf(';');
            if (istart != -1) {
                return header.substring(0, istart).trim();
            }else{
                return header.trim();
            }
        }
        return null;

    }
    
    public String getCharset() {
        String header = getHeader(CONTENT_TYPE);
        if (header != null) {
            // "text/plain; charset=UTF-8" gives "UTF-8"; quotes around the value are kept.
            int istart = header.indexOf(CHARSET_TOKEN);
            if (istart != -1) {
                int iend = header.indexOf(';', istart + CHARSET_TOKEN.length());
                if (iend != -1) {
                    return header.substring(istart + CHARSET_TOKEN.length(), iend).trim();
                }else{                                
                    return header.substring(istart + CHARSET_TOKEN.length()).trim();
                }
            }
        }
        return null;

    }

    public String getTransferEncoding() {
        String header = getHeader(CONTENT_TRANSFER_ENCODING);
        if (header != null) {
            // Parameters after ';' are dropped, as in getContentType.
            int istart = header.indexOf(';');
            if (istart != -1) {
                return header.substring(0, istart).trim();
            }else{
                return header.trim();
            }
        }
        return null;
    }
      
   
    public String readLine() throws IOException{
        try{
            // The first call buffers the whole body, up to MAX_LINE_LENGTH bytes, decoded with the
            // header encoding. A longer body fails with an IOException. Null means the body is
            // empty or all its lines have been read.
            return mps.readLine();
        } catch (MaximumBytesExceededException e) {
            throw new IOException("Unexpected MaximumBytesExceededException: "+e.getMessage());
        } catch (MalformedStreamException e) {
            throw new IOException("Unexpected MalformedStreamException: "+e.getMessage());
        }        
    }


    public InputStream getContentStream() {
        return contentStream;
    }
    
    /**
     * Reads stop at the current part's boundary and return -1 there, so each part looks like its
     * own stream. Move to the next part with getNextFormData, not through this stream.
     */
    public class ContentStream extends InputStream {
        private final byte[] singelByteBuff = new byte[1];
        @Override
        public int read() throws IOException {
            try{
                // mps.read returns -1 when the read position is already at the boundary.
                int read = mps.read(singelByteBuff, 0, 1);
                if (read != 1) {
                    return -1;
                }
                // Masked to 0–255, so a 0xFF byte is not mistaken for end of stream.
                return singelByteBuff[0] & 0xFF;
            }catch(MalformedStreamException e){
                throw new IOException("Unexpected MalformedStreamException: "+e.getMessage());
            }                
        }
        
        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            try{
                // Fills len bytes unless the boundary comes first; more input is read as needed,
                // and an input that ends before a boundary throws.
                return mps.read(b, off, len);
            } catch (MalformedStreamException e) {
                throw new IOException("Unexpected MalformedStreamException: "+e.getMessage());
            }  
        }
        
        @Override
        public int read(byte[] b) throws IOException {
            try{
                return mps.read(b, 0, b.length);
            } catch (MalformedStreamException e) {
                throw new IOException("Unexpected MalformedStreamException: "+e.getMessage());
            }  
        }
        
    }


    /**
     * Calls on the returned parser move the same read position this adapter uses.
     */
    public FileUploadMultipartStream getImplementation() {
        return mps;
    }
    
}
