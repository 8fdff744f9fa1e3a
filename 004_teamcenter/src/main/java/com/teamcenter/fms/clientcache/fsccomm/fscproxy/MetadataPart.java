/*
 * Sends Metadata as one part of a multipart form body. writeTo streams the bytes through
 * metadata.sendData, and the length and disposition come from metadata.getSize. Two helpers add
 * digest and size details, either as form-part fields or appended to a disposition header being
 * built. Every method reads the one mutable metadata field, so setMetadata changes what later
 * calls write and report. That field must be non-null before writeTo, getContentLength or either
 * helper is called.
 */
package com.teamcenter.fms.clientcache.fsccomm.fscproxy;

import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.Metadata;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.content.AbstractContentBody;

public final class MetadataPart extends AbstractContentBody {

    private static final Log LOG = LogFactory.getLog(MetadataPart.class);

    public static final String DEFAULT_CONTENT_TYPE = "text/plain";
    public static final String DEFAULT_TRANSFER_ENCODING = "8bit";
    private static final String CHARSET = "UTF-8";

    private Metadata metadata;
    
    private MetadataPart(final Metadata md) {
        // The part's content type is the part name with a UTF-8 charset.
        super(ContentType.create("FMS_FORMPART_METADATA", CHARSET));
        metadata = md;
    }

    public static MetadataPart getInstance(final Metadata md) {
        return new MetadataPart(md);
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(final Metadata newMetadata) {
        metadata = newMetadata;
    }

    public String getFilename() {
        return null;
    }

    /**
     * This writes bytes only, so the size reported by getContentLength must match what sendData
     * emits.
     */
    public void writeTo(final OutputStream out) throws IOException {
        LOG.trace("enter writeTo(OutputStream out)");
        metadata.sendData(out); 
    }

    public String getTransferEncoding() {
        return DEFAULT_TRANSFER_ENCODING;
    }

    public long getContentLength() {
        return metadata.getSize();
    }
    
    public String getContentDisposition() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("form-data; name=\"");
        buffer.append("FMS_FORMPART_METADATA");
        buffer.append("\"");
        final long length = metadata.getSize();
        // A size of 42 gives form-data; name="FMS_FORMPART_METADATA"; size=42, while a size of
        // zero or below leaves out the size parameter.
        if (length > 0) {
            buffer.append("; size=");
            buffer.append(length);
        }
        return buffer.toString();
    }
    
    public void contributeAdditionalFields(final FormBodyPartBuilder metaDataBuilder, final DigestFormat.Holder digestholder) {
        // The holder must not be null here, and both digest fields are added only when it has a
        // key.
        if (null != digestholder.getKey()) {
            metaDataBuilder.addField("digest.algorithm", digestholder.getMessageDigest().getAlgorithm());
            metaDataBuilder.addField("digest.key", digestholder.getKey());
        }
        // The size field is always added, even when it is zero.
        metaDataBuilder.addField("size.metadata", String.valueOf(this.getContentLength()));
    }

    public void contributeDispositionHeader(final StringBuilder buffer, final DigestFormat.Holder digestholder) {
        // Unlike the field variant, only the holder is checked. Its output reads, for example, ";
        // digest.algorithm=ALG; digest.key=K; size.metadata=42".
        if (null != digestholder) {
            buffer.append("; ");
            buffer.append("digest.algorithm");
            buffer.append("=");
            buffer.append(digestholder.getMessageDigest().getAlgorithm());
            
            buffer.append("; ");
            buffer.append("digest.key");
            buffer.append("=");
            buffer.append(digestholder.getKey());
        }
        buffer.append("; ");
        buffer.append("size.metadata");
        buffer.append("=");
        buffer.append(this.getContentLength());
    }

}
