package com.teamcenter.fms.dss.model;

import java.io.File;
import java.io.InputStream;

/**
 * Carries the inputs for uploading (POST) file to a ticket
 */
public class UploadFileByTicketInput {
	/**
	 * Built from either a File or an InputStream; the constructors set one of the two and leave
	 * the other null.
	 */
	private String ticketId;
	private File file;
	private String contentType;
	private InputStream inStream;
	private UploadFileInput uploadFileInput;
	private String changeSpaceId;

	public UploadFileByTicketInput(File file, String ticketId, String contentType) {
		setFile(file);
		setTicketId(ticketId);
		setContentType(contentType);
	}

	/**
	 * Content type is taken from uploadFileInput, which must not be null or this constructor
	 * throws.
	 */
	public UploadFileByTicketInput(File file, String ticketId, UploadFileInput uploadFileInput) {
		setFile(file);
		setTicketId(ticketId);
		setUploadFileInput(uploadFileInput);
		setContentType(uploadFileInput.getContentType());
	}

	/**
	 * Constructor using input stream and metadata information
	 * 
	 * @param stream
	 *            input stream (content)
	 * @param ticketId
	 *            ticket id
	 * @param uploadFileInput
	 *            user fills this in for file information such as contentType
	 *            and filename
	 */
	public UploadFileByTicketInput(InputStream stream, String ticketId, UploadFileInput uploadFileInput) {
		setInStream(stream);
		setTicketId(ticketId);
		setUploadFileInput(uploadFileInput);
		setContentType(uploadFileInput.getContentType());
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * A File's own name wins over the name in uploadFileInput; with neither a file nor
	 * uploadFileInput set, this throws NullPointerException.
	 */
	public String getFilename() {
		if (file != null)
			return file.getName();
		else
			return uploadFileInput.getFilename();
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * Get content
	 * 
	 * @return InputStream of file content
	 */
	public InputStream getInStream() {
		return inStream;
	}

	public void setInStream(InputStream inStream) {
		this.inStream = inStream;
	}

	/**
	 * Get metadata associated with the file
	 * 
	 * @return @see UploadFileInput
	 */
	public UploadFileInput getUploadFileInput() {
		return uploadFileInput;
	}

	public void setUploadFileInput(UploadFileInput uploadFileInput) {
		this.uploadFileInput = uploadFileInput;
	}

	public String getChangeSpaceId() {
		return changeSpaceId;
	}

	public void setChangeSpaceId(String changeSpaceId) {
		this.changeSpaceId = changeSpaceId;
	}

}
