package com.teamcenter._ss.webtoolkit.util.io;

import com.teamcenter._ss.webtoolkit.util.collections.BasicObjectStore;
import com.teamcenter.ss.webtoolkit.util.collections.ObjectStore;
import com.teamcenter.ss.webtoolkit.util.io.InputStreamSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * An object which returns an InputStream depending on the location.
 * The factory checks for file system, then registered 
 * {@link InputStreamSource} objects, then a generic URL lookup.<p>
 * The {@link InputStreamSource} objects can be registered with the 
 * {@link #setInputStreamSource} method.
 */
public class InputStreamFactory
{    
    /**
     * Key for adding InputStreamSource objects for resources
     */
    public static final String RESOURCE = "resource:";
    
    /**
     * Key for adding InputStreamSource objects for files relative to the root directory
     */
    public static final String ROOT = "root:";

    /**
     * Singleton instance access
     * 
     * @return singleton instance 
     */
    public static InputStreamFactory getInstance()
    {
        // Each call reassigns mSingleton from createFactory, outside its lock, so callers share
        // one instance only once this assignment has happened.
        mSingleton = createFactory();
        return mSingleton;      
    }
    
    /**
     * Singleton factory method
     *
     * @return the existing singleton instance, or a new instance if none exists yet
     */
    public static synchronized InputStreamFactory createFactory()
    {
        if (mSingleton == null)
        {        
            // The new instance is returned but not stored here; getInstance does the storing.
            return new InputStreamFactory();
        }
        return mSingleton;        
    }

    /**
     * Constructor.  Registers the default resource and root
     * input stream sources.
     */
    public InputStreamFactory()
    {
        if (mSources == null)
            mSources = new BasicObjectStore();

        // Registration order is lookup order, so resource: prefixes are tested before root: ones.
        setInputStreamSource(
                RESOURCE, 
                new ResourceInputStreamSource());                

        setInputStreamSource(
                ROOT, 
                new RootInputStreamSource());                        
    }

    /**
     * Create a {@link InputStream} from a File
     * 
     * @param location
     *            file to read from
     * @return an InputStream of the file
     */
    public InputStream getInputStream(File location) throws IOException
    {
        return new FileInputStream(location);
    }
    
    /**
     * Create a {@link InputStream} from a URL
     *  
     * @param location
     *            URL of the location to use as a source of data
     * @return an InputStream of the source
     */
    public InputStream getInputStream(URL location) throws IOException
    {
        return location.openStream();
    }
    
    /**
     * Create a {@link InputStream} from a String
     *  
     * @param pattern
     *            String pattern of the location to use as
     *            a source of data
     * @return an InputStream of the source or null if the
     *         pattern is null.
     */
    public InputStream getInputStream(String pattern) throws IOException
    {
        if (pattern == null) return null;
    
        // Try to open as a file first
        File file = new File(pattern);
        // A pattern naming an existing file is opened directly, before any registered prefix is
        // considered, even if it starts with a registered key.
        if (file.exists() && file.isFile()) {
            return new FileInputStream(file);
        }
        
        // Try to open as an InputStream source
        if (mSources != null)
        {
            int count = mSources.getAttrCount();
            for (int i = 0; i < count; i++)
            {
                String key = mSources.getAttrName(i);
                // Prefixes are tested in registration order and the first key that matches with a
                // non-null source wins.
                if ((key != null) && (pattern.startsWith(key)))
                {
                    InputStreamSource source = 
                        (InputStreamSource)mSources.getAttrValue(i);
                    if (source != null)
                        return source.getInputStream(pattern);
                }
            }
        }
        
        // Finally try to open the pattern as a URL        
        try
        {
            return new URL(pattern).openStream();
        }
        catch (MalformedURLException ex)
        {
            // Malformed patterns surface as IOException so callers handle a single exception type,
            // but only the message is kept, not the cause.
            throw new IOException(ex.getMessage());            
        }
    }
    
    public void setInputStreamSource(String sourceType, 
            InputStreamSource source)
    {
        // Registering an existing key replaces its source.
        mSources.setAttrValue(sourceType, source);
    }
    
    public InputStreamSource getInputStreamSource(String sourceType)
    {
        return (InputStreamSource)mSources.getAttrValue(sourceType);
    }
    
    private static InputStreamFactory mSingleton = null;
    private ObjectStore mSources = null;
}
