package com.teamcenter.fms.servercache.wholefilecache;

import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Allows us to handle the failure scenarios with two streams.
 *
 * If there is an error writing to the cache, the cache is cleaned up and we do not pass
 * the error to the client.
 *
 */
public class TeeOutputStream extends OutputStream
{
    private static final Log LOGGER     = Log4JHelper.getLogger(TeeOutputStream.class);

    /**
     * The stream to the requester. It is written and flushed here but never closed by this class.
     */
    private OutputStream clientStream;
    private WholeFileCacheOutputStream cacheStream;
    private String guid;
    /**
     * Once false, the cache copy is abandoned for good and is discarded on close.
     */
    private boolean cacheStreamOK;
    private boolean beenClosed;
    /**
     * The first client failure. It is remembered so that later calls skip the client, and it is
     * thrown once the cache also fails.
     */
    private IOException clientException;

    private TeeOutputStream()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Rule for every operation: a failure on one side is logged and swallowed while the other side
     * still works. An exception reaches the caller only when both sides have failed.
     */
    public TeeOutputStream(OutputStream clientstream, WholeFileCacheOutputStream cachestream, String aguid)
    {
        cacheStream = cachestream;
        clientStream = clientstream;
        cacheStreamOK = true;
        beenClosed = false;
        guid = aguid;
        clientException = null;
    }

   /**
    * Writes the specified byte to both the cache stream and the client stream.
    * An exception is thrown only once both streams have failed.
    * @param b   the byte to be written.
    * @exception IOException if an I/O error occurs.
    */
    @Override
    public void write(int b) throws IOException
    {
      // Both streams good so far OK. - normal case
      if(cacheStreamOK)
      {
          try
          {
              // The cache is written first, so a client failure on this byte still leaves the
              // cache complete.
              cacheStream.write(b);
          }
          catch (IOException ioe)
          {
              cacheStreamOK = false;
              if (LOGGER.isError()) {
                  LOGGER.error("Error writing " + this.guid + " to the whole file cache.", ioe);
              }
              // we simply flag this, but we might need to still write to the client
              if (clientException != null)
              {
                  // client is dead, throw the client exception and move on.
                  throw clientException;
              }
          }
      }
      // the client stream has not failed yet
      if (clientException == null)
      {
          try
          {
              // Reached even after a cache failure, so the client keeps receiving data.
              clientStream.write(b);
          }
          catch (IOException ioe)
          {
              clientException = ioe;
              if (LOGGER.isError()) {
                  LOGGER.error("Error writing " + this.guid + " to the client.", ioe);
              }
              if (!cacheStreamOK)
              {
                  throw ioe;
              }
              // else the cache stream is still good,
              // so we just flag this and keep writing to the cache.
          }
      }
    }

    /**
     * Writes <code>b.length</code> bytes from the specified byte array
     * to this output stream. The general contract for
     * <code>write(b)</code> is that it should have exactly the same effect
     * as the call write(b, 0, b.length).
     * @param b   the data to be the bytes to be written.
     * @exception IOException if an I/O error occurs.
     */
     @Override
     public void write(byte b[]) throws IOException
     {
         // Both streams good so far OK. - normal case
         if(cacheStreamOK)
         {
                 try
                 {
                     // The cache is written first, so a client failure on this array still leaves
                     // the cache complete.
                     cacheStream.write(b);
                 }
                 catch (IOException ioe)
                 {
                     cacheStreamOK = false;
                     if (LOGGER.isError()) {
                         LOGGER.error("Error writing " + this.guid + " to the whole file cache.", ioe);
                     }
                     // we simply flag this, but we might need to still write to the client
                     if (clientException != null)
                     {
                         // client is dead, throw the client exception and move on.
                         throw clientException;
                     }
                 }
         }
         // the client stream has not failed yet
         if (clientException == null)
         {
                 try
                 {
                     // Reached even after a cache failure, so the client keeps receiving data.
                     clientStream.write(b);
                 }
                 catch (IOException ioe)
                 {
                     clientException = ioe;
                     if (LOGGER.isError()) {
                         LOGGER.error("Error writing " + this.guid + " to the client.", ioe);
                     }
                     if (!cacheStreamOK)
                     {
                         throw ioe;
                     }
                     // else the cache stream is still good,
                     // so we just flag this and keep writing to the cache.
                 }
         }
     }

