/*
 * Callback given a buffer with its read-stream offset and byte count.
 */
package com.teamcenter.fms.decrypt.segment;

import java.nio.ByteBuffer;

public interface InterfaceBufferHandler
{
    public void onBuffer(ByteBuffer buffer, int readStreamOffset, int bytesRead) throws Exception;
}
