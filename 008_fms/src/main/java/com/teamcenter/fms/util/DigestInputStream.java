package com.teamcenter.fms.util;

import com.teamcenter.fms.util.digest.FMSMessageDigest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

/**
 * This class provides a InputStream augmented with a digest, with
 * an ability to persist the digest to file to survive process exit.
 */
public class DigestInputStream extends InputStream {

    public static final String DEFAULT_ALGORITHM = "MD5";
    
    public static final int DEFAULT_BUFF_SIZE = 65536;
    
    private FMSMessageDigest digester;
    private InputStream inputStream;
    private String localFileName = null;
    
    private static final String TEMP_DIR_PATH;
    private static final String EXTENSION = ".partmd5";
    
    /**
     * Held by each instance; skip() reads into it and the bytes read are digested from it.
     */
    private final byte[] buffer = new byte[DEFAULT_BUFF_SIZE];
    
    static {
        // partial digest files are kept in the system temp path
        String envstr = System.getProperty("java.io.tmpdir");
        // Ensures the separator so genLocalFileName can append the guid directly.
        if(!envstr.endsWith(File.separator))
            envstr += File.separator;
        TEMP_DIR_PATH = envstr;
    }
    
    // Start offset is the starting offset count of total bytes of data processed
    // inclusive. Offsets prior to this value are not digested.
    private long startOffset = 0;
    
    // Running count of the total number of bytes of data processed (added to the stream)
    private long currentOffset = 0;
    
    private DigestInputStream(FMSMessageDigest digester, InputStream inputStream, String localFileName) {
        this.digester = digester;
        this.inputStream = inputStream;
        this.localFileName = localFileName;
    }
    
    /**
     * No localFileName is set here, so toFile and getDigestString do no file work for streams
     * built this way.
     */
    public DigestInputStream(String algorithm, InputStream inputStream) {
        try {
            this.inputStream = inputStream;
            this.digester = FMSMessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException nsae) {
            this.digester = FMSMessageDigest.getInstance();
        }
    }
    
    /**
     * Creates a new DigestInputStream instance, initialized from a
     * DigestInputStream persisted to a CRC file
     * @param guid -- the guid to associated with the restored DigestInputStream,
     *                used to generate and show the name of the CRC file
     * @param algorithm -- The algorithm of checksum this DigestInputStream employs (MD5, CRC)
     * @param inputStream -- The actual data source
     */
    public static final DigestInputStream fromGuid(String guid, String algorithm, InputStream inputStream) {
        return fromFile(genLocalFileName(guid), algorithm, inputStream);
    }
    
    /**
     * Creates a new DigestInputStream instance, initialized from a
     * DigestInputStream persisted to a CRC file
     *
     * @param localFileName The location of the CRC file to be read
     * @param algorithm The algorithm of checksum this DigestInputStream employs (MD5, CRC)
     * @param inputStream The actual data source
     */
    public static final DigestInputStream fromFile(String localFileName, String algorithm, InputStream inputStream) {
        FMSMessageDigest digester = null;
        DigestInputStream dis = null;
        long startOffset = 0;
        try {
            try {
                // Restores a digest saved by toFile; its byte count becomes startOffset so resumed
                // bytes are not digested twice.
                digester = FMSMessageDigest.fromFile(algorithm, localFileName);
                startOffset = digester.getDigestedByteCount();
            } catch (IOException ioe) {
                // A missing or unreadable partial file is not an error: digesting starts from zero
                // with startOffset 0.
                digester = FMSMessageDigest.getInstance(algorithm);
            }

            dis = new DigestInputStream(digester, inputStream, localFileName);
            dis.startOffset = startOffset;
        } catch (NoSuchAlgorithmException nsae) {
            // Unknown algorithm. Start over with a fresh digest.
            dis = new DigestInputStream(algorithm, inputStream);
            dis.localFileName = localFileName;
        }
        
        return dis;
    }
    
    /**
     * Creates a new DigestInputStream instance, initialized from a
     * DigestInputStream persisted to a CRC file
     *
     * @param localFileName The location of the CRC file to be read
     * @param algorithm The algorithm of checksum this DigestInputStream employs (MD5, CRC)
     * @param inputStream The actual data source
     */
    public static final DigestInputStream fromFile(String algorithm, InputStream inputStream, String localFileName) {
        FMSMessageDigest digester = null;
        long startOffset = 0;
        try {
            try {
                digester = FMSMessageDigest.fromFile(algorithm, localFileName);
                startOffset = digester.getDigestedByteCount();
            } catch (IOException ioe) {
                digester = FMSMessageDigest.getInstance(algorithm);
            }
        } catch (NoSuchAlgorithmException nsae) {
            digester = FMSMessageDigest.getInstance();
        }
        DigestInputStream dis = new DigestInputStream( digester, inputStream, localFileName);
        dis.startOffset = startOffset;
        return dis;
    }
    
