package com.teamcenter.tctp;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the named daemon threads of the TCTP server's request processor pool
 * ("&lt;name&gt;-1", "&lt;name&gt;-2", ...).
 */
public class TctpThreadFactory implements ThreadFactory
{
	private final String name;
	/**
	 * Starts at 1, so the first thread is "<name>-1"; atomic because the pool may call newThread
	 * concurrently.
	 */
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	public TctpThreadFactory(final String name)
	{
		this.name = name;
	}

	public Thread newThread(final Runnable r)
	{
		final Thread t = new Thread(r, name + "-" + threadNumber.getAndIncrement());
		// Daemon threads do not keep the JVM running once the other threads end.
		t.setDaemon(true);
		return t;
	}
}
