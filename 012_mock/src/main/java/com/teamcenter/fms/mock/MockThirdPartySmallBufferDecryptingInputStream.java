/*
 * Gives the same mock decrypting stream as its siblings, but with a 4000-byte direct intermediate
 * buffer, the smallest of the three variants. All other behaviour comes from
 * MockThirdPartyDecryptingInputStreamBase. Before reading, call init() after the constructor or
 * obtain the instance through clone(). Otherwise the file counts as unencrypted with a plaintext
 * size of -1.
 */
package com.teamcenter.fms.mock;

import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;
import com.teamcenter.fms.decrypt.segment.InterfaceDecryptingInputStream;
import com.teamcenter.fms.decrypt.segment.InterfaceFMSFileReaderStream;

/**
 * Emulation of a third-party decrypting stream class
 * using small 4K buffers.
 * It inherits pretty well all of its functionality from the 
 * <code>MockThirdPartyDecryptingInputStreamBase</code> class.
 *
 */
public class MockThirdPartySmallBufferDecryptingInputStream
                          extends MockThirdPartyDecryptingInputStreamBase
                          implements InterfaceBufferHandler, InterfaceDecryptingInputStream
{
    private static final String MOCK_VERSION_STRING
            = "MockThirdPartySmallBufferDecryptingInputStream " + MOCK_VERSION_STRING_BASE;

    /**
     * 4*1000 is 4000 bytes, smaller than HEADER_LENGTH (4096). So init() sizes its header probe
     * array at 4096 rather than at this value.
     */
    private static final int INTERMED_BUFFER_SIZE = 4*1000;
  

    public static String getVersion()
    {
        return MOCK_VERSION_STRING;
    }

    public MockThirdPartySmallBufferDecryptingInputStream(InterfaceFMSFileReaderStream fileAccessorStream)
    {
        super(fileAccessorStream, INTERMED_BUFFER_SIZE);
    }

    /**
     * Builds a reader over another file stream. init(this) copies the header and both lengths when
     * this instance has validated sizes; otherwise it reads the header from the new stream.
     */
    @Override
    public MockThirdPartySmallBufferDecryptingInputStream clone(InterfaceFMSFileReaderStream fileAccessorStream) throws Exception
    {
        MockThirdPartySmallBufferDecryptingInputStream newInstance = new MockThirdPartySmallBufferDecryptingInputStream(fileAccessorStream);
        newInstance.init(this);
        return newInstance;
    }
}
