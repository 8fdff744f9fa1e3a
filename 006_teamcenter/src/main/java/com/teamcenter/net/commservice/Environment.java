package com.teamcenter.net.commservice;

import com.teamcenter.net.commservice.util.TCCSConfigurationException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.XmlParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents the service configuration information associated with a TCCS environment.
 * It is given the directory of the TCCS environment root, and it maps the services
 * configured for that environment; an exception is raised if the configuration is invalid.
 */
public class Environment implements Comparable<Environment>{
    
    protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(Environment.class);
    private String name;
    /**
     * Sentinel equal to MAX_DISPLAY_INDEX, so an environment without a displayIndex sorts after
     * every one that has a smaller index.
     */
    private int index = 99999;
    /**
     * Keyed by Service.getType(); a later file with the same type replaces an earlier entry, and a
     * service with no type attribute is stored under the null key.
     */
    private Map<String, Service> serviceMap = new HashMap<>();
    private static final String DISPLAY_NAME    = "displayName";
    private static final String DISPLAY_INDEX    = "displayIndex";

    private static final int    MAX_DISPLAY_INDEX    = 99999;




    /**
     * Reads the display properties of the environment from the file envname.dat
     * and the service configurations of the environment.
     *  @param envDir - the directory containing the TCCS configuration for this environment
     *  @throws TCCSConfigurationException thrown if the configuration is malformed.
     */
   public Environment(File envDir) throws TCCSConfigurationException
   {
      String envPath = envDir.getAbsolutePath();
      //Parse environment file envname.dat for environment name and index. 
      //If no index, it stays at MAX_DISPLAY_INDEX.
      try {
           // Display properties are read first, so a malformed envname.dat fails construction
           // before any XML file is parsed.
           readDisplayProperties(envDir);
      } catch (IOException ioe) {
          // Only the message is kept; the IOException itself is not chained into the configuration
          // exception.
          throw new TCCSConfigurationException(ioe.getMessage());
      }

      //Parse the service file
      XmlParser parser = new XmlParser();
      
      //tcserver.xml
      File tcserverConfig = new File( envPath + File.separator + "tcserver.xml");
      // Both service files are optional; an environment with neither has an empty service map.
      if (tcserverConfig.exists()){
          Document xmlDocument = parser.parseXmlFile(tcserverConfig.getAbsolutePath());
          Element xmlElement = xmlDocument.getDocumentElement();
          String rootNodeName = xmlElement.getNodeName();
                  
          // The root element name is compared case-sensitively, so "Service" is rejected.
          if (!rootNodeName.equals("service")){
              String message = "Invalid root element detected in environment configuration for \"tcserver.xml\". The valid root element is : service";
              TCCS_LOGGER.error(message);
              throw new TCCSConfigurationException( message);
          }
          Service tccsservice = new Service(xmlElement);
          // If ssologin.xml declares the same type as tcserver.xml, its entry is inserted later
          // and wins.
          serviceMap.put(tccsservice.getType(),tccsservice);
      }
      
      //ssologin.xml
      File ssoConfig = new File( envPath + File.separator + "ssologin.xml");
      if (ssoConfig.exists()){
          Document xmlDocument = parser.parseXmlFile(ssoConfig.getAbsolutePath());
          Element xmlElement = xmlDocument.getDocumentElement();
          String rootNodeName = xmlElement.getNodeName();
                  
          if (!rootNodeName.equals("service")){
              String message = "Invalid root element detected in environment configuration for \"ssologin.xml\". The valid root element is : service";
              TCCS_LOGGER.error(message);
              throw new TCCSConfigurationException( message);
          }
          Service ssoservice = new Service(xmlElement);
          serviceMap.put(ssoservice.getType(),ssoservice);
      }
      
   }

    /**
     * Returns the name of this environment.
     * @return the name of this environment.
     */
    public String getName()
   {
      return name;
   }
    
    /**
     * Returns the index of this environment.
     * @return the index of this environment.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the list of services associated with this environment.
     * @return the list of services associated with this environment.
     */
    public List<Service> getServices()
   {
      // A new list is built on each call, but the Service objects in it are the ones held by this
      // environment. Order follows the HashMap and is not stable.
      List<Service> serviceList =  new ArrayList<>();
      Iterator<String> itr = serviceMap.keySet().iterator();
      while(itr.hasNext()){
          serviceList.add(serviceMap.get(itr.next()));  
      }
  
      return serviceList;
   }
   
   /**
     * Returns the service associated with this environment.
     * @param serviceType - the service type
     * @return the service associated with this environment.
     */
    public Service getService( String serviceType)
   {
      // Returns null when no service of that type was configured.
      return serviceMap.get(serviceType);
   }   
    
    /**
     * Sets name and index as a side effect. With no envname.dat the name is the directory name and
     * the index keeps its default.
     */
    public void readDisplayProperties(File envDir) throws IOException{
        FileInputStream envStream = null;
        String path = envDir.getAbsolutePath();
        File envInfo = new File( path + File.separator + "envname.dat");
        if (envInfo.exists()) {
            try {
                envStream = new FileInputStream( envInfo );
                // Decoded as UTF-8 rather than the ISO-8859-1 that Properties.load(InputStream)
                // would assume, so non-Latin display names survive.
                InputStreamReader envReader = new InputStreamReader( envStream, "UTF8");
                Properties envProp= new Properties();
                envProp.load(envReader);
                name = envProp.getProperty( DISPLAY_NAME);
                // A missing or empty displayName falls back to the directory name. A name made
                // only of spaces passes this check and trims to "".
                if( name == null || (name.length() == 0)) {
                    name = envDir.getName();
                }
                name = name.trim();
                String displayIndexStr = envProp.getProperty( DISPLAY_INDEX);
                if( displayIndexStr != null && displayIndexStr.length() > 0) {
                    // A non-numeric value throws NumberFormatException, which is not an
                    // IOException, so it escapes the constructor's catch unchanged.
                    index = Integer.parseInt(displayIndexStr);
                } else {
                    // A missing index only logs a warning; the environment keeps
                    // MAX_DISPLAY_INDEX.
                    TCCS_LOGGER.warn( "Invalid display index for Environment : " + name);
                }
            } finally {
                // Closing the underlying stream also releases the reader wrapped around it.
                if( envStream != null) {
                    envStream.close( );
                }
            }
        } else {
            name = envDir.getName();
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Environment arg) {
        int inputIndex = arg.getIndex();
        // Orders by ascending index, for example index 1 before index 5, and then by name when the
        // indexes are equal.
        if( inputIndex > index) {
            return -1;
        } else {
            if( inputIndex < index) {
                return 1;
            } else {
                // Throws NullPointerException if this name is null; readDisplayProperties always
                // assigns one before it returns normally.
                return getName().compareTo(arg.getName());
            }
        }   
    }

    /**
     * This overloads equals rather than overriding equals(Object), so collections and Object-typed
     * callers still use identity. Two environments are equal here when they have the same index
     * and name.
     */
    public boolean equals( Environment arg) {
        return compareTo(arg) == 0;
    }
}
