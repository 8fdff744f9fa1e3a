/*
 * Checked exception carrying the given error number, or -1 when built without one. The code is
 * fixed at construction and read back through getErrorCode.
 */
package com.teamcenter.fms.util;

public class FMSException extends Exception {
    
    /**
     * Exception carrying an FMS error code alongside the message.
     */
    
    static final long serialVersionUID = 1L;
    
    private static final int GENERIC_ERROR_CODE = -1;
    
    private int errorCode;

    public FMSException() {
        super("FMSException: Exception occured.");
        errorCode = GENERIC_ERROR_CODE;
    }

    public FMSException(String message) {
        super(message);
        errorCode = GENERIC_ERROR_CODE;
    }

    public FMSException(int errorNum, String message) {
        super(message);
        errorCode = errorNum;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
