package com.teamcenter.fms.util.formdata;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * Simple HTTP form data/multipart/form-data output stream writer.<br>
 * Supports writing the multipart/form-data protocol data to<br> 
 * an output stream, or just counting the bytes when no stream is given.<br>
 * <br>
 * To create a form data output stream do the following:<br>
 * <ol>
 *   <li>url = new URL("http://localhost/path");<br>
 *   <li>con = (HttpURLConnection) url.openConnection();<br>
 *   <li>con.setDoOutput(true);<br>
 *   <li>con.setRequestProperty("charset","utf-8");<br>  
 *   <li>contentType = FormDataOutputStream.createMultipartContentType("utf-8");<br>
 *   <li>OutputStream outputStream = con.getOutputStream();<br>
 *   <li>fdos = new FormDataOutputStream(outputStream,contentType);<br>  
 *   <li>catch(IOException e) {print e;)<br><br>  
 *</ol>
 *<p>
 *Use closeFormDataStream to end the write session.<br><br>
 *<li>The class FormDataOutputStream can be used to write the MIME protocol<br>
 *data UTF-8 encoded to any output stream but the proper named Form field encodings<br>
 *or HTTP headers must still be set, just as their Content-Length must be set<br>
 *on the fly based on tracking the bytes.<br>
 *<p>
 *<li>Form data including parameter and multiple file data can be written<br>
 *to output streams. <br>
 *<p>
 *<li>Files can be transferred with representations as local default character set<br>
 *or UTF-8.<br>
 *<p>
 *<li>A boundary value is randomly generated as a unique value.<br><br>
 *<br>
 */
public class FormDataOutputStream extends BufferedOutputStream {
	
	private static final String BUNDLE  = "com.teamcenter.fms.util.formdata.text.TextBundle";

	private static String fromWhere_ = null;
	
	/** used for writing boundary strings, etc. */
	private static final int  WRITE_STATE_BOUNDARY_      = 0;
	/** used for writing headers */
	private static final int  WRITE_STATE_HEADER_        = 1;
	/** used for writing header parameter values */
	private static final int  WRITE_STATE_HEADER_DATA_   = 2;
	/** used for writing file data */
	private static final int  WRITE_STATE_FILE_          = 3;
	
	private boolean    addCRToFile_           = false;
	private String     boundaryStr_           = null;
	private boolean    contentIsUtf8_         = false;
	private long       contentLength_         = 0L;
	private int        countFileBytesIn_      = 0;
	private int        countFileBytesOut_     = 0;
	private int        countFileCR_           = 0;
	private int        countFileLF_           = 0;
	private int        countFileLines_        = 0;
	private String     contentType_           = null;
	private boolean    hasOutputStream_       = true;
	private boolean    printContentsDebug_    = false;
	/** true when the last text byte written was a CR not yet paired with an LF */
	private boolean    pendingCR_             = false;
	private boolean    streamOpen_            = false;
	/** verify content UTF-8 input encoding (detects invalid encoding) */
	private boolean    verifyEncoding_        = false;
	/** write data as local default character set text when true */
	private boolean    writeAsText_           = false;
	/** write data as UTF-8 when true */
	private boolean    writeAsUTF8_           = true;
	/** state of write operations, could be boundary, header, header data, or file write */
	private int        writeState_            = WRITE_STATE_HEADER_;
	/** if true write file data in local default character set */
	private boolean    writeFileText_         = false;
	/** if true write file data in UTF-8 character set */
	private boolean    writeFileUTF8_         = true;
	/** if true write header data in local default character set */
	private boolean    writeHeaderDataText_   = false;
	/** if true write header data in UTF-8 character set */
	private boolean    writeHeaderDataUTF8_   = true;
	/** if true write header in UTF-8 character set */
	private boolean    writeHeaderUTF8_       = true;

