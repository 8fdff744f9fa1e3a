package com.teamcenter.fms.util.formdata;

import static com.teamcenter.fms.util.formdata.FormDataInputStreamInterface.CONTENT_DISPOSITION_DIGEST_ALGORITHM_PARAM;
import static com.teamcenter.fms.util.formdata.FormDataInputStreamInterface.CONTENT_DISPOSITION_DIGEST_METADATA_KEY_PARAM;
import static com.teamcenter.fms.util.formdata.FormDataInputStreamInterface.CONTENT_DISPOSITION_METADATA_SIZE_PARAM;
import static com.teamcenter.fms.util.formdata.FormDataInputStreamInterface.CONTENT_DISPOSITION_SIZE_PARAM;
import static com.teamcenter.fms.util.formdata.FormDataInputStreamInterface.CR;
import static com.teamcenter.fms.util.formdata.FormDataInputStreamInterface.DASH;
import static com.teamcenter.fms.util.formdata.FormDataInputStreamInterface.LF;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads in, parses and converts a MIME Multipart/Form-data stream.
 *
 * No data is required to be prepended to the first boundary line.
 */
public class FormDataInputStream extends BufferedInputStream {
	public static final String	BUNDLE = "com.teamcenter.fms.util.formdata.text.TextBundle";

	/** name of test file being read */
	private static String 	fromWhere_ = null;

	/** Possible run states */
	private final static int	READ_STATE_PREAMBLE_ = 0;
	private final static int	READ_STATE_HEADERS_ = 1;
	private final static int	READ_STATE_DATA_ = 2;
	private final static int	READ_STATE_FILE_ = 3;
	private final static int	READ_STATE_FOUND_LAST_BOUNDARY_ = 4;

	/** Boundary string (w/ leading "--") as bytes */
	private byte[]	boundBytes_ = null;

	/** Number of boundaries found so far */
	private int 	boundaryCount_ = 0;

	/** Boundary string */
	private String 	boundStr_ = null;

	/** File name of the file being read in */
	private String	contentFileName_ = null;

	/** Size attribute from the Content-Disposition header */
	private String	contentSizeStr_ = null;

	/** Size attribute from the Content-Disposition header */
	private long	contentSize_ = -1;

	/** Metadata size attribute from the Content-Disposition header */
	private String	contentMetadataSizeStr_ = null;

	/** Metadata size attribute from the Content-Disposition header */
	private long	contentMetadataSize_ = -1;

	/** Metadata digest key attribute from the Content-Disposition header */
	private String	contentDigestKeyStr_ = null;

	/** digest algorithm attribute from the Content-Disposition header */
	private String	contentDigestAlgorithmStr_ = null;

	/** value of the Content-Transfer-Encoding header */
	private String	contentFileType_ = null;

	/** Content name of the file being read in */
	private String	contentName_ = null;

	/** Metadata header name in: low case plus ":" */
	private static final String	low_metadata_name = "X-Metadata".toLowerCase()+":";

	/** Metadata query string for the file being read in */
	private String	metadata_ = null;

	/** file content type for the file being read in */
	private String	contentType_ = null;

	/** charset for the file being read in */
	private String	charset_ = null;

	/** Bytes In in the file being read in */
	private int		countFileBytesIn_ = 0;

	/** Bytes Out in the file being read in. This includes converted #s */
	private int		countFileBytesOut_ = 0;

	/** CRs in the file being read in (if the file is text). */
	private int		countFileCR_ = 0;

	/** LFs in the file being read in (if the file is text). */
	private int		countFileLF_ = 0;

	/** Lines in the file being read in (if the file is text). */
	private int		countFileLines_ = 0;

	/** If true, the linefeed string is two bytes long (CR LF) */
	private boolean	crHasLinefeed_ = false;

	/** True when the current boundary was found and an EOF was returned */
	private boolean	hadEOF_ = false;

	/** if true, the current file is TEXT coded */
	private boolean	isFileContentText_ = false;

	/** if true, the current file is UTF-8 coded text */
	private boolean	isFileContentUTF8_ = false;

	/** if true, the header is in UTF8 */
	private boolean	isHeaderUTF8_ = false;

	/** Set to true after header is checked */
	private boolean isValid_ = false;

