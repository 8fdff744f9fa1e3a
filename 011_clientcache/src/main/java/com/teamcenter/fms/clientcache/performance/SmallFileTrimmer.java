/*
 * Builds a trimmed ticket list from a ticket file. Each line beginning with {" yields a ticket and
 * a guid, and each new guid's file size is read through a FileCacheProxyExt. The tickets are kept
 * in a set ordered by size, largest first. processFile clears both sets, loads them through
 * populateTicketsFromFile, and then writes two of every seven tickets in that order, stopping at
 * NUM_FILES_NEEDED. It ends by printing the count written and their average size.
 */
package com.teamcenter.fms.clientcache.performance;

import com.teamcenter.fms.clientcache.proxy.FileCacheProxyExt;
import com.teamcenter.fms.util.FMSException;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Comparator;
import java.util.TreeSet;

public final class SmallFileTrimmer {

	/**
	 * Upper bound on tickets written; the write loop breaks as soon as this many have been
	 * written.
	 */
	static final int NUM_FILES_NEEDED = 567;

	private static final byte[] NEWLINE = { '\n' };
	/**
	 * Offsets are into the raw line, including the leading {" characters. A line shorter than 104
	 * characters throws, and the catch in populateTicketsFromFile then stops reading the rest of
	 * the file.
	 */
	private static final int TICKET_GUID_START = 72;
	private static final int TICKET_GUID_LENGTH = 32;

	private final TreeSet<FileInfo> testTickets;
	private final TreeSet<String> testTicketGuids;

	/**
	 * Orders larger files first, breaking ties by ticket text. Sizes 10 and 5 give -1, so the
	 * size-10 entry comes first.
	 */
	private static class FileSetComparator implements Comparator<FileInfo>, Serializable {

		private static final long serialVersionUID = -8946084336982775997L;

		public FileSetComparator() {
			super();
		}

		@Override
		public int compare(final FileInfo o1, final FileInfo o2) {

			final long o1FileSize = o1.getFileSize();
			final long o2FileSize = o2.getFileSize();

			if (o1FileSize > o2FileSize) {
				// Decreasing order by file size
				return -1;
			} else if (o1FileSize < o2FileSize) {
				return 1;
			}

			// A result of 0 makes TreeSet.add reject the second entry, so an equal size plus an
			// equal ticket keeps only one copy.
			final int comparison = o1.getTicket().compareTo(o2.getTicket());

			if (comparison == 0) {
				// Duplicate ticket
				System.out.println("Ignoring duplicate ticket!");
			}

			// Increasing order by ticket
			return comparison;
		}
	}

	private static class FileInfo {
		private final String ticket;
		private final long fileSize;

		FileInfo(String readTicket, long length) {
			ticket = readTicket;
			fileSize = length;
		}

		public String getTicket() {
			return ticket;
		}

		public long getFileSize() {
			return fileSize;
		}
	}

	private SmallFileTrimmer() {
		super();
		testTickets = new TreeSet<FileInfo>(new FileSetComparator());
		testTicketGuids = new TreeSet<String>();
	}

	public static void main(String[] args) {
		final SmallFileTrimmer trimmer = new SmallFileTrimmer();
		trimmer.processFile(
				"O:\\src\\FMSPerformanceTest\\include_Customer\\FMSHeaderTickets0.txt",
				"O:\\src\\FMSPerformanceTest\\include_Customer\\FMSHeaderTickets.txt");
	}