	/**
	 * Creates a new FormDataOutputStream for writing file content.<br>
	 * The verifyEncoding_ option verifies input is valid UTF-8 encoding.<br><br>
	 * The <b>addCRToFile_</b> option adds CR characters to LF characters <br>
	 * in the input stream.<br><br>
	 * 
	 * @param outputStream the OutputStream
	 * @param contentIsUtf8 true if content is UTF-8 encoded
	 * @param writeUtf8TextFile true if to write file text content as UTF-8, false writes as local charset
	 * @param verifyEncoding true to verify input is UTF-8 encoding
	 * @throws IOException
	 */
	public FormDataOutputStream (OutputStream outputStream,
								 boolean contentIsUtf8,
								 boolean writeUtf8TextFile,								 
			                     boolean verifyEncoding) throws IOException {
		
		// This constructor starts directly in file-data state with CR adding on. No boundary
		// string is set, so no part headers are written and closeFormDataStream adds no closing
		// boundary.
		super (outputStream);
		verifyEncoding_ = verifyEncoding;
		contentIsUtf8_  = contentIsUtf8;
		addCRToFile_ = true; // add CR to LF
		writeState_       = WRITE_STATE_FILE_;
		writeFileUTF8_    = writeUtf8TextFile;
		writeFileText_    = !writeUtf8TextFile;
		
		// The active write flags must match the file flags here, because setWriteState is not
		// called before the first write.
		writeAsText_ = writeFileText_;
		writeAsUTF8_ = writeFileUTF8_;
		// without an output stream the bytes are just counted
		if (outputStream == null) {
			hasOutputStream_ = false;
		}	
		streamOpen_ = true;
		if (printContentsDebug_) {
           System.out.println ("Construct fromWhere_=" + fromWhere_);
           System.out.println (" contentIsUtf8    ="+contentIsUtf8);
           System.out.println (" writeUtf8TextFile="+writeUtf8TextFile);
           System.out.println (" verifyEncoding   ="+verifyEncoding);
		}
	 }

	/**
	 * Creates a new FormDataOutputStream.<br>
	 * if outputStream is null this just counts bytes and allows<br>
	 * computing content-length <br><br>
	 * 
	 * @param outputStream the OutputStream
	 * @param contentType must contain boundary and charset field values
	 * @throws IOException
	 */
	public FormDataOutputStream (OutputStream outputStream, String contentType) throws IOException {
		super (outputStream);
		initFormDataOutputStream( outputStream, contentType);
	}
	
	/**
	  * Creates a new FormDataOutputStream, random MIME boundary string and using UTF-8.
	  * Write the HTTP connection properties BEFORE using this constructor, such as:
	  * contentType = FormDataOutputStream.createMultipartContentType(UTF-8);
	  * con.setRequestProperty("content-type",contentType); 
	  * 	 
	  * @param  outputStream OutputStream to write, typically con.getOutputStream
	  * @throws java.io.IOException if I/O error occurs
      */
	public FormDataOutputStream(OutputStream outputStream) throws IOException{
		super (outputStream);
		String content_type = null;
		content_type = createMultipartContentType("utf-8");
		initFormDataOutputStream( outputStream, content_type);
	}
	
	/**
	 * Creates a new FormDataOutputStream but does <b>NOT</b> write data to an output stream.<br>
	 * instead, this only counts the bytes. <br>
	 * It is used so the content-length may be determined before<br>
	 * the data is sent to an HTTP server. <br>
	 * 
	 * @param contentType must contain boundary and charset field values
	 * @throws IOException
	 */
	public FormDataOutputStream (String contentType) throws IOException {
		// Counting mode: the buffered parent has no target, and every write skips the super call,
		// so it is never used.
		super (null);
		initFormDataOutputStream( null, contentType);
	}
	
