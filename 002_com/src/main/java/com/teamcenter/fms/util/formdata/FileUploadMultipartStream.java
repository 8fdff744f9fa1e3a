package com.teamcenter.fms.util.formdata;

import com.teamcenter.fms.servercache.FSCConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 
 * FileUploadMultipartStream gives read access to multipart streams, fields, and files.
 *  
 * FileUploadMultipartStream separates the parts of a multipart/form-data stream
 * into their headers and bodies.
 *
 */
public class FileUploadMultipartStream {
	/**
	 * The maximum length of <code>header-part</code> that will be
	 * processed (8 kilobytes = 8192 bytes.).
	 */
	public static final int MAX_HEADER_LENGTH = 8192;

	/**
	 * The initial line buffer is a quarter of MAX_HEADER_LENGTH: 8192 >> 2 = 2048 bytes.
	 */
	public static final int LINE_BUFF_INITIAL_SIZE = FileUploadMultipartStream.MAX_HEADER_LENGTH >> 2; 

	/**
	 * readLine buffers a whole part body, and this value caps how many bytes it may buffer.
	 */
	protected static final int MAX_LINE_LENGTH = FSCConstants.getBuffSize();

	// ----------------------------------------------------- Manifest constants

	/**
	 * A byte sequence that marks the end of <code>header-part</code>
	 * (<code>CR LF CR LF</code>).
	 */
	private static final byte[] HEADER_SEPARATOR = {'\r', '\n', '\r', '\n'};

	/**
	 * A byte sequence that marks the end of a header field (<code>CR LF</code>)
	 * or follows a boundary when another part comes.
	 */
	private static final byte[] FIELD_SEPARATOR = {'\r', '\n'};

	/**
	 * A byte sequence that marks the end of the stream, <code>--</code>.
	 */
	private static final byte[] STREAM_TERMINATOR = {'-', '-'};

	/**
	 * A byte sequence that precedes a boundary (<code>CR LF - -</code>).
	 */
	private static final byte[] FORM_BOUNDARY_PREFIX = {'\r', '\n', '-', '-'};

	/**
	 * Input stream to read from.
	 * 
	 */
	private InputStream input;

	/**
	 * The boundary last searched for by findSeparator.
	 */
	private byte[] lastBoundary;

	/**
	 * The boundary marks the boundaries between data fields (<code>CR LF - - boundary</code>).
	 * 
	 */
	private final byte[] formBoundary;

	/**
	 * The same as formBoundary, except without the leading <code>CR LF</code> characters.
	 */
	private final byte[] preambleBoundary;

	/**
	 * The amount of data, in bytes, that must be kept in the buffer in order to
	 * detect delimiters reliably.
	 */
	private int keepRegion;

	/**
	 * The buffer used to improve read efficiency.
	 */
	private byte[] buffer;

	/**
	 * The index of first unconsumed byte in buffer.
	 */
	private int head;

	/**
	 * The index of last valid byte in buffer + 1.
	 */
	private int tail;

	/**
	 * Counts the hasPart calls. When it is zero, the next search uses preambleBoundary, because
	 * the first boundary has no leading CR LF.
	 */
	private int parts = 0;

	/**
	 * The default encoding used when reading headers.
	 */
	public static final String DEFAULT_HEADER_ENCODING = "UTF8";

	private String headerEncoding = FileUploadMultipartStream.DEFAULT_HEADER_ENCODING;

