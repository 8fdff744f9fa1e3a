/*
 * Wraps an input stream so it can be uploaded either as an HttpClient 4 multipart body or as a
 * commons-httpclient 3 part; both paths end in writeTo. writeTo can route the bytes through a
 * freshly reset message digest. It copies the whole stream via sendDataInternal, checks the copied
 * count against the expected length, and then fills any attached metadata part from the form-data
 * source. The digest and metadata setters must be called before sending. Once sending has started,
 * the part is no longer repeatable.
 */
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.clientcache.fsccomm.fscproxy.CommonsLogWrapper;
import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.FMSInternalException;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.MetadataUtil;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;

import java.nio.charset.Charset;

import org.apache.commons.httpclient.methods.multipart.PartBase;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.util.EncodingUtils;

/**
 * A streamed file part. The HttpClient 4 client (CommonsFSCWholeFileIOImpl) adds it as the body of
 * its multipart upload (ContentBody); the FSC's routed writes (commons-httpclient 3 multipart posts
 * of 013 io/HttpCommonsUploader and the MultiRoutePost handlers) send it as a Part.
 */
public class FMSStreamPart extends PartBase implements ContentBody
{
    protected static final String QUOTE = "\"";
    protected static final byte[] QUOTE_BYTES = EncodingUtils.getAsciiBytes(QUOTE);
    public static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";
    public static final String DEFAULT_CHARSET = "ISO-8859-1";
    public static final String DEFAULT_TRANSFER_ENCODING = "binary";

    protected static final Log LOGGER = LogFactory.getLog(FMSStreamPart.class);
    protected static final FMSLogger FMS_LOGGER = new CommonsLogWrapper( LOGGER );

    protected static final String FILE_NAME = "; filename=";
    protected static final byte[] FILE_NAME_BYTES = EncodingUtils.getAsciiBytes(FILE_NAME);

    /**
     * Expected stream length, used for the size check and the log lines; it stays -1 with the
     * second constructor, which never sets it.
     */
    protected long length = -1;
    /**
     * Set as soon as sending starts, even if the send later fails; it drives isRepeatable and
     * hasDataBeenSent.
     */
    protected boolean dataSendFlag = false;
    /**
     * Only the first internal failure is kept; later ones are still rethrown but not stored.
     */
    protected FMSInternalException savedException = null;

    protected DigestFormat.Holder digestholder = null;
    protected MetadataPart metadatapart = null;
    /**
     * Passed to MetadataUtil after the stream is sent, to obtain the metadata for the metadata
     * part.
     */
    protected FormDataInputStreamInterface fd = null;

    private final InputStream in;
    private final ContentType contentType;
    private final String filename;


    /**
     * The charset argument is not used. A null content type falls back to application/octet-stream
     * with ISO-8859-1. The null-stream check runs after the base part is built.
     */
    public FMSStreamPart(InputStream in, ContentType contentType, String filename, String charset, long streamlength)
    {
        // the commons-httpclient 3 part name is not used here: HttpClient 4 names the body in its FormBodyPart
        super((filename==null) ? "" : filename, DEFAULT_CONTENT_TYPE, DEFAULT_CHARSET, DEFAULT_TRANSFER_ENCODING);
        this.contentType = (contentType==null) ?
            ContentType.create(DEFAULT_CONTENT_TYPE, DEFAULT_CHARSET):contentType;
        this.filename = filename;
        if (in==null)
        {
            throw new IllegalArgumentException("stream may not be null");
        }
        this.in = in;
        this.length = streamlength;
    }

    /** The commons-httpclient 3 part of the FSC's routed writes; the length of the stream is not known. */
    public FMSStreamPart(String name, String fileName, InputStream in, String contentType, String charset)
    {
        // Null content type or charset falls back to the defaults, and the same values feed both
        // the base part and the ContentType behind the getters.
        super(name, (contentType==null) ? DEFAULT_CONTENT_TYPE : contentType,
            (charset==null) ? DEFAULT_CHARSET : charset, DEFAULT_TRANSFER_ENCODING);
        if (in==null)
        {
            throw new IllegalArgumentException("stream may not be null");
        }
        this.in = in;
        this.filename = fileName;
        this.contentType = ContentType.create((contentType==null) ? DEFAULT_CONTENT_TYPE : contentType,
            (charset==null) ? DEFAULT_CHARSET : charset);
    }

    public InputStream getInputStream()
    {
        return in;
    }

    public String getFilename()
    {
        return filename;
    }

    public String getMimeType()
    {
        return contentType.getMimeType();
    }

    /**
     * Example: application/octet-stream gives media type application and sub type octet-stream; a
     * MIME type without a slash is returned whole here and gives a null sub type.
     */
    public String getMediaType()
    {
        String mimeType = contentType.getMimeType();
        int i = mimeType.indexOf('/');
        return (i != -1) ? mimeType.substring(0, i) : mimeType;
    }

    public String getSubType()
    {
        String mimeType = contentType.getMimeType();
        int i = mimeType.indexOf('/');
        return (i != -1) ? mimeType.substring(i + 1) : null;
    }