	/**
	 * Initializes the Form data output stream. throws FormDataException <br>
	 * 
	 * @param outputStream is the HTTP output stream, else null to just count output
	 * @param contentType must contain boundary and charset field values
	 */
	private boolean initFormDataOutputStream(OutputStream outputStream,
							         String contentType) throws IOException {
		boolean    success           = true;
		String     charset           = null;
		String     boundary          = null;
		String     content_type_lc   = null;
		String     err_str           = null;
		
		if (contentType == null || contentType.length() == 0) {
			// An empty or null content type is rejected before any parsing.
			err_str = I18n.getText ("osservicesutil8", BUNDLE);
			throw new FormDataException(err_str);
		}
		
		content_type_lc = contentType.toLowerCase();
		// The boundary is read from the original string because its case must match in the body.
		// Charset is read from the lowercased copy, so "UTF-8" also selects UTF-8 headers.
		boundary        = FormDataInputStream.getContentValue ("boundary", contentType);
		charset         = FormDataInputStream.getContentValue ("charset", content_type_lc);
		if (printContentsDebug_) {
			System.out.println ("Construct fromWhere_=" + fromWhere_);
			System.out.println("FormDataOutputStream:construct contentType=");
			System.out.println (" " + contentType);
			System.out.println (" boundary=" + boundary);
			System.out.println (" charset =" + charset);
		  	if (outputStream == null) {
		  		 System.out.println (" null outputStream, just counting.");
		  	}
		  	else  {
		  		 System.out.println (" write to outputStream."); 	
		  	}
		}
		contentType_ = contentType.toString();
	   	// A boundary is required, because every part and the closing delimiter are built from it.
	   	if (boundary == null || boundary.length() == 0) {
  			err_str = I18n.getText ("osservicesutil7", BUNDLE);
	   		throw new FormDataException (err_str);
		}
	   	boundaryStr_ = boundary;
		// is charset "UTF-8" specified for the headers ?, else default is local
		if (!"utf-8".equals(charset)) {
	    	writeHeaderUTF8_  = false;
	    }
		// without an output stream the bytes are just counted
		if (outputStream == null) {
			hasOutputStream_ = false;
		}
		streamOpen_ = true;
		return success;
	}


	/**
	 * Sets the FROM WHERE string, typically the source code file name.
	 * This is used with print contents debug block text
	 */
	public static void setFromWhere(String fromWhere) {
		fromWhere_ = fromWhere;
	}

	/**
	* Create a unique MIME boundary
	*/
	private static String createBoundary(){
		int    current_int = 0;
		int     index = 0;
		int     old_int = 0;
		Random  random = new Random();
		// The boundary is this fixed prefix followed by exactly 15 hex digits, none equal to the
		// digit before it.
		StringBuffer sb = new StringBuffer("|---------------------------");
	
		//
		// Random hex digit, skipping a repeat of the previous digit,
		// then append to the boundary string.
		//
		boolean repeat_loop = true;
		while (repeat_loop) {
			current_int = random.nextInt();
			// Negative draws are discarded rather than folded, so each kept value is in 0..15.
			if (current_int >= 0) {
				current_int = current_int % 16;
				// old_int starts at 0, so the first digit is never 0.
				if (current_int != old_int) {
					sb.append (Integer.toHexString( current_int));
					old_int = current_int;
					index++;
				}
			}
			if (index >= 15) {
				repeat_loop = false;
			}
		}
		return sb.toString();
	}

	/**
	*  Gets the MIME UTF-8, multipart/form-data content type string.
	*/
	public static String createMultipartContentType (String charSet) {
		String content_type = "multipart/form-data";
		String boundary     = createBoundary();
		// Parameters are joined with ", ". Parsing relies on FormDataInputStream.getContentValue
		// accepting that form.
		String separator    = ", ";

		if (boundary != null) {
			content_type = content_type + separator + "boundary=" + boundary;
		}
		// The charset is added only for exactly "utf-8", which is case sensitive. Any other value
		// yields a content type with no charset, and the headers then use the local charset.
		if ("utf-8".equals(charSet)) {
			content_type = content_type + separator + "charset=" + "utf-8";
		}
		return content_type;
	}

	/**
	*  Gets the content length in bytes written to output stream.
	*/
	public long getContentLength() {
		return contentLength_;
	}

	/**
	 * Gets the MIME UTF-8, multipart/form-data content type string
	 * with boundary and charset.
	 */
	public String getContentType() {
		return contentType_;
	}

