package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.exception.ClientException;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * This class provides the interface specification for destinations to which to
 * write file contents. An implementation must be provided for both MemChunk and
 * FileChunk storage. The out of memory handling required for some operations
 * mandates that these two operations be treated differently.
 */
public abstract class DataDestination
{
    private FileRange chunk;
    private ReplyHandler iHand;

    /**
     * Private so a DataDestination can only be built with its reply handler and range; the throw
     * stops reflective construction without them.
     */
    private DataDestination()
    {
        throw new Error("Cannot instatiate DataDestination() without required parameters");
    }

    /**
     * The FCC::FCC(FCC::Util) initializes the DataDestination.
     * @param   handler   the parent ReplyHandler
     * @param   ch        FileRange for which data will be piped
     */
    public DataDestination(ReplyHandler handler, FileRange ch)
    {
        // Both fields are set once here and never reassigned, so every getter returns the values
        // given at construction.
        chunk = ch;
        iHand = handler;
    }

    /**
     * The FCC::FCC invokes the close method after all data is
     * sent.
     */
    public void onEOF() throws ClientException
    {
        // End of data is reported only through the reply handler; a subclass that overrides this
        // must still call it or the handler never sees EOF.
        iHand.sendEOF();
    }

    /**
     * The FCC::FCC invokes this method to provide information needed for
     * the MemChunk case thus avoiding the need to copy the object after
     * construction to avoid an OOM condition.
     * @return  the FileRange for which data will be piped
     */
    public FileRange getChunkInfo()
    {
        return chunk;
    }

    /**
     * The FCC::FCC (and even the writers) invokes this method to access
     * the reply handler currently processing a file request.
     */
    public ReplyHandler getReplyHandler()
    {
        return iHand;
    }

    /**
     * The FCC::FCC (and even the writers) invokes this method to
     * determine if operations should be halted since an error occurred
     * elsewhere in the system.
     */
    public boolean isShutdown()
    {
        // Shutdown state belongs to the reply handler, so every destination sharing a handler
        // stops together when one path fails.
        return iHand.isShutdown();
    }

    /**
     * Invoked when all required data is cached in the specified file.
     * @param  raFile  the cache file holding the cached object data
     * @param  offset  the initial location of the object's data within the file
     * @param  length  the object's length of data within the file
     */
    public abstract void onFile (RandomAccessFile raFile, long offset, long length, int flags)
    throws Exception;

    /**
     * Invoked when all required data is cached in the specified byte buffer.
     * @param  data    the byte buffer holding the cached object data
     * @param  offset  the initial location of the object's data within the buffer
     * @param  length  the object's length of data within the buffer
     */
    public abstract void onBuffer (ByteBuffer data, int offset, int length)
    throws Exception;
}
