/*
 * Gives the same mock decrypting stream as its siblings, but with a 400,000-byte direct
 * intermediate buffer; each upstream read in read() targets that buffer. All other behaviour comes
 * from MockThirdPartyDecryptingInputStreamBase. Before reading, call init() after the constructor
 * or obtain the instance through clone(). Otherwise the file counts as unencrypted with a
 * plaintext size of -1.
 */
package com.teamcenter.fms.mock;

import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;
import com.teamcenter.fms.decrypt.segment.InterfaceDecryptingInputStream;
import com.teamcenter.fms.decrypt.segment.InterfaceFMSFileReaderStream;

/**
 * Emulation of a third-party decrypting stream class
 * using large 400K buffers.
 * It inherits pretty well all of its functionality from the 
 * <code>MockThirdPartyDecryptingInputStreamBase</code> class.
 *
 */
public class MockThirdPartyLargeBufferDecryptingInputStream
                          extends MockThirdPartyDecryptingInputStreamBase
                          implements InterfaceBufferHandler, InterfaceDecryptingInputStream
{
    private static final String MOCK_VERSION_STRING
            = "MockThirdPartyLargeBufferDecryptingInputStream " + MOCK_VERSION_STRING_BASE;

    /**
     * 400*1000 is 400,000 bytes. Because this exceeds HEADER_LENGTH (4096), init() also uses it as
     * the size of the header probe array.
     */
    private static final int INTERMED_BUFFER_SIZE = 400*1000;


    public static String getVersion()
    {
        return MOCK_VERSION_STRING;
    }

    public MockThirdPartyLargeBufferDecryptingInputStream(InterfaceFMSFileReaderStream fileAccessorStream)
    {
        super(fileAccessorStream, INTERMED_BUFFER_SIZE);
    }

    /**
     * Builds a reader over another file stream. init(this) copies the header and both lengths when
     * this instance has validated sizes; otherwise it reads the header from the new stream.
     */
    @Override
    public MockThirdPartyLargeBufferDecryptingInputStream clone(InterfaceFMSFileReaderStream fileAccessorStream) throws Exception
    {
        MockThirdPartyLargeBufferDecryptingInputStream newInstance = new MockThirdPartyLargeBufferDecryptingInputStream(fileAccessorStream);
        newInstance.init(this);
        return newInstance;
    }
}
