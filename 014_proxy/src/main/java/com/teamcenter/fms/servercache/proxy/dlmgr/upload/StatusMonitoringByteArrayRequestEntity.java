/*
 * Sends the section of `size` bytes at `offset` in a byte array as a gzip-compressed HTTP entity.
 * getContentLength compresses the section once into a stream that only counts bytes, then caches
 * the compressed size as the declared length. writeTo compresses the section again, into the real
 * output stream through a counting wrapper. When a progress monitor is given, data goes out in 64k
 * blocks and the monitor can cancel between blocks. The entity's content array is shared by both
 * passes and is never copied or changed.
 */
package com.teamcenter.fms.servercache.proxy.dlmgr.upload;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Byte array request entity that sends a section of its content
 * gzip-compressed, reporting progress to an optional progress monitor.
 */
public class StatusMonitoringByteArrayRequestEntity extends ByteArrayEntity
{
	/** Content type of the data. **/
	private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

	/**
	 * Block size for monitored writes; the last block is shorter, e.g. size 150000 gives blocks of
	 * 65536, 65536 and 18928.
	 */
	private static final int INCREMENT = 65536; //64k
	private int size = 0;
	/**
	 * A value of -1 means the compressed size has not been computed yet; after the first
	 * successful getContentLength it holds the cached value.
	 */
	private long compressedSize = -1;
	private int offset = 0;
	private InterfaceFSCWholeFileIOProgress progressMonitor;
	private Object clientObject;
	private String fileName;

