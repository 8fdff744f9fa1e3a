/*
 * Tracks how many test threads are running. run raises a static counter under the sync lock, calls
 * the subclass's runInternal, prints any Throwable instead of rethrowing it, and then lowers the
 * counter. waitForTestsToStop polls that counter once a second until it reaches zero.
 */
package com.teamcenter.fms.servercache;

public abstract class RunnableTestBase implements Runnable {

	private int id;
	private static Object sync = new Object();
	private static int threads = 0;
	private static final long SLEEP_MS = 1000L;



	public RunnableTestBase(int myid) {
		super();
		id = myid;
	}

	public void run() {
		synchronized (sync) {
			++threads;
		}

		System.out.println("Starting thread-" + id);

		try {
			runInternal();
		} catch (Throwable t) {
			t.printStackTrace();
		}

		System.out.println("  thread-" + id + " done.");

		synchronized (sync) {
			--threads;
		}
	}

	public abstract void runInternal();

	public static int threads()
	{
		int result;
		synchronized (sync) {
			result = threads;
		}
		return result;
	}

	/**
	 * A thread is counted only once its run has begun, so a call made before started threads reach
	 * run can return at once.
	 */
	public static void waitForTestsToStop()
	{
		int lastnumthreads = -1;

		int numthreads;
		while ((numthreads = RunnableTestBase.threads()) > 0) {
			try {
				if (numthreads != lastnumthreads) {
					System.out.println("  Waiting for " + numthreads +
					" threads to finish...");
					lastnumthreads = numthreads;
				}
				Thread.sleep(SLEEP_MS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
