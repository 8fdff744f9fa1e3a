package com.teamcenter.fms.util.formdata;

import java.io.IOException;
import java.io.InputStream;

/**
 * The form data reader {@link FormDataInputStream} behind the {@link FormDataInputStreamInterface}.
 */
public class OSSFormDataInputStreamAdapter implements FormDataInputStreamInterface
{
    private final FormDataInputStream fd;

    /**
     * @param content The form data.
     * @param contentType Its content type (multipart/form-data with its boundary).
     */
    public OSSFormDataInputStreamAdapter(final InputStream content, final String contentType)
    {
        fd = new FormDataInputStream(content, contentType);
    }

    @Override
    public boolean getNextFormData() throws IOException
    {
        return fd.getNextFormData();
    }

    @Override
    public String getContentName()
    {
        return fd.getContentName();
    }

    @Override
    public String getContentFileName()
    {
        return fd.getContentFileName();
    }

    @Override
    public long getSize()
    {
        return fd.getSize();
    }

    @Override
    public long getMetadataSize()
    {
        return fd.getMetadataSize();
    }

    @Override
    public String getDigestAlgorithm()
    {
        return fd.getDigestAlgorithm();
    }

    @Override
    public String getDigestKey()
    {
        return fd.getDigestKey();
    }

    @Override
    public String getContentType()
    {
        return fd.getContentType();
    }

    @Override
    public String getCharset()
    {
        return fd.getCharset();
    }

    @Override
    public String getTransferEncoding()
    {
        // The transfer encoding is taken from the reader's content file type.
        return fd.getContentFileType();
    }

    @Override
    public String getMetadataHeader()
    {
        return fd.getMetadataHeader();
    }

    @Override
    public boolean hasContent()
    {
        // Answers with the reader's hasContents().
        return fd.hasContents();
    }

    @Override
    public String readLine() throws IOException
    {
        return fd.readLine();
    }

    /**
     * @return The reader itself: it reads the content of the current part up to the next boundary.
     */
    @Override
    public InputStream getContentStream()
    {
        // Since this is the same object, reads through this stream and through readLine or
        // getNextFormData share one position.
        return fd;
    }
}
