package com.teamcenter.tctp.server;

import com.teamcenter.io.ServerTcPipe;
import com.teamcenter.io.TcPipe;
import com.teamcenter.io.TcPipeException;
import com.teamcenter.io.TimeoutException;
import com.teamcenter.tctp.TctpException;
import com.teamcenter.tctp.TctpParams;
import com.teamcenter.tctp.TctpServerParamNames;
import com.teamcenter.tctp.TctpThreadFactory;
import com.teamcenter.tctp.util.Log;
import com.teamcenter.tctp.util.LogFactory;
import com.teamcenter.tctp.util.TctpUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * TCTP server implementation.
 * <p>
 * A server is started by {@link #run()} and stopped by calling
 * {@link #shutdown()}. Incoming TCTP requests are handled in a
 * multi-threaded environment and executed by the provided handler
 * callback.
 * </p>
 * <p>
 * Once started, the server will continue running until it is shutdown
 * by another thread.
 * </p>
 *
 */
public final class TctpServer {

    private static final Log LOG = LogFactory.getLog( TctpServer.class );

    /**
     * Lifecycle states held in state. Only run() and shutdown() change it, and both are
     * synchronized. The read-only checks are not.
     */
    private final int FAILED = -1;
    private final int STOPPED = 0;
    private final int STARTING = 1;
    private final int STARTED = 2;
    private final int STOPPING = 3;


    private int state = STOPPED;

    private final TctpParams params;
    private final String pipeName;
    private final String pipeAccess;
    private final ServerTcPipe serverPipe = new ServerTcPipe();


    private final ThreadPoolExecutor threadPool;
    private final List<Task> runningTasks;
    private TctpHandler handler;

    /**
     * Create a new TctpServer instance on the named pipe with given access.
     * @param pipeName The name of the pipe.
     * @param pipeAccess The access type (r, w or rw) of the pipe.
     */
    public TctpServer( final String pipeName, final String pipeAccess ) {
        this( new TctpParams(), pipeName, pipeAccess );
    }

    /**
     * Create a new TctpServer instance.
     *
     * @param params The parameters to configure the server with.
     * @param pipeName The name of the pipe.
     * @param pipeAccess The access type of the pipe
     * @throws IllegalArgumentException if any parameter is null or empty, the
     *   access value is invalid, or the pipe cannot be bound.
     */
    public TctpServer( final TctpParams params, final String pipeName, final String pipeAccess ) {
        if ( params == null ) {
            throw new IllegalArgumentException( "Parameters may not be null." );
        }

        if ( StringUtils.isBlank( pipeName ) ) {
            throw new IllegalArgumentException( "Pipe name may not be null or empty." );
        }

        if ( StringUtils.isBlank( pipeAccess ) ) {
            throw new IllegalArgumentException( "Pipe access may not be null or empty." );
        }

        final String _pipeAccess = pipeAccess.toLowerCase( Locale.ENGLISH );
        // The pattern is checked after lowercasing, so "R", "w" and "Rw" are accepted but "wr" is
        // not. An empty string would match, but blank values are rejected above.
        if (!Pattern.matches( "[r]?[w]?", _pipeAccess ) ) {
            throw new IllegalArgumentException( "Pipe access value may be r, w, rw." );
        }

        this.params = params;
        this.pipeName = pipeName;
        this.pipeAccess = _pipeAccess;
        final int maxRequestProcessors = TctpServerParamNames.getMaxRequestProcessors( this.params );
        // Pool threads add and remove themselves concurrently, so a synchronized Vector is used.
        // shutdown walks it as a fallback.
        this.runningTasks = new Vector<Task>(maxRequestProcessors);

        // Starts with one core thread and allows up to maxRequestProcessors. Threads above the
        // core count retire after 5 seconds idle. The queue holds at most 1000 waiting
        // connections. Once it is full and all threads are busy, execute throws
        // RejectedExecutionException and the acceptor closes the pipe.
        this.threadPool = new ThreadPoolExecutor(1, maxRequestProcessors,5,TimeUnit.SECONDS, 
				new LinkedBlockingQueue<Runnable>(1000),
				new TctpThreadFactory("TCTP-ProcessorPool"));

        this.serverPipe.setAcceptTimeout( TctpServerParamNames.getPipeAcceptTimeout( this.params ) );

        try {
            // The read and write flags of the bound pipe come straight from the letters in the
            // access string.
            this.serverPipe.bind( this.pipeName, this.pipeAccess.contains( "r" ), _pipeAccess.contains( "w" ) );
        }
        catch ( final TcPipeException e ) {
            throw new IllegalArgumentException( "Failed to create TctpServer with the named pipe", e );
        }

        if ( LOG.isDebug() ) {
            LOG.debug( "TctpServer: max_request_processors=" + maxRequestProcessors +
                       " accept_timeout=" + this.serverPipe.getAcceptTimeout() +
                       " idle_timeout=" + TctpServerParamNames.getServerIdleTimeout( this.params ) +
                       " receive_timeout=" + TctpServerParamNames.getServerReceiveTimeout( this.params ) );
        }
    }

    /**
     * Get the handler that is used to receive requests. Without a handler,
     * clients receive 501 errors.
     * @return The handler used to receive requests.
     */
    public TctpHandler getHandler() {
        return this.handler;
    }

    /**
     * Set the handler that is used to receive requests.
     * @param handler The handler; if null, clients receive 501 errors.
     */
    public void setHandler( final TctpHandler handler ) {
        if ( handler == null ) {
            LOG.warn( "Handler is null. Client will always receive 501 error." );
        }

        this.handler = handler;
    }

    /**
     * Get the server params.
     * @return The params that were used to configure the server.
     */
    public TctpParams getParams() {
        return this.params;
    }

    /**
     * Check if the server is starting or has started.
     * @return {@code true} if the server is starting or has started.
     */
    public boolean isRunning() {
        return this.state == STARTING || this.state == STARTED;
    }

    /**
     * Check if the server has started.
     * @return {@code true} if the server has started.
     */
    public boolean isStarted() {
        return this.state == STARTED;
    }

    /**
     * Check if the server is stopped.
     * @return {@code true} if the server is stopped.
     */
    public boolean isStopped() {
        return this.state == STOPPED;
    }

    /**
     * Check if the server is failed.
     * @return {@code true} if the server is failed.
     */
    public boolean isFailed() {
        return this.state == FAILED;
    }

    /**
     * Start the server. A daemon thread is started that accepts incoming
     * pipe connections and passes them to the request processor pool.
     * Calling this method on a server that is starting or started does nothing.
     *
     * @exception TctpException Thrown if the server startup failed.
     */
    public synchronized void run() throws TctpException {
        try {
            // Only STARTING or STARTED return early. A STOPPED or FAILED server goes through
            // startup again.
            if ( this.state == STARTED || this.state == STARTING ) {
                return;
            }

            if ( LOG.isDebug() ) {
                LOG.debug( "Starting [" + this + "]" );
            }

            // State becomes STARTING before the acceptor exists, so isRunning() is already true
            // when its loop first checks it.
            this.state = STARTING;

            doRun();

            this.state = STARTED;
            if ( LOG.isDebug() ) {
                LOG.debug( "Started [" + this + "]" );
            }

        }
        catch ( final Throwable e ) {
            // Any failure leaves the server FAILED. isRunning() is then false, and an acceptor
            // already started leaves its loop on the next check.
            this.state = FAILED;
            LOG.error( "Failed [" + this + "]", e );
            throw new TctpException( "Failed to start server", e );
        }
    }

    private void doRun() throws IOException, TctpException {


        // Create a thread to accept connections from clients.
        final Thread starterThread = new Thread( "TCTP-Acceptor" ) {
            @Override
            public void run() {
                // The loop runs only while state is STARTING or STARTED. The accept timeout makes
                // it return here regularly, so a state change is noticed without a new connection.
                while ( isRunning() ) {
                    try {

                        final TcPipe pipe = serverPipe.accept();
                        // The receive timeout is applied per accepted pipe before it is handed to
                        // a pool thread.
                        pipe.setReadTimeout( TctpServerParamNames.getServerReceiveTimeout( params ) );
                        if ( LOG.isDebug() ) {
                            LOG.debug( "Server accepted a new Pipe request [" + TctpUtil.toString( pipe ) + "]" );
                        }

                        try {
                            threadPool.execute(new Task(pipe));
                            // ThreadPoolExecutor only adds threads beyond the core size when the
                            // queue is full. Raising the core size by one whenever work is waiting
                            // starts a new thread now. For example, with core 1 and max 4, a
                            // second connection arriving while the first is busy is queued, and
                            // the core grows to 2 so it runs.
                            if (threadPool.getQueue().size() > 0 && (threadPool.getCorePoolSize() < threadPool.getMaximumPoolSize())) {
                                threadPool.setCorePoolSize(threadPool.getCorePoolSize() + 1);
                            }

                            if (LOG.isDebug()) {
                                LOG.debug("Queue Size: " + threadPool.getQueue().size() + ", Pool Size: " + threadPool.getCorePoolSize());
                            }
                        } catch (final RejectedExecutionException e) {
                            LOG.warn("Server is under load. Rejecting new requests.");
                            try {
                                pipe.close();
                                if ( LOG.isDebug() ) {
                                    LOG.debug( "Pipe is closed [" + TctpUtil.toString( pipe ) + "]" );
                                }
                            }
                            catch ( final TcPipeException e1 ) {
                                LOG.warn( "Received an error from Pipe while closing it.", e1 );
                            }
                        }
                    }
                    catch ( final TimeoutException e ) {
                        // no request received from clients within timeout
                        if ( LOG.isDebug() ) {
                            LOG.debug( "ServerPipe accept timeout happened.", e );
                        }
                    }
                    catch ( final com.teamcenter.io.InterruptedException e ) {
                        if ( isRunning() ) {
                            LOG.warn( "ServerPipe interrupted.", e );
                        } else {
                            if ( LOG.isDebug() ) {
                                LOG.debug( "Server pipe is closed.", e );
                            }
                        }


                        // An interrupted accept ends the acceptor for good, whether or not the
                        // server is still marked running.
                        break;
                    }
                    catch ( final Exception e ) {
                        // Any other error is logged and accepting continues.
                        LOG.warn("Error occurred in ServerPipe.", e);
                    }
                }


            }
        };

        // Daemon, so the acceptor never keeps the JVM alive on its own.
        starterThread.setDaemon( true );
        starterThread.start();


        // Give the acceptor thread a moment to start before reporting started.
        try {
            // run() marks the server STARTED only after this pause, so callers see STARTED about
            // 100 ms after the acceptor thread starts.
            Thread.sleep( 100 );
        }
        catch ( final InterruptedException e ) {
            LOG.warn( "TctpServer main thread Interrupted", e );
        }
    }

    /**
     * Stop the server. The server pipe is closed, queued requests are
     * discarded and the processor pool is shut down, interrupting running
     * requests. Requests still running after a maximum amount of time are
     * aborted by closing their pipes.
     *
     * @throws com.teamcenter.tctp.TctpException Thrown if shutdown operation
     *   was not successful.
     */
    public synchronized void shutdown() throws TctpException {
        shutdown(false);
    }

    /**
     * Stop the server. The server pipe is closed and queued requests are
     * discarded. Unless graceful shutdown is skipped, the processor pool is
     * shut down, interrupting running requests, and requests still running
     * after a maximum amount of time are aborted by closing their pipes.
     *
     * @param skipGracefulShutdown skip graceful shutdown and abort existing jobs immediately
     * @throws com.teamcenter.tctp.TctpException Thrown if shutdown operation
     *   was not successful.
     */
    public synchronized void shutdown(final boolean skipGracefulShutdown) throws TctpException {
        try {
            // already stopped or stopping
            if ( this.state == STOPPING || this.state == STOPPED ){
                return;
            }

            if ( LOG.isDebug() ) {
                LOG.debug( "Stopping [" + this + "]" );
            }

            // State is STOPPING before the pipe is closed, so the acceptor loop condition is
            // already false when its accept fails.
            this.state = STOPPING;

            doShutdown(skipGracefulShutdown);

            this.state = STOPPED;

            if ( LOG.isDebug() ) {
                LOG.debug( "Stopped [" + this + "]" );
            }
        }
        catch ( final Throwable e ) {
            this.state = FAILED;
            LOG.error( "Failed [" + this + "]", e );
            throw new TctpException( "Failed to start server", e );
        }
    }

    private void doShutdown(final boolean skipGracefulShutdown) {
        if ( this.serverPipe.isBound() ) {
            try {
                this.serverPipe.close();
            }
            catch ( final TcPipeException e ) {
                LOG.warn( "Receive an error from ServerPipe while closing it.", e );
            }
        }


        final ThreadPoolExecutor _threadPool = this.threadPool;

        // With no active and no queued tasks, the pool is shut down and the method returns here.
        if ( _threadPool.getActiveCount() == 0 ) {
            if ( _threadPool.getQueue().size() == 0 ) {
                _threadPool.shutdown();
                return;
            }
        }

        final BlockingQueue<Runnable> queue = _threadPool.getQueue();
        if ( !queue.isEmpty() ) {
            final int utp = queue.size();
            // need to destroy those tasks from queue
            for ( final Runnable task : queue ) {
                final Task t = (Task)task;
                t.destroy();
            }
            LOG.warn( utp + " Tasks has been destroyed." );
        }

        if (!skipGracefulShutdown){
            try {
                // shutdownNow drops queued work and interrupts workers. The processor loop checks
                // the interrupt flag between requests.
                _threadPool.shutdownNow();
                // Waits up to 10 seconds. If the pool terminates in time, the fallback below is
                // skipped.
                if ( !_threadPool.awaitTermination( 10, TimeUnit.SECONDS ) ) {
                    LOG.warn( "Existing jobs couldn't be finished. Aborting processing request..." );
                } else {
                    return;
                }
            }
            catch ( final InterruptedException e ) {
                _threadPool.shutdownNow();
            }
        } else {
            _threadPool.shutdownNow();
        }


        // Fallback for tasks still running, or for all tasks when graceful shutdown is skipped.
        // Closing each pipe makes its blocking reads and writes fail. The Vector lock is held so
        // tasks cannot change the list during iteration.
        if (!this.runningTasks.isEmpty()){
            synchronized (this.runningTasks) {
                final Iterator<Task> _tasks = this.runningTasks.iterator();
                while (_tasks.hasNext()) {
                    try {
                        _tasks.next().destroy();
                    } catch (final Exception e) {
                        LOG.warn("Processor shouldn't throw exception.", e);
                    }
                    finally {
                        _tasks.remove();
                    }
                }
            }

            LOG.warn( "Request processor pool did not terminate normally." );
        }
    }

    /**
     * Task used for execution by the thread pool
     */
    private class Task implements Runnable {

        private final TctpServerRequestProcessor processor;

        public Task( TcPipe pipe )
        {
            if ( pipe == null ){
                throw new IllegalArgumentException( "Pipe may not be null." );
            }

            // The handler is captured when the connection is accepted. A later setHandler only
            // affects new connections.
            this.processor = new TctpServerRequestProcessor( TctpServer.this.handler, pipe, TctpServer.this.params, TctpServer.this.pipeAccess );
        }



        /**
         * Once a connection to a client is made, the server will thread all reads and writes on this TcPipe.  The
         * listening thread must not perform any reads or writes on the TcPipe.
         *
         * If an error is encountered during a blocking TcPipe operation, the thread will exit, logging the error.
         *
         */
        @Override
        public void run(){
            try {
                // Registered so shutdown can close this pipe. It is always removed again in
                // finally.
                TctpServer.this.runningTasks.add( this );
                this.processor.start();
            }
            catch ( final Exception e ) {
                LOG.warn( "Request processor failed to do its job", e );
            }finally {
                TctpServer.this.runningTasks.remove(this);
                // Mirrors the growth in the acceptor. The core shrinks by one when nothing is
                // queued and some core threads are idle. Because the size must be greater than 1
                // before shrinking, it never goes below 1.
                if (TctpServer.this.threadPool.getQueue().size() == 0 && TctpServer.this.threadPool.getCorePoolSize() > 1) {
                    if (TctpServer.this.threadPool.getActiveCount() < TctpServer.this.threadPool.getCorePoolSize()) {
                        TctpServer.this.threadPool.setCorePoolSize(TctpServer.this.threadPool.getCorePoolSize() - 1);
                    }
                }
                if ( LOG.isDebug() ) {
                    LOG.debug("Queue Size: " + TctpServer.this.threadPool.getQueue().size() + ", Pool Size: " + TctpServer.this.threadPool.getCorePoolSize());
                }

            }
        }

        public void destroy() {
           this.processor.stop();
        }
    }
}
