/*
 * Keeps proxy connection settings from a Java properties file in memory, lets callers read and
 * change entries with defaults as fallbacks, and saves them back to the same file. The constructor
 * loads at once, so a missing file makes construction fail with ProxyConfigNotFoundException.
 * Loading retries on any failure with pauses between attempts, while writing holds an exclusive
 * file-channel lock during the store. Every accessor except dump synchronizes on the instance and
 * shares the prop object, which each load replaces.
 */
package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.BadConfigFileException;
import com.teamcenter.net.proxy.ProxyConfigException;
import com.teamcenter.net.proxy.ProxyConfigLockedException;
import com.teamcenter.net.proxy.ProxyConfigNotFoundException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Properties;

public class ProxyConfigurator 
{
    public static final String KEY_TCPROXY_CONNECTION_TYPE =   "tcproxy.connection.type";
    
    // this is for PAC mode only
    public static final String KEY_TCPROXY_CONNECTION_URL = "tcproxy.connection.url";
    
    // this is for manual mode only
    public static final String KEY_TCPROXY_CONNECTION_MANUAL_ALL_HOST = "tcproxy.connection.manual.all.host";
    public static final String KEY_TCPROXY_CONNECTION_MANUAL_ALL_PORT = "tcproxy.connection.manual.all.port";
    public static final String KEY_TCPROXY_CONNECTION_MANUAL_HTTP_HOST = "tcproxy.connection.manual.http.host";
    public static final String KEY_TCPROXY_CONNECTION_MANUAL_HTTP_PORT = "tcproxy.connection.manual.http.port";
    public static final String KEY_TCPROXY_CONNECTION_MANUAL_HTTPS_HOST = "tcproxy.connection.manual.https.host";
    public static final String KEY_TCPROXY_CONNECTION_MANUAL_HTTPS_PORT = "tcproxy.connection.manual.https.port";
    public static final String KEY_TCPROXY_CONNECTION_MANUAL_SOCKS_HOST = "tcproxy.connection.manual.socks.host";
    public static final String KEY_TCPROXY_CONNECTION_MANUAL_SOCKS_PORT = "tcproxy.connection.manual.socks.port";
    public static final String KEY_TCPROXY_CONNECTION_MANUAL_EXCEPTIONS = "tcproxy.connection.manual.exceptions";
    
    // advanced settings for address caching and retry delay
    public static final String KEY_TCPROXY_ADVANCED_ADDRESS_CACHING = "tcproxy.advanced.address_caching";
    public static final String KEY_TCPROXY_ADVANCED_RETRY_DELAY = "tcproxy.advanced.retry_delay";
    
    // defaults
    public static final String DEFAULT_TCPROXY_CONNECTION_TYPE = "browser";
    public static final String DEFAULT_TCPROXY_CONNECTION_URL = "";
    public static final String DEFAULT_TCPROXY_CONNECTION_MANUAL_ALL_HOST = "";
    public static final int DEFAULT_TCPROXY_CONNECTION_MANUAL_ALL_PORT = 80;
    public static final String DEFAULT_TCPROXY_CONNECTION_MANUAL_HTTP_HOST = "";
    public static final int DEFAULT_TCPROXY_CONNECTION_MANUAL_HTTP_PORT = 80;
    public static final String DEFAULT_TCPROXY_CONNECTION_MANUAL_HTTPS_HOST = "";
    public static final int DEFAULT_TCPROXY_CONNECTION_MANUAL_HTTPS_PORT = 443;
    public static final String DEFAULT_TCPROXY_CONNECTION_MANUAL_SOCKS_HOST = "";
    public static final int DEFAULT_TCPROXY_CONNECTION_MANUAL_SOCKS_PORT = 1080;
    public static final String DEFAULT_TCPROXY_CONNECTION_MANUAL_EXCEPTIONS = "";
    
    public static final String DEFAULT_TCPROXY_ADVANCED_ADDRESS_CACHING = "on";
    public static final int DEFAULT_TCPROXY_ADVANCED_RETRY_DELAY = 20;
    
