package com.teamcenter.net.tcserverproxy;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.net.commservice.util.TCCSException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.proxy.http.NonRetryableHttpException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 
 * <p><code>TSPInputStream</code> that reads the data from a TSPReplyHandler request.</p>
 * <p><br> 
 * 
 */
public class TSPInputStream extends InputStream
{
    /**
     * The reply handler supplies the message frames and tracks the pipe mode.
     */
    private TSPReplyHandler iHand;

    private ByteBuffer messageBuffer;

    /** End of stream returned by InputStream.read() method */
    private static final int END_OF_STREAM = -1;

    private boolean eofRecieved = false;

    /** Logger */
    protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TSPInputStream.class);
    
    /**
     * 
     * Constructor
     * <p><br> 
     * @param iHand <code>TSPReplyHandler</code>
     * @see com.teamcenter.net.tcserverproxy.TSPReplyHandler 
     * 
     */
    public TSPInputStream(TSPReplyHandler iHand)
    {
        this.iHand = iHand;
    }

    /*
     * (non-Javadoc)
     * @see java.io.InputStream#read()
     */

    @Override
    public int read() throws IOException
    {      
        if (this.eofRecieved)
        {
            //Previous reply was serviced. now we move to unassigned state for next request
            iHand.setPipeMode(2);
            // After the end-of-data frame every read returns -1 and sets the pipe mode to 2 again;
            // later requests need a new stream.
            return END_OF_STREAM;
        }
        else if (messageBuffer != null && messageBuffer.hasRemaining())
        {
            byte b = messageBuffer.get();
            // A zero byte is taken as the end of the current frame: the rest of the buffer is
            // dropped and the next frame is read, so data bytes of 0 cannot pass through.
            if (b == 0)
            { 
                readTSPPipe();
                return read(); 
            }
            // The mask turns signed bytes into 0..255, so 0xFF reads as 255 and is not mistaken
            // for -1, end of stream.
            return b & 0xFF;
        }
        else
        {
            readTSPPipe();
            // Each recursive call reads a frame; many empty or zero-led frames in a row deepen the
            // stack.
            return read();
        }
    }
    
    /**
     * 
     * Reads the next message from the TSP pipe.
     * 
     * @throws IOException
     * <p><br> 
     * 
     */
    public void readTSPPipe() throws IOException
    {
        try
        {
            // Clear the ByteBuffer if it is initialized before.
            iHand.getRequestBuffer().clear();
            if (this.messageBuffer != null)
            {
                this.messageBuffer.clear();
            }

            FCCMessage msg = iHand.readMessageAsData(true);
            this.messageBuffer = msg.getByteBuffer();
            // Message type 2 marks the end of the data
            if (msg.getTypeID() == 2)
            {
                // clear() resets the position and sets the limit to capacity, so hasRemaining
                // would still be true; eofRecieved is what stops further reads.
                this.messageBuffer.clear();
                this.eofRecieved = true;
            }
        }
        catch (TCCSException e)
        {
            // Pipe errors become non-retryable, so callers do not resend a request that already
            // failed partway.
            throw new NonRetryableHttpException(e.getMessage());
        }
    }
}