	/** Linefeed character(s) used by this system */
	private static byte[]	linefeedBytes_ = null;

	/** -1 or last read position of current read operation */
	private int		nextReadByte_ = -1;

	/** if true, print out file and possible other info */
	private boolean printContentsDebug_ = false;

	/** Current run state for reading */
	private int		readState_ = READ_STATE_PREAMBLE_;

	/** bytes read with leading byte being the read return byte */
	private byte[]		readStringBytes_ = null;

	/** Method writes to this temporary byte stream so we don't read too much */
	private ByteArrayOutputStream textByteArray_ = new ByteArrayOutputStream(100);

	/** if true, verify the encoding of text files */
	private static boolean verifyTextFileEncoding_ = false;

	/**
	 * Creates a new instance of FormDataInputStream based on the specified stream.
	 *
	 * Checks the mime multipart header; isValid() returns false if the header is
	 * not of multipart/form-data type.
	 *
	 * @param 	inputStream			Input stream data.
	 * @param	contentType to use for multipart field which contains the boundary string.
	 */
	public FormDataInputStream(InputStream inputStream, String contentType) {
		super(inputStream);
		if (printContentsDebug_) {
			System.out.println("Construct fromWhere_="+fromWhere_);
			System.out.println("FormDataInputStream construct:contentType=");
			System.out.println(contentType);
		}

		String char_set = null;
		String bound_str = null;
		String content_type_lc = contentType.toLowerCase();

		if (content_type_lc.startsWith("multipart/form-data")) {
			isValid_ = true;
			// The linefeed choice is static and shared by all instances; it defaults once to
			// line.separator.
			if (linefeedBytes_ == null) {
				setLinefeedString(null);
			}
			// A two-byte linefeed makes readLine() skip CR bytes.
			if (linefeedBytes_.length == 2) {
				crHasLinefeed_ = true;
			}
			bound_str = getContentValue("boundary", contentType);
			char_set = getContentValue("charset", content_type_lc);
			if (printContentsDebug_) {
				System.out.println(" boundary="+bound_str);
				System.out.println(" charset ="+char_set);
			}
			if (FormDataInputStreamInterface.UTF8_CHARSET.equals(char_set)) {
				isHeaderUTF8_ = true;
			}
			setBoundaryString(bound_str);
		}
	}

	/**
	 * Prints the current read character state.
	 */
	private void printReadStatus(String msg) {
		if (msg != null) {
			System.out.println(msg);
		}
		if (isFileContentUTF8_) {
			System.out.print("Read file as utf-8 text...");
		} else if (isFileContentText_) {
			System.out.print("Read file as text...");
		} else {
			System.out.print("Read file as binary...");
		}
		if ((isFileContentText_ || isFileContentUTF8_) &&
				verifyTextFileEncoding_) {
			System.out.print("Verify Encoding...");
		}
	}

	/**
	 * If true, the stream encoding will be checked for text files.
	 * @param	verifyFileEncoding if true is set.
	 */
	static public void setVerifyFileEncoding(boolean verifyFileEncoding) {
		verifyTextFileEncoding_ = verifyFileEncoding;
	}

	/**
	 * Sets the linefeed string to use during read() when
	 * returning linefeeds.  If the passed-in string is null
	 * then the "line.separator" system property is used.
	 * @param	linefeedStr string to use for linefeeds.
	 */
	static public void setLinefeedString(String linefeedStr) {
		String linefeed_str = null;

		if (linefeedStr != null) {
			linefeedBytes_ = linefeedStr.getBytes();
		} else {
			linefeed_str = System.getProperty("line.separator");
			linefeedBytes_ = linefeed_str.getBytes();
		}
	}

	/**
	 * Sets the filename that is being read from.
	 *
	 * @param	fromWhere for debug write check
	 */
	static public void setFromWhere(String fromWhere) {
		fromWhere_ = fromWhere;
	}

	/**
	 * Sets the boundary string to use when separating multipart form data.
	 *
	 * @param	boundary location string used to separate input stream
	 */
	public void setBoundaryString(String boundary) {
		// Boundary lines in the body are the boundary parameter preceded by "--".
		boundStr_ = "--" + boundary;
		boundBytes_ = boundStr_.getBytes();
	}

