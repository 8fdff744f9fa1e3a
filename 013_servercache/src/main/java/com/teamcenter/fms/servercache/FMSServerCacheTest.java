/*
 * JUnit 3 tests that download files over HTTP from a running server and check what comes back.
 * Each test walks the configured MarkerTestFile list, fetches whole files, fixed ranges, random
 * ranges or many small reads, and compares the byte counts with the file sizes. When marker
 * checking is on, each block is also passed to MarkerTestFile.markerCheck with its file offset.
 * The server address, file set and read settings come from system properties read in the
 * constructor, and every URL is that address followed by a file name.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.util.Metric;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Random;

import junit.framework.TestCase;

public class FMSServerCacheTest extends TestCase {
	/**
	 * Fixed length for random reads; 0 or less makes testRandomPartialUrl pick a random length for
	 * each read instead.
	 */
	private int randomReadSize = 0;
	private int numRandomReads = 20;
	private boolean enableMarkerCheck = true;
	/**
	 * Must end with "/" because file names are appended to it directly to form the URL.
	 */
	private String fscAddrPort = "http://127.0.0.1:4444/";
	private static final long MS_PER_SEC = 1000;
	/**
	 * Default file set; the fmstest.testfiles property can replace it in the constructor.
	 */
	private MarkerTestFile[] activeTestFiles = MarkerTestFile.LAN_TEST_FILES;
		
	
/**
 * JUnit 3 builds one instance per test method, so the system properties are read again for each
 * test. A value for fmstest.numrandomreads or fmstest.randomreadsize that is not a number makes
 * parseInt throw, and the test is not built.
 */
