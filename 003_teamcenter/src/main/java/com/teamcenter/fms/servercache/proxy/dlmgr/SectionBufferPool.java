package com.teamcenter.fms.servercache.proxy.dlmgr;

import java.util.concurrent.LinkedBlockingQueue;

/*
 * Static pool of SectionBuffers shared by all managed transfers.
 */
public final class SectionBufferPool
{
    /**
     * Shared by all trackers; holds only buffers that no tracker currently owns.
     */
    private static LinkedBlockingQueue<SectionBuffer> bufferPool = new LinkedBlockingQueue<SectionBuffer>();
    // upper bound on the number of idle buffers kept for reuse; extra
    // recycled buffers are freed instead.
    private static final int MAX_BUFFERS_TO_KEEP = 128;
	
    // signature : since these are static  methods they lock on the class not the instance
    public static synchronized SectionBuffer allocate(ManagedTransportProgressTracker tracker)
    {
    	SectionBuffer buffer = null;
        if (!bufferPool.isEmpty()) {
        	// reuse a previously used buffer
        	buffer = bufferPool.remove();
            // A reused buffer is reset and rebound to the new tracker so its progress and owner
            // come from this transfer only.
            buffer.reset();
        	buffer.setTracker(tracker);
        }
        else {
        	// make a new buffer
        	buffer = new SectionBuffer(ManagedTransportProgressTracker.DOWNLOAD_MANAGER_SECTION_SIZE, tracker);
        }
		
		return buffer;
    }
    
    // signature : since these are static  methods they lock on the class not the instance
    public static synchronized void recycle(SectionBuffer buffer)
    {
	    buffer.deallocate();
    	
    	// Idle buffers beyond 128 are freed so the pool cannot keep growing after many parallel
    	// transfers.
    	if (bufferPool.size() < MAX_BUFFERS_TO_KEEP)
			bufferPool.add(buffer);
		else
			buffer.free();
    }
    
}
