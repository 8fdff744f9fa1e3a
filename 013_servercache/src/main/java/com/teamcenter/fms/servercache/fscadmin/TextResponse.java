/*
 * Copies the raw response stream through an FMSEncodingStream set to UTF-8 into the output stream.
 */
package com.teamcenter.fms.servercache.fscadmin;

import com.teamcenter.fms.util.formdata.FMSEncodingStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The Class TextResponse is a FSCAdminResponse that will write
 * text data back to the output Stream.
 * 
 */
public class TextResponse extends FSCAdminResponse {

    private static final int BUFFK = 16;
    private byte buff[] = new byte[BUFFK*1024];

    @Override
    public void display() {
        int bytesRead = 0;
        try {
            InputStream is = getResponseStream();
            OutputStream os = getOutputStream();
            FMSEncodingStream normalizerStream;
            // Only the encoding name is passed; the two remaining arguments are null.
            normalizerStream = new FMSEncodingStream(
                    os, "UTF-8",  null, null);

            while ((bytesRead = is.read(buff, 0, buff.length)) > 0) {
                normalizerStream.write(buff, 0, bytesRead);
            }

            normalizerStream.flush();
            // The output is flushed but not closed, so the caller keeps it open; any IOException
            // is printed and not rethrown.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
