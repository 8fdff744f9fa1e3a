/*
 * Downloads one ticket-identified file to a local path and checks that the transfer is complete. A
 * compressible JavaNetDownload opens the stream, and an optional X-Metadata response header
 * supplies an expected transport digest and size. When a digest is given, the stream is wrapped so
 * the digest is computed while the file is copied. A null stream produces an empty file. Otherwise
 * the bytes go through a buffered file stream, wrapped for text tickets in an FMSEncodingStream,
 * while progress is reported. The byte count is then checked against fileLength(), the transport
 * size and the digest. The finally block closes the network stream and any file stream still open,
 * on every path.
 */
package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.CommonsLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.ClientStreamException;
import com.teamcenter.fms.servercache.proxy.common.ProgressInfo;
import com.teamcenter.fms.servercache.proxy.common.RemoteRequestException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerFailException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerStreamException;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.servercache.proxy.common.UserCancelException;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.FMSInternalException;
import com.teamcenter.fms.util.MetadataUtil;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides a static helper method to perform downloads to the local filesystem.
 */
final class JavaNetDownloadFile
{
    // Logger, registered under the JavaNetFSCWholeFileIOImpl class
    private static final Log LOGGER = LogFactory.getLog(JavaNetFSCWholeFileIOImpl.class);
    /**
     * Wraps the commons logger in the FMSLogger interface that MetadataUtil expects.
     */
    private static final FMSLogger FMS_LOGGER = new CommonsLogWrapper(LOGGER);

    private JavaNetDownloadFile()
    {
        // don't allow anybody to instantiate
        throw new UnsupportedOperationException();
    }