	/**
	 * Not supported; always throws <code>UnsupportedOperationException</code>.
	 */
	public FileUploadMultipartStream() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Constructs a <code>MultipartStream</code> with a custom size buffer.
	 * 
	 * <p>
	 * Note that a buffer of the same size as <code>pBufSize</code> will be used
	 * to determine the amount of data to read from the input stream at any one
	 * time.
	 * </p>
	 * 
	 * @param pInput
	 *            The <code>InputStream</code> to serve as a data source.
	 * @param pBoundary
	 *            The token used for dividing the stream into parts.
	 * @param pBufSize
	 *            The size of buffer for processing.
	 */
	public FileUploadMultipartStream(InputStream pInput, byte[] pBoundary,
			int pBufSize) {
		
		// The caller owns the Input Stream and should close it, not us.
		input = pInput;
		
		// pBufSize must exceed formBoundary.length (boundary + 4); otherwise a boundary can never
		// fit in the buffer and will never be found.
		buffer = new byte[pBufSize];

		formBoundary = new byte[pBoundary.length + FORM_BOUNDARY_PREFIX.length];
		System.arraycopy(FORM_BOUNDARY_PREFIX, 0, formBoundary, 0,
				FORM_BOUNDARY_PREFIX.length);
		System.arraycopy(pBoundary, 0, formBoundary,
				FORM_BOUNDARY_PREFIX.length, pBoundary.length);

		// The first boundary may start the stream directly, so the leading CR LF is dropped. For
		// boundary "ab", formBoundary is CR LF - - a b and preambleBoundary is - - a b.
		preambleBoundary = new byte[formBoundary.length - 2];
		System.arraycopy(formBoundary, 2, preambleBoundary, 0,
				preambleBoundary.length);
		// A boundary split across a refill can have at most length-1 bytes already buffered, so
		// this many bytes are kept back. For a 4-byte boundary "ab", 6-1 = 5 bytes are kept.
		keepRegion = formBoundary.length - 1;
		head = 0;
		tail = 0;
	}

	/**
	 * Constructs a <code>MultipartStream</code> with a default size buffer.
	 * 
	 * @param pInput
	 *            The <code>InputStream</code> to serve as a data source.
	 * @param pBoundary
	 *            The token used for dividing the stream into parts.
	 * 
	 * @see #FileUploadMultipartStream(InputStream, byte[], int)
	 */
	public FileUploadMultipartStream(InputStream pInput, byte[] pBoundary) {
		this(pInput, pBoundary, FSCConstants.getBuffSize());
	}

	/**
	 * Retrieves the character encoding used when reading the headers of an
	 * individual part. When not specified, {@link #DEFAULT_HEADER_ENCODING}
	 * is used.
	 * 
	 * @return The encoding used to read part headers.
	 */
	public String getHeaderEncoding() {
		return headerEncoding;
	}

	/**
	 * Specifies the character encoding to be used when reading the headers of
	 * individual parts. When <code>null</code>, {@link #DEFAULT_HEADER_ENCODING}
	 * is used.
	 * 
	 * @param encoding
	 *            The encoding used to read part headers.
	 */
	public void setHeaderEncoding(String encoding) {
		if (encoding != null)
			headerEncoding = encoding;
		else
			headerEncoding = FileUploadMultipartStream.DEFAULT_HEADER_ENCODING;
	}

	/**
	 * Reads a byte from the <code>buffer</code>, and refills it as necessary.
	 * 
	 * @return The next byte from the input stream.
	 * @throws IOException
	 *             The input stream is exhausted.
	 */
	private byte readByte() throws IOException {
		
		// Consuming a byte moves head, and can refill the buffer, so any cached search result is
		// no longer valid.
		isSeparatorCached = false;
		
		if (head == tail) {
			head = 0;
			// Refill.
			tail = input.read(buffer, head, buffer.length);
			// tail is reset to 0 so that head == tail stays true after end of stream.
			if (tail == -1) {
				// No more data available.
				tail = 0;
				throw new IOException("No more data is available");
			}
		}
		return buffer[head++];
	}

	/**
	 * Skips the boundary last found by findSeparator. Assumes that the
	 * boundary has just been found at the current <code>head</code>
	 * position.
	 */
	private void skipLastBoundary() {
		head += lastBoundary.length;
	}

	/**
	 * Compares <code>pLength</code> bytes of <code>pFirst</code> starting at
	 * <code>pOffset</code> to the first bytes of <code>pSecond</code>.
	 * 
	 * @param pFirst
	 *            The first array to compare.
	 * @param pOffset
	 *            The offset within the first array to start the comparison.
	 * @param pSecond
	 *            The second array to compare.
	 * @param pLength
	 *            The number of bytes to compare.
	 * @return A boolean indicating if the compared bytes are equal.
	 */
	private static boolean arrayequals(byte[] pFirst, int pOffset,
			byte[] pSecond, int pLength) {
		for (int i = 0; i < pLength; i++)
			if (pFirst[i + pOffset] != pSecond[i])
				return false;
		return true;
	}