	/**
	 * Return true if the content is a text file.
	 *
	 *@return  true if text file, else it is binary.
	 */
	public boolean isTextFile() {
		boolean is_text_file = false;
		if (writeFileUTF8_ || writeFileText_) {
			is_text_file = true;
		}
		return is_text_file;
	}

	/**
	 * Throws an error if the stream has been closed.
	 * 
	 * @throws IOException if the stream needs to be opened
	 */
	private void isClosed() throws IOException {
		String err_str = null;
		if (!streamOpen_) {
			 err_str = I18n.getText ("osservicesutil3", BUNDLE);
	        throw new  FormDataException (err_str);
		}
	}
	 
	/**
	 * Writes bytes to the output stream.
	 * 
	 * @param byteVal the byte value to write to the output stream.
	 * @exception IOException error when writing to stream
	 */
	public void write (int byteVal) throws IOException {
		
        if (hasOutputStream_) {
            super.write (byteVal);
        }
		contentLength_ += 1;
	}
	
	/**
	 * Writes content to the output stream.
	 *  
	 * @param buffer the byte array
	 * @param offset in the array to begin the write 
	 * @param length the number of bytes to write to the stream
	 * @exception IOException error when writing to stream
	 */
	public void write (byte[] buffer, int offset, int length) throws IOException {
		// Text is copied into a new buffer because line endings can change the length. For file
		// data with CR adding on, "a\nb" (3 bytes) becomes "a\r\nb" (4 bytes). contentLength_
		// therefore counts the converted bytes, not the caller's length.
		ByteArrayOutputStream byte_array   = null;
		boolean    ends_with_lf            = false;
		byte[]     write_bytes             = null;
		int        write_len               = length;
		int        write_off               = offset;
		
		isClosed();
		
		/**
		 * Binary data is written byte by byte as is,<br>
		 * but text may be verified as valid UTF-8<br>
		 * and new lines are written as CR LF.<br>
		 */
		if (!writeAsUTF8_ && !writeAsText_) {
			write_bytes = buffer;
			if (writeState_ == WRITE_STATE_FILE_) {
				countFileBytesIn_ += length;
			}
		}
		else {
			byte_array =  new ByteArrayOutputStream(length);
		
			for (int i = offset; i < offset + length; i++){
				countFileBytesIn_ ++;
				//
				// Add CR to LF characters for file data, they are already there for headers.
				//
				if (buffer[i] != '\r' && buffer[i] != '\n') {
				    ends_with_lf = false;
				    pendingCR_ = false;
				    byte_array.write (buffer[i]);
				 }
				 else
				 if (buffer[i] == '\n' && pendingCR_) {
					// LF completing a CR LF pair split across two writes
					pendingCR_ = false;
					ends_with_lf = true;
				 }
				 else {
					if (writeState_ == WRITE_STATE_FILE_) {
					   if (buffer[i] == '\r') {
					  	   countFileCR_ ++;
					   }
					}
				    //
					// Treat a CR LF pair as a single new line so no double CR
					// is written for Windows <CR><LF> text lines.
					//
					 if (buffer[i] == '\r' && i + 1 < offset + length && buffer[i+1] == '\n') {
					    i ++;
					    countFileBytesIn_ ++;
					}
					pendingCR_ = (buffer[i] == '\r');
					// Header and parameter text always gets CR LF, whatever addCRToFile_ says.
					// Only file data may end up with a bare LF.
					if (writeState_ == WRITE_STATE_FILE_) {
						if (addCRToFile_) {
							byte_array.write ('\r');
							countFileCR_ ++;
						}
						byte_array.write ('\n');
					    countFileLF_ ++;
					    countFileLines_ ++;
					}
					else {
						byte_array.write ('\r');
						byte_array.write ('\n');
					}
					ends_with_lf = true;
				}
			}

			// Convert the read content to UTF-8 binary, deals with invalid encoding
			if (verifyEncoding_ && contentIsUtf8_ && byte_array.size() > 0 ) {
				byte[] write_bytes_verify = null;
		        String verify_str = OSSEncoder.encode (byte_array, contentIsUtf8_);
				write_bytes_verify = OSSEncoder.encode (verify_str, writeFileUTF8_, verifyEncoding_);
				// An empty encoding result falls back to the unverified bytes, so data is never
				// silently dropped.
				if (write_bytes_verify.length == 0) {
					write_bytes = byte_array.toByteArray();
				}
				else {
					write_bytes = write_bytes_verify;
				}
			}
			else {
				write_bytes = byte_array.toByteArray();
			}
			write_off = 0;
			write_len = write_bytes.length;
			// A chunk that does not end in a new line is still counted as one line. This keeps the
			// debug line count right for a final line without a terminator.
			if (writeState_ == WRITE_STATE_FILE_ && !ends_with_lf) {
				countFileLines_ ++;
		    }
			//
			// Debug print enabled and this is a valid stream and not sending to counter stream. 
			//
			if (printContentsDebug_ && hasOutputStream_) {
				if (countFileLines_ < 2) {
					String local_str = null;
		            local_str = OSSEncoder.encode (byte_array, writeAsUTF8_);
			        if (writeState_ == WRITE_STATE_FILE_) {
	       	            System.out.print("write:bytes=");
       	                for (int i=0; i<write_bytes.length; i++) {
       	            	   System.out.print (" " + write_bytes[i]);
       	                }
   		                System.out.println ("");
       	            }
			        if (writeState_ == WRITE_STATE_BOUNDARY_) {
       	                System.out.println ("");
			        }
    	            System.out.print("write:"+ local_str);
				}
			}
		}
		
		//
		// May be used to simply count the bytes and get an "Content-length" value
		//
		if (hasOutputStream_) {
		   super.write (write_bytes, write_off, write_len);
		}
		contentLength_ += write_len;
		if (writeState_ == WRITE_STATE_FILE_) {
			countFileBytesOut_ += write_len;
	    }
	}
 
