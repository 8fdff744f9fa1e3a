/*
 * Pools TcPipe connections, keyed by database application id and connection mode. getConnection
 * first evicts pooled pipes idle longer than the stale timeout. It then reuses a pooled pipe for
 * the key or connects a new one, and records either one in usedPipes. releaseConnection moves a
 * tracked pipe back to its key's queue with a release timestamp; closeConnection stops tracking it
 * and closes it. Each issued pipe should come back through one of these two methods, otherwise it
 * stays in usedPipes until shutdown closes it.
 */
package com.teamcenter.tctp.client;

import com.teamcenter.io.TcPipe;
import com.teamcenter.io.TcPipeException;
import com.teamcenter.tctp.TctpClientParamNames;
import com.teamcenter.tctp.TctpParams;
import com.teamcenter.tctp.util.Log;
import com.teamcenter.tctp.util.LogFactory;
import com.teamcenter.tctp.util.TctpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DefaultTctpConnectionManager
    implements TctpConnectionManager {

    /** Logger. */
    private static final Log LOG = LogFactory.getLog(DefaultTctpConnectionManager.class);

    /** Available connections. */
    private final Map<String, ConcurrentLinkedQueue<PipeInfo>> availablePipes = new ConcurrentHashMap<String, ConcurrentLinkedQueue<PipeInfo>>();

    /** Used connections. */
    private final Map<TcPipe, PipeInfo> usedPipes = new ConcurrentHashMap<TcPipe, PipeInfo>();

    /** TcPipe read timeout. */
    private final int readTimeout;

    /** TcPipe connect timeout. */
    private final int connectTimeout;

    /** TcPipe stale timeout in milliseconds. */
    private final int staleTimeout;

    /**
     * Connection manager with default parameters.
     */
    public DefaultTctpConnectionManager() {
        // With an empty parameter set, each timeout is whatever TctpClientParamNames returns when
        // its parameter is absent.
        this(new TctpParams());
    }

    /**
     * Connection manager for the assigned TCTP parameters.
     *
     * @param params assigned TCTP parameters.
     */
    public DefaultTctpConnectionManager(
        final TctpParams params) {
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }

        // Timeouts are read once here, so later changes to the params object do not affect this
        // manager.
        this.readTimeout = TctpClientParamNames.getPipeReadTimeout(params);
        this.connectTimeout = TctpClientParamNames.getPipeConnectTimeout(params);
        this.staleTimeout = TctpClientParamNames.getPipeStaleTimeout(params);

        if (LOG.isDebug()) {
            LOG.debug("DefaultTctpConnectionManager: read_timeout=" + this.readTimeout + " connect_timeout="
                + this.connectTimeout + " stale_timeout=" + this.staleTimeout);
        }
    }

    /**
     * Returns TcPipe connection for the given parameters.
     *
     * @param dbAppId database application id
     * @param mode connection mode
     * @return TcPipe connection.
     * @throws TcPipeException in case of any TcPipe errors.
     */
    @Override
    public TcPipe getConnection(
        final String dbAppId,
        final String mode) throws TcPipeException {
        // check stale pipes first
        closeStaleConnections();

        // Pipes are pooled per id and mode pair: dbAppId "app" with mode "rw" gives key "app.rw",
        // which is separate from "app.r".
        final String key = dbAppId + '.' + mode;
        TcPipe pipe = null;
        // Polling the queue and recording the pipe as used happen under the manager lock, so
        // releaseConnection and the stale scan never see the pipe half moved.
        synchronized (this) {
            final ConcurrentLinkedQueue<PipeInfo> queue = availablePipes.get(key);
            if (queue != null) {
                // Queues are first in, first out, so the pipe released longest ago is issued
                // first; null means the key has no idle pipe.
                final PipeInfo info = queue.poll();
                if (info != null) {
                    // The pipe must be in usedPipes before it is returned, or a later release or
                    // close of it would be ignored with a warning.
                    this.usedPipes.put(info.getPipe(), info);
                    pipe = info.getPipe();
                    if (LOG.isDebug()) {
                        LOG.debug("Issuing pipe [" + TctpUtil.toString(pipe) + "] from pool");
                    }
                    return pipe;
                }
            }
        }

        // The new pipe is connected outside the lock, so a slow connect does not block other
        // callers; two threads can each open a new pipe for the same key.
        pipe = new TcPipe();
        // Timeouts are set before connect so that they apply to the connect call itself.
        pipe.setConnectTimeout(this.connectTimeout);
        pipe.setReadTimeout(this.readTimeout);
        // Read and write access come from substrings of mode: "rw" asks for both, "r" for read
        // only, and a mode with neither letter asks for neither.
        pipe.connect(dbAppId, mode.contains("r"), mode.contains("w"));
        // lastUsed stays 0 here; it is only read after releaseConnection stamps it.
        this.usedPipes.put(pipe, new PipeInfo(key, pipe));

        if (LOG.isDebug()) {
            LOG.debug("Issuing new pipe [" + TctpUtil.toString(pipe) + "]");
        }

        return pipe;
    }

    /**
     * Releases the used connection to the pool.
     *
     * @param pipe TcPipe connection to release
     * @throws TcPipeException in case of any TcPipe errors.
     */
    @Override
    public synchronized void releaseConnection(
        final TcPipe pipe) throws TcPipeException {
        if (pipe == null) {
            throw new IllegalArgumentException("Pipe may not be null.");
        }
        // A non-null result only for pipes issued and not yet returned; releasing the same pipe
        // twice falls to the warning branch, so a pipe is never queued twice.
        final PipeInfo info = usedPipes.remove(pipe);

        if (info != null) {
            if (LOG.isDebug()) {
                LOG.debug("Releasing pipe [" + TctpUtil.toString(pipe) + "]");
            }

            // This stamp drives eviction: with a stale timeout of 60000 and a release at time T,
            // the pipe is closed by the first getConnection after T+60000.
            info.setLastUsedTime(System.currentTimeMillis());
            // Queues are created on first release for a key; the method lock keeps two threads
            // from creating separate queues for the same key.
            ConcurrentLinkedQueue<PipeInfo> queue = this.availablePipes.get(info.getKey());
            if (queue == null) {
                queue = new ConcurrentLinkedQueue<PipeInfo>();
                this.availablePipes.put(info.getKey(), queue);
            }
            queue.add(info);
        } else {
            LOG.warn("Pipe [" + TctpUtil.toString(pipe) + "] is not listed in used pipe list. Ignoring...");
        }
    }

    /**
     * Close the pipe connection explicitly when caller knows that the
     * connection is bad.
     *
     * @param pipe TcPipe connection to close
     * @throws TcPipeException in case of any TcPipe errors.
     */
    @Override
    public void closeConnection(
        final TcPipe pipe) throws TcPipeException {
        if (pipe == null) {
            throw new IllegalArgumentException("Pipe may not be null.");
        }
        synchronized (this.usedPipes) {
            // After this removal, a later releaseConnection of the same pipe only logs a warning,
            // so a closed pipe does not return to the pool.
            if (this.usedPipes.remove(pipe) == null) {
                LOG.warn("Pipe [" + TctpUtil.toString(pipe) + "] is not listed in used pipe list. Ignoring...");
            }
        }
        if (LOG.isDebug()) {
            LOG.debug("Closing pipe [" + TctpUtil.toString(pipe) + "]");
        }
        // Close failures are logged at debug level and swallowed; the pipe is no longer tracked
        // either way.
        try {
            pipe.close();
        } catch (final TcPipeException e) {
            if (LOG.isDebug()) {
                LOG.debug("Fail to close pipe [" + TctpUtil.toString(pipe) + "]", e);
            }
        }
    }

    /**
     * Closes stale connections.
     */
    public void closeStaleConnections() {
        // A timeout of zero or less turns eviction off entirely.
        if (this.staleTimeout > 0) {
            final List<PipeInfo> stalePipes = new ArrayList<PipeInfo>();

            // The scan holds the same manager lock that getConnection and releaseConnection use,
            // so a pipe cannot be issued while it is being evicted. The concurrent queues still
            // allow iteration and removal without ConcurrentModificationException.
            synchronized (this) {
                for (final ConcurrentLinkedQueue<PipeInfo> queue : availablePipes.values()) {
                    if (queue.isEmpty()) {
                        continue;
                    }
                    final Iterator<PipeInfo> iterator = queue.iterator();

                    while (iterator.hasNext()) {
                        final PipeInfo info = iterator.next();
                        // Strictly greater than: with a timeout of 30000 and lastUsed 1000, a pipe
                        // is kept at time 31000 and evicted at 31001.
                        if (System.currentTimeMillis() - info.getLastUsedTime() > this.staleTimeout) {
                            if (LOG.isDebug()) {
                                LOG.debug("Found a stale pipe [" + TctpUtil.toString(info.getPipe()) + "].");
                            }
                            stalePipes.add(info);
                            iterator.remove();
                        }
                    }
                }
            }

            // Stale pipes are closed after the lock is released, so slow closes do not hold up
            // getConnection; by now no queue can issue them.
            for (final PipeInfo info : stalePipes) {
                try {
                    info.getPipe().close();
                } catch (final TcPipeException e) {
                    if (LOG.isDebug()) {
                        LOG.debug("Fail to close a stale pipe --> ", e);
                    }
                }
            }
        }
    }

    /**
     * Closes available and used connections.
     *
     * @throws TcPipeException in case of any TcPipe errors.
     */
    public synchronized void shutdown() throws TcPipeException {
        // Closes pooled pipes first, then pipes that callers still hold; a later release of such a
        // pipe only logs a warning.
        if (LOG.isDebug()) {
            LOG.debug("Connection manager is shutting down...");
        }

        for (final ConcurrentLinkedQueue<PipeInfo> queue : availablePipes.values()) {
            if (queue.isEmpty()) {
                continue;
            }
            final Iterator<PipeInfo> iterator = queue.iterator();
            while (iterator.hasNext()) {

                try {
                    final PipeInfo info = iterator.next();
                    info.getPipe().close();
                } catch (final TcPipeException e) {
                    if (LOG.isDebug()) {
                        LOG.debug("Fail to close a pipe --> ", e);
                    }
                } finally {
                    // Removal is in finally, so a pipe whose close fails still leaves the pool.
                    iterator.remove();
                }
            }
        }

        final Iterator<Map.Entry<TcPipe, PipeInfo>> iterator = this.usedPipes.entrySet().iterator();

        while (iterator.hasNext()) {
            // Declared outside the try so the catch block can name the pipe in its log message.
            TcPipe pipe = null;
            try {
                pipe = iterator.next().getKey();
                pipe.close();
            } catch (final TcPipeException e) {
                if (LOG.isDebug()) {
                    LOG.debug("Fail to close a pipe [" + pipe + "]", e);
                }
            } finally {
                iterator.remove();
            }
        }

        if (LOG.isDebug()) {
            LOG.debug("Connection manager shutdown complete.");
        }
    }

    /**
     * Close all connections before destroying itself.
     */
    @Override
    protected void finalize() throws Throwable {
        // Runs shutdown when the manager is garbage collected; finally makes sure the superclass
        // finalizer still runs if shutdown throws.
        try {
            this.shutdown();
        } finally {
            super.finalize();
        }
    }

    /**
     * Holds all the info related to a pipe connection.
     */
    private static class PipeInfo {

        /** PipeInfo key. */
        private String key;

        /** TcPipe object. */
        private TcPipe pipe;

        /** TcPipe last used time. */
        private long lastUsed;

        /**
         * The key is kept so releaseConnection can find the right queue without the caller passing
         * the id and mode again.
         */
        public PipeInfo(
            final String key,
            final TcPipe pipe) {
            this.key = key;
            this.pipe = pipe;
        }

        public void setLastUsedTime(
            final long time) {
            this.lastUsed = time;
        }

        public long getLastUsedTime() {
            return this.lastUsed;
        }

        public String getKey() {
            return this.key;
        }

        public TcPipe getPipe() {
            return this.pipe;
        }
    }
}