	/**
	 * Caller sets the read file type.
	 * During read() the file type will be considered text if the string starts with "text".
	 *
	 * @param	fileType	read from the file content header.
	 * @param	fileIsUTF8	read from the file content header.
	 */
	public void setFileType(String fileType, boolean fileIsUTF8) {
		// The type is applied only while a file part is being read; other states ignore it.
		if (readState_ == READ_STATE_FILE_) {
			if (fileType.startsWith("text")) {
				isFileContentText_ = !fileIsUTF8;
				isFileContentUTF8_ = fileIsUTF8;
			} else {
				isFileContentText_ = false;
				isFileContentUTF8_ = false;
			}
			if (printContentsDebug_) {
				printReadStatus("setFileType="+fileType);
			}
		}
	}

	public boolean isValid() {
		return isValid_;
	}

	/**
	 * Returns the read content-disposition filename
	 * or null if not found.
	 *
	 * @return Content file name String or null.
	 */
	public String getContentFileName() {
		return contentFileName_;
	}

	/**
	 * Returns the read content-disposition size parameter as a number
	 * or -1 if not found.
	 *
	 * @return Content size number or -1.
	 */
	public long getSize() {
		return contentSize_;
	}

	/**
	 * Returns the read content-disposition digest.algorithm parameter
	 * or null if not found.
	 *
	 * @return digest algorithm String or null.
	 */
	public String getDigestAlgorithm() {
		return contentDigestAlgorithmStr_;
	}

	/**
	 * Returns the read content-disposition digest key parameter
	 * or null if not found.
	 *
	 * @return disgest key String or null.
	 */
	public String getDigestKey() {
		return contentDigestKeyStr_;
	}

	/**
	 * Returns the read content-disposition size.metadata parameter as a number
	 * or -1 if not found.
	 *
	 * @return Metadata size number or -1.
	 */
	public long getMetadataSize() {
		return contentMetadataSize_;
	}

	/**
	 * Returns the read content-disposition name
	 * or null if not found.
	 *
	 * @return Content name String or null.
	 */
	public String getContentName() {
		return contentName_;
	}

	/**
	 * Returns the read multipart metadata
	 * or null if not found.
	 *
	 * @return Metadata string or null.
	 */
	public String getMetadataHeader() {
		return metadata_;
	}

	/**
	 * Returns the content type header parameter
	 * or null if not found.
	 *
	 * @return Content type parameter String or null.
	 */
	public String getContentType() {
		return contentType_;
	}

	/**
	 * Returns the charset type header parameter
	 * or null if not found.
	 *
	 * @return Charset type parameter String or null.
	 */
	public String getCharset() {
		return charset_;
	}

	/**
	 * Returns the content-transfer-encoding header value
	 * or null if not found.
	 *
	 * @return Content transfer encoding String or null.
	 */
	public String getContentFileType() {
		return contentFileType_;
	}

	/**
	 * Sees if the current file contains text data.
	 *
	 * @return true if the file contains text data.
	 */
	public boolean isTextFile() {
		boolean is_text_file = false;
		if (isFileContentText_ || isFileContentUTF8_) {
			is_text_file = true;
		}
		return is_text_file;
	}

