/*
 * Keeps one lazily created shared instance and lets callers parse a configuration XML file with
 * XmlParser. getInstance reads the volatile field once and falls back to the synchronized
 * createInstance only while it is still null, so concurrent first calls end up with a single
 * object. Parsing failures reported as TCCSConfigurationException are logged and not rethrown.
 */
package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.net.commservice.util.TCCSConfigurationException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.XmlParser;

import org.w3c.dom.Document;

public class TcModelEventManagerAppConfig 
{
    /**
     * Volatile, so a thread that reads a non-null value in getInstance without locking sees a
     * fully constructed object.
     */
    private static volatile TcModelEventManagerAppConfig instance = null;

    /** Default logger  */
    private static TCCSMLDLog tcmemLogger = TCCSLogFactory.getLog(TcModelEventManagerAppConfig.class);


    protected TcModelEventManagerAppConfig()
    {

    }

    private synchronized static TcModelEventManagerAppConfig createInstance()
    {
        // Rechecked under the class lock: a second thread that waited here finds the first
        // thread's object and returns it.
        if(instance == null) {
            instance = new TcModelEventManagerAppConfig();
        }
        return instance;
    }


    public static TcModelEventManagerAppConfig getInstance()
    {
        // Copies the field to a local so the unlocked path reads the volatile field only once.
        TcModelEventManagerAppConfig tccsObj = instance;
        if (tccsObj == null)
        {
            tccsObj = createInstance();
        }

        return tccsObj;
    }
    
    /**
     * Synchronized on the instance, so two parses of the shared object never overlap; callers get
     * no signal of failure beyond the log entry.
     */
    public synchronized void parseTcModelEventManagerConfig(String xmlFileName) {
        try {
            XmlParser parser = new XmlParser();
            Document xmlDocument = parser.parseXmlFile(xmlFileName, null);

            xmlDocument.getDocumentElement();
            
        } catch (TCCSConfigurationException e) {
            tcmemLogger.error("Error during parsing TcMem configuration file: " + e.toString());
        }
    }
}