	/**
	 * Writes contents of an array of bytes to the output stream.
	 * 
	 * @param buffer the byte array to write to the output stream.
	 * @exception IOException error when writing to stream
	 */
	public void write (byte[] buffer) throws IOException {
		write (buffer, 0, buffer.length);
	}

	/**
	 * Writes a String represented as a <b>byte</b> array Like the <b>write(byte[] buffer)</b><br>
	 * this may convert Strings to UTF-8,<br>
	 * to the destination output HTTP stream.<br><br>
	 * 
	 * Do <b>NOT</b> use with read OSSAttributes that are coded such<br>
	 * as with UTF-8 and binary BASE64 values: contentIsUTF8_ false <br>
	 * and writeUTF8 false. <br>
	 * Use the read byte array value and write that <b>instead</b> to<br>
	 * prevent reading as UTF-8 or any character encoding.
	 * @param value writes a text string to the destination output stream
	 * @exception IOException error when writing to stream
	 */
    public void write (String value) throws IOException  {
    	byte[] write_bytes = null;
    	
        // A null value is ignored, and the byte count stays the same.
        if (value != null) {
    		// The string is encoded with the current state's UTF-8 flag before the line-ending
    		// conversion, so the flag must be set first.
    		write_bytes = OSSEncoder.encode (value,  writeAsUTF8_);
			write (write_bytes, 0, write_bytes.length);
        }
    }

	/**
	 * The stream will be closed by the caller.<br>
	 * The data is output to the stream but the stream is NOT CLOSED<br><br>
	 */
	public void close() throws IOException {
		// intentionally does nothing, the caller closes the underlying stream
	}


	/**
	 * Flush OutputStream.<br><br>
	 * 
	 * @throws IOException  error when writing to stream 
	 */
	public void flush() throws IOException {
		// flush throws once closeFormDataStream has run, even in counting mode.
		isClosed();
		if (hasOutputStream_) {
		    super.flush();
		}
	}