	/**
	 * Reads in the next multipart portion of the stream initializing any
	 * headers encountered.  Returns true if data is found.  NOTE: A boundary
	 * is not returned.
	 *
	 * @return true after a new multipart name was found.
	 *
	 * @throws	java.io.IOException
	 */
	public boolean getNextFormData() throws java.io.IOException {
		boolean new_form_data = true;

		contentFileName_ = null;
		contentSizeStr_ = null;
		contentSize_ = -1;
		contentMetadataSizeStr_ = null;
		contentMetadataSize_ = -1;
		contentDigestAlgorithmStr_ = null;
		contentFileType_ = null;
		contentName_ = null;
		metadata_ = null;
		contentType_ = null;
		charset_ = null;
		hadEOF_ = false;

		if (readState_ == READ_STATE_FOUND_LAST_BOUNDARY_) {
			return false;
		} else if (readState_ == READ_STATE_DATA_ || readState_ == READ_STATE_FILE_) {
			// Any unread body of the current part is drained up to its boundary so the next
			// headers line up.
			while (read() != -1) {
			}
			hadEOF_ = false;
		}
		readPreamble();

        do {
			String header_low = null;
			String header_str = null;

        	// readLine() returns null at a boundary, whose -1 is not data, so reading repeats
        	// until a real line arrives or the last boundary is seen.
        	do {
        		header_str = readLine();
			} while (header_str == null && readState_ != READ_STATE_FOUND_LAST_BOUNDARY_);
			switch (readState_) {
			case	READ_STATE_HEADERS_:
					header_low = header_str.toLowerCase();
                    // An empty line ends the headers; a part with a filename enters FILE state and
                    // resets the per-file counters, others enter DATA.
                    if (header_str.length() == 0) {
						if (contentFileName_ == null) {
							readState_ = READ_STATE_DATA_;
						} else {
							readState_ = READ_STATE_FILE_;
							countFileBytesIn_ = 0;
							countFileBytesOut_ = 0;
							countFileCR_ = 0;
							countFileLF_ = 0;
							countFileLines_ = 0;
						}
					} else if (header_low.startsWith("content-disposition:")) {
						contentName_ = getContentValue("name", header_str);
						contentFileName_ = getContentValue("filename", header_str);
						contentSizeStr_ = getContentValue(CONTENT_DISPOSITION_SIZE_PARAM, header_str);
						contentMetadataSizeStr_ = getContentValue(CONTENT_DISPOSITION_METADATA_SIZE_PARAM, header_str);
						contentDigestAlgorithmStr_ = getContentValue(CONTENT_DISPOSITION_DIGEST_ALGORITHM_PARAM, header_str);
						contentDigestKeyStr_ = getContentValue(CONTENT_DISPOSITION_DIGEST_METADATA_KEY_PARAM, header_str);
						if (contentSizeStr_ != null) {
							try {
								// A size that is not a number leaves the value at -1, the same as
								// an absent parameter.
								contentSize_ = Long.parseLong(contentSizeStr_.trim());
							} catch (NumberFormatException notNumber) {
								// size stays -1
							}
						}
						if (contentMetadataSizeStr_ != null) {
							try {
								contentMetadataSize_ = Long.parseLong(contentMetadataSizeStr_.trim());
							} catch (NumberFormatException notNumber) {
								// metadata size stays -1
							}
						}
						// Every part is assumed to be plain text until a later Content-Type
						// charset or Content-Transfer-Encoding header changes that, so header
						// order matters.
						isFileContentText_ = true;
						isFileContentUTF8_ = false;
					} else if (header_low.startsWith("content-type:")) {
						contentType_ = getContentValue("content-type", header_str);
						charset_ = getContentValue("charset", header_str);
						if (charset_ != null && "utf-8".equals(charset_.toLowerCase())) {
							isFileContentText_ = false;
							isFileContentUTF8_ = true;
						}
					} else if (header_low.startsWith("content-transfer-encoding:")) {
						contentFileType_ = getContentValue("content-transfer-encoding", header_str);
						if (contentFileType_ != null && "binary".equals(contentFileType_.toLowerCase())) {
							isFileContentText_ = false;
							isFileContentUTF8_ = false;
						}
					} else if (header_low.startsWith(low_metadata_name)) {
						metadata_ = header_str.substring(low_metadata_name.length()).trim();
					}
					break;

			case	READ_STATE_PREAMBLE_:
			case	READ_STATE_DATA_:
			case	READ_STATE_FILE_:
					break;

			case	READ_STATE_FOUND_LAST_BOUNDARY_:
					new_form_data = false;
					break;
			}
        } while ((readState_ != READ_STATE_DATA_) &&
				(readState_ != READ_STATE_FILE_) &&
				new_form_data);

		if (printContentsDebug_ && readState_ == READ_STATE_FILE_) {
			printReadStatus(null);
		}
		hadEOF_ = false;
        return new_form_data;
    }

