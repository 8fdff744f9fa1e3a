/*
 * Resolves proxy destinations for a URI by running a compiled PAC script, taken from text, a file
 * or a download, and parsing the string it returns into a destination list. Parsed lists are
 * stored in a per-URI cache and, when cache use is enabled, reused on later calls. Each returned
 * list passes through filterDestinations, which holds back destinations that failed within the
 * retry delay.
 */
package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.Destination;
import com.teamcenter.net.proxy.Downloader;
import com.teamcenter.net.proxy.ProxyConfig;
import com.teamcenter.net.proxy.ProxyConfigException;
import com.teamcenter.net.proxy.ProxyResolutionException;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * ProxyConfig subclass that supports proxy autoconfig (PAC) scripts.
 * The PAC script can be given as script text, as a file, or downloaded from a URI.
 */
public class ScriptedConfig extends ProxyConfig {

    private PacParser pac = new PacParser();
    private DestinationManager destManager;
    private ProxyListCache proxyLists;

    /**
     * Creates a configuration without a compiled PAC script.
     */
    protected ScriptedConfig() {

    };

    public ScriptedConfig(String pacScript) throws ProxyConfigException {
        destManager = new DestinationManager();
        proxyLists = new ProxyListCache();
        pac.compilePacFile(pacScript);        
    }
    

    public ScriptedConfig(File pacPath) throws ProxyConfigException {
        destManager = new DestinationManager();
        proxyLists = new ProxyListCache();
        // load and compile the script while the object is being instantiated
        String pacFileBody = PacParser.loadFile(pacPath);
        pac.compilePacFile(pacFileBody);
    }

    
    public ScriptedConfig(Downloader dwLoad, URI uri) 
        throws ProxyConfigException {
        
        destManager = new DestinationManager();
        proxyLists = new ProxyListCache();
        String pacFileBody = dwLoad.download(uri);
        pac.compilePacFile(pacFileBody);
    }



    @Override
    public List<Destination> getDestinations(URI uri) throws ProxyResolutionException {
        
        List <Destination> destList = null;
        if (getCacheDestinations()) {
            destList = proxyLists.get(uri);
            if (destList != null)
                return filterDestinations(destList);
            }
        String destString = null;
        try {
            // The script receives both the full URI and its host; any failure is rethrown with
            // only its message.
            destString = pac.evaluatePAC(uri, uri.getHost());
        } catch (Exception e) {
            throw new ProxyResolutionException (e.getMessage());
        }
        destList = destManager.getDestinations(destString);
        // The list is stored even when cache use is off.
        proxyLists.put(uri, destList);
        return filterDestinations(destList);

    }

    public List<Destination> filterDestinations(List<Destination> destList) 
    {
        List<Destination> tempdestList = new ArrayList<Destination>();
        long currentTime  = System.currentTimeMillis();
        for (int loopItr = 0; loopItr < destList.size(); loopItr++)
        {
               Destination dest = destList.get(loopItr);
               long lastTimeFailure = dest.timeOfLastFailure();
               long timediff = currentTime - lastTimeFailure;
               // Milliseconds become whole minutes by integer division: 150000 ms since the last
               // failure gives 2, so the destination is kept when connectionRetryDelay is 2 but
               // not when it is 3.
               timediff = timediff/1000/60;
               if (timediff - connectionRetryDelay >= 0)
               {
                  tempdestList.add(dest);
               }
         }
       // When every destination is still inside its delay, the full unfiltered list is returned,
       // so a non-empty input never yields an empty list.
       if (tempdestList.isEmpty())
         tempdestList.addAll(destList);    /* This condition is for populating some content even though it can be invalid*/
       
       return tempdestList;
    }
    

}