    /**
     * Writes <code>len</code> bytes from the specified byte array
     * starting at offset <code>off</code> to this output stream.
     * The general contract for <code>write(b, off, len)</code> is that
     * some of the bytes in the array <code>b</code> are written to the
     * output stream in order; element <code>b[off]</code> is the first
     * byte written and <code>b[off+len-1]</code> is the last byte written
     * by this operation.
     *
     * @param b     the data.
     * @param off   the start offset in the data.
     * @param len   the number of bytes to write.
     * @exception IOException if an I/O error occurs.
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        // If the client fails, we continue to write to the cache if we can.

        // Both streams good so far OK. - normal case
        if(cacheStreamOK)
        {
                try
                {
                    // The cache is written first, so a client failure on this range still leaves
                    // the cache complete.
                    cacheStream.write(b,off,len);
                }
                catch (IOException ioe)
                {
                    cacheStreamOK = false;
                    if (LOGGER.isError()) {
                        LOGGER.error("Error writing " + this.guid + " to the whole file cache.", ioe);
                    }
                    // we simply flag this, but we might need to still write to the client
                    if (clientException != null)
                    {
                        // client is dead, throw the client exception and move on.
                        throw clientException;
                    }
                }
        }
        // the client stream has not failed yet
        if (clientException == null)
        {
                try
                {
                    // Reached even after a cache failure, so the client keeps receiving data.
                    clientStream.write(b,off,len);
                }
                catch (IOException ioe)
                {
                    clientException = ioe;
                    if (LOGGER.isError()) {
                        LOGGER.error("Error writing " + this.guid + " to the client.", ioe);
                    }
                    if (!cacheStreamOK)
                    {
                        throw ioe;
                    }
                    // else the cache stream is still good,
                    // so we just flag this and keep writing to the cache.
                }
        }
    }

    /**
     * Flushes this output stream and forces any buffered output bytes
     * to be written out.
     * The general contract of <code>flush</code> is that
     * calling it is an indication that, if any bytes previously
     * written have been buffered by the implementation of the output
     * stream, such bytes should immediately be written to their
     * intended destination.
     * Each stream is flushed only if it has not failed yet.
     * @exception IOException if an I/O error occurs.
     */
    @Override
    public void flush() throws IOException
    {
        // Each side is flushed only while it has not failed, using the same rule as the writes.
        if (cacheStreamOK)
        {
            try
            {
                cacheStream.flush();
            }
            catch (IOException ioe)
            {
                cacheStreamOK = false;
                if (LOGGER.isError()) {
                    LOGGER.error("FMSException flushing " + this.guid + ", to the whole file cache.", ioe);
                }
                // we simply flag this, but we might need to still flush the client
                if (clientException != null)
                {
                    // client is dead, throw the client exception and move on.
                    throw clientException;
                }
            }
        }
        if (clientException == null)
        {
            try
            {
                // Reached even after a cache failure, so the client still gets its buffered bytes.
                clientStream.flush();
            }
            catch (IOException ioe)
            {
                clientException = ioe;
                if (LOGGER.isError()) {
                    LOGGER.error("FMSException flushing " + this.guid + ", to the client.", ioe);
                }
                if (!cacheStreamOK)
                {
                    throw ioe;
                }
                // else the cache stream is still good,
                // so we just flag this.
            }
        }
    }

    /**
     * Closes the cache stream, committing it if it is still good and cleaning it up otherwise.
     * The client stream is not closed here.
     * The client exception is thrown if the cache stream fails and the client already failed.
     *
     * @exception IOException if an I/O error occurs.
     */
    @Override
    public void close() throws IOException
    {
        // Repeated calls, or a call after cleanup, do nothing.
        if (beenClosed)
        {
            // nothing to do - we already closed everything up and can not do anything additional with them.
            return;
        }
        // Set before any work, so a failure below still leaves the tee closed.
        beenClosed = true;
        if (cacheStreamOK)
        {
            try
            {
                // Flush and close commit the cache entry. If either fails, the stream aborts the
                // entry itself.
                cacheStream.flush();
                cacheStream.close();
                if (LOGGER.isInfo()) {
                    LOGGER.info("Finished writing " + this.guid + " to the whole file cache.");
                }
            }
            catch (IOException ioe)
            {
                // we flush, then close - just try closing as well if we got into this failure path
                // just to make sure something gets closed.
                try { cacheStream.close(); } catch (IOException ignored) {};
                if (LOGGER.isError()) {
                    LOGGER.error("Error finishing writing " + this.guid + " to the whole file cache.", ioe);
                }
                // A cache failure here is swallowed unless the client had also failed.
                if (clientException != null)
                {
                    // client is dead, throw the client exception and move on.
                    throw clientException;
                }
            }
        }
        else
        {
            // the cacheStream went bad somewhere along the lines, we need to clean up.
            try
            {
                // The cache went bad earlier, so the partial entry is aborted instead of
                // committed.
                cacheStream.cleanup();
                if (LOGGER.isInfo()) {
                    LOGGER.info("Failed tee - deleted " + this.guid + " from the whole file cache.");
                }
            }
            catch (IOException ioe)
            {
                if (LOGGER.isError()) {
                    LOGGER.error("Failed tee - Error deleting " + this.guid + " from the whole file cache.", ioe);
                }
                if (clientException != null)
                {
                    // client is dead, throw the client exception and move on.
                    throw clientException;
                }
            }
        }
    }

    /**
     * Discards the cache stream without committing it.
     * Normally you do not have to call cleanup, if you call close() or a failure happens, the cleanup happens.
     * If you call this, assume that It is OK that close() does not get called.
     * @exception IOException if an I/O error occurs.
     */
    public void cleanup() throws IOException
    {
        // if we are already supposed to be closed, then just ignore.
        if (beenClosed)
        {
             // nothing to do - we already closed everything up and can not do anything additional with them.
            return;
        }
        // trashing the cache stream since we do not know if everything was successful
        beenClosed = true;
        // Clearing the flag keeps a later close from committing.
        cacheStreamOK = false;
        try
        {
            cacheStream.cleanup();
        }
        catch (IOException ioe)
        {
            // If the client already failed, pass the client exception to the caller.
            if (clientException != null)
            {
                // client is dead, throw the client exception and move on.
                throw clientException;
            }
        }
        // Mark this as closed regardless of what happened.
        beenClosed = true;
    }

}