	/**
	 * Reads in the next byte of multipart form data.
	 *
	 * @return	Returns -1 at the end of each multipart form data.  NOTE: A boundary
	 * is not returned.
	 *
	 * @throws	java.io.IOException
	 */
	@Override
	public int read() throws java.io.IOException {
		boolean cr_has_lf = false,
				found_boundary = false,
				has_linefeed = false,
				read_loop = true;
		int read_byte = -1;
		int read_state = readState_;
		boolean read_text = false;
		boolean read_utf8 = false;

		// Bytes of a converted line are buffered in readStringBytes_ and handed out one per call;
		// index 0 was already returned by the call that built the buffer.
		if (nextReadByte_ > -1) {
			if (++nextReadByte_ < readStringBytes_.length) {
				read_byte = readStringBytes_[nextReadByte_] & 0xFF;
				return read_byte;
			} else {
				readStringBytes_ = null;
				nextReadByte_ = -1;
			}
		}
		if (hadEOF_) {
			return -1;
		}
		if (readState_ == READ_STATE_FILE_) {
			read_utf8 = isFileContentUTF8_;
			read_text = isFileContentText_;
		} else if (readState_ == READ_STATE_DATA_ || readState_ == READ_STATE_HEADERS_) {
			read_utf8 = isHeaderUTF8_;
			read_text = !isHeaderUTF8_;
		} else if (readState_ == READ_STATE_PREAMBLE_) {
			read_utf8 = false;
			read_text = true;
		}

		if (readState_ == READ_STATE_FILE_ || readState_ == READ_STATE_DATA_ ||
				readState_ == READ_STATE_HEADERS_ || readState_ == READ_STATE_PREAMBLE_) {
			while (read_loop) {
				read_byte = super.read();
				// End of stream before the last boundary is an error; hadEOF_ is set first, so
				// later calls return -1 instead of hitting the stream again.
				if (read_byte == -1) {
					hadEOF_ = true;
					if (readState_ != READ_STATE_FOUND_LAST_BOUNDARY_) {
						String err_str = I18n.getText("osservicesutil11", BUNDLE);
						throw new FormDataException(err_str);
					}
				}
				// In text and UTF-8 modes the bytes of a whole line are gathered before any of
				// them is returned, so the CR or LF can be replaced by linefeedBytes_.
				if (read_utf8 || read_text) {
					if (read_byte == CR || read_byte == LF) {
						read_loop = false;
					} else {
						textByteArray_.write(read_byte);
					}
				}
				if (read_byte == LF) {
					if (read_utf8 || read_text) {
						cr_has_lf = false;
						has_linefeed = true;
						read_loop = false;
					}
				} else if (read_byte == CR) {
					cr_has_lf = false;
					// Mark on the underlying stream, not this.mark(), which is a no-op; the limit
					// covers LF plus the boundary bytes so reset() can rewind when the match
					// fails.
					super.mark(boundBytes_.length+1);
					int read_byte2 = super.read();

					if (read_byte2 == LF) {
						cr_has_lf = true;
						found_boundary = true;
						// A boundary counts only when CR LF is directly followed by every boundary
						// byte; any mismatch falls through to reset() and the CR is handled as
						// data.
						for (int i = 0; i < boundBytes_.length; i++) {
							read_byte2 = super.read();
							if (read_byte2 != boundBytes_[i]) {
								found_boundary = false;
								break;
							}
						}
					}
					if (found_boundary) {
						hadEOF_ = true;
						cr_has_lf = false;
						boundaryCount_++;
						// The two bytes after the boundary decide the state: "--" marks the last
						// boundary, anything else means headers follow, so the rest of that line
						// is skipped up to its LF.
						read_byte = super.read();
						read_byte2 = super.read();
						if (read_byte == DASH && read_byte2 == DASH) {
							readState_ = READ_STATE_FOUND_LAST_BOUNDARY_;
						} else {
							readState_ = READ_STATE_HEADERS_;
							while (read_byte2 != LF && read_byte2 != -1) {
								read_byte2 = super.read();
							}
						}
						// The boundary itself is never returned; the caller sees -1, and hadEOF_
						// keeps returning -1 until getNextFormData() clears it.
						read_byte = -1;
					} else {
						// No boundary here, so rewind to just after the CR. In text mode, CR LF or
						// a lone CR becomes a single linefeed; the LF is consumed again only when
						// it was actually present.
						super.reset();
						if (read_utf8 || read_text) {
							has_linefeed = true;
							if (cr_has_lf) {
								super.read();
							}
							read_loop = false;
						}
					}
				}
				// Binary mode returns one byte per call with no linefeed conversion, so both byte
				// counters advance by exactly one.
				if ((!read_utf8 && !read_text)) {
					read_loop = false;
					if (read_state == READ_STATE_FILE_ && !found_boundary) {
						countFileBytesIn_++;
						countFileBytesOut_++;
					}
				} else if (read_byte == -1) {
					read_loop = false;
				}
			}
		}

		/**
		 * It is possible to not have a CRLF for the first boundary on the first line
		 * so capture the first "boundary", if present.
		 */
		if (readState_ == READ_STATE_PREAMBLE_ && !found_boundary && textByteArray_.size() > 0 && has_linefeed) {
			String tmp_str = textByteArray_.toString();
			if (tmp_str.equals(boundStr_)) {
				boundaryCount_++;
				found_boundary = true;
				readState_ = READ_STATE_HEADERS_;
				has_linefeed = false;
				read_byte = -1;
				textByteArray_.reset();
				if (printContentsDebug_) {
					System.out.println("read: first boundary found with no CRLF");
				}
			}
		}

		if (textByteArray_.size() > 0 || has_linefeed) {
			if (read_state == READ_STATE_FILE_) {
				countFileBytesIn_ += textByteArray_.size();
				if (has_linefeed) {
					countFileBytesIn_ += 1;
					if (cr_has_lf) {
						countFileBytesIn_ += 1;
					}
				}
			}
			if (has_linefeed) {
				// Line ends are written as linefeedBytes_, so output length can differ from input:
				// for example, a 10-byte line ending in CR LF with a one-byte LF separator gives
				// 12 bytes in and 11 out.
				for (int i = 0; i < linefeedBytes_.length; i++) {
					textByteArray_.write(linefeedBytes_[i]);
					if (linefeedBytes_[i] == CR) {
						countFileCR_++;
					} else if (linefeedBytes_[i] == LF) {
						countFileLF_++;
					}

				}
			}
			if (read_state == READ_STATE_FILE_) {
				countFileLines_++;
			}
			if (printContentsDebug_) {
				String data_str = null;

				data_str = OSSEncoder.encode(textByteArray_, read_utf8);
				if (readState_ == READ_STATE_FILE_) {
					if (countFileLines_ < 2) {
						byte[] read_bytes = textByteArray_.toByteArray();

						System.out.print("read:bytes=");
						for (int i = 0; i < read_bytes.length; i++) {
							System.out.print(" "+read_bytes[i]);
						}
						System.out.println("");
						System.out.print("read:"+data_str);
					}
				} else {
					System.out.print("read:"+data_str);
				}
			}
			if (verifyTextFileEncoding_ && readState_ == READ_STATE_FILE_ &&
					(isFileContentText_ || isFileContentUTF8_)) {
				OSSEncoder.encode(textByteArray_, isFileContentUTF8_, verifyTextFileEncoding_);
			}

			readStringBytes_ = textByteArray_.toByteArray();
			// The line always holds at least one byte here, either data or a linefeed, so index 0
			// exists.
			read_byte = readStringBytes_[0] & 0xFF;
			nextReadByte_ = 0;
			countFileBytesOut_ += readStringBytes_.length;

			textByteArray_.reset();
		}
		if (printContentsDebug_) {
			if (read_state == READ_STATE_FILE_ && found_boundary) {
				System.out.print("\nread:...EOF");
				System.out.print(" bytes in="+countFileBytesIn_);
				System.out.print(" out="+countFileBytesOut_);
				System.out.print(" lines="+countFileLines_);
				System.out.print(" LF="+countFileLF_);
				System.out.print(" CR="+countFileCR_);
			}
			if (readState_ == READ_STATE_FOUND_LAST_BOUNDARY_) {
				System.out.print("\nread:"+boundStr_+"--\n");
			} else if (found_boundary) {
				System.out.print("\nread:"+boundStr_+"\n");
			}
		}
		return read_byte;
	}