	private void processFile(final String inputFileName,
			final String outputFileName) {
		OutputStream output = null;
		int inputIndex = 0;
		int outputIndex = 0;
		long averageFileSize = 0L;

		final int magicFour = 4;
		final int magicSeven = 7;

		System.out.println("Processing file: " + outputFileName);

		// Make sure these are fresh
		testTicketGuids.clear();
		testTickets.clear();

		// Load from the file system
		populateTicketsFromFile(inputFileName);

		try {
			output = new BufferedOutputStream(new FileOutputStream(
					outputFileName));
			inputIndex = 0;
			outputIndex = 0;
			System.out.println("File sizes: ");

			for (final FileInfo fileInfo : testTickets) {
				// Only remainders 5 and 6 pass, so indices 5, 6, 12, 13 and so on are written. The
				// five largest files are always skipped.
				if ((inputIndex % magicSeven) > magicFour) {
					// Keep two out of every seven tickets

					output.write(fileInfo.getTicket().getBytes());
					output.write(NEWLINE);

					averageFileSize += fileInfo.getFileSize();

					++outputIndex;
					if (outputIndex >= NUM_FILES_NEEDED) {
						break;
					}
				}

				++inputIndex;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (output != null) {
				safeClose(output);
			}
		}

		System.out.println("\n= " + outputIndex + " whole file accesses retained.\n"); // $NON-NLS-1$ //$NON-NLS-2$
		// The guard avoids dividing by zero when nothing was written. The division is integer, so
		// sizes 3 and 4 average to 3.
		if (outputIndex != 0) {
			averageFileSize /= outputIndex;
		}

		System.out.println("Average file size is " + averageFileSize + "\n"); // $NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Use this ticket to get the file size from the server. Make sure you not
	 * only unregister the ticket but also close the file.
	 * 
	 * @param proxy
	 * @param ticket
	 * @return the file size in bytes.
	 */
	private long getFileSize(final FileCacheProxyExt proxy, final String ticket) {
		// fail always throws, so a rejected ticket never reaches OpenFile with a null uid.
		String uid = null;
		long count = -1;

		try {
			uid = proxy.RegisterTicket(ticket);
		} catch (final FMSException fmse) {
			fail("Bad ticket");
		}

		try {

			// -1 marks a file that was never opened, so CloseFile runs only after OpenFile has
			// returned a handle.
			long fileHandle = -1;
			try {
				fileHandle = proxy.OpenFile(uid);
				count = proxy.getFileSize(fileHandle);
			} finally {
				if (fileHandle != -1) {
					proxy.CloseFile(fileHandle); // Do this first.
				}
			} // finally
		} catch (final FMSException fmse) {
			fail(fmse.getMessage());
			return count;
		} finally {
			if (uid != null) {
				try {
					proxy.UnRegisterTicket(uid); // Do this second.
				} catch (final FMSException fmse) {
					fail(fmse.getMessage());
				}
			}
		}

		return count;
	}

	/**
	 * Always throws after printing the message. Callers rely on this to abort the current step.
	 */
	private void fail(final String message) {
		System.err.println("\n" + message);
		throw new UnsupportedOperationException(message);
	}

	private void populateTicketsFromFile(final String ticketFileName) {
		final int magicThree = 3;
		LineNumberReader input = null;
		long fileSize = -1;

		final FileCacheProxyExt proxy = new FileCacheProxyExt();

		try {
			proxy.Init();
		} catch (final FMSException e1) {
			// This call sits outside the reading try block, so an Init failure propagates out of
			// the method instead of being caught below.
			fail(e1.getMessage());
		}

		try {
			input = new LineNumberReader(new InputStreamReader(
					new FileInputStream(ticketFileName),
					"UTF-8"));
			String line = input.readLine();
			String ticket = null;
			String guid = null;

			while (line != null) {
				if (line.startsWith("{\"")) { //$NON-NLS-1$
					// Strip out the beginning and ending
					ticket = line.substring(2, line.length() - magicThree);
					guid = line.substring(TICKET_GUID_START,
							TICKET_GUID_START + TICKET_GUID_LENGTH);

					// The guid is checked before the lookup, so the server is queried once per
					// guid. Later lines with the same guid are skipped even when their ticket text
					// differs.
					if (!testTicketGuids.contains(guid)) {
						// New guid: remember it and look up the file size
						testTicketGuids.add(guid);
						fileSize = getFileSize(proxy, ticket);
						if (fileSize < 0) {
							// The exception thrown here is caught by the catch (Exception) below,
							// which stops reading the remaining lines.
							fail("Unknown file size for ticket '" + ticket
									+ "'!");
						}
						testTickets.add(new FileInfo(ticket, fileSize));
					}
				}
				line = input.readLine();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				safeClose(input);
			}
		}

		System.out.println("\nProcessed " + testTicketGuids.size() + " ticket / file size pairs..."); // $NON-NLS-1$
	}

	/**
	 * Close errors are printed and not rethrown, so a finally block that calls this cannot mask an
	 * earlier exception.
	 */
	static void safeClose(final OutputStream output) {
		try {
			output.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	static void safeClose(final LineNumberReader input) {
		try {
			input.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
}