	/**
	 * Sets the form data stream write state.
	 */
	public void setWriteState(int writeState)  {
		
		  // A change from file data to a boundary marks the end of a file. This is the only place
		  // the per-file totals are reported.
		  if (writeState_ == WRITE_STATE_FILE_ && writeState == WRITE_STATE_BOUNDARY_) {
			   if (printContentsDebug_) {
	               System.out.print("write:...EOF");
		           System.out.print(" bytes in="+countFileBytesIn_);
	               System.out.print(" out="+countFileBytesOut_);
			       System.out.print(" lines="+countFileLines_);
			       System.out.print(" LF="+countFileLF_);
			       System.out.print(" CR="+countFileCR_);		      
			   }
		  }
		  countFileBytesIn_  = 0;
		  countFileBytesOut_ = 0;
		  countFileCR_       = 0;
		  countFileLF_       = 0;
		  countFileLines_    = 0;
		  pendingCR_         = false;
		  // Every state change resets the per-file counters. It also recomputes the encoding flags
		  // from the stored header and file settings, so a state must be set before each section
		  // is written.
		  writeState_        = writeState;
		  writeAsUTF8_       = false;
		  writeAsText_       = true; // assume boundary text
		  
		  // Boundaries are written as raw bytes so their CR LF stays exactly as given. The debug
		  // flag switches them to the text path only so they show up in the debug print.
		  if (writeState_ == WRITE_STATE_BOUNDARY_) {
			  writeAsUTF8_ = false;
			  writeAsText_ = false;
			  if (printContentsDebug_) writeAsText_ = true;
		  }
		  else {
			  if (writeState_ == WRITE_STATE_HEADER_) {
			  	  writeAsUTF8_ = writeHeaderUTF8_;
			  	  writeAsText_ = !writeHeaderUTF8_;
			  }
			  else
			  if (writeState_ == WRITE_STATE_HEADER_DATA_) {
			  	  writeAsUTF8_ = writeHeaderDataUTF8_;
			  	  writeAsText_ = writeHeaderDataText_;
			  }
			  else
			  if (writeState_ == WRITE_STATE_FILE_) {
			      writeAsUTF8_       = writeFileUTF8_;
			      writeAsText_       = writeFileText_;
			      countFileBytesIn_  = 0;
			      countFileBytesOut_ = 0;
			      countFileCR_       = 0;
			      countFileLF_       = 0;
			      countFileLines_    = 0;
			  }
		  }
	  }
	  
	/**
	 *  Write a boundary string \r\n--boundaryString_ <br><br>
	 *  
	 *  This is called automatically when adding a new file or variable. <br><br>
	 * @exception IOException error when writing to stream
	 */
	public void addBoundaryString() throws IOException {
		
		if (printContentsDebug_ && hasOutputStream_) {
			 System.out.println ("");	
		}
		// Setting the state before writing keeps the boundary's CR LF bytes as raw bytes.
		setWriteState(WRITE_STATE_BOUNDARY_);
		write ("\r\n--"+ boundaryStr_ +"\r\n");
	}

	/**
	 * Write a Parameter value header but not the variable data.<br>
	 * Subsequent data is written after this header until the next boundary string.<br><br>
	 * 
	 * @param paramName the variable name
	 * @param paramMetadata any metadata, may be null
	 * @throws IOException   file stream error
	 */
	public void addParameterHeader(String paramName, String paramMetadata) throws IOException {

		addBoundaryString();
		
		setWriteState(WRITE_STATE_HEADER_);
		write ("Content-Disposition: form-data; name=\"" + paramName + "\"" + "\r\n");
		// writeHeaderDataUTF8_ is never changed in this class, so every parameter part carries
		// this Content-Type.
		if (writeHeaderDataUTF8_) {
			write ("Content-Type: text/plain; charset=utf-8\r\n");		
		}

		if (paramMetadata != null && paramMetadata.length() > 0) {
			write ("X-Metadata: " + paramMetadata + "\r\n");
		}
		// The blank line ends the part headers. The value or data must follow directly.
		write ("\r\n");
	}

	/**
	 * Write a Parameter value after the boundary marker, header data, and last CRLF.<br>
	 * This boundary string starts the HTTP post data <br><br>
	 * 
	 * @param paramName the parameter name
	 * @param paramValue the value
	 * @param paramMetadata metadata, may be null
	 * @throws IOException   file stream error
	 */
	public void addParameter(String paramName, String paramValue, String paramMetadata) throws IOException {
		addParameterHeader(paramName, paramMetadata);

		setWriteState(WRITE_STATE_HEADER_DATA_);
		// A null value writes nothing, which leaves an empty parameter body.
		write (paramValue);
	}