	/**
	 * Reads bytes one at a time through read() so that
	 * linefeed adjusting takes place.
	 *
	 * @param	b read buffer.
	 * @param	off offset into read buffer.
	 * @param	len Length of read buffer.
	 *
	 * @throws	java.io.IOException
	 */
	@Override
	public int read(byte[] b, int off, int len) throws java.io.IOException {
		int read_byte = -1;
        int n_bytes = 0;

		for (int i = 0; i < len; i++) {
			read_byte = read();
			if (read_byte != -1) {
				b[i+off] = (byte)read_byte;
				n_bytes++;
			} else {
				if (i == 0) {
					return -1;
				}
				break;
			}
		}
		return n_bytes;
	}

	/**
	 * Reads bytes one at a time through read() so that
	 * linefeed adjusting takes place.
	 *
	 * @param	b read buffer.
	 *
	 * @throws	java.io.IOException
	 */
	@Override
	public int read(byte[] b) throws java.io.IOException {
        return read(b, 0, b.length);
    }

	/**
	 * Reads the next "line" of form data and returns it.
	 * Returns null when the end of the data is reached.
	 *
	 * @return		String containting data that was read..
	 *
	 * @throws		java.io.IOException
	 */
	public String readLine() throws java.io.IOException {
		boolean read_utf8 = false;
        int byte_read = -1;
        String read_str = null;
		ByteArrayOutputStream byte_array = new ByteArrayOutputStream(100);

		if (readState_ == READ_STATE_FILE_) {
			read_utf8 = isFileContentUTF8_;
		} else if (readState_ == READ_STATE_DATA_ || readState_ == READ_STATE_HEADERS_) {
			read_utf8 = isHeaderUTF8_;
		}
		if (readState_ == READ_STATE_DATA_ || readState_ == READ_STATE_FILE_ ||
				readState_ == READ_STATE_HEADERS_ || readState_ == READ_STATE_PREAMBLE_) {
			while (true) {
				byte_read = read();
				if (byte_read == -1) {
					if (byte_array.size() > 0) {
						break;
					} else {
						return null;
					}
				} else if (byte_read == CR) {
					// When the linefeed is two bytes, the CR is dropped and the line ends at the
					// LF that follows it.
					if (crHasLinefeed_) {
						continue;
					}
					break;
				}
				if (byte_read == LF) {
					break;
				}
				byte_array.write((byte)byte_read);
			}
			read_str = OSSEncoder.encode(byte_array, read_utf8);
		}
        return read_str;
    }

