/*
 * A request body holding several strings as UTF-8 lines separated by CRLF, with no terminator
 * after the last line. All bytes and the total length are computed once in the constructor. The
 * entity is therefore fixed-length, not chunked, and can be written any number of times.
 */
package com.teamcenter.fms.servercache.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

public class MultiLineStringRequestEntity extends AbstractHttpEntity
{
    private static final byte[] LINETERM_BYTES = new byte[]{'\r','\n'};
    private final byte[][] data;
    private final long contentlength;


    public MultiLineStringRequestEntity(String[] strs)
    {
        if(strs==null || strs.length==0)
        {
            throw new IllegalArgumentException("strs and not be null or empty");
        }
        // Example: three strings give five slots (line, CRLF, line, CRLF, line). Checking i
        // against data.length skips the separator after the last string.
        data = new byte[strs.length*2-1][];//no line term after the last row
        long length = 0;
        try
        {
            int i=0;
            for(String str:strs)
            {
                data[i] = str.getBytes("UTF-8");
                length += data[i].length;
                i++;
                if(i<data.length)//add line term between rows
                {
                    data[i] = LINETERM_BYTES;
                    length += data[i].length;
                    i++;
                }
            }
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new UnsupportedOperationException();
        }
        this.contentlength = length;
    }


    @Override
    public long getContentLength() {
        return this.contentlength;
    }

    @Override
    public Header getContentType() {
        // The header is text/html with UTF-8 whatever the lines contain.
        return new BasicHeader("Content-Type", "text/html; charset=utf-8");
    }

    @Override
    public void writeTo(OutputStream out) throws IOException
    {
        for(byte[] ba:data)
            out.write(ba);

    }

    @Override
    public boolean isRepeatable()
    {
        return true;
    }

    @Override
    public boolean isChunked()
    {
        return false;
    }

    @Override
    public boolean isStreaming()
    {
        return false;
    }

    @Override
    public InputStream getContent() throws IOException, UnsupportedOperationException
    {
        throw new UnsupportedOperationException("The getContent() method is not applicable to request HttpEntity types, it applies only to response entities.");
    }

}
