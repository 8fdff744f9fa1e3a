package com.teamcenter.fms.servercache.proxy.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream to another during a transfer and tells by its exception which side failed: a
 * stream of the client (a local file) or the FSC connection.
 */
public final class StreamUtils
{
    /** Where the stream read from lives. */
    public enum IS_LOC { CLIENT, REMOTE }

    /** Where the stream written to lives. */
    public enum OS_LOC { CLIENT, REMOTE }

    private StreamUtils()
    {
    }

    /**
     * Copies in to out until the end of in.
     *
     * @param buffSize the copy buffer size
     * @param in the stream read from, and where it lives
     * @param out the stream written to, and where it lives
     * @param closeOnError a stream to close if the copy fails (e.g. the connection's response stream), or null
     * @return the number of bytes copied
     * @throws ClientStreamException if a client stream failed
     * @throws RemoteServerStreamException if the FSC connection failed
     */
    public static long dumpStream(final int buffSize, final InputStream in, final IS_LOC inLoc,
        final OutputStream out, final OS_LOC outLoc, final InputStream closeOnError)
        throws ClientStreamException, RemoteServerStreamException
    {
        try
        {
            return copy(buffSize, in, inLoc, out, outLoc, closeOnError, null, null);
        }
        catch (UserCancelException e)
        {
            throw new IllegalStateException(e); // no progress is reported here
        }
        catch (UserPauseException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** As dumpStream, reporting the bytes copied so far to the progress after each buffer. */
    public static long dumpStreamWithProgress(final int buffSize, final InputStream in, final IS_LOC inLoc,
        final OutputStream out, final OS_LOC outLoc, final InputStream closeOnError, final ProgressInfo progress)
        throws ClientStreamException, RemoteServerStreamException, UserCancelException
    {
        try
        {
            return copy(buffSize, in, inLoc, out, outLoc, closeOnError, progress, null);
        }
        catch (UserPauseException e)
        {
            throw new IllegalStateException(e); // a ProgressInfo never pauses
        }
    }

    /** As dumpStream, reporting the bytes copied so far to the resumable progress after each buffer. */
    public static long dumpStreamWithProgress(final int buffSize, final InputStream in, final IS_LOC inLoc,
        final OutputStream out, final OS_LOC outLoc, final InputStream closeOnError, final ResumeProgressInfo progress)
        throws ClientStreamException, RemoteServerStreamException, UserCancelException, UserPauseException
    {
        // Neither exception is wrapped, so pause and cancel both reach the caller.
        return copy(buffSize, in, inLoc, out, outLoc, closeOnError, null, progress);
    }

    private static long copy(final int buffSize, final InputStream in, final IS_LOC inLoc,
        final OutputStream out, final OS_LOC outLoc, final InputStream closeOnError,
        final ProgressInfo progress, final ResumeProgressInfo resumeProgress)
        throws ClientStreamException, RemoteServerStreamException, UserCancelException, UserPauseException
    {
        // buffSize must be positive. A zero-length buffer makes read return 0 on every call and
        // the loop never ends, and a negative size throws.
        final byte[] buffer = new byte[buffSize];
        long total = 0L;
        boolean done = false;
        try
        {
            while (true)
            {
                final int n;
                try
                {
                    // A read of 0 bytes is not the end of the stream; only -1 ends the copy.
                    n = in.read(buffer);
                }
                catch (IOException e)
                {
                    // The exception type follows the side that failed: the input's location here,
                    // the output's location for a write or flush failure.
                    throw failure(inLoc == IS_LOC.CLIENT, e);
                }
                if (n < 0)
                {
                    break;
                }
                try
                {
                    out.write(buffer, 0, n);
                }
                catch (IOException e)
                {
                    throw failure(outLoc == OS_LOC.CLIENT, e);
                }
                // total counts only the bytes of this copy. For a resumed download it excludes the
                // bytes already on disk.
                total += n;
                // Progress is reported after the write, so a cancel or pause comes only after
                // every reported byte has been handed to out.
                if (progress != null)
                {
                    progress.reportProgress(total);
                }
                if (resumeProgress != null)
                {
                    resumeProgress.reportProgress(total);
                }
            }
            try
            {
                // A flush failure counts against the output side, the same as a write failure.
                out.flush();
            }
            catch (IOException e)
            {
                throw failure(outLoc == OS_LOC.CLIENT, e);
            }
            // done is set only after the flush, so any failure closes closeOnError, including a
            // cancel or pause from the progress.
            done = true;
            return total;
        }
        finally
        {
            // This runs only on failure. On success the caller still owns closeOnError, and in and
            // out are never closed here.
            if (!done && closeOnError != null)
            {
                try
                {
                    closeOnError.close();
                }
                catch (IOException e)
                {
                    // the copy failure is what is reported
                }
            }
        }
    }

    /** Throws the failure of the side that failed; declared to return so callers can write "throw failure(..)". */
    private static RuntimeException failure(final boolean client, final IOException e)
        throws ClientStreamException, RemoteServerStreamException
    {
        if (client)
        {
            throw new ClientStreamException(e);
        }
        throw new RemoteServerStreamException(e);
    }
}