	/**
	 * Write a file HTTP header.<br>
	 *  The header ends after the last CRLF,
	 *  but is followed immediately by the binary data.<br>
	 *  Only IANA MIME types supported<br><br>
	 * @param paramName the parame name for HTML 
	 * @param filePath short file path with only "/" file separators,
	 *                 or only the file name.
	 * @param mimeType MIME type, e.g., text/plain, text/html
	 * @param fileType "text", "binary"                 
	 * @param charSet "charset_local", "charset_utf-8" 
	 * @throws IOException   file stream error
	 */
	private void addFileHeader(String paramName, String filePath,
			                   String mimeType, String fileType, String charSet) throws IOException{
		String err_str = null;
		
		if (mimeType == null) {
			mimeType = "application/octet-stream";
		}
		// These file flags persist after this call and decide the encoding of this file's body.
		// For binary files the charSet argument is ignored.
		if ("binary".equals(fileType)) {
			writeFileUTF8_ = false;
			writeFileText_ = false;
		}
		else
		if ("text".equals(fileType)) {
			if ("charset_local".equals(charSet)) {
				writeFileUTF8_ = false;
				writeFileText_ = true;
			}
			else
			if ("charset_utf-8".equals(charSet)) {
				writeFileUTF8_ = true;
				writeFileText_ = false;
			}
			else {
	            err_str = I18n.getText ("osservicesutil5", BUNDLE);
	            throw new  FormDataException (err_str);	
			}
		}
		else {
            err_str = I18n.getText ("osservicesutil6", BUNDLE);
            throw new  FormDataException (err_str);
		}
		// The flags are set before the boundary and headers are written, so the Content-Type line
		// below reflects the chosen encoding.
		addBoundaryString();
		setWriteState(WRITE_STATE_HEADER_);
		
		write ("Content-Disposition: form-data; name=\"" + paramName + "\"" +
					"; filename=\"" + filePath + "\"" + "\r\n");
		if (writeFileUTF8_) {
		    write ("Content-Type: " + mimeType + "; charset=" + "utf-8" + "\r\n");
		}
		else
		if (writeFileText_) {
		    write ("Content-Type: " + mimeType+ "\r\n");
		}
		else {
		    write ("Content-Type: " + mimeType + "\r\n");
		    write ("Content-Transfer-Encoding: binary"+ "\r\n");
		}
		write ("\r\n");
		// Switching to file state here makes every following write count as file body until the
		// next boundary.
		setWriteState(WRITE_STATE_FILE_);
		if (printContentsDebug_) {
			System.out.print ("Write file contents:");
			if (writeAsUTF8_) {
			   System.out.println ("as utf-8 text...");
			}
			else
			if (writeAsText_) {
		  	   System.out.println ("as text...");	
			}
			else {
		  	   System.out.println ("as binary...");	
			}
		}
	}

	/**
	 * Write a file HTTP header.<br>
	 *  The header ends after the last CRLF,
	 *  but is followed immediately by the binary data.<br>
	 *  Only IANA MIME types supported<br><br>
	 * @param paramName the parame name for HTML 
	 * @param filePath short file path with only "/" file separators,
	 *                 or only the file name.
	 * @param mimeType MIME type, e.g., text/plain, text/html
	 * @throws IOException   file stream error
	 */
	public void addBinaryFileHeader(String paramName, String filePath,
			 String mimeType) throws IOException{

		addFileHeader(paramName, filePath, mimeType, "binary", "charset_local");
	}
	
	/**
	 * Write a text file HTTP header with UTF-8 charset.<br>
	 *  The header ends after the last CRLF,
	 *  but is followed immediately by the binary data.<br>
	 *  Only IANA MIME types supported<br><br>
	 * @param paramName the parame name for HTML 
	 * @param filePath short file path with only "/" file separators,
	 *                 or only the file name.
	 * @param mimeType MIME type, e.g., text/plain, text/html          
	 * @throws IOException   file stream error
	 */
	public void addTextFileHeader(String paramName, String filePath,
			                      String mimeType) throws IOException{

		addFileHeader(paramName, filePath, mimeType, "text", "charset_utf-8");
	}
	