	private static Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);

	private static ProxyLogWrapper logger = new ProxyLogWrapper(commonsLogger);

	/**
	 * constructor for the whole content.
	 *
	 * @param content - file data
	 */

	public StatusMonitoringByteArrayRequestEntity(
		final byte[] content,
		final InterfaceFSCWholeFileIOProgress progressMonitor,
		final Object clientObject,
		final String fileName)
	{
		this(content, 0, content.length, progressMonitor, clientObject, fileName);
	}


	/**
	 * Constructs an instance of <code>StatusMonitoringByteArrayRequestEntity</code> 
	 * for the section of <code>size</code> bytes at <code>offset</code>.
	 */
	public StatusMonitoringByteArrayRequestEntity(
		final byte[] content, 
		final int offset, final int size,
		final InterfaceFSCWholeFileIOProgress progressMonitor,
		final Object clientObject,
		final String fileName)
	{
		super(content, ContentType.create(DEFAULT_CONTENT_TYPE));

		this.offset = offset;
		this.size = size;
		this.progressMonitor = progressMonitor;
		this.clientObject = clientObject;
		this.fileName = fileName;
	}

	@Override
	public long getContentLength()
	{
		// The section is compressed only on the first call; a negative size skips it and -1 is
		// returned.
		if(compressedSize < 0 && size >= 0)
		{
			byte[] content = this.content;

			BitBucketOutputStream out = new BitBucketOutputStream();

			try
			{
				// The sink keeps nothing, so no memory is used for output; the close below writes
				// the gzip trailer, so the count includes gzip header and trailer bytes.
				GZIPOutputStream out2 = new GZIPOutputStream(out, FSCConstants.getBuffSize());

				out2.write(content, offset, size);

				out2.close();

				compressedSize = out.getSize();
			}
			catch(IOException e)
			{
				// We couldn't compress the section - return -1.
				logger.error("Could not determine the compressed size of the uploadable section.");
				// Nothing is cached on failure, so a later call tries the compression again.
				return -1;
			}
		}

		if(logger.isInfoEnabled())
		{
			logger.info("Section offset " + offset + ", size " + size + ", Compressed content-length is " + compressedSize);
		}

		// Our content length is the gzip-compressed size of the section.
		return compressedSize;
	}

	/**
	 * Returns the uncompressed length of the section, not of the whole array.
	 */
	public long getRawContentLength()
	{
		if(logger.isInfoEnabled())
		{
			logger.info("Section offset " + offset + ", size " + size + ", Uncompressed content-length is " + size);
		}

		return size;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException
	{
		byte[] content = this.content;

		ByteCounterOutputStream bcOut = new ByteCounterOutputStream(out);

		GZIPOutputStream zipOut = new GZIPOutputStream(bcOut, FSCConstants.getBuffSize());

		try
		{
			// This check runs after the GZIPOutputStream constructor has already written the gzip
			// header to out.
			if(offset + size > content.length)
			{
				throw new IndexOutOfBoundsException(
					"StatusMonitoringByteArrayRequestEntity"
					+ ".@init: offset " + offset 
					+ " + size " + size 
					+ " exceeds content length " + content.length 
					+ ".");			
			}

			// With a progress monitor, write in 64k blocks so progress can be
			// reported and a cancellation noticed between blocks.
			if(progressMonitor != null)
			{
				// currentOffset is absolute in the array; with offset 0 and size 150000 the
				// monitor sees 0, 65536 and 131072, never 150000.
				for(int currentOffset = offset; currentOffset < offset + size; currentOffset += INCREMENT)
				{
					if(logger.isInfoEnabled())
					{
						logger.info(" Progress monitor - writing " 
								+ Math.min(INCREMENT, offset + size - currentOffset) 
								+ " bytes at offset " + currentOffset + "...");
					}

					zipOut.write(content, currentOffset, Math.min(INCREMENT, offset + size - currentOffset));

					// A false return cancels the upload with an IOException; progress reports
					// the block's start offset, not bytes done.
					if(!progressMonitor.reportProgress(clientObject, fileName, currentOffset, size, 0L, 1L))
					{
						throw new IOException("Section upload cancelled by the progress monitor.");
					}
				}
			}
			else
			{
				if(logger.isInfoEnabled())
				{
					logger.info(" No progress monitor - writing " + size + " bytes...");
				}

				zipOut.write(content, offset, size);
			}

			// The close in the finally block writes the remaining deflate data and the gzip
			// trailer; the flush alone does not end the gzip stream.
			zipOut.flush();  

			if(logger.isInfoEnabled())
			{
				logger.info(" Section of size " + size + " compressed to " + bcOut.getSize() + " bytes...");
			}
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			throw ioe;
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			// Other throwables are wrapped, so callers only ever see an IOException from this
			// method.
			throw new IOException("Error writing section upload data to the network: " + ExceptionCauseFinder.describeThrowable(t), t);
		}
		finally
		{
			if(zipOut != null)
			{
				zipOut.close();
			}
		}
	}

	/**
	 * Discards every byte and only counts it; used to measure compressed size without buffering.
	 */
	static class BitBucketOutputStream extends OutputStream
	{
		long size = 0;

		public void write(int b) throws IOException
		{
			size += 1;
		}

		public void write(byte[] b) throws IOException
		{
			size += b.length;
		}

		public void write(byte[] b, int off, int len) throws IOException
		{
			size += len;
		}

		public void flush() throws IOException {}

		public void close() throws IOException {}

		public long getSize()
		{
			return(size);
		}
	}

	/**
	 * Counts bytes and forwards them to the wrapped stream, so writeTo can log the compressed size
	 * actually sent.
	 */
	static class ByteCounterOutputStream extends OutputStream
	{
		long size = 0;
		final OutputStream stream;

		public ByteCounterOutputStream(OutputStream stream)
		{
			this.stream = stream;
		}

		public void write(int b) throws IOException
		{
			size += 1;

			stream.write(b);
		}

		public void write(byte[] b) throws IOException
		{
			size += b.length;

			stream.write(b);
		}

		public void write(byte[] b, int off, int len) throws IOException
		{
			size += len;

			stream.write(b, off, len);
		}

		public void flush() throws IOException
		{
			stream.flush();
		}

		/**
		 * Does not close the wrapped stream, so closing zipOut in writeTo leaves the network
		 * stream open for its owner.
		 */
		public void close() throws IOException
		{

		}

		public long getSize()
		{
			return(size);
		}
	}
}
