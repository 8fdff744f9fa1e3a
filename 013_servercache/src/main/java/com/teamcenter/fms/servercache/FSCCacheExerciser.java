package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.io.BandwidthLimiterOS;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCStreamIO;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.Metric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * This utility is a multi-threaded client that connects to the specified FSC
 * instances and continuously downloads files at a limited rate.
 * <p>
 * The properties are listed below:
 * <ul> <li>
 * <code>bootstrapfscurls</code> the comma-separated bootstrap FSC URL list.
 * </li>
 * <li>
 * <code>assignedfscurls</code> the comma-separated assigned FSC URL list.
 * Exactly one of <code>bootstrapfscurls</code> and
 * <code>assignedfscurls</code> has to be set and not empty.
 * </li>
 * <li>
 * <code>hitpercentage</code> the hit percentage, the range is within [0, 100].
 * The higher the percentage is, the lower the miss rate is.
 * Default is "50".
 * </li>
 * <li>
 * <code>maxbandwidth</code> the total bandwidth limit of all connections.
 * Default is "10485760", which is 10M.
 * </li>
 * <li>
 * <code>connections</code> the number of connections, the range is within
 * [0, 1024]. Default is "50".
 * </li>
 * <li>
 * <code>guidprefix</code> the prefix added to the GUID.
 * Default is "DEBUG_".
 * </li>
 * </ul>
 * <p>
 * The hit percentage determines the percentage of "hit" and "miss" requests.
 * <ul>
 * <li>
 * A "miss" means the requested GUID has not been previously requested
 * by this test.
 * </li>
 * <li>
 * A "hit" means the GUID is randomly chosen from all GUIDs previously
 * requested by this test.
 * </li>
 * </ul>
 * <p>
 * This utility creates <em>n</em> worker threads to request files from
 * the FSC instance. The <code>maxbandwidth</code> is divided by the number
 * of threads to derive the bandwidth assigned to each worker thread.
 * The <code>connections</code> means the number of the connections.
 * Naturally the connections form the threads. However the term
 * "connection" is used here to avoid confusion with the term "thread" in FSC
 * itself.
 * <p>
 * To terminate the test, type q + ENTER.
 * <p>
 * Example 1: start testing with downloading files at limit of
 * 104857600 bytes/sec in 8 connections, where 60 percent of the requests
 * reuse a previously requested GUID:
 * <code>
 * java -Dassignedfscurls=http://localhost:4554,http://localhost:8898
 * -Dhitpercentage=60 -Dmaxbandwidth=104857600 -Dconnections=8 com.teamcenter.fms.servercache.FSCCacheExerciser > myrun.html 2>&1 
 * </code>
 * <p>
 * Example 2: start testing with bootstrap FSCs:
 * <code>
 * java -Dbootstrapfscurls=http://localhost:4554,http://localhost:8898
 * -Dmaxbandwidth=104857600 -Dconnections=8 com.teamcenter.fms.servercache.FSCCacheExerciser > myrun.html 2>&1
 * </code>
 * <p>
 */
public final class FSCCacheExerciser {
	static {
		// route commons-logging to SimpleLog at warn level
		System.setProperty("org.apache.commons.logging.Log","org.apache.commons.logging.impl.SimpleLog");
		// The static block runs before any commons-logging class is used, so these properties take
		// effect.
		System.setProperty("org.apache.commons.logging.simplelog.defaultlog","warn");
	}

	private static final int ONE_K = 1024;
	private static final int MAX_PERC = 100;

	private static final String CONNECTIONS = "connections";
	private static final String CONNECTIONS_DEFAULT = "50";

	private static final String MAXBANDWIDTH = "maxbandwidth";
	private static final String MAXBANDWIDTH_DEFAULT = Long.toString(10 * 1024 * 1024);

	private static final String GUIDPREFIX = "guidprefix";
	private static final String GUIDPREFIX_DEFAULT = "DEBUG_";

	private static final String HITPERCENTAGE = "hitpercentage";
	private static final String HITPERCENTAGE_DEFAULT = "50";

