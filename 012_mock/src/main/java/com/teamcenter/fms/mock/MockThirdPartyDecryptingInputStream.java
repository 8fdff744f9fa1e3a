/*
 * Supplies the mock decrypting stream with a 16384-byte direct intermediate buffer. All reading,
 * header checking and XOR decoding come from MockThirdPartyDecryptingInputStreamBase. Call init()
 * on a new instance before read(). Until then fileHeader is null, so the file counts as
 * unencrypted and plaintextFileSize() reports -1.
 */
package com.teamcenter.fms.mock;

import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;
import com.teamcenter.fms.decrypt.segment.InterfaceDecryptingInputStream;
import com.teamcenter.fms.decrypt.segment.InterfaceFMSFileReaderStream;

/**
 * Emulation of a third-party decrypting stream class.
 * It inherits pretty well all of its functionality from the 
 * <code>MockThirdPartyDecryptingInputStreamBase</code> class.
 *
 */
public class MockThirdPartyDecryptingInputStream
                          extends MockThirdPartyDecryptingInputStreamBase
                          implements InterfaceBufferHandler, InterfaceDecryptingInputStream
{
    private static final String MOCK_VERSION_STRING
            = "MockThirdPartyDecryptingInputStream " + MOCK_VERSION_STRING_BASE;

    /**
     * init() also sizes its header probe array as the larger of this value and HEADER_LENGTH
     * (4096), giving 16384 bytes here.
     */
    private static final int INTERMED_BUFFER_SIZE = 16384;


    public static String getVersion()
    {
        return MOCK_VERSION_STRING;
    }

    public MockThirdPartyDecryptingInputStream(InterfaceFMSFileReaderStream fileAccessorStream)
    {
        super(fileAccessorStream, INTERMED_BUFFER_SIZE);
    }

    /**
     * The copy shares the header and length results but not buffers or handlers. init(this) skips
     * the header read when this instance has already validated its sizes.
     */
    @Override
    public MockThirdPartyDecryptingInputStream clone(InterfaceFMSFileReaderStream fileAccessorStream) throws Exception
    {
        MockThirdPartyDecryptingInputStream newInstance = new MockThirdPartyDecryptingInputStream(fileAccessorStream);
        newInstance.init(this);
        return newInstance;
    }
}
