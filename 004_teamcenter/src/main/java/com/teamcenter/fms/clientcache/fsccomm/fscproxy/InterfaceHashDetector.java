package com.teamcenter.fms.clientcache.fsccomm.fscproxy;

/**
 * This interface provides a callback mechanism to receive the MD5
 * hash of files uploaded to an FSC instance.
 */
public interface InterfaceHashDetector
{
	/**
	 * Receive the content hash for the given file after a a successful upload.
	 * @param uploadedFile the uploaded file.
	 * @param contentMd5 the content hash of the file after upload.
	 */
	public void onHash(String uploadedFile, String contentMd5);
}
