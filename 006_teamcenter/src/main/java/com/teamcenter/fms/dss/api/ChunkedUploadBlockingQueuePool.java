package com.teamcenter.fms.dss.api;

import com.teamcenter.fms.dss.model.ChunkedUploadInput;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Pool of the part queues of the chunked uploads. At most maxQueues files upload at once: a caller
 * waits here until a queue is free.
 */
public class ChunkedUploadBlockingQueuePool {

	private static final Object LOCK = new Object();

	private static final LinkedBlockingQueue<LinkedBlockingQueue<ChunkedUploadInput>> FREE = new LinkedBlockingQueue<>();

	private static int created = 0;

	public static LinkedBlockingQueue<ChunkedUploadInput> getQueueFromPool(int maxQueues, int capacity)
			throws InterruptedException {
		synchronized (LOCK) {
			// A new queue is made only when none is free and fewer than maxQueues exist. Otherwise
			// the caller waits in take until returnToPool hands one back.
			if (FREE.isEmpty() && created < maxQueues) {
				// This count never goes down, so the pool never holds more queues than the largest
				// maxQueues ever passed.
				created++;
				return new LinkedBlockingQueue<>(capacity);
			}
		}
		// The wait happens outside LOCK, so a blocked caller does not hold up other callers.
		LinkedBlockingQueue<ChunkedUploadInput> queue = FREE.take();
		// Parts left over from the queue's previous upload are dropped here.
		queue.clear();
		return queue;
	}

	public static void returnToPool(LinkedBlockingQueue<ChunkedUploadInput> queue) {
		FREE.add(queue);
	}
}