    public String getCharset()
    {
        Charset charset = contentType.getCharset();
        return (charset != null) ? charset.name() : null;
    }

    /** As an HttpClient 4 body the length is not announced. */
    public long getContentLength()
    {
        return -1;
    }

    /** Content-Disposition of the commons-httpclient 3 part: name and file name. */
    @Override
    protected void sendDispositionHeader(OutputStream out) throws IOException
    {
        // The base writes the name parameter; the file name is then appended in quotes as ASCII
        // bytes.
        super.sendDispositionHeader(out);
        if (filename != null)
        {
            out.write(FILE_NAME_BYTES);
            out.write(QUOTE_BYTES);
            out.write(EncodingUtils.getAsciiBytes(filename));
            out.write(QUOTE_BYTES);
        }
    }

    /** The data of the commons-httpclient 3 part: the same as the HttpClient 4 body. */
    @Override
    protected void sendData(OutputStream out) throws IOException
    {
        writeTo(out);
    }

    public void setMetadataPart(MetadataPart mdp, FormDataInputStreamInterface fdi)
    {
        metadatapart = mdp;
        fd = fdi;
    }

    public void setOutputStreamDigest(DigestFormat.Holder dfh)
    {
        digestholder = dfh;
    }

    public String setContentDisposition(String partName, MetadataPart metadataPart)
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

        // getContentLength is always -1 in this class, so no size parameter is appended.
        long length = getContentLength();
        if(length>0)
        {
            buffer.append("; size=");
            buffer.append(length);
        }

        // The digest hints come from the metadata part's own setDigestHints values, and
        // size.metadata is written whenever a metadata part is given.
        if(metadataPart!=null)
        {
            if(metadataPart.getDigestAlgorithm()!=null)
            {
                buffer.append("; digest.algorithm=");
                buffer.append(metadataPart.getDigestAlgorithm());
            }
            if(metadataPart.getKey()!=null)
            {
                buffer.append("; digest.key=");
                buffer.append(metadataPart.getKey());
            }
            buffer.append("; size.metadata=");
            buffer.append( metadataPart.getContentLength() );

        }

        return buffer.toString();
    }

    //superimposed to accomodate the metadata
    public void writeTo(OutputStream out) throws IOException
    {
        LOGGER.trace("enter sendData(OutputStream out)");

        try
        {
            if(digestholder!=null)
            {
                // The digest is reset so that a repeated send hashes only the bytes of this pass.
                digestholder.getMessageDigest().reset();
                sendDataInternal(new DigestOutputStream(out, digestholder.getMessageDigest()));
            }
            else
            {
                sendDataInternal(out);
            }

            // Metadata is read only after the whole stream has gone out, using the metadata part's
            // declared length.
            if(metadatapart==null)
            {
                if(LOGGER.isDebugEnabled())
                {
                    LOGGER.debug("Uploaded stream, length: "+this.length+", no metadata.");
                }
            }
            else
            {
                Metadata metadata = MetadataUtil.getMetadata(FMS_LOGGER, fd, metadatapart.getContentLength() );
                // Replacing the metadata changes both what MetadataPart.writeTo sends and its
                // content length, so this part has to be written before the metadata part.
                metadatapart.setMetadata(metadata);
                if(LOGGER.isDebugEnabled())
                {
                    LOGGER.debug("Uploaded stream, length: "+this.length+", metadata: "+metadata.getMap()+".");
                }
            }
        }
        catch(FMSInternalException e)
        {
            if(savedException==null)
            {
                savedException = e;//kept for callers, see getSavedException()
            }
            // writeTo may throw only IOException, so the checked exception becomes one that
            // carries just its message; the original stays reachable through getSavedException.
            throw new IOException( "FMSInternalException: "+e.getMessage() );
        }

    }

    public FMSInternalException getSavedException()
    {
        return savedException;
    }

    protected void sendDataInternal(OutputStream out) throws IOException, FMSInternalException
    {
        LOGGER.trace("enter sendDataInternal(OutputStream out)");
        // Set before reading, so a failed send also marks the part as not repeatable.
        dataSendFlag = true;
        int len;
        long streamtotal = 0L;
        byte[] tmp = new byte[FSCConstants.getBuffSize()];
        // The stream is read until it ends and is not closed here.
        while( (len=this.getInputStream().read(tmp))>=0 )
        {
            out.write(tmp, 0, len);
            streamtotal +=len;
        }
        // The check runs only after the loop, so all the bytes are already written when it is
        // made.
        MetadataUtil.compareExpectedSize(FMS_LOGGER, this.length, streamtotal);
    }

    public boolean hasDataBeenSent()
    {
        return dataSendFlag;
    }

    protected long lengthOfData() throws IOException
    {
        LOGGER.trace("enter lengthOfData()");
        // Returns the expected length from the constructor, or -1 when it is unknown;
        // getContentLength never exposes this value.
        return length;
    }

    public boolean isRepeatable()
    {
        // A stream can be read only once, so the part is repeatable only until sending starts.
        return !dataSendFlag;
    }

}