	/**
	 * Returns the parameter value, if any associated with the target string.
	 *
	 * @param	valueName string to search for after it is lowercased
	 * either ":", "=" follows the name
	 * @param	targetStr to search in.
	 *
	 * @return	String value associated with the valueName.
	 */
	public static String getContentValue(String valueName, String targetStr) {
		String value = null;
		// Names are matched case-insensitively after "; ", ", ", ";" or "," with "=", and finally
		// as "name:". For example "name" in `form-data; name="a"` gives a.
		String value_name_eq = valueName.toLowerCase()+"=";
		String value_name_sc = valueName.toLowerCase()+":";
		String target_lc = targetStr.toLowerCase();
		int id1 = target_lc.indexOf("; "+value_name_eq);
		int id2 = -1;

		if (id1 > -1) {
			// The skip makes id1 point at the space for both separator forms, so adding the name
			// length plus 2 then lands on the value.
			id1++;	/*	Skip ";" to match with ","	*/
		}
        if (id1 == -1) {
            id1 = target_lc.indexOf(", "+value_name_eq);
			if (id1 > -1) {
				id1++;		   /*	Skip ","	*/
			}
        }
        if (id1 == -1) {
			id1 = target_lc.indexOf(";"+value_name_eq);
        }
        if (id1 == -1) {
            id1 = target_lc.indexOf(","+value_name_eq);
        }
		if (id1 == -1) {
			id1 = target_lc.indexOf(value_name_sc+" ");
			if (id1 == -1) {
				id1 = target_lc.indexOf(value_name_sc);
			}
		}
		if (id1 > -1) {
			// For the prefix-less forms, id1 points at the ";" or "," (or the name itself with
			// ":"), so length+2 steps past name and "=" or ":" plus one character.
			id1 += valueName.length()+2;
			if (targetStr.charAt(id1) == '"') {
				id1++;
				id2 = targetStr.indexOf("\"", id1);
			} else {
	            // Unquoted values end at the next ";" (else ",", else end of string); a quoted
	            // value ends at the next quote.
	            id2 = targetStr.indexOf(";", id1+1);
				if (id2 == -1) {
					id2 = targetStr.indexOf(",", id1+1);
				}
	            if (id2 == -1) {
		            id2 = targetStr.length();
		        }
			}
			value = targetStr.substring(id1, id2);
	    }
		return value;
	}

