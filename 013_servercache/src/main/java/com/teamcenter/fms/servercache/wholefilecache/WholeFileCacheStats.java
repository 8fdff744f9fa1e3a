package com.teamcenter.fms.servercache.wholefilecache;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counters of the whole file cache: hits, misses, conflicts, removals, deletes,
 * commits and aborts since the start or the last reset. Each counter is atomic
 * on its own, but a set of values read together may come from different updates.
 */
public class WholeFileCacheStats {

	private final AtomicLong hits = new AtomicLong();
	private final AtomicLong misses = new AtomicLong();
	private final AtomicLong conflicts = new AtomicLong();
	private final AtomicLong removals = new AtomicLong();
	private final AtomicLong deletes = new AtomicLong();
	private final AtomicLong commits = new AtomicLong();
	private final AtomicLong aborts = new AtomicLong();
	private final AtomicLong since = new AtomicLong(System.currentTimeMillis());

	public void fileHit() {
		hits.incrementAndGet();
	}

	public void fileMiss() {
		misses.incrementAndGet();
	}

	public void fileConflict() {
		conflicts.incrementAndGet();
	}

	public void fileRemoved() {
		removals.incrementAndGet();
	}

	public void fileDeleted() {
		deletes.incrementAndGet();
	}

	public void fileCommitted() {
		commits.incrementAndGet();
	}

	public void fileAborted() {
		aborts.incrementAndGet();
	}

	public long getHits() {
		return hits.get();
	}

	public long getMisses() {
		return misses.get();
	}

	public long getConflicts() {
		return conflicts.get();
	}

	public long getRemovals() {
		return removals.get();
	}

	public long getDeletes() {
		return deletes.get();
	}

	public long getCommits() {
		return commits.get();
	}

	public long getAborts() {
		return aborts.get();
	}

	/**
	 * @return the milliseconds since the counters were started or last reset
	 */
	public long getAge() {
		return System.currentTimeMillis() - since.get();
	}

	public void reset() {
		hits.set(0);
		misses.set(0);
		conflicts.set(0);
		removals.set(0);
		deletes.set(0);
		commits.set(0);
		aborts.set(0);
		since.set(System.currentTimeMillis());
	}

	public void dumpReportString(StringBuilder sb) {
		sb.append(" Hits: ").append(getHits())
		  .append(", Misses: ").append(getMisses())
		  .append(", Conflicts: ").append(getConflicts()).append("\n")
		  .append(" Removals: ").append(getRemovals())
		  .append(", Deletes: ").append(getDeletes())
		  .append(", Commits: ").append(getCommits())
		  .append(", Aborts: ").append(getAborts()).append("\n")
		  .append(" Age(ms): ").append(getAge()).append("\n");
	}

	public void dumpSummaryString(StringBuilder sb) {
		sb.append(", Hits: ").append(getHits())
		  .append(", Misses: ").append(getMisses()).append("\n");
	}
}
