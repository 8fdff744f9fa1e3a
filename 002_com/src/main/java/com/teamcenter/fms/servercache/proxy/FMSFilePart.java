/*
 * Sends a local file as a multipart body part. It can feed every written byte into a message
 * digest and report progress to a callback that may cancel the upload. setProgressIndicator and
 * setOutputStreamDigest configure it before writeTo runs. writeTo resets the digest, wraps the
 * output and streams the file through sendDataInternal. sendDataInternal throttles reportProgress
 * to one call per interval, except for forced final reports. setContentDisposition builds the
 * disposition header text from the name, file name, size and any metadata hints.
 */
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.util.DigestFormat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.entity.mime.content.FileBody;

public class FMSFilePart extends FileBody
{
    private static final Log LOG = LogFactory.getLog(FMSFilePart.class);

    public FMSFilePart(File file)
    {
        super(file);
    }

    private FSCException cancelEx = null;
    private InterfaceFSCWholeFileIOProgress progressInd = null;
    private Object clientObj = null;
    private String progressMsg = null;
    /**
     * Minimum milliseconds between unforced progress reports; it stays 250 unless
     * setProgressIndicator replaces it.
     */
    private long statusMsIntreval = 250;
    private long progressCurrentFile = 1;
    private long progressTotalFiles = 0;

    /**
     * A callback mechanism for indicating progress.
     */
    public void setProgressIndicator(InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
        String progressMessage, long statusMs,
        long curentFile, long totalFiles,
        FSCException cancelException)
    {
        this.progressInd = progressIndicator;
        this.clientObj = clientObject;
        this.progressMsg = progressMessage;
        this.statusMsIntreval = statusMs;
        this.cancelEx = cancelException;
        this.progressCurrentFile = curentFile;
        this.progressTotalFiles = totalFiles;
    }

    protected void sendDataInternal(OutputStream out) throws IOException
    {
        long length = getContentLength();

        //nothing to send, report completion only
        if(length == 0)
        {
            reportProgress(0, length, true);
            return;
        }

        long progressCurrentBytes = 0;
        int len;
        byte[] tmp = new byte[FSCConstants.getBuffSize()];
        InputStream instream = getInputStream();

        try
        {
            while( (len=instream.read(tmp))>=0 )
            {
                // Progress is reported before each write, so the count excludes the chunk about to
                // be sent; the forced report after the loop gives the final total.
                reportProgress(progressCurrentBytes, length, false);
                out.write(tmp, 0, len);
                progressCurrentBytes+=len;
            }
            reportProgress(progressCurrentBytes, length, true);
        }
        finally
        {
            // The file stream is opened on each call and closed here even when a write fails or
            // the user cancels.
            instream.close();
        }
    }

    private DigestFormat.Holder digestholder = null;

    public void setOutputStreamDigest(DigestFormat.Holder dfh)
    {
        digestholder = dfh;
    }

    /**
     * Earliest wall-clock time in milliseconds for the next unforced report; 0 lets the first
     * report through.
     */
    private long nextstatus = 0L;

    protected void reportProgress(long current, long total, boolean force) throws IOException
    {
        if(progressInd==null)
        {
            return;
        }

        // Example: with a 250 ms interval and a report at time T, unforced calls before T+250
        // return without reporting.
        if(!force && System.currentTimeMillis()<nextstatus)
        {
            return;
        }

        // A false return from the callback means cancel: the IOException aborts the write and
        // carries the configured cancel exception as its cause.
        if(!progressInd.reportProgress(clientObj, progressMsg, current, total, progressCurrentFile, progressTotalFiles))
        {
            IOException e = new IOException("User Cancel");
            e.initCause(cancelEx);
            throw e;
        }

        nextstatus = System.currentTimeMillis()+statusMsIntreval;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException
    {
        LOG.trace("enter writeTo(OutputStream out)");
        if(digestholder!=null)
        {
            // The digest is reset so that a repeated writeTo hashes only the bytes of this pass.
            digestholder.getMessageDigest().reset();
            sendDataInternal(new DigestOutputStream(out, digestholder.getMessageDigest()));
        }
        else
        {
            sendDataInternal(out);
        }
    }

    /**
     * The digestholder parameter, not the field, supplies the metadata part's digest hints.
     * Example: part name file, file name a.bin and length 10 give form-data; name="file";
     * filename="a.bin"; size=10.
     */
    public String setContentDisposition(String partName, DigestFormat.Holder digestholder, MetadataPart metadataPart)
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append("form-data; name=\"");
        buffer.append(partName);
        buffer.append("\"");

        if(getFilename()!=null)
        {
            buffer.append("; filename=\"");
            buffer.append(getFilename());
            buffer.append("\"");
        }

        long length = getContentLength();
        if(length>0)
        {
            buffer.append("; size=");
            buffer.append(length);
        }

        if(metadataPart!=null)
        {
            metadataPart.contributeDispositionHeader(buffer, digestholder);
        }

        return buffer.toString();
    }
}
