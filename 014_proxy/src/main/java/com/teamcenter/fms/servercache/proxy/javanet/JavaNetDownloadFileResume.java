/*
 * Downloads a file named by a ticket over HTTP and, for binary tickets, resumes an interrupted
 * download where an earlier attempt stopped. For binary tickets, downloadFile first skips the
 * transfer when the existing target already matches the remote size. Otherwise it gets a partial
 * file and its length from the nested ResumeInfo, requests only the bytes after that offset and
 * appends them to the partial file. ResumeInfo keeps the partial length, total length and file
 * GUID in a fixed-size side file. start must run before any data is written, and afterwards
 * complete, pause, cancel or networkfailure decides whether the partial file becomes the target,
 * is kept for resuming or is deleted. Text tickets are written straight to the target with no
 * resume data.
 */
package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.servercache.proxy.common.ClientStreamException;
import com.teamcenter.fms.servercache.proxy.common.RemoteRequestException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerFailException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerStreamException;
import com.teamcenter.fms.servercache.proxy.common.ResumeProgressInfo;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.servercache.proxy.common.UserCancelException;
import com.teamcenter.fms.servercache.proxy.common.UserPauseException;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Static-only holder; the private constructor throws, so even reflection cannot make an instance.
 */
final class JavaNetDownloadFileResume
{
    private JavaNetDownloadFileResume()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns normally only when the received byte count matches the server's length or the server
     * sent no stream; on pause, cancel or a broken stream it updates the resume state before
     * rethrowing.
     */
    public static void downloadFile(final String policy, final String targetURL,
                                    final ResumeProgressInfo progress,
                                    final SimpleClientTicket ticket,
                                    final File file,
                                    final String textEncoding) throws FileNotFoundException,
                                                                      WebSealProxyException,
                                                                      RemoteRequestException,
                                                                      RemoteServerFailException,
                                                                      ClientStreamException,
                                                                      RemoteServerStreamException,
                                                                      UserCancelException, UserPauseException
    {
        OutputStream fos = null;
        progress.setFileName(file.getName());

        // Offset of the first byte to request; it stays 0 for text tickets, so they always
        // download from the start.
        long partialSize = 0L;

        final ResumeInfo resumeinfo;
        final File outputFile;
        if (ticket.isBinary())
        {
            // An existing target is judged complete by size alone: equal remote and local sizes
            // mean nothing is fetched and progress shows zero bytes left, while any other size
            // discards the old file.
            if (file.isFile())
            {
                long filesize = JavaNetDownload.filesize(policy, targetURL, ticket);
                if (filesize == file.length())
                {
                    progress.setBytesPreviouslyDownloaded(filesize);
                    progress.setBytesToDownload(0L);
                    progress.reportProgress(0);
                    return;
                }
                else
                    file.delete();
            }

            // setup reuses a matching partial file or clears it; e.g. a valid 4096-byte partial
            // file gives partialSize 4096, and data goes to the .partial file rather than the
            // target.
            resumeinfo = ResumeInfo.setup(file, ticket.getFileGUID());
            partialSize = resumeinfo.partiallen;
            outputFile = resumeinfo.partialFile;
        }
        else
        {
            resumeinfo = null;
            outputFile = file;
        }

        final JavaNetDownload downloader = JavaNetDownload.getCompressableInstance();
        long totalBytes = -1;
        try
        {
            try
            {
                // partialSize is passed as the start offset, so the server is asked only for the
                // remaining bytes.
                final InputStream is = downloader.perform(policy,
                                                          targetURL,
                                                          ticket.getEncodedTicketStr(),
                                                          partialSize);
                // A null stream is handled as an empty file: opening the target creates or
                // truncates it to zero bytes and the finally block closes it. The return also
                // skips resumeinfo.complete.
                if (is == null)
                {
                    fos = new FileOutputStream(file);
                    progress.setBytesToDownload(0L);
                    progress.setBytesPreviouslyDownloaded(0L);
                    progress.reportProgress(0);
                    return;
                }

                // fileLength is the full remote length, not the remaining part, which is why
                // partialSize is subtracted below; -1 means the server gave no length, and the
                // download fails.
                totalBytes = downloader.fileLength();
                if (totalBytes == -1)
                    throw new RemoteServerFailException(downloader);

                // Saves the total with a partial length of -1 before any data is written, so an
                // abrupt stop still leaves state that setup accepts.
                if (resumeinfo != null)
                    resumeinfo.start(totalBytes);

                // Appends when resuming so the existing prefix is kept; a fresh download truncates
                // the file instead.
                fos = new BufferedOutputStream(new FileOutputStream(outputFile, partialSize > 0L),
                                               JavaNetHelper.BUFF_SIZE);

                final OutputStream out;
                FMSEncodingStream textos = null;
                // Text passes through FMSEncodingStream; when the ticket says the text was
                // normalized for transport, it converts from the ticket's normalized encoding to
                // textEncoding.
                if (ticket.isText())
                {
                    if (ticket.isTextNormalizedForTransport())
                        textos = new FMSEncodingStream(fos, ticket.getTextNormalizedEncoding(),
                                                       textEncoding, null);
                    else
                        textos = new FMSEncodingStream(fos, null, null, null);

                    out = textos;
                }
                else
                    out = fos;

                // Example: totalBytes 10000 and partialSize 4000 give expectedBytes 6000, and
                // progress reports 4000 bytes as already done.
                final long expectedBytes = totalBytes - partialSize;
                progress.setBytesToDownload(expectedBytes);
                progress.setBytesPreviouslyDownloaded(partialSize);
                final long actualBytes = StreamUtils.dumpStreamWithProgress(JavaNetHelper.BUFF_SIZE,
                                                                            is, StreamUtils.IS_LOC.REMOTE, out,
                                                                            StreamUtils.OS_LOC.CLIENT, null,
                                                                            progress);
                // The encoding stream is flushed so converted text it still holds reaches fos
                // before the count check and close; a failure here is reported as a local stream
                // error.
                if (textos != null)
                {
                    try
                    {
                        textos.flush();
                    }
                    catch (final IOException ioe)
                    {
                        throw new ClientStreamException(ioe);
                    }
                }

                // A count that differs from the expected one is raised as a stream failure, so the
                // catch below trims the partial file and keeps it for resuming.
                if (expectedBytes != actualBytes)
                {
                    final IOException ioe = new IOException("Unexpected end of file.");
                    throw new RemoteServerStreamException(ioe);
                }

                // Closing here reports a failed final write instead of treating the file as complete.
                try
                {
                    fos.close();
                }
                catch (final IOException ioe)
                {
                    throw new ClientStreamException(ioe);
                }
            }
            finally
            {
                // Runs on every exit path. It closes the connection and the output file, and any
                // error from this second close of fos is ignored.
                downloader.close();

                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    }
                    catch (IOException ignore)
                    {
                    }
                }
            }

