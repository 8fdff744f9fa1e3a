package com.teamcenter.fms.mock;

import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;

import java.nio.ByteBuffer;

/**
 * A mock <code>BufferHandler</code>, which sits between the decrypting InputStream and the
 * true <code>BufferHandler</code>, to convert ByteBuffers containing mocrypted data to ones
 * containing plaintext data.
 *
 */
public class MockBufferHandler implements InterfaceBufferHandler
{
    private final MockThirdPartyDecryptingInputStreamBase parentStream;
    private final InterfaceBufferHandler parentBufferHandler;

    public MockBufferHandler(MockThirdPartyDecryptingInputStreamBase stream, InterfaceBufferHandler buffHandler)
    {
        this.parentStream = stream;
        this.parentBufferHandler = buffHandler;
    }

    @Override
    public void onBuffer(ByteBuffer bbData, int iBufOffset, int iBufSize) throws Exception
    {
        if( MockThirdPartyDecryptingInputStream.DEBUG_OUTPUT.get() )
        {
            // The mismatch check only runs with debug output on; the stack trace shows the caller
            // without stopping the read.
            if( iBufOffset != bbData.position() || iBufSize != (bbData.limit() - bbData.position() ) )
            {
                try
                {
                    throw new Exception("WARNING: MockBufferHandler.onBuffer() - ByteBuffer "
                                        + bbData.toString() + " does not align with offset "
                                        + iBufOffset + " and length " + iBufSize + "!");
                }
                catch( Exception e )
                {
                    e.printStackTrace();
                }
            }
        }

        // decrypt data if it's in mocrypt format
        if( this.parentStream.isEncrypted() )
        {
            DumpUtility.dumpByteBuffer("Mocrypted", bbData, iBufSize);
            // decryptBytes decodes in place between position and limit and leaves the buffer
            // flipped, ready for the handler above.
            this.parentStream.decryptBytes(bbData);
            DumpUtility.dumpByteBuffer("Decrypted", bbData, iBufSize);
        }
        else
        {
            DumpUtility.dumpByteBuffer("Uncrypted", bbData, iBufSize);
        }

        // pass the bytes upstream to the original handler
        this.parentBufferHandler.onBuffer(bbData, bbData.position(), iBufSize);

        // and clear the data in the local buffer, so we get a fresh start for the next read
        bbData.clear();
    }
}
