package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.util.DigestFormat;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Writes the multipart/form-data bodies the java.net transfers post to an FSC, part by part, so a
 * file can be streamed between its part header and the parts after it. Every part starts with
 * CRLF and the boundary line, so the data of the part before it needs no trailer; the body ends
 * with CRLF and the closing boundary. The Content-Disposition parameters are those of the
 * HttpClient parts (FMSFilePart, MetadataPart): name, filename, size, digest.algorithm,
 * digest.key, size.metadata.
 */
public final class JavaNetHelper
{
    /**
     * Read once, when the class is loaded.
     */
    public static final int BUFF_SIZE = FSCConstants.getBuffSize();

    private static final String BOUNDARY = "FMS-JavaNet-8d3f1a2b7c6e5d4f";
    private static final String CRLF = "\r\n";
    private static final String PART_START = CRLF + "--" + BOUNDARY + CRLF;
    /**
     * A fixed ASCII trailer, so its length can go into a Content-Length before the body is
     * streamed.
     */
    private static final byte[] FORM_END = toAscii(CRLF + "--" + BOUNDARY + "--" + CRLF);

    private JavaNetHelper()
    {
        // Thrown so that an instance cannot be made even by reflection.
        throw new UnsupportedOperationException();
    }

    public static String getFormContentType()
    {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    public static long getFormBoundaryEndLength()
    {
        return FORM_END.length;
    }

    public static InputStream getFormBoundaryEndInputStream()
    {
        return new ByteArrayInputStream(FORM_END);
    }

    public static void writeFormEndBoundary(OutputStream out) throws IOException
    {
        out.write(FORM_END);
    }

    /** A text part: name and value. */
    public static void writeSimpleFormPart(OutputStream out, String name, String value) throws IOException
    {
        // The header goes through toAscii, where Java puts '?' for each character a name cannot
        // hold in US-ASCII. The value is written in UTF-8, matching the charset header.
        out.write(toAscii(PART_START + "Content-Disposition: form-data; name=\"" + name + "\"" + CRLF
            + "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF));
        out.write(value.getBytes("UTF-8"));
    }

    /** The part that tells an append to replace the file's content. */
    public static void writeFileFormPartReplaceFileHeader(OutputStream out) throws IOException
    {
        writeSimpleFormPart(out, "FMS_FORMPART_REPLACE_FILE", "TRUE");
    }

    /** The header of the file data part of an upload; the file data follows. */
    public static void writeFileFormPartHeader(OutputStream out, String fileName, long fileSize,
        DigestFormat.Holder digestholder, long metadataSize) throws IOException
    {
        writeFilePartHeader(out, "FMS_FORMPART_FILEDATA", fileName, fileSize, digestholder, metadataSize);
    }

    /** The header of the file data part of an append; the file data follows. */
    public static void writeFileFormPartAppendHeader(OutputStream out, String fileName, long fileSize,
        DigestFormat.Holder digestholder, long metadataSize) throws IOException
    {
        writeFilePartHeader(out, "FMS_FORMPART_APPEND_FILEDATA", fileName, fileSize, digestholder, metadataSize);
    }

    /** The header of the metadata part; the metadata follows. */
    public static void writeMetadataFormPartHeader(OutputStream out, long metadataSize) throws IOException
    {
        StringBuilder sb = new StringBuilder(PART_START);
        sb.append("Content-Disposition: form-data; name=\"FMS_FORMPART_METADATA\"");
        // A size of zero or less leaves out the size parameter.
        if (metadataSize > 0)
        {
            sb.append("; size=").append(metadataSize);
        }
        sb.append(CRLF).append("Content-Type: text/plain").append(CRLF);
        sb.append("Content-Transfer-Encoding: 8bit").append(CRLF).append(CRLF);
        out.write(toAscii(sb.toString()));
    }

    /** A negative metadata size means there is no metadata part. */
    private static void writeFilePartHeader(OutputStream out, String partName, String fileName, long fileSize,
        DigestFormat.Holder digestholder, long metadataSize) throws IOException
    {
        StringBuilder sb = new StringBuilder(PART_START);
        sb.append("Content-Disposition: form-data; name=\"").append(partName).append("\"");
        if (fileName != null)
        {
            sb.append("; filename=\"").append(fileName).append("\"");
        }
        // A file size of zero leaves out the size parameter.
        if (fileSize > 0)
        {
            sb.append("; size=").append(fileSize);
        }
        // A negative metadata size leaves out the digest and size.metadata. A digest is written
        // only together with size.metadata.
        if (metadataSize >= 0)
        {
            if (digestholder != null)
            {
                sb.append("; digest.algorithm=").append(digestholder.getMessageDigest().getAlgorithm());
                sb.append("; digest.key=").append(digestholder.getKey());
            }
            sb.append("; size.metadata=").append(metadataSize);
        }
        sb.append(CRLF).append("Content-Type: application/octet-stream").append(CRLF);
        sb.append("Content-Transfer-Encoding: binary").append(CRLF).append(CRLF);
        // Written in UTF-8, unlike the other headers, so a file name outside ASCII keeps its
        // characters.
        out.write(sb.toString().getBytes("UTF-8"));
    }

    private static byte[] toAscii(String s)
    {
        try
        {
            return s.getBytes("US-ASCII");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