	/**
	 * Returns false if the stream is at its end or the next bytes
	 * are CR LF followed by the boundary.
	 *
	 * @return	true if the current section has more data.
	 */
	public boolean hasContents() {
		boolean has_contents = true;
		boolean found_boundary = false;
		int read_byte = -1;

		// Bytes of a converted line still waiting to be returned by read() are contents.
		if (nextReadByte_ > -1 && nextReadByte_ + 1 < readStringBytes_.length) {
			return true;
		}
		// The boundary of the current section was already consumed by read().
		if (hadEOF_) {
			return false;
		}
		try {
			// Looks ahead via the underlying stream and always resets, so nothing is consumed; an
			// IOException leaves the result true.
			super.mark(boundBytes_.length+2);
			read_byte = super.read();
			if (read_byte == -1) {
				has_contents = false;
			} else if (read_byte == CR) {
				int read_byte2 = super.read();

				if (read_byte2 == LF) {
					found_boundary = true;
					for (int i = 0; i < boundBytes_.length; i++) {
						read_byte2 = super.read();
						if (read_byte2 != boundBytes_[i]) {
							found_boundary = false;
							break;
						}
					}
				}
				if (found_boundary) {
					has_contents = false;
				}
			}
			super.reset();
		} catch (IOException ex) {
			if (printContentsDebug_) {
				System.out.println("FormDataInputStream:hasContents:"+ex);
			}
		}
		return has_contents;
    }

	/**
	 * Reads in the file uploader preamble.
	 * None of the data in the preamble is returned by read(),
	 * readLine(), or hasContents().
	 *
	 * @throws	java.io.IOException
	 */
	private void readPreamble() throws java.io.IOException {
		if (readState_ == READ_STATE_PREAMBLE_) {
			int read_byte = -1;
			String err_str = null;
			ByteArrayOutputStream byte_array = new ByteArrayOutputStream(100);

			// The preamble is read through read(), which stops at the first boundary; after that
			// at least one boundary must exist, and a closing boundary found first is rejected.
			while ((read_byte = read()) != -1) {
				byte_array.write((byte)read_byte);
			}
			hadEOF_ = false;
			if (boundaryCount_ == 0) {
				err_str = I18n.getText("osservicesutil10", BUNDLE);
				throw new FormDataException(err_str);
			} else if (boundaryCount_ == 1 && readState_ == READ_STATE_FOUND_LAST_BOUNDARY_) {
				err_str = I18n.getText("osservicesutil9", BUNDLE);
				throw new FormDataException(err_str);
			}
			if (printContentsDebug_) {
				String preamble_str = null;

				preamble_str = byte_array.toString();
				System.out.println("PreambleStr=["+preamble_str+"]");
				System.out.println("FormDataInputStream:readPreamble OK");
			}
		}
	}

	/**
	 * Does not close anything, since BufferedInputStream.close closes
	 * the underlying stream which may be a socket.
	 *
	 * @throws	java.io.IOException
	 */
	@Override
	public void close() throws java.io.IOException {
		if (printContentsDebug_) {
			System.out.println("FormDataInputStream close: do nothing");
		}
	}

	/**
	 * Does nothing; marking is not supported by this stream.
	 *
	 * @param	markSize ignored.
	 */
	@Override
	public void mark(int markSize) {
		if (printContentsDebug_) {
			System.out.println("FormDataInputStream mark:do nothing");
		}
	}

	/**
	 * Does nothing; marking is not supported by this stream.
	 *
	 * @throws	java.io.IOException
	 */
	@Override
	public void reset() throws java.io.IOException {
		if (printContentsDebug_) {
			System.out.println("FormDataInputStream reset:do nothing");
		}
	}

	/**
	 * Skips over and discards n bytes of data from this input stream.
	 * Returns zero since this class does not allow a skip.
	 *
	 * @param 	n	Number of bytes to skip.
	 *
	 * @return Returns the numbers bytes skipped = 0;
	 * @throws	java.io.IOException
	 */
	@Override
	public long skip(long n) throws java.io.IOException {
		if (printContentsDebug_) {
			System.out.println("FormDataInputStream skip:do nothing n="+n);
		}
		return 0;
    }
}
