package com.teamcenter.fms.util.formdata;

import java.io.InputStream;

/**
 * Interface for a class that reads in, parses and converts a MIME Multipart/Form-data stream.
 */
public interface FormDataInputStreamInterface {
	/**
	 * Byte values compared against bytes read from the stream, so they must stay single ASCII
	 * codes: CR, LF and '-'.
	 */
	final int		CR = 13;
	final String	CR_STR = "\r";
	final int		LF = 10;
	final String	LF_STR = "\n";
	final String	CRLF_STR="\r\n";
	final int		DASH = 45;
	/**
	 * Spelled differently from UTF8_CHARSET; the two constants are not interchangeable.
	 */
	final String	UTF8_ENCODING = "UTF8";
	/**
	 * Compared against a charset value that has already been lowercased.
	 */
	final String	UTF8_CHARSET  = "utf-8";
	
	/**
	 * In FMS multipart uploads, the {@code size} disposition parameter is treated
	 * as length in bytes.
	 */
	final String	CONTENT_DISPOSITION_SIZE_PARAM = "size";
	
	/**
	 * In FMS multipart uploads, this disposition parameter names the digest algorithm.
	 */
	final String	CONTENT_DISPOSITION_DIGEST_ALGORITHM_PARAM = "digest.algorithm";

	/**
	 * In FMS multipart uploads, this disposition parameter names the digest key.
	 */
	final String	CONTENT_DISPOSITION_DIGEST_METADATA_KEY_PARAM = "digest.key";

	/**
	 * In FMS multipart uploads, this disposition parameter gives the metadata size.
	 */	
	final String	CONTENT_DISPOSITION_METADATA_SIZE_PARAM = "size.metadata";
	
	/**
	 * Reads in and processes all form data headers until body data, form-data,
	 * or the last boundary are found.
	 *
	 * @return		true body data was found, false at the last boundary or the end of the stream.
	 * @throws		java.io.IOException
	 */
	boolean getNextFormData() throws java.io.IOException;

	/**
	 * Returns the read content-disposition name
	 * or null if not found.
	 *
	 * @return Content name String or null.
	 */
	String getContentName();

	/**
	 * Returns the read content-disposition filename
	 * or null if not found.
	 *
	 * @return Content file name String or null.
	 */
	String getContentFileName();

	/**
	 * Returns the read content-disposition size parameter as a number
	 * or -1 if not found.
	 *
	 * @return Content size number or -1.
	 */
	long getSize();

	/**
	 * Returns the read content-disposition size.metadata parameter as a number
	 * or -1 if not found.
	 *
	 * @return Metadata size number or -1.
	 */
	long getMetadataSize();
	
	/**
	 * Returns the read content-disposition digest.algorithm parameter
	 * or null if not found.
	 *
	 * @return digest algorithm String or null.
	 */
	String getDigestAlgorithm();
	
	/**
	 * Returns the read content-disposition digest key parameter
	 * or null if not found.
	 *
	 * @return disgest key String or null.
	 */
	String getDigestKey();

	/**
	 * Returns the read Content-Type
	 * or null if not found.
	 * 
	 * @return Content type string or null if not found
	 */
	String getContentType();
	
	/**
	 * Returns the read charset
	 * or null if not found.
	 * 
	 * @return Charset string or null if not found
	 */
	String getCharset();
	
	/**
	 * Returns the read Transfer Encoding
	 * or null if not found.
	 * 
	 * @return Transfer Enconding string or null if not found
	 */
	String getTransferEncoding();

	/**
	 * Returns the read multipart metadata
	 * or null if not found.
	 *
	 * @return Metadata string or null.
	 */
	String getMetadataHeader();
	
	/**
	 * Returns true if there is another multipart section readable directly from {@code this},
	 * otherwise false. That is, {@code mark} and {@code reset} aren't allowed.
	 *
	 * @return	true if there is another section of data.
	 */
	boolean hasContent();

	/**
	 * Reads the next "line" of form data and returns it.
	 * Returns null when the end of the data is reached.
	 *
	 * @return		String containting data that was read..
	 *
	 * @throws		java.io.IOException
	 */
	String readLine() throws java.io.IOException;
	
	/**
	 * Gets an input stream that contains only the content portion of the most recently processed
	 * form data.
	 * 
	 * @return stream over the current content portion.
	 */
	InputStream getContentStream();
}
