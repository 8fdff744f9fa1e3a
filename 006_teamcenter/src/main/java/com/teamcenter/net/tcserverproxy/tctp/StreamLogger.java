package com.teamcenter.net.tcserverproxy.tctp;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A daemon thread that copies the lines of a process's output or error stream (the tcserver
 * start script, the kill command) into the TCCS log, so that the process never blocks on a full
 * pipe.
 */
public class StreamLogger extends Thread {

	private static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(StreamLogger.class);

	private final InputStream stream;
	private final String name;

	/**
	 * @param stream the stream to copy
	 * @param name the name the lines are logged under
	 */
	public StreamLogger(InputStream stream, String name) {
		super("StreamLogger-" + name);
		this.stream = stream;
		this.name = name;
		// As a daemon, a logger blocked on a stream that never reaches end of file does not keep
		// the JVM running.
		setDaemon(true);
	}

	@Override
	public void run() {
		// The reader decodes with the platform default charset; closing it in finally also closes
		// the process stream.
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are read and dropped even when info logging is off, so the stream keeps
				// draining.
				if (TCCS_LOGGER.isInfo()) {
					TCCS_LOGGER.info(name + ": " + line);
				}
			}
		} catch (IOException e) {
			// A read failure ends the copying and is logged only at debug level.
			if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug(name + ": stream closed: " + e.getMessage());
			}
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				// nothing more to read
			}
		}
	}
}