	private static final String ASSIGNEDFSCURLS = "assignedfscurls";
	private static final String ASSIGNEDFSCURLS_DEFAULT = null;

	private static final String BOOTSTRAPFSCURLS = "bootstrapfscurls";
	private static final String BOOTSTRAPFSCURLS_DEFAULT = null;

	private final InterfaceFSCStreamIO fscIO;

	private final String guidPrefix;

	private final Random rand = new Random();
	
	private final int numberOfThreads;
	private final long totalBandwidth;
	private final int hitPercentage;

	private final Double individualHitRateWeight;
	private final Double individualMissRateWeight;
	private final Double totalRateWeight;

	/**
	 * Do not invoke.
	 * @throws UnsupportedOperationException if invoked
	 */
	private FSCCacheExerciser() {
		throw new UnsupportedOperationException();
	}
	private FSCCacheExerciser(String[] assignedfscurls, String[] bootstrapfscurls, int hitperc, String prefix, long bw, int threads)
	throws FSCException {
		super();
		fscIO = new CommonsFSCWholeFileIOImpl();
		final String[] assignedFSCs = fscIO.init(null,assignedfscurls,bootstrapfscurls);
		System.out.println("AssignedFSCs: " + Arrays.asList(assignedFSCs));
		// The encryption must be installed before any worker generates a ticket.
		FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
		guidPrefix = prefix;
		totalBandwidth = bw;
		numberOfThreads = threads;
		hitPercentage = hitperc;
		// Each sample is weighted 1/n, so with 8 connections every download adds 0.125 to the
		// aggregate rate.
		totalRateWeight = 1d / numberOfThreads;
		individualHitRateWeight = 1d / numberOfThreads;
		individualMissRateWeight = 1d / numberOfThreads;
	}

