package com.teamcenter.fms.servercache.fscadmin;

/**
 * Exceptions thrown to indicate something about the server went wrong trying
 * to process a client request.
 */
public class FSCAdminServerException extends Exception {

    /**
     * Fixed so serialized exceptions stay compatible across builds.
     */
    private static final long serialVersionUID = -765276849884703078L;

    /** http status code e.g. 200*/
	private int statusCode = 200;
	
	/** http status message e.g. "FSCAdminServer WentBad" */
	private String statusMsg = "No status message.";

        /**
         * The default values above are always overwritten here, since this is the only
         * constructor.
         */
        public FSCAdminServerException(final int astatusCode, final String astatusMsg) {
            statusCode = astatusCode;
            statusMsg = astatusMsg;
        }

	/**
	 * Get http status code e.g. 200
	 * @return the http status code.
	 */
	public final int getStatusCode() {
		return statusCode;
	}

	/**
	 * Get http status message e.g. "FSCAdminServer WentBad"
	 * @return the http status message.
	 */
	public final String getStatusMsg() {
		return statusMsg;
	}

}