	/**
	 * Reads the two bytes that follow a boundary. <code>--</code> marks the end
	 * of the stream, <code>CR LF</code> marks that another part follows.
	 * 
	 * @return <code>true</code> if another part follows, <code>false</code> at
	 *         the end of the stream.
	 * @throws MalformedStreamException
	 *             Any other bytes follow the boundary.
	 * @throws IOException
	 *             The input stream is exhausted.
	 */
	private boolean hasEncapsulation() throws MalformedStreamException,
			IOException {

		byte[] readBuff = new byte[2];

		readBuff[0] = readByte();
		readBuff[1] = readByte();

		// Two bytes are always consumed, even when the exception below is thrown.
		if (arrayequals(readBuff, 0, STREAM_TERMINATOR, 2)) {
			return false;
		}
		else if (arrayequals(readBuff, 0, FIELD_SEPARATOR, 2)) {
			return true;

		} else {
			throw new MalformedStreamException(
					"Unexpected characters follow a boundary");
		}
	}

	/**
	 * Reads <code>header-part</code> of the current <code>encapsulation</code>.
	 * 
	 * <p>
	 * Headers are returned verbatim, followed by a single <code>CR LF</code>
	 * field separator.
	 * </p>
	 * 
	 * @return <code>header-part</code> of the current <code>encapsulation</code>.
	 * @throws MaximumBytesExceededException
	 *             The headers are longer than <code>MAX_HEADER_LENGTH</code>.
	 * @throws MalformedStreamException
	 *             The stream ended unexpectedly.
	 * @throws IOException
	 *             An I/O error occurred.
	 */
	public String readHeaders() throws MaximumBytesExceededException,
			MalformedStreamException, IOException {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream(
				FileUploadMultipartStream.LINE_BUFF_INITIAL_SIZE);

		// readToBoundary throws MaximumBytesExceededException if more than 8192 header bytes come
		// before the blank line.
		readToBoundary(HEADER_SEPARATOR, baos, FileUploadMultipartStream.MAX_HEADER_LENGTH);

		// head is left at the start of the CR LF CR LF sequence, so skipping it positions head at
		// the first body byte.
		skipLastBoundary();

		// Need to add the read in field separator for correct single line
		// parsing.
		baos.write(FIELD_SEPARATOR);
		try {
			return baos.toString(headerEncoding);
		} catch (UnsupportedEncodingException e) {
			// Fall back to platform default if specified encoding is not
			// supported.
			return baos.toString();
		}
	}

	/**
	 * Reads <code>body-data</code> from the current <code>encapsulation</code>
	 * and writes its contents into the output <code>Stream</code>.
	 * 
	 * <p>
	 * Arbitrary large amounts of data can be processed by this method using a
	 * constant size buffer. (see {@link #FileUploadMultipartStream(InputStream, byte[], int) constructor}).
	 * </p>
	 * 
	 * @param pOutStream
	 *            The <code>Stream</code> to write data into.
	 * @param pMaxSize
	 *            The maximum allowed number of bytes to write, or
	 *            <code>0</code> for no limit.
	 * 
	 * @return the amount of data written.
	 * 
	 * @throws MaximumBytesExceededException
	 *             <code>pMaxSize</code> is greater than zero and more bytes
	 *             than that would be written before the boundary.
	 * @throws MalformedStreamException
	 *             The stream ended unexpectedly.
	 * @throws IOException
	 *             An I/O error occurred.
	 */
	public long readBody(OutputStream pOutStream, long pMaxSize)
			throws MaximumBytesExceededException, MalformedStreamException,
			IOException {
		return readToBoundary(formBoundary, pOutStream, pMaxSize);
	}