	/**
	 * Launch the test. See the JavaDoc for the {@link FSCCacheExerciser} class
	 * for further information on how to run the client.
	 */
	public static void main(String[] args) {
		System.out.println("Supported properties:");
		System.out.println("bootstrapfscurls, default " + BOOTSTRAPFSCURLS_DEFAULT);
		System.out.println("assignedfscurls, default " + ASSIGNEDFSCURLS_DEFAULT);
		System.out.println("hitpercentage, default " + HITPERCENTAGE_DEFAULT);
		System.out.println("maxbandwidth, default " + MAXBANDWIDTH_DEFAULT);
		System.out.println("connections, default " + CONNECTIONS_DEFAULT);
		System.out.println("guidprefix, default " + GUIDPREFIX_DEFAULT);
		try {
			final String bootstrapproperty = System.getProperty(BOOTSTRAPFSCURLS, BOOTSTRAPFSCURLS_DEFAULT);
			final String assignedfscproperty = System.getProperty(ASSIGNEDFSCURLS, ASSIGNEDFSCURLS_DEFAULT);
			final int hitperc = Integer.parseInt(System.getProperty(HITPERCENTAGE, HITPERCENTAGE_DEFAULT));
			final long bandwidth = Long.parseLong(System.getProperty(MAXBANDWIDTH, MAXBANDWIDTH_DEFAULT));
			final int numConnections = Integer.parseInt(System.getProperty(CONNECTIONS, CONNECTIONS_DEFAULT));
			final String prefix = System.getProperty(GUIDPREFIX, GUIDPREFIX_DEFAULT);

			String[] bootstrapfscurls = null;
			if (bootstrapproperty != null && bootstrapproperty.length() > 0) {
				bootstrapfscurls = bootstrapproperty.split(",");
			}
			String[] assignedfscurls = null;
			if (assignedfscproperty != null && assignedfscproperty.length() > 0) {
				assignedfscurls = assignedfscproperty.split(",");
			}
			final boolean bootstrapPropertySet = (null != bootstrapfscurls);
			final boolean assignedPropertySet = (null != assignedfscurls);
			// The XOR is false when both lists or neither are given; exactly one must be
			// non-empty.
			if (!(bootstrapPropertySet ^ assignedPropertySet)) {
				System.out.println("Either " + BOOTSTRAPFSCURLS + " or " + ASSIGNEDFSCURLS + " needs to be set, and not both.");
				System.exit(1);
			}
			if (hitperc < 0 || hitperc > MAX_PERC) {
				System.out.println(HITPERCENTAGE + " is out of range.");
				System.exit(1);
			}
			// 1024^3 = 2^30 still fits in an int.
			final int ONE_G = ONE_K * ONE_K * ONE_K;
			final int maxconnections = 1 * ONE_K;
			if (numConnections < 0 || numConnections > maxconnections) {
				System.out.println(CONNECTIONS + " is out of range.");
				System.exit(1);
			}
			// The cast to long comes before multiplying by 10, because 10 * 2^30 would overflow an
			// int.
			final long maxbandwidth = 10 * ((long)ONE_G);
			// Each connection must get at least 1 KB/s, so 8 connections need at least 8192.
			// numConnections * ONE_K is at most 1024 * 1024, so the int product cannot overflow.
			if (bandwidth < numConnections * ONE_K || bandwidth > maxbandwidth) {
				System.out.println(MAXBANDWIDTH + " is out of range.");
				System.exit(1);
			}
			final FSCCacheExerciser exerciser = new FSCCacheExerciser(assignedfscurls, bootstrapfscurls, hitperc, prefix, bandwidth, numConnections);
			exerciser.instanceMain();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	private long successes = 0;
	private long failures = 0;

	private final Metric totalhit = new Metric();
	private final Metric totalmiss = new Metric();
	private final Metric total = new Metric();

	private void instanceMain() {
		final long reportMs = 10 * 1000; // 10secs
		long nextReport = System.currentTimeMillis();

		System.out.println("Creating workers...");
		final List<Worker> workers = new ArrayList<Worker>(numberOfThreads);
		for(int i=0;i<numberOfThreads;i++) {
			// The total bandwidth is split evenly, so 104857600 across 8 workers gives 13107200
			// bytes/s each.
			workers.add(new Worker("Worker-" + (i+1), totalBandwidth / numberOfThreads));
		}
		System.out.println("Starting workers...");
		for(final Worker w : workers) {
			w.start();
		}
		final int sleep = 10 * 1000;
		int reportsleep = sleep;
		// Stats are printed at most once per 10 s, and a pending 'q' is checked both before and
		// after each sleep.
		do {
			final long now = System.currentTimeMillis();
			if (now > nextReport) {
				nextReport = now + reportMs;
				System.out.println();
				showStats();
			}
			if (getInputChar() == 'q')
				break;
			sleep(sleep);
		} while (getInputChar() != 'q');
		System.out.println("Stopping workers...");
		// All workers are flagged first and then awaited, so they wind down concurrently rather
		// than one after another.
		for(final Worker w : workers) {
			w.stop();
		}
		System.out.println("Waiting...");
		for(final Worker w : workers) {
			w.waitTillStopped();
		}
		System.out.println("Final stats:");
		showStats();
	}
	private void showStats() {
		// This uses the same monitor as the report methods, so the counters and metrics printed
		// together are consistent.
		synchronized(this) {
			System.out.println("*** total " + total.summaryScaledMBs());
			System.out.println("*** totalmiss " + totalmiss.summaryScaledMBs());
			System.out.println("*** totalhit " + totalhit.summaryScaledMBs());
			System.out.println("*** success/fail [" + successes + "/" + failures + "]");
		}
	}
	private synchronized void reportMissStats(Metric last) {
		successes++;
		totalmiss.add(last, individualMissRateWeight.doubleValue());
		total.add(last, totalRateWeight.doubleValue());
	}
	private synchronized void reportHitStats(Metric last) {
		successes++;
		totalhit.add(last, individualHitRateWeight.doubleValue());
		total.add(last, totalRateWeight.doubleValue());
	}
	private synchronized void reportFailure() {
		failures++;
	}
	private final class GuidData {
		private boolean hit = false;
		private String guid = null;
	}

	private final class Worker implements Runnable {
		private final String name;
		private final long bwlimit;
		private boolean runFlag = true;
		private boolean runState = false;
		private final GuidData guiddata = new GuidData();
		private Worker(String n, long limit) {
			super();
			name = n;
			bwlimit = limit;
		}
		public void run() {
			// runState is guarded by the worker's monitor, which waitTillStopped also holds while
			// it checks the flag.
			synchronized(this) {
				runState = true;
			}
			for(;;) {
				// runFlag is read under the same lock stop() writes it with, so the change is
				// seen. The current download still finishes before the loop exits.
				synchronized(this) {
					if (!runFlag)
						break;
				}
				final Metric last = new Metric();
				// guiddata is reused on every pass and is overwritten here before the ticket is
				// built.
				getGuidData(guiddata);
				final String readticket = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", guiddata.guid, "fms.site.example", "user", 10000, "2", "T", "myvol", "testfile"));
				try {
					final long start = System.currentTimeMillis();
					final BitBucketOutputStream bbos = new BitBucketOutputStream();
					// The bytes are discarded; only their count through BitBucketOutputStream
					// matters, throttled to this worker's share.
					fscIO.download("TST", null, readticket, new BandwidthLimiterOS(bbos,bwlimit));
					final long deltams = System.currentTimeMillis() - start;
					final long filesize = bbos.getLength();
					// The duration is in seconds, so 2500 ms is recorded as 2.5.
					last.add(filesize, deltams * 0.001d);
					if (guiddata.hit) {
						reportHitStats(last);
					} else {
						reportMissStats(last);
					}
				} catch(FSCException fse) {
					fse.printStackTrace();
					reportFailure();
				}
			}
			System.out.println(name + " stopped.");
			synchronized(this) {
				runState = false;
				// This wakes waitTillStopped without it having to run out its poll interval.
				notifyAll();
			}
			return;
		}
		private synchronized void start() {
			final Thread t = new Thread(this);
			t.setName(name);
			t.start();
		}
		private synchronized void stop() {
			runFlag = false;
		}
		private void waitTillStopped() {
			stop();
			final int waitsleep = 10;
			for(;;) {
				synchronized(this) {
					if (!runState)
						break;
					try {
						// The short timed wait re-checks runState even if no notify arrives.
						this.wait(waitsleep);
					} catch (InterruptedException ie) {
						// do nothing
					}
				}
			}
		}
	}
	private long guidStart = 0;
	private int guidCount = 0;
	/**
	 * This is synchronized on the exerciser so guidCount and rand are shared consistently by all
	 * workers. Each worker fills its own GuidData.
	 */
	private synchronized void getGuidData(GuidData gd) {
		final long thisguid;
		// A request is a miss when no GUID has been issued yet, which also keeps
		// rand.nextInt(guidCount) from being called with zero, or when hitpercentage is 0.
		// Otherwise rand.nextInt(MAX_PERC) draws 0..99, and the request is a hit whenever the draw
		// is not above hitPercentage, so 100 makes every request after the first a hit.
		if (guidCount == 0 || hitPercentage == 0 || hitPercentage < rand.nextInt(MAX_PERC)) {
			gd.hit = false;
			// A miss takes the next unused GUID number, so GUIDs are issued in order from
			// guidStart.
			thisguid = guidCount + guidStart;
			guidCount++;
		} else {
			gd.hit = true;
			// A hit picks uniformly among the guidCount numbers already issued, which the FSC is
			// expected to have cached.
			thisguid = rand.nextInt(guidCount) + guidStart;
		}
		// The GUID is the prefix plus the number in hex; with the default prefix, number 26 gives
		// "DEBUG_1a".
		gd.guid = guidPrefix + Long.toHexString(thisguid);
	}
	private char getInputChar() {
		try {
			// This does not block: it returns 0 when nothing has been typed, so the main loop
			// keeps running.
			if (System.in.available() <= 0)
				return (char)0;
			return (char) System.in.read();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return (char)0;
	}
	/**
	 * A non-positive duration returns immediately; an interrupt only ends the sleep early.
	 */
	private void sleep(long sleepms) {
		if (sleepms > 0) {
			try {
				Thread.sleep(sleepms);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
