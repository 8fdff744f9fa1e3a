package com.teamcenter.fms.util.formdata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * OutputStream filter that translates line terminators and, optionally, converts between
 * character encodings using NIO charset decoders/encoders. One decoder and one encoder are
 * used for the entire stream.
 * <p>
 * Every carriage return ("\r"), line feed ("\n") and carriage-return/line-feed pair ("\r\n")
 * found in the source is written as the destination line terminator, which defaults to
 * {@link #SYSTEM_LINE_SEPARATOR}.
 * <p>
 * When the source and destination encodings are the same, the bytes are copied through a
 * byte array buffer. Otherwise the source bytes are decoded to characters and re-encoded in
 * the destination encoding. Decoding and encoding errors are not thrown; they are counted and
 * can be queried through the getNum...Errors() methods.
 */
public class FMSNIOEncodingStream extends OutputStream {
	/** Single byte line feed */
	public static final byte LF = (byte) '\n';

	/** String version of line feed */
	public static final String LF_STR = "\n";

	/** Single byte carriage return */
	public static final byte CR = (byte) '\r';

	/** String version of carriage return */
	public static final String CR_STR = "\r";

	/** String version of DOS lineend */
	public static final String CRLF_STR = CR_STR + LF_STR;

	/** Default buffer size */
	public static final int DEFAULT_BUFFER_SIZE = 16384;

	/** System's default file encoding */
	public static final String SYSTEM_FILE_ENCODING = System.getProperty("file.encoding");

	/** System's default line terminator, may be used as the destination line terminator */
	public static final String SYSTEM_LINE_SEPARATOR = System.getProperty("line.separator");

	private String srcEncoding = SYSTEM_FILE_ENCODING;

	private String destEncoding = SYSTEM_FILE_ENCODING;

	private String destLineTerm = SYSTEM_LINE_SEPARATOR;

	private OutputStream outStream;

	private final boolean sameEncodings;

	private boolean lastByteWasCR;

	private boolean flushed = false;

	private final ByteArrayOutputStream buffer;

	private final byte[] destLineTermBytes;

	private final CharsetDecoder inputDecoder;

	private final CharsetEncoder outputEncoder;

	private final CharBuffer intermediateCharBuffer;

	private final byte[] outputBuffer;

	private final ByteBuffer outputByteBuffer;

	private final ByteBuffer destLineTermByteBuffer;

	private final ByteBuffer emptyByteBuffer = ByteBuffer.wrap(new byte[0]);

	private ByteBuffer pendingBytes;

	/** Debugging flag */
	private static final boolean VERBOSE = false;

	private final String name;

	private long destBytes;

	private long srcBytes;

	private int numCRs;

	private int numLFs;

	private int numCRLFs;

	private int numCharBytes;

	private int numErrors;

	private int numDecoderErrors;

	private int numDecoderMalformedErrors;

	private int numDecoderUnmappableErrors;

	private int numEncoderErrors;

	private int numEncoderMalformedErrors;

	private int numEncoderUnmappableErrors;

	/**
	 * Constructs an encoded output stream that translates line terminators and, if the encodings
	 * differ, re-encodes the data.
	 *
	 * @param out
	 *            the OutputStream this stream wraps
	 *
	 * @param asrcEncoding
	 *            the name of the character encoding of the data being written. If null,
	 *            defaults to {@link #SYSTEM_FILE_ENCODING}.
	 *
	 * @param adestEncoding
	 *            the name of the character encoding to which the data should be converted, which
	 *            doesn't have to be a different encoding than srcEncoding. If null, defaults
	 *            to {@link #SYSTEM_FILE_ENCODING}.
	 *
	 * @param adestLineTerm
	 *            the string of the line terminator to be used. If null, defaults to
	 *            the platform's {@link #SYSTEM_LINE_SEPARATOR}.
	 *
	 */
	public FMSNIOEncodingStream(OutputStream out, String asrcEncoding, String adestEncoding, String adestLineTerm) {
		this.outStream = out;

		if (asrcEncoding != null) this.srcEncoding = asrcEncoding;
		if (adestEncoding != null) this.destEncoding = adestEncoding;
		if (adestLineTerm != null) this.destLineTerm = adestLineTerm;

		// With both encodings omitted, no Charset lookup is done and bytes pass through unchanged;
		// naming the same charset under two aliases also counts as the same.
		if (asrcEncoding == null && adestEncoding == null) {
			this.sameEncodings = true;
			this.name = "FMSEncodingStream()";
		} else {
			// Charset.forName throws for an unknown or illegal name, so a bad encoding fails here,
			// in the constructor.
			this.sameEncodings = Charset.forName(srcEncoding).equals(Charset.forName(destEncoding));
			this.name = "FMSEncodingStream(" + srcEncoding + "->" + destEncoding + ")";
		}

		// The terminator is converted with the platform default charset, not destEncoding; on the
		// re-encoding path these bytes are then decoded with the source decoder.
		this.destLineTermBytes = destLineTerm.getBytes();

		// Only the fields for one path are set; the others stay null, so each helper must be
		// reached only on its own path.
		if (this.sameEncodings) {
			this.buffer = new ByteArrayOutputStream(DEFAULT_BUFFER_SIZE);
			this.inputDecoder = null;
			this.outputEncoder = null;
			this.intermediateCharBuffer = null;
			this.outputBuffer = null;
			this.outputByteBuffer = null;
			this.destLineTermByteBuffer = null;
		} else {
			this.inputDecoder = Charset.forName(srcEncoding).newDecoder();
			this.inputDecoder.onMalformedInput(CodingErrorAction.REPORT);
			this.inputDecoder.onUnmappableCharacter(CodingErrorAction.REPORT);
			this.outputEncoder = Charset.forName(destEncoding).newEncoder();
			// Decoded chars and encoded bytes pass through fixed 8192-unit buffers that are
			// drained whenever they fill.
			this.intermediateCharBuffer = CharBuffer.allocate(8192);
			this.outputBuffer = new byte[8192];
			this.outputByteBuffer = ByteBuffer.wrap(outputBuffer);
			this.destLineTermByteBuffer = ByteBuffer.wrap(destLineTermBytes);
			this.buffer = null;
		}
	}

	public long getPos() {
		return srcBytes;
	}

	@Override
	public void write(int bite) throws IOException {
		// Single-byte writes are rejected outright, so callers must use the array forms.
		throw new UnsupportedOperationException();
	}

	@Override
	public void write(byte[] ba, int off, int len) throws IOException {
		if (ba == null) {
			throw new NullPointerException();
		} else if (off < 0 || off > ba.length || len < 0 || ((off + len) > ba.length) || ((off + len) < 0)) {
			throw new IndexOutOfBoundsException();
		} else if (len == 0) {
			return;
		}

		flushed = false;
		int start = off;
		int end = start + len;
		// The whole caller array is wrapped; position and limit are set per segment so no bytes
		// are copied.
		ByteBuffer inputbb = this.sameEncodings ? null : ByteBuffer.wrap(ba);

		for (int cur = start; cur < end; cur++) {
			byte b = ba[cur];
			// A CR immediately emits the terminator; an LF that follows later, even in the next
			// write call, is then dropped, keeping CRLF as one terminator.
			if (b == CR) {
				lastByteWasCR = true;
				numCRs++;
			} else if (b != LF) {
				lastByteWasCR = false;
				numCharBytes++;
				continue;
			} else if (lastByteWasCR) {
				//  The line terminator was already written for the preceding CR
				start = cur + 1;
				lastByteWasCR = false;
				numCRs--;
				numCRLFs++;
				continue;
			} else {
				lastByteWasCR = false;
				numLFs++;
			}

			// Example: "a\r\nb" with terminator "\n" writes "a\n", skips the LF, and leaves "b"
			// for the tail below.
			if (this.sameEncodings) {
				//  Write out the part of the line up to the line terminator
				writeSimplePartialLine(ba, start, cur - start);
				//  Write the new line filler
				writeSimpleLineTerm();
			} else {
				//  Re-encode the part of the line up to the line terminator
				reEncodePartialLine(inputbb, start, cur - start);
				//  Write the new line filler
				writeReEncodedLineTerm();
			}
			//  Start off again with the following character
			start = cur + 1;
		}

		//  Update this stream's position based on bytes in the source stream
		this.srcBytes = this.srcBytes + len;

		int numUnterminatedBytes = end - start;
		//  If there is an unterminated part of a line at the end of this write(), handle it now
		if (numUnterminatedBytes > 0) {
			if (this.sameEncodings) {
				writeSimplePartialLine(ba, start, numUnterminatedBytes);
				// The pass-through path pushes its buffer out on every write whose data ends
				// mid-line; lines ending in a terminator stay buffered until flush.
				simpleFlush();
			} else {
				// Re-encoded tail bytes stay in the decoder and encoder buffers until a later
				// terminator or flush, so getDestBytes lags behind.
				reEncodePartialLine(inputbb, start, numUnterminatedBytes);
			}
		}
	}

	private void writeSimplePartialLine(byte[] ba, int start, int len) throws IOException {
		if (len > 0) this.buffer.write(ba, start, len);
	}

	private void reEncodePartialLine(ByteBuffer bb, int start, int len) throws IOException {
		if (len > 0) {
			bb.limit(start + len);
			bb.position(start);
			decode(bb, false);
		}
	}

	private void writeSimpleLineTerm() throws IOException {
		this.buffer.write(this.destLineTermBytes);
	}

	private void writeReEncodedLineTerm() throws IOException {
		decode(this.destLineTermByteBuffer, false);
		// Rewind so the same terminator buffer can be decoded again at the next line end.
		this.destLineTermByteBuffer.rewind();
	}

	@Override
	public void flush() throws IOException {
		if (!this.flushed) {
			if (this.sameEncodings) {
				simpleFlush();
			} else {
				decoderFlush();
				// Both coders are reset after flushing, so writes after a flush start a fresh
				// decode rather than continuing a split multi-byte sequence.
				this.inputDecoder.reset();
				this.outputEncoder.reset();
			}
			// A second flush without intervening writes does nothing.
			this.flushed = true;
		}
	}

	private void simpleFlush() throws IOException {
		if (this.buffer.size() > 0) {
			if (this.outStream != null) {
				this.buffer.writeTo(this.outStream);
				this.outStream.flush();
			}
			// destBytes is counted even when the target stream is null, so it reflects what would
			// have been written.
			this.destBytes = this.destBytes + this.buffer.size();
			this.buffer.reset();
		}
	}

	private void decode(ByteBuffer inputbb, boolean endOfInput) throws IOException {
		if (inputbb == null) return;
		if (this.pendingBytes != null) {
			// Put bytes left over from the previous decode in front of the new input
			ByteBuffer joined = ByteBuffer.allocate(this.pendingBytes.remaining() + inputbb.remaining());
			joined.put(this.pendingBytes);
			joined.put(inputbb);
			joined.flip();
			this.pendingBytes = null;
			inputbb = joined;
		}
		while (true) {
			// On a decoder error the bad input is skipped and the loop calls decode again.
			CoderResult cr = this.inputDecoder.decode(inputbb, this.intermediateCharBuffer, endOfInput);
			if (cr.isOverflow()) {
				//  Char buffer is full, hand it to the encoder
				this.intermediateCharBuffer.flip();
				// Encoding with end-of-input false, then clearing, empties the char buffer for the
				// next decode pass.
				encode(this.intermediateCharBuffer, false);
			} else if (cr.isUnderflow()) {
				//  Leftover bytes, e.g. an incomplete multi-byte sequence, are kept for the next decode
				if (inputbb.remaining() > 0) {
					this.pendingBytes = ByteBuffer.allocate(inputbb.remaining());
					this.pendingBytes.put(inputbb);
					this.pendingBytes.flip();
				}
				break;
			} else if (cr.isError()) {
				this.numErrors++;
				this.numDecoderErrors++;
				if (cr.isMalformed()) {
					this.numDecoderMalformedErrors++;
				} else if (cr.isUnmappable()) {
					this.numDecoderUnmappableErrors++;
				}
				// Every decoder error also raises all three encoder counters.
				this.numEncoderErrors++;
				this.numEncoderMalformedErrors++;
				this.numEncoderUnmappableErrors++;
				inputbb.position(inputbb.position() + cr.length());
			}
		}
	}

	private void decoderFlush() throws IOException {
		final String methodName = this.name + ".decoderFlush()";
		// Decoding an empty buffer with end-of-input true tells the decoder no more input follows.
		decode(this.emptyByteBuffer, true);

		while (true) {
			CoderResult cr = this.inputDecoder.flush(this.intermediateCharBuffer);
			if (cr.isOverflow()) {
				//  Char buffer is full, hand it to the encoder
				this.intermediateCharBuffer.flip();
				encode(this.intermediateCharBuffer, false);
			} else if (cr.isUnderflow()) {
				//  Decoder is flushed, encode the remaining chars as end of input
				this.intermediateCharBuffer.flip();
				encode(this.intermediateCharBuffer, true);
				break;
			} else if (cr.isError()) {
				this.numErrors++;
				this.numDecoderErrors++;
				if (cr.isMalformed()) {
					this.numDecoderMalformedErrors++;
					continue;
				} else if (cr.isUnmappable()) {
					this.numDecoderUnmappableErrors++;
				}
			}
		}
	}

	private void encode(CharBuffer charBuffer, boolean endOfInput) throws IOException {
		if (endOfInput) {
			final String methodName = this.name + ".encode(endOfInput)";
		} else {
			final String methodName = this.name + ".encode()";
		}
		while (true) {
			// Output is written out only when the 8192-byte buffer overflows or at end of input.
			CoderResult cr = this.outputEncoder.encode(charBuffer, this.outputByteBuffer, endOfInput);
			if (cr.isOverflow()) {
				this.outputByteBuffer.flip();
				if (this.outStream != null) this.outStream.write(this.outputBuffer, 0, this.outputByteBuffer.limit());
				this.destBytes = this.destBytes + this.outputByteBuffer.limit();
				this.outputByteBuffer.clear();
			} else if (cr.isUnderflow()) {
				//  Leftover chars at end of input are counted as an error; otherwise they are kept
				if (endOfInput && charBuffer.remaining() > 0) {
					this.numErrors++;
				}
				if (endOfInput) {
					this.outputByteBuffer.flip();
					//  write the final bytes
					if (this.outputByteBuffer.limit() > 0) {
						if (this.outStream != null) {
							this.outStream.write(this.outputBuffer, 0, this.outputByteBuffer.limit());
							this.outStream.flush();
						}
						this.destBytes = this.destBytes + this.outputByteBuffer.limit();
					}
					this.outputByteBuffer.clear();
				}
				// Remaining chars are moved to the front of the char buffer for the next pass.
				charBuffer.compact();
				break;
			} else if (cr.isError()) {
				this.numErrors++;
				this.numEncoderErrors++;
				charBuffer.position(charBuffer.position() + cr.length());
				if (cr.isMalformed()) {
					this.numEncoderMalformedErrors++;
					continue;
				} else if (cr.isUnmappable()) {
					this.numEncoderUnmappableErrors++;
				}
			}
		}
	}

	@Override
	public void close() throws IOException {
		// Flushing first pushes out buffered or partially coded data before the target closes; the
		// target is closed even if nothing was written.
		flush();
		if (this.outStream != null) this.outStream.close();
	}

	/**
	 * Gets the number of bytes written to the destination so far.  In the case of different encodings,
	 * this is only complete after close() is called, since encoded bytes are buffered.
	 */
	public long getDestBytes() {
		return this.destBytes;
	}

	/**
	 * Gets the number of source bytes written to this stream so far.
	 */
	public long getSrcBytes() {
		return this.srcBytes;
	}

	/**
	 * Gets the number of character bytes (bytes other than carriage returns and line feeds) found in the
	 * source so far.
	 */
	public int getNumCharBytes() {
		return this.numCharBytes;
	}

	/**
	 * Gets the number of carriage return+line feed combos found in the source so far.
	 */
	public int getNumCRLFs() {
		return this.numCRLFs;
	}

	/**
	 * Gets the number of isolated carriage returns (no line feed after it) found in the source so far.
	 */
	public int getNumCRs() {
		return this.numCRs;
	}

	/**
	 * Gets the number of isolated line feeds (no carriage return before it) found in the source so far.
	 */
	public int getNumLFs() {
		return this.numLFs;
	}

	/**
	 * Gets the number of any errors due to the encoding or decoding being done. This only has sense
	 * in the case of different encodings (source versus destination).
	 */
	public int getNumErrors() {
		return this.numErrors;
	}

	public int getNumDecoderErrors() {
		return this.numDecoderErrors;
	}

	public int getNumDecoderMalformedErrors() {
		return this.numDecoderMalformedErrors;
	}

	public int getNumDecoderUnmappableErrors() {
		return this.numDecoderUnmappableErrors;
	}

	public int getNumEncoderErrors() {
		return this.numEncoderErrors;
	}

	public int getNumEncoderMalformedErrors() {
		return this.numEncoderMalformedErrors;
	}

	public int getNumEncoderUnmappableErrors() {
		return this.numEncoderUnmappableErrors;
	}

	/**
	 * Resets the line terminator, character byte and error counters.
	 */
	public void resetStats() {
		this.numCRs = 0;
		this.numCRLFs = 0;
		this.numLFs = 0;
		this.numCharBytes = 0;
		this.numErrors = 0;
		this.numDecoderErrors = 0;
		this.numDecoderMalformedErrors = 0;
		this.numDecoderUnmappableErrors = 0;
		this.numEncoderErrors = 0;
		this.numEncoderMalformedErrors = 0;
		this.numEncoderUnmappableErrors = 0;
	}
}