	/**
	 * Reads bytes from the buffered input stream up to a boundary defined by
	 * <code>pBoundary</code> array of bytes. <br />
	 * It stops and returns when the boundary is found. At the end of execution
	 * the <code>head</code> field points to the start of the boundary.
	 * 
	 * @param pBoundary The boundary to search the stream for.
	 * @param pOutStream The <code>Stream</code> to write data into, or <code>null</code>.
	 * @param pMaxSize
	 *            The maximum allowed number of bytes to write, or
	 *            <code>0</code> for no limit.
	 * @return The number of bytes read before the boundary.
	 * 
	 * @throws MaximumBytesExceededException
	 *             <code>pMaxSize</code> is greater than zero and more bytes
	 *             than that would be written before the boundary.
	 * 
	 * @throws MalformedStreamException
	 *             The stream ended before the boundary was found.
	 * @throws IOException
	 *             An I/O error occurred.
	 */
	private long readToBoundary(byte[] pBoundary, OutputStream pOutStream,
			long pMaxSize) throws MaximumBytesExceededException,
			MalformedStreamException, IOException {
		
		isSeparatorCached = false;
		
		boolean done = false;
		long total = 0;

		while (!done) {

			int pos = this.findSeparator(pBoundary);

			if (pos != -1) {

				/*
				 * Boundary found. Write the bytes before it to the output stream.
				 */

				int bytesToWrite = pos - head;

				// The size check runs before the write, so nothing is written from a chunk that
				// would exceed the limit.
				if ((pMaxSize != 0) && ((total + bytesToWrite) > pMaxSize)) {
					throw new MaximumBytesExceededException(
							"The next iteration will exceeded the maximum number of bytes: "
									+ pMaxSize);
				}

				if (pOutStream != null) {
					pOutStream.write(buffer, head, bytesToWrite);
				}

				total += bytesToWrite;
				head = pos;
				done = true;
			} else {
				/*
				 * Boundary not found in this buffer.
				 * 
				 * Write the unmatched bytes to the output stream, keeping the
				 * last keepRegion bytes, which may hold the start of a
				 * boundary. Move them to the front of the buffer and refill
				 * after them.
				 */
				int pad = Math.min(tail - head, keepRegion);
				// Only bytes that cannot start a boundary are written. The pad bytes are moved to
				// the front of the buffer and searched again after the refill.
				int bytesToWrite = tail - head - pad;

				if ((pMaxSize != 0) && ((total + bytesToWrite) > pMaxSize)) {
					throw new MaximumBytesExceededException(
							"The next iteration will exceeded the maximum number of bytes: "
									+ pMaxSize);
				}

				if (pOutStream != null)
					pOutStream.write(buffer, head, bytesToWrite);

				total += bytesToWrite;

				System.arraycopy(buffer, tail - pad, buffer, 0, pad);

				head = 0;

				int bytesread = input.read(buffer, pad,
						buffer.length - pad);

				// The buffer contents have moved, so any cached position from findSeparator is
				// stale.
				isSeparatorCached = false;

				if (bytesread != -1) {

					tail = pad + bytesread;

				} else {
					// On end of stream, the held-back pad bytes are flushed before the exception
					// is thrown, so the output still receives every byte that was read.
					if (pOutStream != null) {
						pOutStream.write(buffer, head, pad);
						pOutStream.flush();
					}
					total += pad;
					throw new MalformedStreamException("Stream ended unexpectedly");
				}
			}
		}
		if (pOutStream != null) {
			pOutStream.flush();
		}
		return total;
	}

	/**
	 * True while cachedSeparatorPos is valid; cleared whenever the buffer
	 * contents are moved or refilled.
	 */
	private boolean isSeparatorCached = false;
	
	/**
	 * Position found by the last findSeparator call for lastBoundary.
	 */
	private int cachedSeparatorPos = -1;

