/*
 * Throttles bulk reads from the wrapped stream to about rate bytes per second, sleeping after each
 * read until elapsed time catches up with the bytes read.
 */
package com.teamcenter.fms.servercache.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BandwidthLimiter extends FilterInputStream {
	private long total = 0;
	private long start = 0;
	private long totalwait = 0;
	private final long rate;
	private static final long MS_PER_SEC = 1 * 1000;

	public BandwidthLimiter(InputStream in, long rateBytesPerSecond) {
		super(in);
		this.rate = rateBytesPerSecond;
	}

	@Override
	public int read(byte b[], int off, int len) throws IOException {
		if (start == 0) {
			start = System.currentTimeMillis();
		}
		int result = super.read(b, off, len);
		if (result <= 0) {
			return result;
		}
		total += result;
		// Integer division comes first, so rate 1000 with 1500 bytes read gives a 1000 ms target,
		// and a rate of zero throws ArithmeticException.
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
		return result;
	}
}
