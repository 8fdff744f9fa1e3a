/*
 * Uploads a text file as a multipart part, re-encoding its bytes from a source to a destination
 * encoding and line terminator through FMSEncodingStream as they are written. The part's length is
 * the size after that conversion. It is found by a dry run that encodes the whole file into a null
 * sink, and the result is cached in lengthOfData; sendData and getContentLength both rely on it.
 * setEncodingInfo should run before the first length query, because the cached count is not
 * recomputed later.
 */
package com.teamcenter.fms.clientcache.fsccomm.fscproxy;

import com.teamcenter.fms.util.formdata.FMSEncodingStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class FMSTextFilePart extends FMSFilePart {

    /**
     * Read chunk size in bytes, used by both the counting pass and the sending pass.
     */
    private static final int BUFF_SIZE = 16384;
    private String srcEncoding = null;
    private String destEncoding = null;
    private String destLineTerm = null;
    /**
     * Null until the first complete counting pass; after that it holds the encoded byte count.
     */
    private Long lengthOfData = null;

    public FMSTextFilePart(final String name, final File file, final String contentType, final String charset)
            throws FileNotFoundException {
        super(name, file, contentType, charset);
        setFileToUpload(file);
    }

    public void setEncodingInfo(final String sourceEncoding, final String destinationEncoding,
            final String destinationLineTerm) {
        this.srcEncoding = sourceEncoding;
        this.destEncoding = destinationEncoding;
        this.destLineTerm = destinationLineTerm;
    }

    @Override
    protected void sendData(final OutputStream out) throws IOException {
        // An empty encoded result sends nothing and only reports completion, without opening the
        // file.
        final long length = lengthOfData();
        if (length == 0) {
            reportProgress(0, length, true);
            return;
        }
        final byte[] buff = new byte[BUFF_SIZE];
        FMSEncodingStream textos = null;
        FileInputStream fis = null;
        int bytesRead = 0;
        long progressCurrentBytes = 0;

        try {
            textos = new FMSEncodingStream(out, this.srcEncoding, this.destEncoding, this.destLineTerm);
            fis = new FileInputStream(getFileToUpload());

            while ((bytesRead = fis.read(buff)) != -1) {
                // Progress is measured in encoded bytes, so it can be compared with the length
                // from the counting pass; each report gives the count from before the current
                // chunk is written.
                reportProgress(progressCurrentBytes, length, false);
                textos.write(buff, 0, bytesRead);
                progressCurrentBytes = textos.getDestBytes();
            }

            // Flushing pushes any buffered encoded bytes to out before the final count is taken;
            // only the file stream is closed here, not the encoding stream.
            textos.flush();
            progressCurrentBytes = textos.getDestBytes();
            reportProgress(progressCurrentBytes, length, true);

        } finally {
            if (fis != null) {
                fis.close();
            }
        }
    }

    /**
     * Once a pass has succeeded, later calls return the cached count without touching the file.
     */
    protected long lengthOfData() throws IOException {
        if (this.lengthOfData == null) {
            final byte[] buff = new byte[BUFF_SIZE];
            FMSEncodingStream textos = null;
            FileInputStream fis = null;
            int bytesRead = 0;
            boolean completed = false;
            try {
                // Encode into a null sink only to count the resulting bytes
                textos = new FMSEncodingStream(null, this.srcEncoding, this.destEncoding, this.destLineTerm);
                fis = new FileInputStream(getFileToUpload());
                while ((bytesRead = fis.read(buff)) != -1) {
                    textos.write(buff, 0, bytesRead);
                }
                completed = true;
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            } finally {
                // The count is stored only when the whole file was read, so a failure caches nothing.
                if (textos != null) {
                    textos.flush();
                    if (completed) {
                        this.lengthOfData = textos.getDestBytes();
                    }
                    textos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            }
        }
        return this.lengthOfData;
    }

    /**
     * Returns -1 when counting fails, after printing the stack trace, instead of throwing.
     */
    public long getContentLength() {
        long lengthOfData = -1;
        try {
            lengthOfData = lengthOfData();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return lengthOfData;
    }
}