	/**
	 * Searches for a byte of specified value in the buffer, starting at
	 * the specified position.
	 * 
	 * @param value
	 *            The value to find.
	 * @param pos
	 *            The starting position for searching.
	 * @return The position of byte found, counting from beginning of the
	 *         buffer, or <code>-1</code> if not found.
	 */
	protected int findByte(byte value, int pos) {
		for (int i = pos; i < tail; i++) {
			if (buffer[i] == value) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Searches for <code>pBoundary</code> in the buffer region delimited by
	 * <code>head</code> and <code>tail</code>. The result is cached until the
	 * buffer changes or another boundary is searched for.
	 * 
	 * @param pBoundary
	 *            The pattern to search for.
	 * @return The position of the first match in the buffer or <code>-1</code>
	 *         if not found.
	 */
	protected int findSeparator(byte[] pBoundary) {
		
		// The cache is keyed by array identity, not by content, so callers must pass the same
		// array field each time for the cache to hit.
		if (pBoundary == lastBoundary && isSeparatorCached) {
			return cachedSeparatorPos;
		}
		
		lastBoundary = pBoundary;
		isSeparatorCached = true;

		int boundaryPos = 0;
		int boundarySize = pBoundary.length;

		/*
		 * Last position at which a whole boundary still fits before tail.
		 */
		int maxpos = tail - boundarySize;

		for (int first = head; first <= maxpos; first++) {
			
			// Jump to the next occurrence of the first byte of the boundary.
			first = findByte(pBoundary[0], first);

			// findByte can return a match past maxpos. Comparing the rest of the boundary from
			// there would read beyond tail, so such a match counts as not found.
			if (first == -1 || first > maxpos) {
				cachedSeparatorPos = -1;
				return cachedSeparatorPos;
			}

			for (boundaryPos = 1; (boundaryPos < boundarySize); boundaryPos++) {
				if (buffer[first + boundaryPos] != pBoundary[boundaryPos]) {
					break;
				}
			}
			if (boundaryPos == boundarySize) {
				cachedSeparatorPos = first;
				return cachedSeparatorPos;
			}
		}
		cachedSeparatorPos = -1;
		return cachedSeparatorPos;
	}

	/**
	 * <p>
	 * Reads up to <code>length</code> bytes of the current part's body into
	 * <code>pBuf</code>, stopping at the next boundary.
	 * </p>
	 * 
	 * @return The number of bytes read, or <code>-1</code> if the boundary has
	 *         been reached.
	 * 
	 * @throws MalformedStreamException
	 *             if the stream ends unexpectedly.
	 * @throws IOException
	 *             if an error occurs while reading.
	 */
	public int read(byte[] pBuf, int offset, int length) throws IOException,
			MalformedStreamException {

		int payloadRead = 0;
		int bytesFromBuf = 0;
		int bytesToCopy = 0;
		int remainingBytes = 0;
		int result = 0;

		while (payloadRead != length) {

			result = findSeparator(formBoundary);

			if (result != -1) {
				remainingBytes = result - head;

				// The boundary sits at head, so the part is finished. The method returns what was
				// already copied first, and reports -1 only on the next call.
				if (remainingBytes == 0) {
					if (payloadRead != 0) {
						return payloadRead;
					}
					return -1;
				}
			} else {
				// With no boundary in the buffer, the boundary places no limit on this copy; only
				// the keepRegion limit applies.
				remainingBytes = Integer.MAX_VALUE;
			}
			
			// Keep the bytes that may hold the start of a boundary.
			bytesFromBuf = Math.max(0, tail - head - keepRegion);
			
			bytesToCopy = Math.min(remainingBytes, Math.min(bytesFromBuf, length - payloadRead));

			if (bytesToCopy != 0) {
				// Write currently available data.
				System.arraycopy(buffer, head, pBuf, offset + payloadRead,
						bytesToCopy);
				head += bytesToCopy;
				payloadRead += bytesToCopy;
			}

			// Read from stream.
			if (remainingBytes == bytesToCopy) {
				break;
			} else if (payloadRead == length) {
				break;
			} else {

				// Shift the non-processed buffer one left.
				bytesToCopy = buffer.length - head;
				System.arraycopy(buffer, head, buffer, 0, bytesToCopy);
				tail -= head;
				head = 0;

				// Fill the buffer up to the end.
				bytesToCopy = buffer.length - tail;
				// A zero-byte read leaves the buffer unchanged, and the loop simply tries again.
				result = input.read(buffer, tail, bytesToCopy);
				
				isSeparatorCached = false;
				
				if (result == -1) {
					throw new MalformedStreamException("Stream ended unexpectedly");
				}
				
				tail += result;
			}
		}

		return payloadRead;
	}

	private String textBody;
	private int curTextPos;
	
	/**
	 * Reads a text line of the current part's body. The body is read once
	 * and then returned line by line.
	 * 
	 * @return The next line, or <code>null</code> if the part has no content
	 *         or no more lines.
	 * @throws IOException
	 *             Thrown if an IO error encountered during the process.
	 */
	public String readLine() throws IOException,
										MaximumBytesExceededException,
										MalformedStreamException {

		if (textBody == null) {
			if (!hasContent()) {
				return null;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream(
					FileUploadMultipartStream.LINE_BUFF_INITIAL_SIZE);

			try {
				// The whole part body is read into memory in one go, and readBody fails if it is
				// longer than MAX_LINE_LENGTH bytes.
				readBody(baos, MAX_LINE_LENGTH);
				textBody = baos.toString(headerEncoding);
			} catch (UnsupportedEncodingException e) {
				// Fall back to platform default if specified encoding is not
				// supported.
				textBody = baos.toString();
			}
			curTextPos = 0;
		}

		// Once every line has been returned, further calls return null until hasPart resets
		// textBody.
		if (curTextPos == textBody.length()) {
			return null;
		}

		// Find the next line terminator.
		int crpos = textBody.indexOf(0xD, curTextPos);
		int lfpos = textBody.indexOf(0xA, curTextPos);

		if (crpos == -1 && lfpos == -1) {
			String result = textBody.substring(curTextPos);
			curTextPos = textBody.length(); // The rest is the last line.
			return result;
		}

		int end, nextstart;

		// Whichever terminator is missing, the one that was found ends the line and only that one
		// byte is skipped.
		if (crpos == -1 || lfpos == -1) {

			if (crpos == -1) {
				end = lfpos;
				nextstart = end + 1;
			} else {
				end = crpos;
				nextstart = end + 1;
			}

		} else if (lfpos < crpos) {
			end = lfpos;
			nextstart = end + 1;
		} else if (((crpos + 1) == lfpos)) {
			end = crpos;
			nextstart = end + 2;
		} else {
			end = crpos;
			nextstart = end + 1;
		}

		String result = textBody.substring(curTextPos, end);
		curTextPos = nextstart;
		return result;
	}

	/**
	 * Skips to the next boundary and reports whether another part follows it.
	 * 
	 * @return <code>true</code> if another part follows, <code>false</code> at
	 *         the end of the stream.
	 */
	public boolean hasPart() throws MaximumBytesExceededException,
			MalformedStreamException, IOException {

		// Each call skips any unread bytes of the previous part, up to and including its boundary.
		if (parts == 0) {
			// Skip the preamble up to the first boundary.
			readToBoundary(preambleBoundary, null, 0L);
			skipLastBoundary();
		} else {
			readToBoundary(formBoundary, null, 0L);
			skipLastBoundary();
		}

		parts++;
		
		// Reset handle for call to reading.
		textBody = null;
		curTextPos = 0;
		
		// This consumes the two bytes after the boundary, so the next readHeaders starts at the
		// part headers.
		return hasEncapsulation();
	}

	/**
	 * <p>
	 * Indicates if the current part has data before the next boundary.
	 * </p>
	 * 
	 * @return <code>false</code> if the next boundary starts at the current
	 *         position; <code>true</code> otherwise.
	 */
	public boolean hasContent() {
		// This also returns true when no boundary is yet in the buffer (-1), even if the part
		// might turn out to be empty.
		return findSeparator(formBoundary) != head;
	}

	/**
	 * <p>
	 * Returns a string representation of this object.
	 * </p>
	 * 
	 * @return A string representation of this object.
	 */
	@Override
	public String toString() {
		StringBuilder sbTemp = new StringBuilder(); 
		sbTemp.append("boundary='");
		sbTemp.append(new String(preambleBoundary));
		sbTemp.append("'\nbufSize=");
		sbTemp.append(buffer.length);
		return sbTemp.toString();
	}

	/**
	 * Thrown to indicate that <code>FileUploadMultipartStream</code> encountered
	 * the end of the stream while still expecting more data, or unexpected data.
	 */
	public static final class MalformedStreamException extends Exception {
		/**
		 * UID
		 */
		static final long serialVersionUID = 1;

		/**
		 * <p>
		 * Default constructor.
		 * <p/>
		 */
		public MalformedStreamException() {
			super();
		}

		/**
		 * <p>
		 * Constructs an <code>MalformedStreamException</code> with the
		 * specified detail message.
		 * <p/>
		 * 
		 * @param message
		 *            The detail message.
		 */
		public MalformedStreamException(String message) {
			super(message);
		}
	}

	/**
	 * <p>
	 * Thrown to indicate that <code>FileUploadMultipartStream</code> encountered
	 * the maximum number of bytes specified while still expecting more data.
	 * </p>
	 */
	public static final class MaximumBytesExceededException extends Exception {
		/**
		 * UID
		 */
		static final long serialVersionUID = 1;

		/**
		 * <p>
		 * Default constructor.
		 * <p/>
		 */
		public MaximumBytesExceededException() {
			super();
		}

		/**
		 * <p>
		 * Constructs an <code>MaximumBytesExceededException</code> with the
		 * specified detail message.
		 * <p/>
		 * 
		 * @param message
		 *            The detail message.
		 */
		public MaximumBytesExceededException(String message) {
			super(message);
		}

	}
}