	/**
	 * Write a text file HTTP header with the given charset.<br>
	 * The header ends after the last CRLF,
	 * but is followed immediately by the binary data.<br>
	 * Only IANA MIME types supported<br><br>
	 * @param paramName the parame name for HTML
	 * @param filePath  short file path with only "/" file separators,
	 *                  or only the file name.
	 * @param mimeType MIME type, e.g., text/plain, text/html
	 * @param charSet charset_local=local default, charset_utf-8=UTF-8
	 * @throws IOException   file stream error
	 */
	public void addTextFileHeader(String paramName, String filePath,
			                      String mimeType, String charSet) throws IOException{

		String err_str = null;
		
		if ("charset_local".equals(charSet)) {
			addFileHeader(paramName, filePath, mimeType, "text", "charset_local");
		}
		else
		if ("charset_utf-8".equals(charSet)) {
			addFileHeader(paramName, filePath, mimeType, "text", "charset_utf-8");
		}
		else {
            err_str = I18n.getText ("osservicesutil5", BUNDLE);
            throw new  FormDataException (err_str);	
		}
	}

	/**
	 *   Write a binary file to the output stream.<br><br>
	 *   
	 * @param fileName the parameter name for HTML
	 * @param filePath short file path with only "/" file separators,
	 *                 or only the file name.
	 * @param contentType MIME type, e.g., text/plain, text/html
	 * @param inputStream byte input stream for file 
	 * @throws IOException   file stream error
	 */
	public void addBinaryFile(String fileName, String filePath,
			                        String contentType, InputStream inputStream) throws IOException {
		// The 256 KB buffer only limits the size of each read. Each chunk goes through the binary
		// path unchanged.
		byte data[] = new byte [256*1024];
		addBinaryFileHeader(fileName, filePath, contentType);
 		int len = 0;
 		
		// Read the next bytes to be transmitted   
        while ((len = inputStream.read(data)) != -1) {
            write(data, 0, len);
		}
	 }

	/**
	 * Write a text file to the output as UTF-8 text, line by line.<br><br>
	 *  
	 * @param fileName the parameter name for HTML
	 * @param filePath short file path with only "/" file separators,
	 *                 or only the file name.
	 * @param contentType MIME type, e.g., text/plain, text/html
	 * @param inputStream character input stream for file 
	 * @throws IOException   file stream error
	 */
	public void addTextFile(String fileName, String filePath, String contentType,
							InputStream inputStream) throws IOException {
		
		addTextFileHeader (fileName, filePath, contentType);
		OSSBufferedInputStream br = new OSSBufferedInputStream (inputStream);

		String line = null;
  		// Each line goes through write(String) and then the text path, so its line ending is
  		// converted to CR LF.
  		while ((line = br.readLineLF()) != null) {
		 write(line);
		}
	}
  
	/**
	 * Ends the form data: writes the closing boundary string,<br>
	 * flushes the output stream and marks this stream as closed.<br>
	 * The underlying output stream is NOT closed.<br><br>
	 * @throws IOException   file stream error
	 */
	public void closeFormDataStream()  throws IOException {
				
		// The closing boundary adds "--" after the boundary string, as multipart/form-data
		// requires for the last delimiter.
		if (boundaryStr_ != null) {
			setWriteState(WRITE_STATE_BOUNDARY_);
		    write ("\r\n--" + boundaryStr_ + "--" + "\r\n");
		}
		// This flush runs isClosed while the stream is still open. After streamOpen_ is cleared,
		// later flush and array writes throw FormDataException.
		if (hasOutputStream_) {
	        flush();
	    }
		streamOpen_ = false;
		if (printContentsDebug_) {
  		    System.out.println("closeFormDataStream contentLength_=" + contentLength_);
		}		
	}
}
