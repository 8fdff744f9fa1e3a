package com.teamcenter.tctp;

import com.teamcenter.io.TcPipe;
import com.teamcenter.io.TcPipeException;
import com.teamcenter.io.TimeoutException;
import com.teamcenter.tctp.util.IOUtil;
import com.teamcenter.tctp.util.Log;
import com.teamcenter.tctp.util.LogFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * TctpMessageInternal handles sending and receiving response and request messages to and from Teamcenter server.
 */
public class TctpMessageInternal implements TctpMessageIn, TctpMessageOut {

	private static final Charset DEF_CHARSET = TctpConstants.DEF_HEADER_CHARSET;

	private TctpParams params = new TctpParams();
	private String startLine;
	private final List<TctpHeader> headers = new ArrayList<TctpHeader>();
	private InputStream stream = null;
	private byte[] bytes = null;


	// get access to the Log files
	private static final Log commlogIn = LogFactory.getLog("com.teamcenter.tctp.commlogIn");
	
	/**
	 * Null is replaced with an empty TctpParams, so getParams never returns null.
	 */
	public void setParams(TctpParams params) {
		if (params == null) {
			params = new TctpParams();
		}
		this.params = params;
	}

	public TctpParams getParams() {
		return this.params;
	}

	public void setStartLine(String startLine) {
		if (startLine == null || startLine.trim().length() == 0) {
			throw new IllegalArgumentException("Start line may not be null or empty.");
		}
		this.startLine = startLine;
	}

	/*
	 * (non-Javadoc)
	 * @see com.teamcenter.tctp.TctpMessage#getStartLine()
	 */
	public String getStartLine() { return this.startLine; }

	/*
	 * (non-Javadoc)
	 * @see com.teamcenter.tctp.TctpMessageOut#addHeader(java.lang.String, java.lang.String)
	 */
	public void addHeader(String name, String value) {
		addHeader(new TctpHeader(name, value));
	}