public FMSServerCacheTest(String name) {
		super(name);
		String envStr = null;
		envStr = System.getProperty("fmstest.fsc.ipport");
		if(envStr!=null) {
			fscAddrPort = envStr;
			if(!fscAddrPort.endsWith("/"))
				fscAddrPort = fscAddrPort + "/";
		}
		envStr = System.getProperty("fmstest.enablemarkercheck");
		if(envStr!=null) {
			enableMarkerCheck  = envStr.equalsIgnoreCase("true");
		}
		envStr = System.getProperty("fmstest.numrandomreads");
		if(envStr!=null) {
			numRandomReads = Integer.parseInt(envStr);
		}
		envStr = System.getProperty("fmstest.randomreadsize");
		if(envStr!=null) {
			randomReadSize = Integer.parseInt(envStr);
		}
		envStr = System.getProperty("fmstest.testfiles");
		if(envStr!=null) {
			// A value other than all, lan or wan is ignored and the LAN default stays.
			if(envStr.equalsIgnoreCase("all"))
				activeTestFiles = MarkerTestFile.ALL_TEST_FILES;
			else if(envStr.equalsIgnoreCase("lan"))
				activeTestFiles = MarkerTestFile.LAN_TEST_FILES;
			else if(envStr.equalsIgnoreCase("wan"))
				activeTestFiles = MarkerTestFile.WAN_TEST_FILES;
		}
	}

	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}
	
	/**
	 * Streams the whole file in 16 KB blocks and fails unless the byte count equals
	 * testCase.getSize().
	 */
	public void wholeFileUrlTest(String serverAddr, MarkerTestFile testCase, boolean chkmarkers, 
								 boolean verbose)  {
		URL myURL = null;
		InputStream is = null;
		URLConnection myUC = null;
		byte[] buff = new byte[16384];
		// Number of decimal digits in the file size, passed to markerCheck; for example, a size of
		// 1048576 gives 7.
		int maxmarkersize = Long.toString(testCase.getSize()).length();
		long markertestresult;
		long markerschecked=0;
		String urlStr = serverAddr + testCase.getFilename();
		 long start = System.currentTimeMillis();
		try {
			if(verbose) System.out.println("URL: " + urlStr);
			myURL = new URL(urlStr);
			myUC = myURL.openConnection();
			// The request gets an X-Ticket header only when the test file has one.
			if(testCase.getTicket()!=null)
				myUC.setRequestProperty("X-Ticket", testCase.getTicket());
			myUC.connect();
			is = myUC.getInputStream();
			assertNotNull("Invalid Stream", is);
			int nBytes;
			int bytesRead, bytesToRead;
			long total=0;
			boolean done=false;
			// Time spent connecting and opening the stream is reported separately as "turn" and is
			// kept out of the rate.
			long turn = System.currentTimeMillis();
			while(!done) {
				bytesToRead = buff.length;
				bytesRead = 0;
				// Keeps reading until the buffer is full or the stream ends, so markerCheck sees
				// whole 16 KB blocks at offsets that are multiples of 16384. Only the final block
				// can be shorter.
				while(bytesToRead>0) {
					nBytes = is.read(buff, bytesRead, bytesToRead);
					if(nBytes==-1) {
						done = true;
						break;
					}
					bytesToRead -= nBytes;
					bytesRead += nBytes;
				}
				if(chkmarkers) {
					// total still holds the file offset of the start of this block, because it is
					// advanced only after the check. A result of -1 means failure; any other
					// result is added to the count of markers checked.
					markertestresult = MarkerTestFile.markerCheck(buff,total,bytesRead,maxmarkersize);
					if(markertestresult == -1)
						fail("Marker check failure...");
					else
						markerschecked += markertestresult;
				}
				total += bytesRead;
			}
			String kbPerSec;
			long kbps;
			if(verbose) {
				long elapsed = System.currentTimeMillis() - turn;
				turn = turn - start;
				if(elapsed <= 0) {
					kbPerSec = "infinite";
					kbps = Long.MAX_VALUE;
				} else {
					// Divides by 1024 before scaling, so the KB count is truncated. For example,
					// 3000 bytes in 500 ms gives 2*1000/500 = 4.
					kbps = (total/1024*MS_PER_SEC)/elapsed;
					kbPerSec = Long.toString(kbps);
				}
				System.out.println("Total " + total + " bytes downloaded from URL: '" + urlStr + "'.");
				System.out.println(" Download time " + elapsed + " ms (plus turn " + turn + " ms), " + kbPerSec + " KBy/sec");
				if(chkmarkers)
					System.out.println("  " + markerschecked + " markers checked");
				else
					System.out.println("  marker check disabled");
			}
			is.close();
			// assertEquals throws on a mismatch, so the message on the next line is printed only
			// when the sizes match.
			assertEquals("Failed to get proper number of bytes", testCase.getSize(), total);
			if(testCase.getSize() != total)
				System.out.println("*** ERROR *** Failed to get proper number of bytes");
		} catch (MalformedURLException e) {
			e.printStackTrace();
			fail("Malformed URL '" + urlStr + "'");
		} catch (IOException e) {
			e.printStackTrace();
			fail("I/O Exception: " + e.getMessage());
		}	
	}
	
	
	/**
	 * Reads the first 80 bytes and then the last 2048 bytes as two range requests, checks each
	 * length, and prints the timings. For a 10000-byte file the ranges are bytes 0-79 and
	 * 7952-9999.
	 */
	public void beginAndEndPartialFileUrlTest(String serverAddr, MarkerTestFile testCase) {
		long firstChunkLen, lastChunkLen, lastChunkPos, firstChunkLengthTarget = 80, lastChunkLengthTarget = 2048;
		long total = 0;
		long count = 0;
		String urlStr = serverAddr + testCase.getFilename();
		// make sure last chunk and first chunk don't overlap...
		if(testCase.getSize() <= firstChunkLengthTarget + lastChunkLengthTarget)
			return;
		long start = System.currentTimeMillis();
		long turn = System.currentTimeMillis();
		if(testCase.getSize() > firstChunkLengthTarget + lastChunkLengthTarget) {
			firstChunkLen = firstChunkLengthTarget;
			lastChunkPos = testCase.getSize() - lastChunkLengthTarget;
			lastChunkLen = lastChunkLengthTarget;
		} else {
			firstChunkLen = testCase.getSize();
			lastChunkPos = 0;
			lastChunkLen = 0;
		}
		count = partialFileUrlTest(serverAddr, testCase, 0, firstChunkLen, false, false);
		total = count;
		long elapsed80 = System.currentTimeMillis();
		assertTrue("Invalid length: Expected " + firstChunkLen + " bytes, received only " + count, firstChunkLen==count);
		if(lastChunkLen > 0) {
			count = partialFileUrlTest(serverAddr, testCase, lastChunkPos, lastChunkLen, false, false);
			assertTrue("Invalid length: Expected " + lastChunkLen + " bytes, received only " + count, count == lastChunkLen);
			total += count;
		}
		long elapsed = System.currentTimeMillis() - elapsed80;
		elapsed80 = elapsed80 - turn;
		turn = turn - start;
		String kbPerSec;
		long kbps;
		if(elapsed+elapsed80 <= 0) {
			kbPerSec = "infinite";
			kbps = Long.MAX_VALUE;
		} else {
			// Truncates to whole KB first, so 80 + 2048 = 2128 bytes counts as 2 KB.
			kbps = ((firstChunkLen+lastChunkLen)/1024*MS_PER_SEC)/(elapsed+elapsed80);
			kbPerSec = Long.toString(kbps);
		}
		System.out.println(urlStr + ": ");
		System.out.println(" Total " + total + " bytes downloaded.");
		System.out.println(" Turn " + turn + " ms, " + elapsed80 + " ms for first " + firstChunkLen + ", " + elapsed + " ms for last " + lastChunkLen + ": " +  kbPerSec + " KBy/sec");			
	}
	
	// attempts partial file url test and returns total bytes read
	public long partialFileUrlTest(String serverAddr, MarkerTestFile testCase, long startpos, long readLen, 
						  		   boolean chkmarkers, boolean verbose)  {
		URL myURL = null;
		HttpURLConnection myUC = null;
		InputStream is = null;
		// Each read is capped at the bytes still owed, so no more than readLen bytes are taken
		// even if the server sends more.
		byte[] buff = new byte[16384];
		int maxmarkersize = Long.toString(testCase.getSize()).length();
		long markertestresult;
		long markerschecked=0;
		long totalTransfered = 0;
		long buffPos;
		String urlStr = serverAddr + testCase.getFilename();
		long totalToTransfer;
		long start = System.currentTimeMillis();
		
		try {
			myURL = new URL(urlStr);
			myUC = (HttpURLConnection) myURL.openConnection();
			totalToTransfer = readLen;
			long turn = System.currentTimeMillis();
			// A zero-length file cannot be described by startpos+readLen-1, so it asks for
			// "bytes=0-0" instead. The server may answer with 416, which is handled below.
			if(testCase.getSize()==0) {
				myUC.setRequestProperty("Range", "bytes=" + 0 + "-" + (0));
			} else {
				myUC.setRequestProperty("Range", "bytes=" + startpos + "-" + (startpos+readLen-1));
			}
			if(testCase.getTicket()!=null)
				myUC.setRequestProperty("X-Ticket", testCase.getTicket());
			myUC.connect();
			// Both 206 and 200 are accepted; in either case only readLen bytes are read.
			if(myUC.getResponseCode()==HttpURLConnection.HTTP_PARTIAL || myUC.getResponseCode()==HttpURLConnection.HTTP_OK) {
				is = myUC.getInputStream();
				assertNotNull("Invalid Stream", is);
				try {
					int nBytes;
					int bytesThisLoop=0;
					// buffPos holds the file offset of the bytes now in the buffer, so markerCheck
					// checks them against their real position and not against the start of the
					// range.
					buffPos = startpos;
					while(totalToTransfer > 0) {
						bytesThisLoop = buff.length;
						if(bytesThisLoop > totalToTransfer) {
							bytesThisLoop = (int) totalToTransfer;
						}
						nBytes = is.read(buff,0,bytesThisLoop);
						// If the stream ends early, totalTransfered stays short and the length
						// assertion below fails.
						if(nBytes == -1) break;
						if(chkmarkers) {
							markertestresult = MarkerTestFile.markerCheck(buff,buffPos,nBytes,maxmarkersize);
							if(markertestresult==-1)
								fail("Marker check failure...");
							else
								markerschecked += markertestresult;
						}
						totalToTransfer = totalToTransfer - nBytes;
						buffPos = buffPos + nBytes;
						totalTransfered = totalTransfered + nBytes;
					}
				} catch (IOException e) {
					e.printStackTrace();
					fail("I/O Exception: " + e.getMessage());			
					return totalTransfered;
				}
				if(is!=null) is.close();
			} else if(myUC.getResponseCode()==416
					  && testCase.getSize()==0){
				// expected results, treat like a zero byte file...
			} else {
				// Any other status fails the test; the response message is URL-decoded as UTF-8
				// before it is shown.
				fail("Didn't expect HTTP Response code " + myUC.getResponseCode() + ", message: " + 
					 URLDecoder.decode(myUC.getResponseMessage(),"UTF-8"));
			}
			long elapsed80 = System.currentTimeMillis();
			if(totalToTransfer != 0) System.out.println("totalToTransfer!=0");
			// The assertion is that exactly readLen bytes arrived, not only that the range was
			// answered.
			assertTrue("Invalid length: Expected " + readLen + " bytes, received only " + totalTransfered, totalTransfered == readLen);
			long elapsed = System.currentTimeMillis() - elapsed80;
			elapsed80 = elapsed80 - turn;
			turn = turn - start;
			if(verbose) {
				String kbPerSec;
				long kbps;
				if(elapsed+elapsed80 <= 0) {
					kbPerSec = "infinite";
					kbps = Long.MAX_VALUE;
				} else {
					kbps = ((readLen)/1024*MS_PER_SEC)/(elapsed+elapsed80);
					kbPerSec = Long.toString(kbps);
				}
				System.out.println(urlStr + ": ");
				System.out.println(" Total " + readLen + " bytes downloaded.");
				System.out.println(" Turn " + turn + " ms, " + elapsed80 + " ms for " + readLen + " : " +  kbPerSec + " KBy/sec");			
				if(chkmarkers)
					System.out.println("  " + markerschecked + " markers checked");
				else
					System.out.println("  marker check disabled");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			fail("Malformed URL '" + urlStr + "'");
		} catch (IOException e) {
			e.printStackTrace();
			fail("I/O Exception: " + e.getMessage());			
		}
		return totalTransfered;
	}
	
	
	public void testWholeUrl() {
		System.out.println("******* URL whole file:");
		for(int i=0; i < activeTestFiles.length; i++) {
			wholeFileUrlTest(fscAddrPort, activeTestFiles[i], enableMarkerCheck, true);
		}		
	}
	
	public void testBeginAndEndPartialUrl() {
		System.out.println("******* URL partial file:");
		for(int i=0; i < activeTestFiles.length; i++) {
			beginAndEndPartialFileUrlTest(fscAddrPort, activeTestFiles[i]);
		}				
	}


	// Random Partial File Reads, test caching and marker check
	public void testRandomPartialUrl() {
		System.out.println("******* URL random partial file:");
		for(int i=0; i < activeTestFiles.length; i++) {
			for(int loop=1; loop<=numRandomReads; loop++) {
				long start = 0;
				long len = 0;
				if(activeTestFiles[i].getSize()>0) {
					if(randomReadSize>0) {
						len = randomReadSize;
						// A fixed length at least as large as the file becomes a whole-file read
						// from offset 0. Otherwise the start is chosen in [0, size-len] so the
						// range stays inside the file.
						if(len>=activeTestFiles[i].getSize()) {
							len = activeTestFiles[i].getSize();
						} else {
							start = Math.round(Math.random() * (activeTestFiles[i].getSize()-len));
						}
					} else {
						// Rounding can produce size itself, so it draws again until start is a
						// valid offset.
						do {
							start = Math.round(Math.random() * activeTestFiles[i].getSize());
						} while(start >= activeTestFiles[i].getSize());
						// Length is random in [1, min(size-start, 256 KB)]. For a 1000-byte file
						// with start 400, it lies between 1 and 600; a result of 0 is drawn again.
						do {
							long max;
							max = activeTestFiles[i].getSize()-start;
							if(max > (256*1024))
								max = (256*1024);
							len = Math.round(Math.random() * max);
						} while (len == 0);
					}
				}
				System.out.println("Random read " + activeTestFiles[i].getFilename() +
								   " " + loop + "/" + numRandomReads +
								   " " + start + "-" + (start+len) + "/" + activeTestFiles[i].getSize());
				partialFileUrlTest(fscAddrPort, activeTestFiles[i], start, len, enableMarkerCheck, true);
			}
		}				
	}

	// Fixed Size Partial FileReads into URL...
	public void testFixedSizePartialUrl() {
		int targetsize = 1024*1024;
		int blocksize = 1024;
		fixedSizePartialUrl(targetsize/blocksize, blocksize, false);	// 1024 reads of 1KB each
		blocksize = 2*1024;
		fixedSizePartialUrl(targetsize/blocksize, blocksize, false);	// 512 reads of 2KB each
		blocksize = 4*1024;
		fixedSizePartialUrl(targetsize/blocksize, blocksize, false);	// etc... 
		blocksize = 8*1024;
		fixedSizePartialUrl(targetsize/blocksize, blocksize, false);
		blocksize = 16*1024;
		fixedSizePartialUrl(targetsize/blocksize, blocksize, false);
		blocksize = 32*1024;
		fixedSizePartialUrl(targetsize/blocksize, blocksize, false);
	}

	// returns total bytes read
	public long fixedSizePartialUrl(int numreads, int blocksize, boolean chkMarkers) {
		long startpos = 0;
		long len = 0;
		long total=0;
		long startms = 0, stopms = 0, deltams = 0; 
		System.out.println("******* URL fixed size random read: " + blocksize);
		startms = System.currentTimeMillis();
		for(int i=0; i < activeTestFiles.length; i++) {
			if(activeTestFiles[i].getSize()==0) continue;
			for(int loop=1; loop<=numreads; loop++) {
					len = blocksize;
					// Blocks as large as the file are clamped to the file and read from offset 0,
					// which keeps the range inside the file.
					if(len>=activeTestFiles[i].getSize()) {
						len = activeTestFiles[i].getSize();
						startpos = 0;
					} else {
						startpos = Math.round(Math.random() * (activeTestFiles[i].getSize()-len));
					}
				total += partialFileUrlTest(fscAddrPort, activeTestFiles[i], startpos, len, chkMarkers, false);
			}
		}
		stopms = System.currentTimeMillis();
		deltams = stopms - startms;
		Metric m = new Metric();
		m.add(total, (double)deltams/MS_PER_SEC);
		System.out.println("Total bytes: " + total);
		System.out.println("*** " + m.summaryScaledMBs());
		return total;
	}
	
	/**
	 * Makes 10000 one-byte range reads and then 10000 whole-file reads of the one-byte test file,
	 * printing the average time per call for each loop.
	 */
	public void testLatency() {
		long start;
		long stop;
		long delta;
		
		int latencyloop = 10000;
		
		System.out.println("******* Ranged Latency (with tickets):");
		start = System.currentTimeMillis();
		for(int i=0; i < latencyloop; i++) {
			partialFileUrlTest(fscAddrPort, MarkerTestFile.SINGLE_BYTE_TEST_FILE, 0, MarkerTestFile.SINGLE_BYTE_TEST_FILE.getSize(), false, false);
		}
		stop = System.currentTimeMillis();
		delta = stop - start;
		System.out.println("Took " + delta + " ms to read 1 byte " + latencyloop + " times = " + (float)delta/(float)latencyloop + " ms/call");		
		
		System.out.println("******* Fullfile Latency (with tickets):");
		start = System.currentTimeMillis();
		for(int i=0; i < latencyloop; i++) {
			wholeFileUrlTest(fscAddrPort, MarkerTestFile.SINGLE_BYTE_TEST_FILE, false, false);
		}
		stop = System.currentTimeMillis();
		delta = stop - start;
		System.out.println("Took " + delta + " ms to read 1 byte " + latencyloop + " times = " + (float)delta/(float)latencyloop + " ms/call");
		
	}
	
	// Fixed w/Markers Size Partial FileReads into URL...
	public void testThreadedFizedSizePartialUrl() {
		int numthreads = 20;
		Random rand = new Random();
		for(int i=0; i<numthreads; i++) {
			Thread athread = new Thread(new RunnableFixedSizePartialUrl(i));
			athread.start();
			try {
				Thread.sleep(rand.nextInt(250)+250);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// wait for tests to finish....
		RunnableFixedSizePartialUrl.waitForTestsToStop();
		System.out.println("Threaded test done!");
	}
	
	
	/**
	 * Inner class, so each thread calls fixedSizePartialUrl on this test instance and uses its
	 * address and file set.
	 */
	class RunnableFixedSizePartialUrl extends RunnableTestBase {
		public RunnableFixedSizePartialUrl(int id) {
			super(id);
		}

		@Override
		public void runInternal() {
			// 200 * 32KB reads for 6.25 MB Each...
			fixedSizePartialUrl(200, 32*1024, true);
		}
	}	
}