    /**
     * @param policy
     * @param targetURL
     * @param progress
     * @param ticket
     * @param file
     * @param textEncoding
     * @param downloadAttempt The attempt number of this download.  0 or 1 will not send the X-Attempt header.
     * @throws FileNotFoundException
     * @throws WebSealProxyException
     * @throws RemoteRequestException
     * @throws RemoteServerFailException
     * @throws ClientStreamException
     * @throws RemoteServerStreamException
     * @throws UserCancelException
     * @throws FMSInternalException
     */
    public static void downloadFile(String policy, String targetURL, ProgressInfo progress, SimpleClientTicket ticket, File file, String textEncoding,
                                    int downloadAttempt, String downloadDigestType) throws FileNotFoundException, WebSealProxyException,
        RemoteRequestException, RemoteServerFailException, ClientStreamException, RemoteServerStreamException, UserCancelException, FMSInternalException
    {
        // Kept outside the try so the finally block can close the file when any step throws; it is
        // set to null once a normal close has succeeded.
        OutputStream out = null;

        // Compression is requested only when no offset is used; perform() decodes gzip, so the
        // bytes read here are already uncompressed.
        JavaNetDownload downloader = JavaNetDownload.getCompressableInstance(downloadDigestType);
        try
        {
            String aticket = ticket.getEncodedTicketStr();

            // Returns null for a 204 response, which means the remote file is empty; failures
            // arrive as RemoteRequestException or RemoteServerFailException.
            InputStream is = downloader.perform(policy, targetURL, aticket, downloadAttempt);

            progress.setFileName(file.getName());

            MessageDigest xportDigest = null;
            DigestFormat xportDigestInfo = null;
            // Stays -1 when the metadata has no xport.size or its value is not a number.
            long xportSize = -1;
            /*
            If metadata header was passed in, extract values and initialize their checking.
            */
            String metadataHeader = downloader.getResponseHeader("X-Metadata");
            if (metadataHeader != null)
            {
                System.out.println("Metadata included in HTTP response header: " + metadataHeader);
                // Keys are looked up as "xport.digest" and "xport.size"; each one missing leaves
                // its check disabled.
                Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader);
                String xportDigestFormat = meta.get("xport.digest");
                if (xportDigestFormat != null)
                {
                    try
                    {
                        // Parses the digest description to get the algorithm name for
                        // MessageDigest. Any failure here, including an unknown algorithm, aborts
                        // the download as a stream error rather than skipping verification.
                        xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                        xportDigest = MessageDigest.getInstance(xportDigestInfo.getAlgorithm());
                        if (is != null)
                        {
                            // The digest is updated only by bytes that pass through this wrapper,
                            // so it covers the uncompressed stream as read from the network,
                            // before any text re-encoding.
                            DigestInputStream xportDigestStream = new DigestInputStream(is, xportDigest);
                            is = xportDigestStream;
                        }
                    }
                    catch (Exception e)
                    {
                        if (LOGGER.isErrorEnabled())
                        {
                            LOGGER.error("Unable to verify transport digest: '" + xportDigestFormat + "'", e);
                        }
                        throw new RemoteServerStreamException(new IOException("Unable to verify transport digest: " + xportDigestFormat, e));
                    }
                }
                String xportSizeStr = meta.get("xport.size");
                if (xportSizeStr != null)
                {
                    try
                    {
                        // A value that is not a number is ignored on purpose, and the size check
                        // stays disabled.
                        xportSize = Long.parseLong(xportSizeStr.trim());
                    }
                    catch (NumberFormatException e)
                    {
                    }
                }

            }
            /*
             * Error code 204 means the remote file was length zero,
             * so just create an empty file in all cases.
             */
            if (is == null)
            {
                // Creating the stream also creates or empties the target file, so a 204 response
                // leaves a zero-length file. Assigning it to out lets finally close it.
                out = new FileOutputStream(file);
                progress.setTotalBytes(0);
                progress.reportProgress(0);

                //Verify total bytes transfered if possible
                MetadataUtil.compareExpectedSize(FMS_LOGGER, xportSize, 0);

                if (xportDigest != null)
                {
                    // With no bytes read, the digest is the algorithm's empty-input value, and
                    // that is what gets compared.
                    MetadataUtil.compareDigest(FMS_LOGGER, xportDigest, xportDigestInfo);
                    System.out.println("Digest verified on download!");
                }
                return;
            }

            // Bytes reach the file through this buffer. For text tickets the encoding stream sits
            // on top of it, so closing out closes the whole chain.
            OutputStream fos = new BufferedOutputStream(new FileOutputStream(file), JavaNetHelper.BUFF_SIZE);
            FMSEncodingStream textos = null;
            if (ticket.isText())
            {
                // Perform default encoding only on text files.
                if (ticket.isTextNormalizedForTransport())
                {
                    // Converts from the ticket's transport encoding to the caller's textEncoding.
                    // The else branch passes nulls and applies only the stream's default handling.
                    textos = new FMSEncodingStream(fos, ticket.getTextNormalizedEncoding(), textEncoding, null);
                }
                else
                {
                    textos = new FMSEncodingStream(fos, null, null, null);
                }
                out = textos;
            }
            else
            {
                // Download raw bytes for binary files.
                out = fos;
            }

            // Uses the length headers of the response just received: X-FSC-Identity-Length, then
            // the total in Content-Range, then Content-Length.
            long expectedBytes = downloader.fileLength();
            if (expectedBytes == -1)
            {
                // this should have been caught already, but to be sure
                throw new RemoteServerFailException(downloader);
            }
            progress.setTotalBytes(expectedBytes);
            // Copies until end of stream, updating progress. The returned count is what gets
            // checked against expectedBytes and the transport size.
            long actualBytes = StreamUtils.dumpStreamWithProgress(JavaNetHelper.BUFF_SIZE, is, StreamUtils.IS_LOC.REMOTE, out, StreamUtils.OS_LOC.CLIENT, null, progress);

            if (textos != null)
            {
                try
                {
                    // Forces the encoder to write out any data it still holds before the checks
                    // and the close. A write failure is reported as a client-side stream error.
                    textos.flush();
                }
                catch (IOException e)
                {
                    throw new ClientStreamException(e);
                }
            }

            // For example, an expected length of 503319 with only 503000 bytes copied means the
            // server stream ended early, so the download fails even though no exception was
            // raised.
            if (expectedBytes != actualBytes)
            {
                throw new RemoteServerStreamException(new IOException("Unexpected end of file."));
            }

            //Verify total bytes transfered
            MetadataUtil.compareExpectedSize(null, xportSize, actualBytes);

            //Verify authenticity
            if (xportDigest != null)
            {
                // Runs only after the stream has been fully read, because the digest is complete
                // only then.
                MetadataUtil.compareDigest(FMS_LOGGER, xportDigest, xportDigestInfo);
                System.out.println("Digest verified on download!");
            }

            try
            {
                out.close();
                // Clearing out stops the finally block from closing the stream a second time; a
                // close failure here is a real error because buffered data may not have reached
                // disk.
                out = null;
            }
            catch (IOException e)
            {
                throw new ClientStreamException(e);
            }

        }
        finally
        {
            // The network stream, and the file if still open, are closed on every path,
            // including exceptions.
            downloader.close();
            if (out != null)
            {
                try
                {
                    // Only reached after an earlier exception, so an error on this close is
                    // ignored to keep the original exception.
                    out.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }
}