	/**
	 * Names are compared without regard to case. Adding a name that is already present appends
	 * values to the existing header instead of adding a second line. The added header object is
	 * stored as given, not copied.
	 */
	public void addHeader(TctpHeader header) {
		if (header == null) {
			return;
		}

		TctpHeader match = null;
		for (int i=0; i<this.headers.size(); i++) {
			TctpHeader hdr = this.headers.get(i);
			if (hdr.getName().equalsIgnoreCase(header.getName())) {
				match = hdr;
				break;
			}
		}

		if (match == null) {
			this.headers.add(header);
		} else {
			match.addValues(header.getValues());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.teamcenter.tctp.TctpMessageOut#removeHeader(java.lang.String)
	 */
	public void removeHeader(String name) {
		if (name == null) {
			return;
		}

		int indexToRemove = -1;
		for (int i=0; i<this.headers.size(); i++) {
			TctpHeader hdr = this.headers.get(i);
			if (hdr.getName().equalsIgnoreCase(name)) {
				indexToRemove = i;
				break;
			}
		}

		if (indexToRemove != -1) {
			this.headers.remove(indexToRemove);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.teamcenter.tctp.TctpMessage#getHeader(java.lang.String)
	 */
	public TctpHeader getHeader(String name) {
		if (name == null) {
			return null;
		}

		for (int i=0; i<this.headers.size(); i++) {
			TctpHeader hdr = this.headers.get(i);
			if (hdr.getName().equalsIgnoreCase(name)) {
				return hdr;
			}
		}

		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.teamcenter.tctp.TctpMessage#getHeaders()
	 */
	public List<TctpHeader> getHeaders() { return this.headers; }

	/*
	 * (non-Javadoc)
	 * @see com.teamcenter.tctp.TctpMessageOut#setHeader(java.lang.String, java.lang.String)
	 */
	public void setHeader(String name, String value) {
		setHeader(new TctpHeader(name, value));
	}

	/**
	 * Replaces any existing header of the same name rather than merging values into it.
	 */
	public void setHeader(TctpHeader header) {
		if (header == null) {
			return;
		}

		TctpHeader match = getHeader(header.getName());
		if (match != null) {
			this.headers.remove(match);
		}

		addHeader(header);
	}

	public void clear() {
		this.headers.clear();
	}

	private String getHeadersString() {
		StringBuilder result = new StringBuilder();
		if (this.headers.size() > 0) {
			result.append(this.headers.get(0).toString());
			for (int i=1; i<this.headers.size(); i++) {
				result.append("\r\n").append(this.headers.get(i).toString());
			}
		}
		return result.toString();
	}

	/*
	 * (non-Javadoc)
	 * @see com.teamcenter.tctp.TctpMessageIn#getBodyBytes()
	 */
	public byte[] getBodyBytes() {
		return this.bytes;
	}

	/*
	 * (non-Javadoc)
	 * @see com.teamcenter.tctp.TctpMessageIn#getBodyStream()
	 */
	public InputStream getBodyStream() {
		return this.stream;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.teamcenter.tctp.TctpMessageOut#setBodyBytes(byte[])
	 */
	public void setBodyBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	/*
	 * (non-Javadoc)
	 * @see com.teamcenter.tctp.TctpMessageOut#setBodyStream(java.io.InputStream)
	 */
	public void setBodyStream(InputStream stream) {
		this.stream = stream;
	}

	/**
	 * Handles writing TCTP out to a TcPipe.
	 * @param  os BufferedOutputStream from the TctpPipe to write to.
	 * @throws TcPipeException
	 */
	public void write(BufferedOutputStream os) throws TcPipeException {
		writeStartLine(os);
		writeHeaders(os);
		writeBody(os);
	}

	public void writeStartLine(BufferedOutputStream os) throws TcPipeException {
		try {
			os.write(getStartLine().getBytes(DEF_CHARSET));
			os.write(TctpConstants.CRLF);
			os.flush();
		} catch (TcPipeException tpe) {
			throw tpe;
		} catch (IOException ioe) {
			throw new TcPipeException(ioe);
		}
	}

	/**
	 * Framing headers are derived from the body and overwrite whatever the caller set. A stream
	 * takes priority over bytes, and with no body "Content-Length: 0" is sent.
	 */
	public void writeHeaders(BufferedOutputStream os) throws TcPipeException {
		try {
			removeHeader("Transfer-Encoding");
			removeHeader("Content-Length");
			if (getBodyStream() != null) {
				// streaming requires chunked transfer encoding, regardless of overall size
				setHeader("Transfer-Encoding", "chunked");
			} else if (getBodyBytes() != null) {
				// content size is known, use it to define transfer length
				setHeader("Content-Length", Integer.toString(getBodyBytes().length));
			} else {
				int size = 0;
				setHeader("Content-Length", Integer.toString(size));
			}

			os.write(getHeadersString().getBytes(DEF_CHARSET));
			// The first CRLF ends the last header line; the second writes the blank line that ends
			// the header block.
			os.write(TctpConstants.CRLF);
			os.write(TctpConstants.CRLF);
			os.flush();			
		} catch (TcPipeException tpe) {
			throw tpe;
		} catch (IOException ioe) {
			throw new TcPipeException(ioe);
		}
	}

	public void writeBody(BufferedOutputStream os) throws TcPipeException {
		try {
			// The same framing headers are re-read here, so writeHeaders must run first or this
			// throws TctpParseException.
			int contentLength = getContentLength(this);
			TctpInputStream tis = null;
			TctpChunkedOutputStream cos = null;
			if (contentLength == -1) { // chunked transfer encoding - unknown length
				// wrap the body stream and write it out in chunks
				tis = new TctpInputStream(getBodyStream(), -1L);
				cos = new TctpChunkedOutputStream(os);
				// use apache commons copy IO
				IOUtils.copy(tis, cos);
				// Closing the chunked stream writes the terminating chunk.
				cos.close();
			}
			else if (contentLength > 0) {
				os.write(getBodyBytes());
			}
			// A trailing CRLF is written after every body, even an empty one.
			os.write(TctpConstants.CRLF);
			os.flush();
		} catch (TcPipeException tpe) {
			throw tpe;
		} catch (Exception e) {
			throw new TcPipeException(e);
		}
	}

	/**
	 * Default read implementation for TctpMessage; reads the start line, headers and body
	 * from the given TcPipe using the pipe's current read timeout.
	 * @param  pipe tctp pipe to read from
	 * @throws TcPipeException
	 * @throws TctpParseException
	 */
	public void read(final TcPipe pipe) throws TcPipeException, TctpParseException {
		read(pipe, new BufferedInputStream(pipe.getInputStream()), pipe.getReadTimeout());
	}

	/**
	 * Reads the message from the given stream, temporarily setting the pipe read timeout
	 * to the given value while waiting for the start line.
	 * @param pipe pipe to read from
	 * @param iStream BufferedInputStream of the pipe used by the caller
	 * @param timeout read timeout used while waiting for the start line
	 * @throws TcPipeException
	 * @throws TctpParseException
	 */
	public void read(final TcPipe pipe, BufferedInputStream iStream, int timeout) throws TcPipeException, TctpParseException {
		if (pipe == null) throw new IllegalArgumentException("Pipe may not be null.");
		if (iStream == null) throw new IllegalArgumentException("InputStream may not be null.");

		// get the current timeout values to put back after finish reading
		int originalTimeout = pipe.getReadTimeout();
		try {
			// set the timeout as needed if a time barrier is used
			pipe.setReadTimeout(timeout);
			this.startLine = readStartLine(iStream);

			if (this.startLine == null) {
				throw new TctpParseException("No response received.");
			}
			if (commlogIn.isDebug()) {
				commlogIn.debug(this.startLine);
			}
			// change back the timeout after reading the initial response
			pipe.setReadTimeout(originalTimeout);
			String line = IOUtil.readLine(iStream);
			TctpHeader header = null;
			while ((line != null) && (line.length() > 0)) {
				if (commlogIn.isDebug()) {
					commlogIn.debug(line);
				}

				// A line starting with a space or tab continues the previous header. Its comma
				// pieces are added as extra values, and a continuation line before any header is
				// dropped.
				if (line.charAt(0) == ' ' || line.charAt(0) == '\t') {
					// line is a continuation of the previous header
					if (header != null) {
						header.addValue(line);
					}
				}
				else {
					// line is a new header
					header = TctpHeader.parse(line);
					this.addHeader(header);
				}
				line = IOUtil.readLine(iStream);
			}

			// A received message must carry Transfer-Encoding or Content-Length, or this throws.
			// With Content-Length 0 the body stream stays null.
			int contentLength = getContentLength(this);

			if (contentLength == -1) {
				// chunked transfer encoding in effect
				this.setBodyStream(new TctpManagedInputStream( new TctpChunkedInputStream(iStream)));
			} else if (contentLength < 0) {
				throw new IllegalStateException("Unreachable code executed. Programming error.");
			} else if (contentLength > 0) {
				// fixed length request body
				this.setBodyStream(new TctpManagedInputStream( new TctpInputStream(iStream, contentLength)));
			}

		} catch (TcPipeException tpe) {
			throw tpe;
		} catch (IOException ioe) {
			throw new TcPipeException(ioe);
		} finally {
			// change the pipe timeout back to originally set value
			pipe.setReadTimeout(originalTimeout);
		}
	}

	// Ignore any blank lines before the start line in keep-alive tctp pipes.
	private String readStartLine(BufferedInputStream iStream) throws TcPipeException, TctpParseException {
		String line = null;

		while (true) {
			try {
				line = IOUtil.readLine(iStream);
			} catch (com.teamcenter.io.InterruptedException ie) {
				throw ie;
			} catch (TimeoutException te) {
				throw te;
			} catch (TcPipeException tpe) {
				throw tpe;
			} catch (IOException ioe) {
				throw new TcPipeException(ioe);
			}
			
			if (line == null) {
				break;
			}
			
			line = line.trim();
			if (line.length() > 0) {
				break;
			}
		}
		return line;
	}

	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append(getStartLine()).append(new String("\r\n"));

		result.append(getHeadersString());

		return result.toString();
	}

	// Returns -1 for chunked transfer encoding, otherwise the declared content length.
	private static int getContentLength(TctpMessage message) throws TctpParseException {
		int result = 0;

		TctpHeader tte = message.getHeader("Transfer-Encoding");
		if (tte != null) {
			String value = tte.getValue();
			String val = (value == null ? null : value.trim());
			if ("chunked".equalsIgnoreCase(val)) {
				result = -1;
			} else {
				throw new TctpParseException("Message contains unsupported transfer encoding: " + val);
			}
		} else {
			TctpHeader tcl = message.getHeader("Content-Length");
			if (tcl != null) {
				String value = tcl.getValue();
				if (value == null) {
					throw new TctpParseException("Message header CONTENT_LENGTH is not valued.");
				}
				String val = value.trim();
				try {
					result = Integer.parseInt(val);
					if (result < 0) {
						throw new TctpParseException("Message contains negative content length: " + val);
					}
				} catch (NumberFormatException e) {
					throw new TctpParseException("Message contains non-numeric content length: " + val);
				}
			} else {
				throw new TctpParseException("Transfer-Encoding and Content-Length both headers are missing in message.");
			}
		}

		return result;
	}
}
