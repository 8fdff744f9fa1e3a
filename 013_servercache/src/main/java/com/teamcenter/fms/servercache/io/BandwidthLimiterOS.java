/*
 * Throttles writes the same way the input limiter throttles reads: each bulk write goes through
 * first, then the caller sleeps until elapsed time matches the bytes written at rate per second.
 */
package com.teamcenter.fms.servercache.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BandwidthLimiterOS extends FilterOutputStream {
	private long total = 0;
	private long start = 0;
	private long totalwait = 0;
	private final long rate;
	private static final long MS_PER_SEC = 1 * 1000;

	public BandwidthLimiterOS(OutputStream out, long rateBytesPerSecond) {
		super(out);
		this.rate = rateBytesPerSecond;
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		if (start == 0) {
			start = System.currentTimeMillis();
		}
		super.write(b, off, len);
		// Counts len because write returns no byte count.
		total += len;
		long wait = (total / rate * MS_PER_SEC)
				- (System.currentTimeMillis() - start);
		if (wait > 0) {
			totalwait += wait;
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
