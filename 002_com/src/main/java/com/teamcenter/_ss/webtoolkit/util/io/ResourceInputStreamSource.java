package com.teamcenter._ss.webtoolkit.util.io;

import com.teamcenter.ss.webtoolkit.util.io.InputStreamSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Gets InputStreams which are simply resource pointers.  
 * By default the current ClassLoader for this class is used, 
 * however the {@link #setClassLoader} method allows overriding
 * of this.
 */
public class ResourceInputStreamSource implements InputStreamSource
{
    public void setClassLoader(ClassLoader loader)
    {
        // A null loader is ignored so that the default loader stays in place.
        if (loader != null)
            mClassLoader = loader;
    }
    
    public InputStream getInputStream(String location) throws IOException
    {
        // Strips the resource: prefix, so for example resource:a/b.xml looks up a/b.xml. The
        // location is expected to start with that prefix.
        location  = location.substring(InputStreamFactory.RESOURCE.length());
        URL resourceURL = mClassLoader.getResource(location);
        // A missing resource is reported as IOException rather than a null stream.
        if (resourceURL == null) throw new IOException(
                "Location " + location + " not found within classpath");
        return resourceURL.openStream();
    }
        
    private ClassLoader mClassLoader = this.getClass().getClassLoader();
    
}
