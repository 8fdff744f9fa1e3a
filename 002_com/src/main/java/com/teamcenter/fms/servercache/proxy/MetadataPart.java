/*
 * Carries a Metadata object as the FMS_FORMPART_METADATA body of a multipart upload. Its content
 * length and its written bytes both come from the metadata currently set, which FMSStreamPart
 * replaces after sending its stream. Both therefore reflect whichever metadata is present when
 * they are called. It also adds digest and size fields, either to a FormBodyPartBuilder or to a
 * disposition header string. Values from setDigestHints are only returned by getters, for callers
 * that build the header themselves.
 */
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.Metadata;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.content.AbstractContentBody;

public final class MetadataPart extends AbstractContentBody
{
    private static final Log LOG = LogFactory.getLog(MetadataPart.class);

    /**
     * Default content type of {@value}
     */
    public static final String DEFAULT_CONTENT_TYPE = "text/plain";
    /**
     * Default transfer encoding of {@value}
     */
    public static final String DEFAULT_TRANSFER_ENCODING = "8bit";
    /**
     * Default charset of {@value}
     */
    private static final String CHARSET = "UTF-8";

    private Metadata metadata;

    private String digestAlgorithm = null;
    private String digestKey = null;

    private MetadataPart(Metadata md)
    {
        // The content type is the form part name with UTF-8, not one of the DEFAULT constants
        // above.
        super( ContentType.create("FMS_FORMPART_METADATA", CHARSET) );
        this.metadata = md;
    }

    /**
    * Factory method to obtain a new instance
    */
   public static MetadataPart getInstance(Metadata md)
   {
       return new MetadataPart(md);
   }


    public Metadata getMetadata()
    {
        return metadata;
    }

    public void setMetadata(Metadata newMetadata)
    {
        this.metadata = newMetadata;
    }

    public void setDigestHints(String algorithm, String key)
    {
        this.digestAlgorithm = algorithm;
        this.digestKey = key;
    }

    @Override
    public String getFilename()
    {
        // No file name, so no filename parameter is produced for this part.
        return null;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException
    {
        LOG.trace("enter writeTo(OutputStream out)");
        this.metadata.sendData(out);
    }

    @Override
    public String getTransferEncoding()
    {
        //this causes the transfer encoding header to be sent with this value
        return DEFAULT_TRANSFER_ENCODING;
    }

    @Override
    public long getContentLength()
    {
        return this.metadata.getSize();
    }

    public String getContentDisposition()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append("form-data; name=\"");
        buffer.append( "FMS_FORMPART_METADATA" );
        buffer.append("\"");

        // Example: metadata of 120 bytes gives form-data; name="FMS_FORMPART_METADATA"; size=120,
        // and a zero size omits the size parameter.
        long length = this.metadata.getSize();
        if(length>0)
        {
            buffer.append("; size=");
            buffer.append(length);
        }

        return buffer.toString();
    }

    public void contributeAdditionalFields(FormBodyPartBuilder metaDataBuilder, DigestFormat.Holder digestholder)
    {
        // Precondition: the holder must be non-null. Digest fields are added only when the holder
        // has a key, and the algorithm is then taken from the holder's message digest.
        if ( digestholder.getKey() != null )
        {
            metaDataBuilder.addField( "digest.algorithm", digestholder.getMessageDigest().getAlgorithm() );
            metaDataBuilder.addField("digest.key", digestholder.getKey() );
        }

        metaDataBuilder.addField("size.metadata", String.valueOf( getContentLength() ) );
    }

    public String getDigestAlgorithm()
    {
        return this.digestAlgorithm;
    }


    public Object getKey()
    {
        return this.digestKey;
    }

    public void contributeDispositionHeader(StringBuilder buffer, DigestFormat.Holder digestholder)
    {
        // Unlike contributeAdditionalFields, any non-null holder adds both digest fields whether
        // or not it has a key. size.metadata is always appended.
        if ( digestholder != null )
        {
            buffer.append("; digest.algorithm=");
            buffer.append( digestholder.getMessageDigest().getAlgorithm() );
            buffer.append("; digest.key=");
            buffer.append(digestholder.getKey());
        }

        buffer.append("; size.metadata=");
        buffer.append( getContentLength() );
    }
}
