package com.teamcenter.fms.clientcache.fsccomm.fscproxy;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.net.proxy.http.NonRetryableHttpException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.FilePartSource;

/**
 * A multipart file part that streams a file to an HTTP request and can report progress to a bound
 * indicator, aborting the request when the indicator asks to cancel.
 */
public class FMSFilePart extends FilePart
{
	/**
	 * Cached length of the source; null until lengthOfData() first reads it, so the file size is
	 * queried once and then reused for every progress report.
	 */
	private Long lengthOfData = null;
	private FSCException cancelEx = null;
	private InterfaceFSCWholeFileIOProgress progressInd = null;
	private Object clientObj = null;
	private String progressMsg = null;
	private File fileToUpload = null;
	/**
	 * Progress position among a batch of files, passed through unchanged to the indicator;
	 * defaults describe a single file with no known total.
	 */
	private long progressCurrentFile = 1;
	private long progressTotalFiles = 0;
	/** Time of the next progress report from reportProgress. */
	private long nextReport = 0;
	private static final int BUFF_SIZE = FSCConstants.getBuffSize();
	
	/**
	 * Constructor.
	 * 
	 * @param name
	 *            The name of the file part.
	 * @param file
	 *            The file to upload.
	 * @param contentType
	 *            The content type of this file part.
	 * @param charset
	 *            The charset encoding of this file part.
	 */
	public FMSFilePart(	String name, File file, String contentType, String charset) throws FileNotFoundException
	{
		super(name, new FilePartSource(file), contentType, charset);
		this.fileToUpload = file;
	}

    /**
     * For a file upload, you can bind in an INDICATOR interface. the reportProgress will be
     * called to give you visibilty of how your upload is progressing.
     *
     * @param indicator
     * @param clientObj user passed object reference. returned untouched in reportprogress function
     * @param currentMessage user passed string. this can be present to the end user in the UI.
     */
    public void setProgressIndicator(InterfaceFSCWholeFileIOProgress indicator,
									 Object clientObj,
									 String currentMessage,
									 long progressCurrentFile,
									 long progressTotalFiles,
									 FSCException cancelEx)
    {
        this.progressInd = indicator;
        this.clientObj = clientObj;
        this.progressMsg = currentMessage;
		this.cancelEx = cancelEx;
		this.progressCurrentFile = progressCurrentFile;
		this.progressTotalFiles = progressTotalFiles;
    }

	/**
	 * Write the data to the specifed stream.
	 * 
	 * @param out
	 *            The output stream.
	 * @throws IOException
	 *             if an IO problem occurs.
	 */
	protected void sendData(OutputStream out) throws IOException
	{
		// An empty file still gets one progress report so the indicator sees completion (0 of 0)
		// and can still cancel.
		if(lengthOfData()==0)
		{
			if(progressInd != null)
			{
				if(!this.progressInd.reportProgress(this.clientObj, this.progressMsg, 0, this.lengthOfData, progressCurrentFile, progressTotalFiles))
				{
					userCancel(out);
				}
			}
			return ;
		}
		long progressCurrentBytes = 0;
		// Progress is throttled by time: a report is sent only once the status interval has
		// passed, not on every buffer.
		long nextstatus = System.currentTimeMillis() + ClientRequestProcessor.getStatusMs();
		byte[] tmp = new byte[BUFF_SIZE];
		final InputStream instream = getSource().createInputStream();
		try
		{
			int len;
			// read() returns -1 at end of stream; a 0-byte read just loops again without writing
			// anything.
			while((len = instream.read(tmp)) >= 0)
			{
				// The count reported here excludes the buffer just read, because the report
				// happens before that buffer is written.
				if(this.progressInd != null && System.currentTimeMillis() >= nextstatus)
				{
					if(!this.progressInd.reportProgress(this.clientObj, this.progressMsg, progressCurrentBytes, this.lengthOfData, progressCurrentFile, progressTotalFiles))
					{
						userCancel(out);
					}
					// The next deadline is measured from after the callback returns, so a slow
					// indicator does not trigger back-to-back reports.
					nextstatus = System.currentTimeMillis() + ClientRequestProcessor.getStatusMs();
				}
				out.write(tmp, 0, len);
				progressCurrentBytes += len;
			}
			// A final report after the loop always delivers the full byte count, even if the last
			// timed report came before the end.
			if(this.progressInd != null)
			{
				if(!this.progressInd.reportProgress(this.clientObj, this.progressMsg, progressCurrentBytes, this.lengthOfData, progressCurrentFile, progressTotalFiles))
				{
					userCancel(out);
				}
			}
		}
		finally
		{
			// The stream is closed even when userCancel throws partway through the transfer.
			instream.close();
		}
	}

	/**
	 * Return the length of the data.
	 * 
	 * @return The length of the data part
	 * @throws IOException
	 *             if an IO problem occurs
	 * @see PartBase#lengthOfData()
	 */
	protected long lengthOfData() throws IOException
	{
		if(this.lengthOfData == null)
		{
			// Reading the length here also fills the field used as the total in the progress
			// reports within sendData.
			this.lengthOfData = getSource().getLength();
		}
		return this.lengthOfData;
	}

	/**
	 * @return the cancelEx
	 */
	public FSCException getCancelEx()
	{
		return cancelEx;
	}

	/**
	 * @return the clientObj
	 */
	public Object getClientObj()
	{
		return clientObj;
	}

	/**
	 * @return the fileToUpload
	 */
	public File getFileToUpload()
	{
		return fileToUpload;
	}

	/**
	 * @param fileToUpload the fileToUpload to set
	 */
	public void setFileToUpload(File fileToUpload)
	{
		this.fileToUpload = fileToUpload;
	}

	/**
	 * @return the progressCurrentFile
	 */
	public long getProgressCurrentFile()
	{
		return progressCurrentFile;
	}

	/**
	 * @return the progressInd
	 */
	public InterfaceFSCWholeFileIOProgress getProgressInd()
	{
		return progressInd;
	}

	/**
	 * @return the progressMsg
	 */
	public String getProgressMsg()
	{
		return progressMsg;
	}

	/**
	 * @return the progressTotalFiles
	 */
	public long getProgressTotalFiles()
	{
		return progressTotalFiles;
	}
	
	/**
	 * Closing the output stream first and throwing a non-retryable exception stops the whole
	 * request rather than letting it be retried. The cancel exception from setProgressIndicator
	 * becomes the cause, so callers can recognise a user cancel; it may be null.
	 */
	/**
	 * Reports progress to the bound indicator, at most once per status interval unless forced;
	 * a cancel from the indicator ends the transfer.
	 */
	protected void reportProgress(long current, long total, boolean force) throws IOException
	{
		if(this.progressInd == null)
		{
			return;
		}
		if(!force && System.currentTimeMillis() < this.nextReport)
		{
			return;
		}
		if(!this.progressInd.reportProgress(this.clientObj, this.progressMsg, current, total, progressCurrentFile, progressTotalFiles))
		{
			NonRetryableHttpException except = new NonRetryableHttpException("User Cancel");
			except.initCause(this.cancelEx);
			throw except;
		}
		this.nextReport = System.currentTimeMillis() + ClientRequestProcessor.getStatusMs();
	}

	private void userCancel(OutputStream out) throws IOException
	{
		NonRetryableHttpException except = new NonRetryableHttpException("User Cancel");
		except.initCause(this.cancelEx);
		out.close();
		throw except;
	}
}