    /**
     * Because the constructor either finishes a load or throws, every method sees a non-null prop
     * once construction returns.
     */
    private Properties prop;
    private File cfgFile;
    
    public ProxyConfigurator(File configFile) throws ProxyConfigException
    {
        cfgFile = configFile;
        load();
    }
    
    public synchronized void load() throws ProxyConfigException
    {
        if (cfgFile.exists())
        {
            FileInputStream inputStream = null;
            int retry_count = 0;
            // Ten attempts with a one-second sleep after each of the first nine, so a file that
            // keeps failing blocks the caller for about nine seconds before the last exception; an
            // interrupted sleep is ignored and the loop goes on.
            int RETRY_LIMIT = 10;
            int RETRY_WAIT_PERIOD = 1000;// in ms
            FileLock fLock= null;
            while (retry_count < RETRY_LIMIT)
            {
            try
            {         
                    inputStream = new FileInputStream(cfgFile);                    
                    try
                    {
                        // A new Properties object is made on each attempt, so entries from an
                        // attempt that failed partway are dropped by the next one.
                        prop = new Properties();
                        prop.load(inputStream);
                    }
                    catch (IOException iOE)
                    {
                        // The catch below also catches this exception, so a malformed file is
                        // retried in the same way as an unreadable one and after ten attempts ends
                        // as ProxyConfigLockedException, not BadConfigFileException.
                        throw new BadConfigFileException(iOE);
                    }       
                 
                // The loop is left only here, after a complete load, or by the throw below; the
                // finally block still closes the stream in both cases.
                break;
                    
            }
            catch (Exception e)    
            {
                retry_count++;
                if (retry_count < RETRY_LIMIT) 
                {
                    // sleep for a while
                    try   
                    {
                        Thread.sleep(RETRY_WAIT_PERIOD);
                    }
                    catch (InterruptedException ie)
                    {}
                }
                else
                    throw new ProxyConfigLockedException("Configuration File is locked by other process.");
                   
            }
            finally
            {
                try
                {
                    if (inputStream != null) inputStream.close();
                }
                catch (IOException iOE)
                {}
            }
            }
        }
        else
        {
            throw new ProxyConfigNotFoundException();
        }
    }
    
    public synchronized void write() throws Exception
    {
        FileOutputStream outputStream = null;        
        try
        {        
            // Opening the stream without append empties the file before the lock is taken, so the
            // lock covers only the store step.
            outputStream = new FileOutputStream(cfgFile);
            FileChannel fc = outputStream.getChannel();
            // lock() blocks until this process holds an exclusive lock on the whole file; if store
            // throws, closing the stream in finally also closes the channel and releases the lock.
            FileLock fl = fc.lock();
                prop.store(outputStream, null);  
            fl.release();           
        }
        catch (IOException e)
        {
            // Only the message of the IOException is kept; its type and cause are not carried by
            // the new Exception.
            throw new Exception(e.getMessage());
        }
        finally
        {
            try
            {
                if (outputStream != null) outputStream.close();
            }
            catch (IOException ioe)
            {}
        }
    }
    
    // no-op
    public synchronized void optimizedWrite()
    {    
    }
    
   
    public synchronized int getInt(String key, int defaultValue)
    {
        String val = prop.getProperty(key);
        // A missing or empty value gives the default, so "" returns defaultValue and "8080"
        // returns 8080; non-numeric text such as "abc" throws NumberFormatException to the caller.
        return (val == null || val.length() == 0) ? defaultValue : Integer.valueOf(val).intValue();
    }
    
    public synchronized String get(String key, String defaultValue)
    {
        String val = prop.getProperty(key);
        // An entry stored as an empty string counts as unset, so get(key, "browser") returns
        // "browser" for both a missing key and "key=".
        return (val == null || val.length() == 0) ? defaultValue : val;
    }
    
    public synchronized void setInt(String key, int val)
    {
        prop.setProperty(key, String.valueOf(val));
    }
    
    public synchronized void set(String key, String val)
    {
        prop.setProperty(key, val);
    }
    
    public String dump()
    {
        // Gives the Properties text form of all entries, such as
        // {tcproxy.connection.type=browser}.
        return prop.toString();
    }
}