    /**
     * Generate the name of the CRC file for the given guid/fileGuid
     */
    private final static String genLocalFileName(String guid) {
        // Example: guid "abc" gives the temp directory followed by "abc.partmd5"; TEMP_DIR_PATH
        // always ends with a separator.
        return TEMP_DIR_PATH + guid + EXTENSION;
    }
    
    /**
     * Reads a single byte of data
     */
    public int read() throws IOException  {
        // A null inputStream reads as end of stream, -1.
        int byteRead = -1;
        // Current position is currentOffset, incremented when a byte is read.
        // Only bytes at or beyond startOffset have not yet been digested.
        if(inputStream != null) {
            byteRead = inputStream.read();
            if(byteRead >= 0) {
                // A resumed stream starts at currentOffset 0, so the first startOffset bytes are
                // counted but not added again to a digest that already covers them.
                if(currentOffset >= startOffset) {
                    digester.update((byte) byteRead);
                }
                currentOffset++;
            }
        }
        return byteRead;
    }

    /**
     * Reads a fixed number of bytes of data.
     */
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    /**
     * Reads a fixed number of bytes of data from a specified offset.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        int bytesRead = -1;
        
        if(inputStream != null) {
            bytesRead = inputStream.read(b, off, len);
            // There are still bytes to read...
            if(bytesRead > 0) {
                // Bytes still to pass over before digesting resumes. Example: startOffset 100,
                // currentOffset 60, 50 bytes read gives 40, so only the last 10 of the read are
                // digested.
                long indigestibleBytes = startOffset - currentOffset;
                if (indigestibleBytes  <= 0) {
                    // No bytes to ignore. All bytes needs to be digested.
                    digester.update(b, off, bytesRead);
                } else {
                    // There are bytes that have been "digested". So exclude
                    // from digest.
                    // check to ensure that there are bytes to 
                    // be "digested"
                    if(bytesRead > indigestibleBytes) {
                        // The cast to int holds because this branch runs only when
                        // indigestibleBytes is below bytesRead, which is an int.
                        digester.update(b, off+((int) indigestibleBytes), bytesRead - ((int) indigestibleBytes));
                    }
                }
                // adjust the indexes
                currentOffset  += bytesRead;
            }
        }
        
        return bytesRead;
    }
    
    public long skip(long n) throws IOException {
        long lcount = 0;
        
        while (lcount < n) {
            // While this is positive, the underlying stream is skipped instead of read, since
            // those bytes are already in the restored digest.
            long indigestibleBytes = startOffset - currentOffset;

            // Caps one pass at the buffer size, 65536 bytes, so the int cast cannot
            // overflow for large n.
            int bytesToSkip = (int)Math.min(n-lcount, buffer.length);
            if (indigestibleBytes > 0) {
                // Check to see how many bytes to skip.
                // Bytes are those that has already been processed.
                bytesToSkip = (int) Math.min(bytesToSkip, indigestibleBytes);
                
                long skipped = bytesToSkip;
                if(inputStream != null) {
                    // Both counters advance by the count the stream actually skipped.
                    skipped = inputStream.skip(bytesToSkip);
                    if (skipped <= 0)
                        break;
                }
                
                currentOffset += skipped;
                lcount += skipped;
                continue;
            }
            
            // This part of input hasn't been digested yet
            // so we read and digest normally.
            
            int bytesRead = read(buffer, 0, bytesToSkip);
            // End of stream stops the loop early; the returned count can then be less than n.
            if(bytesRead < 0)
                break;
            lcount += bytesRead;
        }
        return lcount;
    }
    
    /**
     * Does nothing; the underlying InputStream is left open.
     */
    public void close() throws IOException {
        // don't close the inputStream
    }

    /**
     * The mark method is not supported by this class
     */
    public synchronized void mark(int readlimit) {
        // nothing do do here
    }
    
    /**
     * The reset method is not supported by this class
     */
    public synchronized void reset() throws IOException {
        throw new IOException("DigestInputStream does not support mark/reset.");
    }

    /**
     * This class does not support mark and reset, so true will never be returned.
     */
    public boolean markSupported() {
        return false;
    }
    
    /**
     * Return the digest as a string
     */
    public String getDigestString() {
        // Once the caller is asking for the digestString, we assume the
        // file was successfully transmitted. 
        // Delete the PARTMD5 file from before leaving.
        if(localFileName != null){
            File localFile = new File(localFileName);
            // The partial file is removed before closing the digest, so a later fromGuid for the
            // same guid starts fresh.
            if (!localFile.delete()) {
                // a failed delete is ignored
            }
        }
        // Closes the digester, so this is meant to be called once, at the end of the transfer.
        return digester.close();
    }
    
    /**
     * Return the algorithm name of the digester.
     */ 
    public String getAlgorithm(){
        return digester.getAlgorithm();
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
    
    /**
     * Persist the digest in its current state to a partial digest file
     * to be able to recover and continue calculation if interrupted
     * before end of stream is reached.
     */
    public void toFile() throws IOException {
        if(localFileName != null) {
            digester.toFile(localFileName);
        }
    }

    public final long getBytesDigested() {
        return digester.getDigestedByteCount();
    }
}
