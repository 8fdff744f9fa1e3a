/*
 * Checked exception for TCTP request processing; its constructors pass a message, a cause, both or
 * neither straight to Exception.
 */
package com.teamcenter.tctp;

/**
 * TctpException encapsulates exceptions encountered 
 * While processing TCTP requests.
 */
public class TctpException extends Exception {

	/**
	 * Serialization identifier, compared when an instance is deserialized.
	 */
	private static final long serialVersionUID = 7666105468295954496L;

	public TctpException() {
    }
    
    public TctpException(String msg) {
        super(msg);
    }
    
    public TctpException(String msg, Throwable cause) {
        super(msg, cause);
    }
    
    public TctpException(Throwable cause) {
        super(cause);
    }
}
