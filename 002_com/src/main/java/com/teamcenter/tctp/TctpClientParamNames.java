/*
 * Static helpers that read and write client settings in a TctpParams object under fixed string
 * keys, filling in a default when a key has no value. Each helper that takes params rejects a null
 * params with IllegalArgumentException. The log file name is handled differently: it is written to
 * a JVM system property instead of to params.
 */
package com.teamcenter.tctp;

/**
 * Defines names of parameters of the TCTP protocol
 * applicable to client-side only.
 * 
 */

public class TctpClientParamNames {

    public static final String TCTP_VERSION           = "tctp.protocol.version";
    public static final String USER_AGENT             = "tctp.user.agent";
    public static final String PIPE_CONNECT_TIMEOUT   = "tctp.pipe.connect.timeout";
    public static final String PIPE_READ_TIMEOUT      = "tctp.pipe.read.timeout";
    public static final String PIPE_STALE_TIMEOUT     = "tctp.pipe.stale.timeout";
    
    public static final String LOG_FILE_NAME          = "tctp.log.file.name";

    public static TctpVersion getTctpVersion(final TctpParams params) {
        if (params == null) throw new IllegalArgumentException("TCTP parameters may not be null.");
        final Object param = params.getParameter(TCTP_VERSION);
        // An unset version reads as TCTP_1_0; an object stored under this key that is not a
        // TctpVersion fails here with ClassCastException.
        return (param == null) ? TctpVersion.TCTP_1_0 : (TctpVersion) param;
    }

    public static void setTctpVersion(final TctpParams params, final TctpVersion version) {
        if (params == null) throw new IllegalArgumentException("TCTP parameters may not be null.");
        params.setParameter(TCTP_VERSION, version);
    }

    public static String getUserAgent(final TctpParams params) {
        if (params == null) throw new IllegalArgumentException("TCTP parameters may not be null.");
        final Object param = params.getParameter(USER_AGENT);
        // This is the default user agent when none is set; a non-String stored under the key
        // throws ClassCastException.
        return (param == null) ? "TctpClient/1.0" : (String) param;
    }

    public static void setUserAgent(final TctpParams params, final String useragent) {
        if (params == null) throw new IllegalArgumentException("TCTP parameters may not be null.");
        params.setParameter(USER_AGENT, useragent);
    }
    
    public static int getPipeReadTimeout(final TctpParams params) {
        if (params == null) throw new IllegalArgumentException("TCTP parameters may not be null.");
        // -1 is the default for all three pipe timeouts, so callers see -1 whenever the setting
        // was never stored.
        return params.getIntParameter(PIPE_READ_TIMEOUT, -1);
    }

    public static void setPipeReadTimeout(final TctpParams params, final int timeout) {
        if (params == null) throw new IllegalArgumentException("TCTP parameters may not be null.");
        params.setIntParameter(PIPE_READ_TIMEOUT, timeout);
    }
    
    public static int getPipeConnectTimeout(final TctpParams params) {
    	if (params == null) throw new IllegalArgumentException("TCTP parameters may not be null.");
    	// This setting has the same -1 default as the read timeout, but it is stored under its own
    	// key and is not derived from the read timeout.
    	return params.getIntParameter(PIPE_CONNECT_TIMEOUT, -1);
    }
    
    public static void setPipeConnectTimeout( final TctpParams params, final int timeout) {
        if (params == null) throw new IllegalArgumentException("TCTP parameters may not be null.");
        params.setIntParameter(PIPE_CONNECT_TIMEOUT, timeout);
    }
    
    public static int getPipeStaleTimeout(final TctpParams params) {
        if (params == null) throw new IllegalArgumentException("TCTP parameters may not be null.");
        return params.getIntParameter(PIPE_STALE_TIMEOUT, -1);
    }
    
    public static void setPipeStaleTimeout(final TctpParams params, final int timeout) {
        if (params == null) throw new IllegalArgumentException("TCTP parameters may not be null.");
        params.setIntParameter(PIPE_STALE_TIMEOUT, timeout);
    }
    
    /**
     * Unlike the other setters, this one takes no params and sets a process-wide system property,
     * so the value is visible to every reader of that property in the JVM.
     */
    public static final void setLogFileName(final String filename){
        // Because of trim(), a blank name such as three spaces counts as empty and is rejected.
        if ((filename == null) || (filename.trim().length() == 0)) {
            throw new IllegalArgumentException("File name may not be null or empty.");
        }
        System.setProperty(LOG_FILE_NAME, filename);
    }
}
