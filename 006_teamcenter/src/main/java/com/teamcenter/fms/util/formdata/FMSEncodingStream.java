package com.teamcenter.fms.util.formdata;

import java.io.OutputStream;

/**
 * The text re-encoding stream under the name its callers use; the work is done by
 * {@link FMSNIOEncodingStream}.
 */
public class FMSEncodingStream extends FMSNIOEncodingStream
{
    /**
     * @param out The stream written to.
     * @param srcEncoding The encoding of the data written; null for the platform's.
     * @param destEncoding The encoding to write in; null for the platform's.
     * @param destLineTerm The line end to write; null for the platform's.
     */
    public FMSEncodingStream(final OutputStream out, final String srcEncoding, final String destEncoding,
            final String destLineTerm)
    {
        // This class adds no behaviour; every argument is passed on unchanged.
        super(out, srcEncoding, destEncoding, destLineTerm);
    }
}