            // Reached only when no exception escaped and there was no early return. Exceptions not
            // caught below leave both files as last written, with the -1 length saved by start.
            if (resumeinfo != null)
                resumeinfo.complete();
        }
        catch (final UserPauseException upe)
        {
            /*
                keep the partial file and save its state so the download can be resumed
            */
            if (resumeinfo != null)
                resumeinfo.pause();
            throw upe;
        }
        catch (final UserCancelException uce)
        {
            /*
                if the download is canceled its our responsibility to delete the (possibly partial) file
            */
            if (resumeinfo != null)
                resumeinfo.cancel();
            throw uce;
        }
        catch (final RemoteServerStreamException rse)
        {
            /*
                if we lose the network connection in the middle of a download
            */
            if (resumeinfo != null)
                resumeinfo.networkfailure();
            throw rse;
        }
    }

    /*
        tracks a partial download in a ".partial" file and its state in a ".partial.resumeinfo" file
    */
    private static final class ResumeInfo
    {
        /**
         * Sentinels written first and last in the state file; setup rejects the state unless both
         * match, which catches truncated or foreign content.
         */
        private static final long STARTMARKER = 7176718927362176697L;
        private static final long ENDMARKER = -3884584945527246711L;
        private static final int MAXGUIDLEN = 36; //length of a dash separated uuid string
        /**
         * Exact byte size of the state file: five longs (start marker, partial length, total
         * length, GUID length, end marker) take 40 bytes, and the 36-byte GUID slot brings it to
         * 76. setup ignores a file of any other size.
         */
        private static final long METADATA_SIZE = (4 * 8) + (8 * 1) + MAXGUIDLEN;
        /**
         * Zero bytes that pad a shorter GUID up to the fixed slot, so every state file has the
         * same size.
         */
        private static final byte[] GUID_PAD = new byte[MAXGUIDLEN];
        static
        {
            Arrays.fill(GUID_PAD, (byte) 0);
        }

        /**
         * Bytes already in the partial file; -1 in saved state marks a download that started but
         * has no recorded length.
         */
        private long partiallen = -1;
        /**
         * Full remote length, -1 until start or a valid saved state supplies it.
         */
        private long totallen = -1;

        private final File targetFile;
        private final File partialFile;
        private final File resumeinfoFile;
        private final String targetGUID;
        private final byte[] guidbytes;

        private ResumeInfo()
        {
            throw new UnsupportedOperationException();
        }

        /**
         * The GUID is checked as characters and again as bytes in the platform default charset,
         * because the slot holds at most 36 bytes; a multi-byte character can pass the first check
         * and fail the second.
         */
        private ResumeInfo(final File targetfile, final String targetguid)
        {
            if (targetfile == null)
                throw new IllegalArgumentException("targetfile was null.");
            targetFile = targetfile;

            if (targetguid == null || targetguid.length() == 0 || targetguid.length() > MAXGUIDLEN)
                throw new IllegalArgumentException("targetguid was invalid.");
            targetGUID = targetguid;

            guidbytes = targetguid.getBytes();
            if (guidbytes.length == 0 || guidbytes.length > MAXGUIDLEN)
                throw new IllegalArgumentException("targetguid was invalid.");

            // Both helper files sit beside the target's absolute path; e.g. a.bin gives
            // a.bin.partial and a.bin.partial.resumeinfo.
            partialFile = new File(targetFile.getAbsoluteFile() + ".partial");
            resumeinfoFile = new File(targetFile.getAbsoluteFile() + ".partial.resumeinfo");
        }

        /**
         * Resumes only when the partial file is non-empty, the state file has the exact size, both
         * markers and the GUID match, and the saved length is either -1 or equals the file size
         * and is below the total. For example, saved 4096, file 4096 and total 10000 resume at
         * 4096, but a 5000-byte file would not. In every other case both files are deleted and the
         * download restarts at 0.
         */
        public static ResumeInfo setup(final File targetFile, final String targetGUID)
        {
            final ResumeInfo resumeinfo = new ResumeInfo(targetFile, targetGUID);
            final long partialfilelength = resumeinfo.partialFile.length();
            if (partialfilelength > 0 && resumeinfo.resumeinfoFile.length() == METADATA_SIZE)
            {
                DataInputStream dis = null;
                try
                {
                    dis = new DataInputStream(new FileInputStream(resumeinfo.resumeinfoFile));
                    final byte[] guidbytes = new byte[MAXGUIDLEN];
                    final long startmarker = dis.readLong();
                    final long partiallen = dis.readLong();
                    final long totallen = dis.readLong();
                    final long guidsize = dis.readLong();
                    dis.readFully(guidbytes);
                    final long endmarker = dis.readLong();

                    // The stored GUID length says how many of the 36 bytes form the string, which
                    // leaves out the padding; an out-of-range length rejects the state.
                    if (guidsize > 0 && guidsize <= MAXGUIDLEN)
                    {
                        final String guid = new String(guidbytes, 0, (int) guidsize);

                        if (startmarker == STARTMARKER && endmarker == ENDMARKER
                            && guid.equals(resumeinfo.targetGUID)
                            && (partiallen == -1 || (partiallen == partialfilelength && partialfilelength < totallen)))
                        {
                            // The length actually on disk is used, which matters when the stored
                            // value is -1.
                            resumeinfo.partiallen = partialfilelength;
                            resumeinfo.totallen = totallen;
                            return resumeinfo;
                        }
                    }
                }
                catch (final FileNotFoundException fnfe) {/* ignore this */}
                catch (final IOException ioe) {/* ignore this */}
                finally
                {
                    if (dis != null)
                    {
                        try
                        {
                            dis.close();
                        }
                        catch (final IOException ioe) {/* ignore this */}
                    }
                }
            }

            resumeinfo.partialFile.delete(); //if it exist but probably not usable anyway
            resumeinfo.resumeinfoFile.delete();
            resumeinfo.partiallen = 0;
            resumeinfo.totallen = -1;
            return resumeinfo;
        }

        /**
         * Deletes both the partial data and its state, so a later attempt starts from zero.
         */
        public void cancel()
        {
            partialFile.delete();
            resumeinfoFile.delete();
        }

        /**
         * Saves the current on-disk length; a missing or empty partial file makes saveState delete
         * both files instead.
         */
        public void pause()
        {
            saveState(partialFile.length());
        }

        /**
         * Drops the last 2048 bytes, which may be incomplete, and then saves state. For example,
         * 10240 bytes become 8192, while a file of 2048 bytes or less is deleted and pause then
         * removes the state file as well.
         */
        public void networkfailure()
        {
            RandomAccessFile raf = null;
            try
            {
                // drop the tail of the partial file in case it was not written cleanly
                final long safteybytes = 2 * 1024;
                final long partialsize = partialFile.length() - safteybytes;
                if (partialsize > 0)
                {
                    raf = new RandomAccessFile(partialFile, "rw");
                    raf.setLength(partialsize);
                }
                else
                {
                    partialFile.delete();
                }
            }
            catch (FileNotFoundException ffe) {/* ignore */}
            catch (IOException ioe) {/* ignore */}
            finally
            {
                if (raf != null)
                {
                    try
                    {
                        raf.close();
                    }
                    catch (final IOException ignore)
                    {
                    }
                }
            }

            this.pause();
        }

        /**
         * Turns the partial file into the target and removes the state file.
         */
        public void complete()
        {
            partialFile.renameTo(this.targetFile);
            resumeinfoFile.delete();
        }

        /**
         * Records the total and writes -1 as the partial length to mark a download in progress.
         */
        public void start(final long totalsize)
        {
            totallen = totalsize;
            saveState(-1);
        }

        /**
         * -1 is written as it stands; any other value of zero or less deletes both files instead.
         * The whole 76-byte file is rewritten each time, and partiallen changes only after a
         * successful flush. Any write error deletes both files.
         */
        private void saveState(final long partialsize)
        {
            if (partialsize != -1 && partialsize <= 0)
            {
                partialFile.delete();
                resumeinfoFile.delete();
                return;
            }

            DataOutputStream dos = null;
            try
            {
                dos = new DataOutputStream(new FileOutputStream(resumeinfoFile));
                dos.writeLong(STARTMARKER);
                dos.writeLong(partialsize);
                dos.writeLong(totallen);
                dos.writeLong(guidbytes.length);
                dos.write(guidbytes);
                if (guidbytes.length < MAXGUIDLEN)
                    dos.write(GUID_PAD, 0, MAXGUIDLEN - guidbytes.length);//write the rest of the space
                dos.writeLong(ENDMARKER);
                dos.flush();
                partiallen = partialsize;
                return;
            }
            catch (final FileNotFoundException notfound)
            {
                // fall through to cleanup
            }
            catch (final IOException ioe)
            {
                // fall through to cleanup
            }
            finally
            {
                if (dos != null)
                {
                    try
                    {
                        dos.close();
                    }
                    catch (final IOException ignore) {/* ignore this */}
                }
            }

            partialFile.delete();
            resumeinfoFile.delete();
        }
    }
}
