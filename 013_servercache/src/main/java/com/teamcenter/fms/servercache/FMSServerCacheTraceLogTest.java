/*
 * Replays recorded server-cache access traces against a running cache server over HTTP, measuring
 * throughput and per-request latency, and can check each downloaded byte against a local copy of
 * the file. testTraces finds every .fsctrace file in the pattern directory and hands each to
 * singleFileTraceTest, which calls genericTrace and testLatency in a fixed sequence. Both of those
 * parse trace lines the same way and send each event through partialFileUrlDownload, which makes
 * the HTTP request and does the byte comparison. The server address and directories come from
 * defaults or system properties read in the constructor, and all calls share one static
 * file-handle cache.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.Metric;
import com.teamcenter.fms.util.SimpleRange;

import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

import junit.framework.TestCase;

public class FMSServerCacheTraceLogTest extends TestCase
{
	private String fscAddrPort = "http://127.0.0.1:4444/";
	private String iopatternDir = "d:/fmsshare/iopatterns";
	private String iopatternVerifyDir = null;

	public static final String FSCCONSTANTS_HTTP_REQ_TICKET_PARAMETER = "X-Ticket";
	public static final String FSCCONSTANTS_HTTP_REQ_ROUTE_PARAMETER = "X-Route";
	/**
	 * Character offset in the URL-decoded ticket; the rest of the string from here on is used as
	 * the file path under the verify directory.
	 */
	public static final int RELATIVE_PATH_OFFSET_V100_TICKET = 217;

	private static final boolean ONION_SERVERS = false;

	// ------------------------------------------------

	private FMSServerCacheTraceLogTest()
	{
	}

	/**
	 * System properties override the address and pattern directory defaults; the verify directory
	 * has no default, so content checking is on only when fmstest.iopattern.verify.dir is set.
	 */
	public FMSServerCacheTraceLogTest( String name )
	{
		super(name);

		String envStr = null;

		envStr = System.getProperty("fmstest.fsc.ipport");
		if (envStr != null)
		{
			this.fscAddrPort = envStr;
		}

		envStr = System.getProperty("fmstest.iopattern.dir");
		if (envStr != null)
		{
			this.iopatternDir = envStr;
		}

		envStr = System.getProperty("fmstest.iopattern.verify.dir");
		if (envStr != null)
		{
			this.iopatternVerifyDir = envStr;
			System.out.println("Content check is ON");
		}
		else
		{
			System.out.println("Content check is OFF");
		}
	}

	/**
	 * Reads the events after the TraceEvents: line one at a time, adds up the bytes each returns,
	 * and reports overall throughput. With doNetIO false only parsing and any verify-file seeks
	 * happen, so the total is zero. An IOException from any event fails the test and ends the
	 * replay.
	 */
	public void genericTrace( String tracefile
			, boolean doNetIO )
	{
		System.out.println("******* " + tracefile + " Trace Test, doNetIO: " + doNetIO);

		LineNumberReader reader = null;
		try
		{
			reader = new LineNumberReader(new FileReader(tracefile));
			String line;
			// first blank out anything before TraceFormat
			while ((line = reader.readLine()) != null && !line.startsWith("TraceFormat:"))
			{
				/* */
			}

			// next comes the header
			reader.readLine();

			// now find the start of the events
			while ((line = reader.readLine()) != null && !line.startsWith("TraceEvents:"))
			{
				/* */
			}

			long len = 0;
			long start = System.currentTimeMillis();
			try
			{
				String eventNum, range, route, ticket, token;
				StringTokenizer st;
				while ((line = reader.readLine()) != null)
				{
					// Delimiters come back as tokens, so an empty field appears as a lone comma.
					// For "7,100,bytes=0-99,r1,T" the tokens are 7 , 100 , bytes=0-99 , r1 , T,
					// giving eventNum 7, range bytes=0-99, route r1 and ticket T. For
					// ",,bytes=0-99,r1,T" eventNum is null and the empty offset is skipped.
					st = new StringTokenizer(line, ",", true);
					
					// event num is an optional field
					token = st.nextToken();
					// When a value is present, its trailing comma is consumed here, so each
					// following field step starts on the token after its separator.
					if(",".equals(token)) eventNum = null; else { eventNum = token; token = st.nextToken(); }

					token = st.nextToken(); // comma, off
					// A non-comma token is the offset; the next token is its trailing comma, which
					// is consumed so the range step starts on the range itself.
					if(!",".equals(token)) token = st.nextToken(); // throw away offset

					// range is an optional field
					token = st.nextToken(); 
					if(",".equals(token)) range = null; else { range = token; token = st.nextToken(); }

					// route is an optional field
					token = st.nextToken(); 
					if(",".equals(token)) route = null; else { route = token; token = st.nextToken(); }

					// ticket is an optional field
					token = st.nextToken(); 
					// Nothing is read after the ticket, so any extra fields on the line are
					// ignored.
					if(",".equals(token)) ticket = null; else { ticket = token; }

					len += partialFileUrlDownload(fscAddrPort, range, route, ticket, false, doNetIO, tracefile, eventNum);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				fail("Encountered exception: " + e.toString());
			}
			long stop = System.currentTimeMillis();
			long delta = stop - start;
			Metric m = new Metric();
			// Elapsed milliseconds are converted to seconds for the rate; for example, 5,000,000
			// bytes over 2500 ms is added as 2.5 s.
			m.add(len, delta * 0.001);
			System.out.println("Total bytesread: " + len);
			System.out.println("*** " + tracefile + " " + m.summaryScaledMBs() + "\n");
		}
		catch (IOException e)
		{
			e.printStackTrace();
			fail("Encountered exception: " + e.toString());
		}
		finally
		{
			if(reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
					System.out.println("Error closing reader: " + e.getMessage());
				}
			}
		}
	}

	private static final SimpleRange FULL_RANGE = SimpleRange.parseSingleRange("bytes=0-");

	/**
	 * Makes one HTTP request with optional Range, route and ticket headers and drains the
	 * response, returning the number of bytes received (zero when doNetIO is false). When content
	 * checking is on, the matching local file is taken from the handle cache, positioned at the
	 * range start, and compared with the stream as it arrives. Mismatches are printed, not thrown,
	 * and the handle goes back to the cache in the finally block.
	 */
	public long partialFileUrlDownload( String testURL
			, String rangeStr
			, String route
			, String ticketStr
			, boolean verbose
			, boolean doNetIO
			, String tracefile
			, String eventNum
			) throws IOException
	{
		int buffsizek = 16;
		URL myURL = null;
		URLConnection myUC = null;
		InputStream is = null;
		byte[] buff = new byte[buffsizek * 1024];
		byte[] buff2 = new byte[buffsizek * 1024];
		long totalTransfered = 0;
		long delta = 0;
		long start = 0;
		long stop = 0;
		RandomAccessFile raf = null;
		// FULL_RANGE (start 0) stays in place when content checking is off, so range.getMin has a
		// value on every path.
		SimpleRange range = FULL_RANGE;
		String fileName = null;
		File file = null;

		if (verbose)
		{
			start = System.currentTimeMillis();
		}

		String resourcePath = "";
		try
		{
			if (iopatternVerifyDir != null)
			{
				// The decoded ticket holds the relative file path at a fixed offset, and the
				// single range's start gives the seek position in the local copy.
				String unEncodedTicket = URLUTF8Encoder.decode( ticketStr );
				if (iopatternVerifyDir != null)
				{
					fileName = unEncodedTicket.substring( RELATIVE_PATH_OFFSET_V100_TICKET );
					range = SimpleRange.parseSingleRange(rangeStr);

					file = new File(iopatternVerifyDir + "/" + fileName);
					raf = fhcm.getFromCache( file );
					raf.seek(range.getMin());
				}
			}

			if (doNetIO)
			{
				// resourcePath is empty, so the request goes to the server root and the file is
				// identified only by the ticket header.
				myURL = new URL(testURL + resourcePath);
				myUC = myURL.openConnection();
				if (rangeStr != null)
				{
					myUC.setRequestProperty("Range", rangeStr);
				}
				if (route != null)
				{
					myUC.setRequestProperty(FSCCONSTANTS_HTTP_REQ_ROUTE_PARAMETER, route);
				}
				if (ticketStr != null)
				{
					myUC.setRequestProperty(FSCCONSTANTS_HTTP_REQ_TICKET_PARAMETER, ticketStr);
				}

				myUC.connect();
				is = myUC.getInputStream();

				// contentOK and failStart track one run of mismatching bytes across buffer
				// boundaries. A run is reported when a matching byte ends it or when the stream
				// ends during it.
				boolean contentOK = true;
				long failStart = 0;
				while (true)
				{
					int bytesRead = is.read(buff, 0, buffsizek);
					if (bytesRead == -1) 
					{
						if (! contentOK)
						{
							contentOK = true;
							System.out.println("Content failure traceFile: " + tracefile + ", eventNum: " + "+ " + eventNum + "\n file: " + fileName + ", range: " + rangeStr + ", errorrange: " + failStart + "-" + (range.getMin() + totalTransfered));
						}
						break;
					}

					if(raf != null)
					{
						// Reads the same number of bytes from the local file so the two buffers
						// line up index for index; if the file read comes back short, that block
						// is not compared.
						int bytesRead2 = raf.read(buff2, 0, bytesRead);
						if (bytesRead2 == bytesRead)	
						{
							// content level check
							for (int i=0; i<bytesRead; i++)
							{
								if (buff[i] == buff2[i])
								{
									// A matching byte ends the run; the reported error range goes
									// from failStart to the offset of this first good byte.
									if (! contentOK)
									{
										contentOK = true;
										System.out.println("Content failure traceFile: " + tracefile + ", eventNum: " + "+ " + eventNum + "\n file: " + fileName + ", range: " + rangeStr + ", errorrange: " + failStart + "-" + (range.getMin() + totalTransfered + i));
									}
								}
								else
								{
									if (contentOK)
									{
										// Absolute file offset of the first bad byte: with range
										// bytes=100-, 16 bytes already transferred and i = 3,
										// failStart is 119.
										failStart = range.getMin() + totalTransfered + i;
										contentOK = false;
									}
								}
							}
						}
						else
						{
							System.out.println("bytes read from file does not match bytes read from connection");
						}
					}

					totalTransfered += bytesRead;
				}
			}
			if (verbose)
			{
				stop = System.currentTimeMillis();
				delta = stop - start;
				Metric m = new Metric();
				m.add(totalTransfered, delta * 0.001);
				System.out.println("Read " + testURL + rangeStr + m.summaryScaledMBs());
			}
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
				}
			}

			if (raf != null && file != null)
			{
				fhcm.returnToCache(raf, file);
			}
		}
		return totalTransfered;
	}

	// ------------------------------------------------
	public void testTraces()
	{
		// Only regular files ending in .fsctrace are replayed. A missing directory only prints a
		// notice, so the test passes without running anything.
		File iopatterndir = new File(this.iopatternDir);
		if (iopatterndir.exists() && iopatterndir.isDirectory())
		{
			File[] traceFiles = iopatterndir.listFiles( 
					new FileFilter() 
					{
				       public boolean accept(File pathname) 
				       {
				          if (pathname.isFile())
				          {
				             return pathname.getName().endsWith(".fsctrace");
				          }
				          return false;
				       }
					}
			);

			if (traceFiles != null)
			{
				for (int i=0; i<traceFiles.length; i++)
				{
					singleFileTraceTest( traceFiles[i].getAbsolutePath() );
				}
			}
		}
		else
		{
			System.out.println("The iopattern directory '" + this.iopatternDir + "' does not exist, iopattern tests can not be run...");
		}
	}

	/**
	 * The 10 second sleep separates the two real runs; an interrupt only prints a message, and the
	 * second run still goes ahead.
	 */
	private void singleFileTraceTest( String traceFile )
	{
		// first do tracefile parse test
		System.out.println("Tracefile parse #1");
		genericTrace( traceFile
				, false // doNetIO
				);
		System.out.println("Tracefile parse #2");
		genericTrace( traceFile
				, false // doNetIO
				);

		// now do real test, twice for cache effects
		System.out.println("Real run #1");
		genericTrace( traceFile
				, true // doNetIO
				);
		testLatency( traceFile
				, true // doNetIO
				);

		try
		{
			System.out.println("\nSleeping...");
			Thread.sleep(10000);
		}
		catch (InterruptedException e) 
		{
			System.out.println("InterruptException");
		}

		System.out.println("Real run #2");
		genericTrace( traceFile
				, true // doNetIO
				);
		testLatency( traceFile
				, true // doNetIO
				);

		System.out.println("-----------------------------------------------------------------------------");
	}

	/**
	 * Shared by every instance and call; partialFileUrlDownload borrows a file handle from it and
	 * returns that handle in its finally block.
	 */
	private static FileHandleCacheManager fhcm = new FileHandleCacheManager();

	// ------------------------------------------------
	public void testLatency( String tracefile
			, boolean doNetIO
			)
	{
		LineNumberReader reader = null;
		try
		{
			reader = new LineNumberReader(new FileReader(tracefile));
			String line;
			// first blank out anything before TraceFormat
			while ((line = reader.readLine()) != null && !line.startsWith("TraceFormat:"))
			{
				/* */
			}

			// next comes the header
			reader.readLine();

			// now find the start of the events
			while ((line = reader.readLine()) != null && !line.startsWith("TraceEvents:"))
			{
				/* */
			}

			try
			{
				long len = 0;
				line = reader.readLine();
				// need to use stringTokenizer because range field may be null
				StringTokenizer st = new StringTokenizer(line, ",", true);
				
				String eventNum, range, route, ticket, token;

				// event num is an optional field
				token = st.nextToken();
				if(",".equals(token)) eventNum = null; else { eventNum = token; token = st.nextToken(); }

				token = st.nextToken(); // comma, off
				if(!",".equals(token)) token = st.nextToken(); // throw away offset

				// range is an optional field
				token = st.nextToken(); 
				if(",".equals(token)) range = null; else { range = token; token = st.nextToken(); }

				// route is an optional field
				token = st.nextToken(); 
				if(",".equals(token)) route = null; else { route = token; token = st.nextToken(); }

				// ticket is an optional field
				token = st.nextToken(); 
				if(",".equals(token)) ticket = null; else { ticket = token; }

				{
					// use latencyloop and the range of the first event
					System.out.println("******* Ranged Latency (with tickets), doNetIO: " + doNetIO);
					int latencyloop = 1000;
					long start = System.currentTimeMillis();
					for (int i = 0; i < latencyloop; i++)
					{
						len +=
								partialFileUrlDownload(
										this.fscAddrPort,
										range, route, ticket,
										false, doNetIO, tracefile, eventNum);
					}
					long stop = System.currentTimeMillis();
					long delta = stop - start;
					System.out
							.println("Took " + delta + " ms to read range " + range + " " + latencyloop + " times = "
									+ ((float) delta / (float) latencyloop) + " ms/call");
					Metric m = new Metric();
					m.add(len, delta * 0.001);
					System.out.println("Total bytesread: " + len);
					System.out.println("*** Latency test " + m.summaryScaledMBs() + "\n");
				}

				{
					// use latencyloop and range of 1 byte
					System.out.println("******* Ranged Latency (with tickets), doNetIO: " + doNetIO);
					int latencyloop = 10000;
					String smallrange = "bytes=0-0";
					// Overwriting range makes the second loop and its report use the one-byte
					// range, and len is reset so each loop reports its own total.
					range = smallrange;
					len = 0;
					long start = System.currentTimeMillis();
					for (int i = 0; i < latencyloop; i++)
					{
						len +=
								partialFileUrlDownload(
										this.fscAddrPort,
										range, route, ticket,
										false, doNetIO, tracefile, eventNum);
					}
					long stop = System.currentTimeMillis();
					long delta = stop - start;
					System.out.println("Took " + delta + " ms to read range " + range + " " + latencyloop + " times = "
							+ ((float) delta / (float) latencyloop) + " ms/call");
					Metric m = new Metric();
					m.add(len, delta * 0.001);
					System.out.println("Total bytesread: " + len);
					System.out.println("*** Latency test " + m.summaryScaledMBs() + "\n");
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				fail("Encountered exception: " + e.toString());
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			fail("Encountered exception: " + e.toString());
		}
		finally
		{
			if(reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
					System.out.println("Error closing reader: " + e.getMessage());
				}
			}
		}
	}

	// ------------------------------------------------
	public static void main(String[] args)
	{

		// Runs the one trace file named on the command line; a path that is not an existing
		// regular file is skipped without a message.
		FMSServerCacheTraceLogTest test = new FMSServerCacheTraceLogTest("just a test");

		try
		{
			if (args.length == 1)
			{
				String filename = args[0];
				File file = new File(filename);
				if (file.exists() && file.isFile())
				{
					test.singleFileTraceTest(filename);
				}
			}
			else
			{
				System.out.println("The path/filename of the tracefile must be specified on the command line.");
			}
		}
		finally
		{
			// Exit is forced in finally, so the process ends with status 0 even when an unchecked
			// error escapes.
			System.exit(0);
		}
	}

}
