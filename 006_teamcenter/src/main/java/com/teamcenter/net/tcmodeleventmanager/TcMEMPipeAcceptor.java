/*
 * Listens on a named pipe and hands each accepted connection to a new TcMEMRxPipeProcessor thread,
 * all sharing one TcMEMRequestProcessor. The outer loop creates and opens the server pipe, and the
 * inner loop blocks in accept until shutdown, a closed pipe or a failed accept ends it. If the
 * acceptor is still running, it waits one second and reopens the pipe. An open failure, a null
 * accept or any Throwable shuts the acceptor down, and leaving the outer loop shuts the whole
 * application down.
 */
package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.fms.pipes.Pipe;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.net.TcModelEventManagerApp;
import com.teamcenter.net.commservice.ShutdownLogger;
import com.teamcenter.net.commservice.util.OSUtil;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

/**
 * Accept incoming connections for the Model Event Manager.
 * 
 */

public class TcMEMPipeAcceptor extends BaseProcessor {
	/**
	 * Delay in milliseconds before the outer loop reopens the server pipe.
	 */
	private static final long INITIAL_WAIT = 1000;

	private long totalMsgs = 0L;
	/**
	 * Static counter that gives each worker thread a distinct name suffix, across all acceptor
	 * instances.
	 */
	private static int memCounter = 0;

	private String pipeName = "NoName";
	/**
	 * Volatile, so its reassignment by this loop is visible to other threads.
	 */
	private volatile Pipe serverPipe = null;
	private TcMEMRequestProcessor memCrp = null;

	private TcModelEventManagerApp tcmemApp;

	/**
	 * Static, so getStatus reports accepts summed over every acceptor instance.
	 */
	private static long accepts = 0;
	private static TCCSMLDLog tcmemLogger = TCCSLogFactory
			.getLog(TcMEMPipeAcceptor.class);
	private static final TCCSMLDLog SHUTDOWN_LOGGER = ShutdownLogger
			.getInstance();

	/**
	 * Constructor for the mechanisms pipe acceptor.
	 */
	public TcMEMPipeAcceptor(String aName, TcModelEventManagerApp mgr,
			TcMEMRequestProcessor crp) {
		super(aName, mgr);
		tcmemApp = mgr;
		this.memCrp = crp;
		readProperties();
	}

	private void readProperties() {
		String appName = "TcMEM";
		if (OSUtil.isWindowsOS()) {
			pipeName = "\\\\.\\pipe\\";
		} else {
			pipeName = "/tmp/";
		}

		// An unset or empty TCCS_CONFIG falls back to "Teamcenter", so on a non-Windows host the
		// pipe becomes /tmp/Teamcenter_TcMEM.
		String cfgName = System.getenv("TCCS_CONFIG");
		if (cfgName == null) {
			cfgName = "Teamcenter";
		} else if (cfgName.length() == 0) {
			cfgName = "Teamcenter";
		}
		pipeName = pipeName + cfgName + "_" + appName;
	}

	// TODO - update this main loop, so TcMEM shall be exited successfully under
	// all circumstance.
	/**
	 * The main loop that accepts pipes and passes them to worker threads.
	 */
	public final void runInternal() {
		int status = 0;
		if (tcmemLogger.isInfo())
			tcmemLogger.info(Thread.currentThread().getName()
					+ " starting TcMEM........");
		// application loop
		while (!isShutdown()) {
			try {
				serverPipe = new Pipe(pipeName, true);

				Pipe memPipe = null;

				status = serverPipe.open();

				// A negative status means the open failed; shutdown() also unregisters this
				// thread, and break leaves the outer loop, which then shuts down the app.
				if (status < 0) {
					if (tcmemLogger.isFatal()) {
						tcmemLogger.fatal("TcMEM Server pipe open failed: "
								+ Pipe.errorString(status));
						System.out
								.print("\n ERROR: TcMEM Server pipe open failed:\n");
					}
					shutdown();
					break;
				}
				if (!serverPipe.isOpen()) {
					if (tcmemLogger.isFatal()) {
						tcmemLogger.fatal("TcMEM Server pipe NOT OPEN.");
					}
					shutdown();
					break;
				}
				if (tcmemLogger.isInfo()) {
					tcmemLogger.info("TcMEM Server pipe '" + pipeName
							+ "' open.");
				}

				while (true) {

					if (isShutdown()) {
						break;
					}

					if (!serverPipe.isOpen()) {
						if (tcmemLogger.isWarn())
							tcmemLogger.warn("Server pipe NOT OPEN.");
						break;
					}

					// blocking call
					// waits for a connection on the server pipe
					memPipe = serverPipe.accept();
					SHUTDOWN_LOGGER
							.debug("TcMEM Pipe accept returned!");
					// A null accept counts as fatal: super.shutdown() is used so that
					// unregistering happens once, explicitly, before the other managed threads are
					// stopped.
					if (memPipe == null) {
						serverPipe.close();
						serverPipe = null;
						if (!isShutdown()) {
							super.shutdown();
							tcmemLogger
									.fatal("Pipe accept failed! TcMEM exiting!");
							tcmemApp.unRegisterManagedThread(this);
							tcmemApp.shutdownManagedThreads();
						}
						break;
					} else if (isShutdown()) {
						memPipe.disconnect();
						memPipe.close();
						break;
					} else {
						totalMsgs++;
						accepts++;

						if (memPipe.isOpen()) {
							if (tcmemLogger.isDebug())
								tcmemLogger.debug("TcModelEventManager "
										+ "pipe open.");

							// Each connection gets its own worker thread, so this loop returns to
							// accept at once.
							TcMEMRxPipeProcessor memPipeProcessor = new TcMEMRxPipeProcessor(
									"TcMEMRxPipeProcessor " + memCounter++,
									super.getThreadManager(), memPipe,
									memCrp);
							memPipeProcessor.start();
						} else {
							if (tcmemLogger.isWarn()) {
								tcmemLogger
										.warn("ModelEventManager pipe NOT OPEN.");
							}
						}
					}
				}
			} catch (Throwable e) {
				System.out
						.print("\n ERROR: Exception thown during TcMEM pipe open");
				if (!isShutdown()) {
					e.printStackTrace();
					if (tcmemLogger.isFatal()) {
						tcmemLogger.fatal("TcMEMPipeAcceptor shutting down.");
					}
				}
				// application shutdown.
				super.shutdown();
			} finally {
				if (tcmemLogger.isDebug())
					tcmemLogger.debug("TcMEM Pipe accepter Finally block.");
				// Runs on every exit path, including the breaks, so the server pipe is closed
				// before any retry.
				if (serverPipe != null) {
					if (serverPipe.isOpen()) {
						serverPipe.close();
					}
				}
			}
			// Sleeps only while still running, so the pipe is retried after INITIAL_WAIT; an
			// interrupt just shortens the wait.
			if (!isShutdown()) {
				try {
					Thread.sleep(INITIAL_WAIT);
				} catch (InterruptedException ie) {
				}
			}
		} // application loop
		// application shutdown.
		tcmemApp.shutdownApp();
		if (tcmemLogger.isInfo())
			tcmemLogger.info(Thread.currentThread().getName()
					+ " is shutdown.");
	}

	/**
	 * Request the worker threads and itself to shutdown.
	 */
	@Override
	public final void shutdown() {
		super.shutdown();
		// Removes this acceptor from the application's managed threads as well as flagging it shut
		// down.
		tcmemApp.unRegisterManagedThread(this);
	}

	@Override
	public final String getStatus() {
		return (getProcessorName() + " status - " + accepts
				+ " accepted connections, " + "Shutdown is " + isShutdown());
	}
}
