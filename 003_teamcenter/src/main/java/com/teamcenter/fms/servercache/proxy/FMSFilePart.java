/*
 * Sends a file as a multipart part, writing it in BUFF_SIZE chunks. If an indicator is set,
 * progress goes to it, throttled in time, and the indicator can cancel the send. When a digest
 * holder is set, the same bytes also pass through a message digest. setProgressIndicator and
 * setOutputStreamDigest must be called before writeTo for their settings to apply.
 * setContentDisposition builds the header value from the part name, file name, size and metadata.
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

public class FMSFilePart extends FileBody {

    private static final Log LOG = LogFactory.getLog(FMSFilePart.class);
    
	private FSCException cancelEx = null;
	private InterfaceFSCWholeFileIOProgress progressInd= null;
	private Object clientObj = null;
	private String progressMsg = null;
	/**
	 * Minimum time in milliseconds between progress reports that are not forced.
	 */
	private long statusMsIntreval = 250;
	
    private long progressCurrentFile = 1;
    private long progressTotalFiles = 0;
    
    private DigestFormat.Holder digestholder = null;
	
	/**
	 * Chunk size used when sending data.
	 */
	private final static int BUFF_SIZE = FSCConstants.getBuffSize();

	public FMSFilePart(File file) {
		super(file);
	}


    public void setProgressIndicator(InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String progressMessage, 
               long statusMs, long curentFile, long totalFiles, FSCException cancelException)
	{
		progressInd = progressIndicator;
		clientObj = clientObject;
		progressMsg = progressMessage;
		statusMsIntreval = statusMs;
		cancelEx = cancelException;
        progressCurrentFile = curentFile;
        progressTotalFiles = totalFiles;
	}

    /**
     * Writes the file contents to the stream, reporting progress.
     */
	protected void sendDataInternal(OutputStream out) throws IOException
    {
		final long length = getContentLength();
		// An empty file writes nothing; it sends one forced report of 0 of 0 so the indicator
		// still sees completion.
		if(length == 0) { //send a zero length file
		    reportProgress(0, length, true); //Last process
			return;
		}
			
		long progressCurrentBytes = 0;
		
		byte[] tmp = new byte[BUFF_SIZE];

        int len;
        InputStream instream = getInputStream();
        try {
            while ((len = instream.read(tmp)) >= 0) {
                // Each report comes before its chunk is written, so the first one shows 0 bytes.
                // The forced report after the loop carries the final count.
                reportProgress(progressCurrentBytes, length, false);
                out.write(tmp, 0, len);
                progressCurrentBytes += len;
             }

            reportProgress(progressCurrentBytes, length, true);
        } finally {
            instream.close();
        }
    }
    
    
    public void setOutputStreamDigest(DigestFormat.Holder dfh) {
    	digestholder = dfh;
    }
    
    
	/**
	 * Starts at 0, so the first unforced report always goes through.
	 */
	private long nextstatus = 0; 
    protected void reportProgress(long current, long total, boolean force) throws IOException
    {
        if(progressInd==null)
        {
            return;
        }

        if(!force)
        {
            if(System.currentTimeMillis()<nextstatus)
            {
                return;
            }
        }

        // A false return from the indicator means the user cancelled; the IOException stops the
        // stream, with cancelEx attached as its cause.
        if(!progressInd.reportProgress(clientObj, progressMsg, current, total, 
                progressCurrentFile, progressTotalFiles)){
        	IOException e =new IOException("User Cancel");
        	e.initCause(cancelEx);
        	throw e;
        }
        // For example, a report at time 1000 with an interval of 250 suppresses unforced reports
        // until 1250.
        nextstatus = System.currentTimeMillis() + statusMsIntreval;
    }

	@Override
	public void writeTo(OutputStream out) throws IOException {
		LOG.trace("enter writeTo(OutputStream out)");
		if(digestholder != null) {
			// Reset first, so the digest covers only this write, even when writeTo runs more than
			// once.
			digestholder.getMessageDigest().reset();
			sendDataInternal(new DigestOutputStream(out, digestholder.getMessageDigest()));
		} else {
			sendDataInternal(out);
		}
	}

    /**
     * Part "file", file name "a.txt" and length 10 give: form-data; name="file"; filename="a.txt";
     * size=10. Size is left out when the length is 0 or less. Metadata is added last using the
     * digestholder parameter, not the field.
     */
    public String setContentDisposition(String partName, DigestFormat.Holder digestholder, MetadataPart metadataPart)
    {
		StringBuilder buffer = new StringBuilder();
		buffer.append("form-data; name=\"");//$NON-NLS-1$
		buffer.append(partName);
		buffer.append("\"");//$NON-NLS-1$
		if (getFilename() != null) {
			buffer.append("; filename=\"");//$NON-NLS-1$
			buffer.append(getFilename());
			buffer.append("\"");//$NON-NLS-1$
		}

		long length = getContentLength();
		if ( length > 0 ) {
			buffer.append("; size=");//$NON-NLS-1$
			buffer.append(length);
		}

		if ( metadataPart != null )
        {
			metadataPart.contributeDispositionHeader(buffer, digestholder);
        }

		return buffer.toString();
    }
}
