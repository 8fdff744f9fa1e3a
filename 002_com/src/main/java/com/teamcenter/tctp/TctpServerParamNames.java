package com.teamcenter.tctp;

/**
 * TCTP server parameter names.
 */
public final class TctpServerParamNames {

    /** Defines the TCTP server name. */
    public static final String SERVER_NAME = "tctp.server.name";

    /** Defines TcPipe server accept timeout. */
    public static final String PIPE_ACCEPT_TIMEOUT = "tctp.pipe.accept.timeout";

    /** Defines TCTP server idle pipe timeout. */
    public static final String SERVER_IDLE_TIMEOUT = "tctp.pipe.idle.timeout";

    /** Defines TCTP server end-to-end receive timeout. */
    public static final String SERVER_RECEIVE_TIMEOUT = "tctp.server.receive.timeout";

    /** Defines TCTP default maximum request processors. */
    public static final String MAX_REQUEST_PROCESSORS = "tctp.max.request.processors";

    /** Defines server side log file name parameter. */
    public static final String LOG_FILE_NAME = "tctp.log.file.name";

    /**
     * Returns the TCTP server name parameter.
     *
     * @param params TCTP parameters
     * @return TCTP server name
     */
    public static String getServerName(
        final TctpParams params) {
        // Every accessor in this class rejects a null params object up front, so the failure is an
        // IllegalArgumentException rather than a NullPointerException.
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }
        final Object param = params.getParameter(SERVER_NAME);
        if (param == null) {
            // This is the fallback server name used when none is configured.
            return "TctpServer/1.0";
        } else {
            // This throws ClassCastException if a non-String value was stored under SERVER_NAME.
            return (String) param;
        }
    }

    /**
     * Sets the TCTP server name parameter.
     *
     * @param params TCTP parameters
     * @param name TCTP server name
     */
    public static void setServerName(
        final TctpParams params,
        final String name) {
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }
        // A null name reaches Hashtable.put and throws NullPointerException.
        params.setParameter(SERVER_NAME, name);
    }

    /**
     * Returns TcPipe accept timeout parameter. This parameter expects an
     * object of type {@link Integer}.
     *
     * @param params TCTP parameters
     * @return The accept timeout value, <tt>-1</tt> if parameter is not set.
     */
    public static int getPipeAcceptTimeout(
        final TctpParams params) {
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }
        // A result of -1 means the timeout is unset. Callers must treat negative values specially.
        return params.getIntParameter(PIPE_ACCEPT_TIMEOUT, -1);
    }

    /**
     * Sets TcPipe accept timeout parameter.
     *
     * @param params TCTP parameters
     * @param timeout The accept timeout value.
     */
    public static void setPipeAcceptTimeout(
        final TctpParams params,
        final int timeout) {
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }
        // The value is not range checked, so negative timeouts are stored as given.
        params.setIntParameter(PIPE_ACCEPT_TIMEOUT, timeout);
    }

    /**
     * Returns the idle pipe timeout parameter. This parameter expects an object
     * of type {@link Integer}.
     *
     * @param params TCTP parameters
     * @return The idle timeout, <tt>-1</tt> if parameter is not set.
     */
    public static int getServerIdleTimeout(
        final TctpParams params) {
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }
        // A result of -1 means the idle timeout is unset.
        return params.getIntParameter(SERVER_IDLE_TIMEOUT, -1);
    }

    /**
     * Sets the idle pipe timeout parameter
     *
     * @param timeout The idle timeout
     */
    public static void setServerIdleTimeout(
        final TctpParams params,
        final int timeout) {
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }
        // The value is not range checked.
        params.setIntParameter(SERVER_IDLE_TIMEOUT, timeout);
    }

    /**
     * Returns the end-to-end receive timeout parameter. This parameter expects
     * an object of type {@link Integer}.
     *
     * @param params TCTP parameters
     * @return The timeout, <tt>-1</tt> if parameter is not set.
     */
    public static int getServerReceiveTimeout(
        final TctpParams params) {
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }
        // A result of -1 means the receive timeout is unset.
        return params.getIntParameter(SERVER_RECEIVE_TIMEOUT, -1);
    }

    /**
     * Sets the end-to-end receive timeout parameter
     *
     * @param timeout The timeout
     */
    public static void setServerReceiveTimeout(
        final TctpParams params,
        final int timeout) {
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }
        // The value is not range checked.
        params.setIntParameter(SERVER_RECEIVE_TIMEOUT, timeout);
    }

    /**
     * Gets the maximum request processor parameter.
     *
     * @param params TCTP parameters
     * @return the maximum number of request processors the server can run.
     */
    public static int getMaxRequestProcessors(
        final TctpParams params) {
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }
        // Defaults to a single processor when the parameter is unset.
        return params.getIntParameter(MAX_REQUEST_PROCESSORS, 1);
    }

    /**
     * Sets the maximum request processors the server can run in parallel.
     *
     * @param params TCTP parameters
     * @param count maximum request processors
     */
    public static void setMaxRequestProcessors(
        final TctpParams params,
        final int count) {
        if (params == null) {
            throw new IllegalArgumentException("TCTP parameters may not be null.");
        }
        // This enforces at least one processor. Values stored through setParameter directly bypass
        // this check.
        if (count < 1) {
            throw new IllegalArgumentException("Maximum request processors value can't be less than 1.");
        }
        params.setIntParameter(MAX_REQUEST_PROCESSORS, count);
    }

    /**
     * TCTP server side logging file name.
     *
     * @param fileName Log file name
     */
    public static final void setLogFileName(
        final String fileName) {
        if (fileName == null || fileName.trim().length() == 0) {
            throw new IllegalArgumentException("File name may not be null or empty.");
        }
        // Unlike the other setters, this writes a JVM-wide system property instead of a TctpParams
        // entry, so it affects every server in the process.
        System.setProperty(LOG_FILE_NAME, fileName);
    }
}
