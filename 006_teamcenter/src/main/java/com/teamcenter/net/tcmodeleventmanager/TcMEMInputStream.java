package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.net.commservice.util.TCCSException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Input stream to retrieve data from the relay handler.
 * 
 */
// TODO localise messages

public class TcMEMInputStream extends InputStream {
	private TcMEMReplyHandler iHand;
	private ByteBuffer messageBuffer;
	/**
	 * Once set it is never reset, so every later read returns -1 and sets pipe mode 2 again.
	 */
	private boolean eofRecieved = false;
	private final static int END_OF_STREAM = -1;
	private static TCCSMLDLog tcmemLogger = TCCSLogFactory
			.getLog(TcMEMInputStream.class);

	/**
	 * Creates an input stream to read data from pipe
	 */
	public TcMEMInputStream(TcMEMReplyHandler ihand) {
		iHand = ihand;
	}

	/**
	 * Reads the next byte of data from the tcModelEventManager. The value byte
	 * is returned as an int in the range 0 to 255.
	 * 
	 * Overrides read in java.io.InputStream.
	 * 
	 * @return int - the next byte of data
	 * @exception IOException
	 *                - if an I/O occurs.
	 */
	@Override
	public final int read() throws IOException {
		// if we receive eof
		if (eofRecieved) {
			// switch the pipe back to relay mode
			iHand.setPipeMode(2);
			return END_OF_STREAM;
		} else if (messageBuffer != null && messageBuffer.hasRemaining()) {
			byte b = messageBuffer.get();
			// A zero byte is never returned to the caller; it ends the message and the next one is
			// read from the pipe.
			if (b != 0) {
				return b & 0xFF;
			} else {
				// a zero byte ends the current message
				readTcMEMPipe();
				// Recursion runs once for each empty or zero-terminated message in a row.
				return read();
			}

		} else {
			readTcMEMPipe();
			return read();
		}

	}
	
	public final void readTcMEMPipe() throws IOException
	{
		boolean bMonitor = true;
		try {
			// clearing buffers
			iHand.getRequestBuffer().clear();
			if (messageBuffer != null)
				messageBuffer.clear();
			// recieve message 
			FCCMessage msg = iHand.readMessageAsData(bMonitor);
			// grab message buffer
			messageBuffer = msg.getByteBuffer();
			// set the eofRecieved flag on this stream - this will change pipe modes at end of stream
			if (msg.getTypeID() == 2) {
				messageBuffer.clear();
				eofRecieved = true;
			}
		} catch (TCCSException e) {
			// Wraps the failure as an IOException to match the InputStream contract.
			throw new IOException(e.getMessage());
		}
	}
	
}
