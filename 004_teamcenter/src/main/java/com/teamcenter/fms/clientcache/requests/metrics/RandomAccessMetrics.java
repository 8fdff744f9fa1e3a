/*
 * Sums per-request read statistics across many requests in atomic counters, so concurrent callers
 * can add results without a lock. When output is enabled, it appends a labelled summary line to a
 * caller's buffer.
 */
package com.teamcenter.fms.clientcache.requests.metrics;

import java.util.concurrent.atomic.AtomicLong;

public class RandomAccessMetrics
{

	/**
	 * Read once at class load. The system property wins and the environment variable is its
	 * fallback; if neither is set, parseBoolean(null) gives false.
	 */
	private final static boolean ENABLE_OUTPUT = Boolean.parseBoolean(System.getProperty(
	        "RandomAccessMetrics.output", System.getenv("RandomAccessMetrics.output")));

	public final static String OUTPUT_ENV_NAME = "RandomAccessMetrics.output";
	private final String label;
	private AtomicLong numRequests = new AtomicLong(0);
	private AtomicLong numBytes = new AtomicLong(0);
	private AtomicLong numTransportRequests = new AtomicLong(0);
	private AtomicLong numBuffers = new AtomicLong(0);
	private AtomicLong transportMs = new AtomicLong(0);
	private AtomicLong decryptMs = new AtomicLong(0);
	
	public RandomAccessMetrics(String myLabel)
	{
		this.label = myLabel;
	}
	
	
	/**
	 * Each call counts one request. The transport time taken from stats already includes its pipe
	 * time.
	 */
	public void onRequestComplete(RandomAccessRequestStats stats)
	{
		this.numRequests.incrementAndGet();
		this.numBytes.addAndGet(stats.getNumBytes());
		this.numTransportRequests.addAndGet(stats.getNumTransportRequests());
		this.numBuffers.addAndGet(stats.getNumBuffers());
		this.transportMs.addAndGet(stats.getTransportMs());
		this.decryptMs.addAndGet(stats.getDecryptMs());
	}
	
	public void reportStatus(StringBuilder sb)
	{
		if (!ENABLE_OUTPUT) return;
		
		sb.append(this.label);
		sb.append("\n");
		// The columns are requests, bytes, transport ms and decrypt ms, each right-aligned in 19
		// characters.
		sb.append(String.format("%1$19d %2$19d %3$19d %4$19d\n",
		        this.numRequests.get(),
		        this.numBytes.get(),
		        this.transportMs.get(),
		        this.decryptMs.get()));
		
	}

}
