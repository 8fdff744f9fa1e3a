/*
 * Stream part a cache server uses when it sends a stream onward rather than uploading for a
 * client. writeTo resets any inherited digest and sends the data through the superclass. If a
 * metadata part is attached, it then fills that part from the sent data. Installing a digest is
 * refused, and internal failures are remembered and rethrown as IOException.
 */
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.FMSInternalException;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.MetadataUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.ContentType;

public class FMSCacheServerStreamPart extends FMSStreamPart
{
	public FMSCacheServerStreamPart(InputStream in, ContentType contentType, String filename, String charset,
			long streamlength) 
	{
		super(in, contentType, filename, charset, -1L);
	}

	@Override
	public void setOutputStreamDigest(DigestFormat.Holder holder)
	{
		// Always throws, so no digest holder can be attached to this part through this method.
		throw new UnsupportedOperationException("FSC cache servers should not create a digestholder (for a non-client upload).");
	}

	@Override
    public void writeTo(OutputStream out)  throws IOException
	{
		LOGGER.trace("enter sendData(OutputStream out)");
		try
		{
		    if (digestholder != null)
	        {
		        // The reset makes each write start its digest fresh rather than adding to bytes
		        // from an earlier call.
		        digestholder.getMessageDigest().reset();
	        }

			// send the stream data to the output stream
            sendDataInternal(out);

			// attach the metadata of the uploaded file to the metadata part, if any
			if (metadatapart != null)
			{
			    // Built from the inherited fd and the content length that the metadata part
			    // declares.
			    Metadata metadata = MetadataUtil.getMetadata(FMS_LOGGER, fd, metadatapart.getContentLength());
	            metadatapart.setMetadata(metadata);
			}
			else if (LOGGER.isDebugEnabled()) 
			{
				LOGGER.debug("Uploaded stream, length: " + length + ", no metadata."); 
			}
		}
		catch (FMSInternalException e)
		{
		    // Only the first failure is kept. The rethrown IOException carries the message but not
		    // the original exception as its cause.
		    if (savedException == null) {
		        savedException = e;
		    }
			throw new IOException("FMSInternalException: " + e.getMessage());
		}
	}
}
