package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter.ss.webtoolkit.util.io.InputStreamSource;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletContext;

/**
* Resolves "root:" locations to resources under the WEB-INF directory.
*/
public class RootInputStreamSource implements InputStreamSource
{
    //
    // Private member variables.
    //
    private ServletContext mApplication = null;

    public RootInputStreamSource(ServletContext application)
    {
        mApplication = application;
    }
 
    /**
     * Returns an InputStream to the specified location.
     * The location string is expected to be of the form:
     * root:/subdirectory/filename.txt.   In this case,
     * "root:" indicates the servlet root directory which is
     * stored in the environment, "/subdirectory" indicates a
     * subdirectory of the root where many configuration files
     * are stored. And "/filename.txt" the a specific filename
     * in that directory
     */
    public InputStream getInputStream (String location) throws IOException
    {
        if (location == null)
        {
            throw new IOException ("Null file location");
        }
        
        // First, generate a file name into the WEB-INF root
        // that we can use for getting an input stream.
        String fname = location.substring("root:".length());
        String resolvedPath = null;
        // Example: "root:/conf/a.xml" and "root:conf/a.xml" both resolve to "/WEB-INF/conf/a.xml".
        if (fname.startsWith("/"))
        {
            resolvedPath = "/WEB-INF" + fname;        
        }
        else
        {
            resolvedPath = "/WEB-INF/" + fname;
        }
        
        // Now get the input stream from our application context.
        return mApplication.getResourceAsStream(resolvedPath);
    }
}
