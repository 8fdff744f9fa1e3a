package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.BrowserConfigNotFoundException;
import com.teamcenter.net.proxy.Protocol;
import com.teamcenter.net.proxy.ProxyAddress;
import com.teamcenter.net.proxy.ProxyConfigException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

/**
 * Reads MacOS proxy configurations from /Library/Preferences/SystemConfiguration/preferences.plist
 * and returns the actual configuration in which the browser is configured.
 */
public class MacOSConfigReader implements BrowserProxyConfigReader
{
    // Path of preferences file
    private static String CFG_FILE = "/Library/Preferences/SystemConfiguration/preferences.plist";
    // Marker String used to find en0 in the mac config file
    private static String MARKER_ETHERNET = "<string>en0</string>";
    // Marker String used to find start of the mac config file
    private static String MARKER_DICT_START = "<dict>";
    // Marker String used to find end of the mac config file
    private static String MARKER_DICT_END = "</dict>";
    // Marker String used to find start of exception list in the mac config file, if any
    private static String MARKER_ARRAY_START = "<array>";
    // Marker String used to find end of exception list in the mac config file, if any
    private static String MARKER_ARRAY_END = "</array>";
    // Marker String used to find exception list, if any
    private static String MARKER_EXCEPTIONLIST = "<key>ExceptionsList</key>";

    // Exception list in Mac configuration file, separated by '|'
    private String ExceptionList = null;
    // Status to tell whether http proxy is enabled or not
    private String HTTPEnable = null;
    // Port number for http proxy in the mac configuration file
    private String HTTPPort = null;
    // http proxy URL in the mac configuration file
    private String HTTPProxy = null;
    // Status to tell whether https proxy is enabled or not
    private String HTTPSEnable = null;
    // Port number for https proxy in the mac configuration file
    private String HTTPSPort = null;
    // https proxy URL in the mac configuration file
    private String HTTPSProxy = null;
    // Status to tell whether socks proxy is enabled or not
    private String SOCKSEnable = null;
    // Port number for socks proxy in the mac configuration file
    private String SOCKSPort = null;
    // Socks proxy URL in the mac configuration file
    private String SOCKSProxy = null;
    // Status to tell whether auto config is enabled or not
    private String ProxyAutoConfigEnable = null;
    // URL for PAC file
    private String ProxyAutoConfigURLString = null;

    /**
     * Load Mac OS proxy config info from a file
     * @throws ProxyConfigException when there is an error in reading configuration
     */
    public MacOSConfigReader() throws ProxyConfigException
    {
        try
        {
            // Read the content in to a string builder.
            String content = getContent(CFG_FILE);

            // Remove all content before "en0" marker
            int index1 = content.indexOf(MARKER_ETHERNET);
            // If the en0 marker is absent, the configuration cannot be read.
            if (index1 < 0)
            {
                throw new BrowserConfigNotFoundException(
                        "Error reading Mac OS configuration: en0 not found");
            }
            String str1  = content.substring(index1);

            // Remove all content before "<dict>" marker
            int index2 = str1.indexOf(MARKER_DICT_START);
            // Skips past the first <dict> after en0 so only that interface's settings are read.
            String str2 = str1.substring(index2 + MARKER_DICT_START.length());

            BufferedReader reader = new BufferedReader(new StringReader(str2));

            String strProxySetting = "";
            StringBuilder strExceptionList = new StringBuilder();
            Boolean done = false;

            // Store all configuration before marker String "</dict>" in strProxySetting variable
            // Store exception list if marker String "<key>ExceptionsList</key>" if found
            while (!done)
            {
                // Lines are read until the first </dict>, so nested dictionaries end the scan
                // early.
                String tempStr1 = reader.readLine();
                if (tempStr1 == null)
                {
                    done = true;
                    continue;
                }

                tempStr1 = tempStr1.trim();
                if (tempStr1.length() == 0)
                {
                    continue;
                }

                if (tempStr1.equalsIgnoreCase(MARKER_EXCEPTIONLIST))
                {
                    continue;
                }

                // Array lines are collected into the exception list, each value ending with '|',
                // e.g. <string>*.local</string> becomes "*.local|".
                if (tempStr1.equalsIgnoreCase(MARKER_ARRAY_START))
                {
                    Boolean doneExceptionList = false;
                    while (!doneExceptionList)
                    {
                        String tempStr2 = reader.readLine();
                        if (tempStr2 == null)
                        {
                            doneExceptionList = true;
                            continue;
                        }

                        tempStr2 = tempStr2.trim();
                        // This checks tempStr1, which is never empty at this point, so blank lines
                        // inside the array are appended as empty text.
                        if (tempStr1.length() == 0)
                        {
                            continue;
                        }
                        // Reached end of exception list
                        if (tempStr2.equalsIgnoreCase(MARKER_ARRAY_END))
                        {
                            doneExceptionList = true;
                            continue;
                        }
                        // Remove "<string>" marker
                        tempStr2 = tempStr2.replaceAll("<string>", "");
                        // Replace "</string>" marker with | as delimiter
                        tempStr2 = tempStr2.replaceAll("</string>", "|");
                        // Append the exception list
                        strExceptionList.append(tempStr2);
                    }
                    // Resumes the outer scan after the closing </array>.
                    continue;
                }

                // Reached end of config file
                if (tempStr1.equalsIgnoreCase(MARKER_DICT_END))
                {
                    done = true;
                    continue;
                }

                // Remove "<key>" marker from the file data
                tempStr1 = tempStr1.replaceAll("<key>", "");
                // Replace "</key>" marker with '=' in the file data
                tempStr1 = tempStr1.replaceAll("</key>", "=");
                // Remove "<string>" marker from the file data
                tempStr1 = tempStr1.replaceAll("<string>", "");
                // Replace "</string>" marker with a line break in the file data
                tempStr1 = tempStr1.replaceAll("</string>", "\n");
                // Remove "<integer>" marker from the file data
                tempStr1 = tempStr1.replaceAll("<integer>", "");
                // Replace "</integer>" marker with a line break in the file data
                tempStr1 = tempStr1.replaceAll("</integer>", "\n");

                // Append proxy setting as key value
                strProxySetting = strProxySetting + tempStr1;
            }

            // Split proxy setting(s) for each data row which was separated by '\n' during read
            String[] s = strProxySetting.split("\\n");
            // Each setting is expected to be "key=value"; rows without "=" are skipped.
            Properties p = new Properties();

            // Split key value pairs based on '=' symbol
            // Set the key values in to Properties
            for (int i = 0; i < s.length; i++)
            {
                String v[] = s[i].split("\\=", 2);
                // A value containing "=" is kept whole, as only the first one is split on.
                if (v.length < 2)
                {
                    continue;
                }
                p.setProperty(v[0], v[1]);
            }

            // Set exception list in to Properties
            p.setProperty("ExceptionList", strExceptionList.toString());

            // Read configuration from the Properties object
            ExceptionList = p.getProperty("ExceptionList");
            // Settings missing from the file stay null.
            HTTPEnable = p.getProperty("HTTPEnable");
            HTTPPort =  p.getProperty("HTTPPort");
            HTTPProxy =  p.getProperty("HTTPProxy");
            HTTPSEnable =  p.getProperty("HTTPSEnable");
            HTTPSPort =  p.getProperty("HTTPSPort");
            HTTPSProxy =  p.getProperty("HTTPSProxy");
            SOCKSEnable =  p.getProperty("SOCKSEnable");
            SOCKSPort =  p.getProperty("SOCKSPort");
            SOCKSProxy =  p.getProperty("SOCKSProxy");
            ProxyAutoConfigEnable =  p.getProperty("ProxyAutoConfigEnable");
            ProxyAutoConfigURLString =  p.getProperty("ProxyAutoConfigURLString");
        }
        catch ( IOException ioe )
        {
            throw new BrowserConfigNotFoundException(
                    "Error reading Mac OS configuration: " + ioe.getMessage());
        }
    }


    /**
     * @see BrowserProxyConfigReader#getCfgType
     */
    @Override
    public BrowserSet.CfgType getCfgType() throws ProxyConfigException
    {
        // If HTTP or HTTPS or SOCKS enabled, the type is manual
        if ( HTTPEnable != null && "1".equals(HTTPEnable) ||
             HTTPSEnable != null && "1".equals(HTTPSEnable) ||
             SOCKSEnable != null && "1".equals(SOCKSEnable)
           )
        {
            // Manual wins over a PAC file when both are enabled; auto detect is never reported by
            // this reader.
            return BrowserSet.CfgType.Manually_Detect;
        }

        // If Auto config is enabled, the type is PAC file
        if ( ProxyAutoConfigEnable != null && "1".equals(ProxyAutoConfigEnable) )
        {
            return BrowserSet.CfgType.PacFile;
        }

        // If all options are disabled, the type is direct
        return BrowserSet.CfgType.Direct_Connect;
    }


    /**
     * @see BrowserProxyConfigReader#getManualProtocolConfigs
     */
    @Override
    public Map<Protocol, ProxyAddress> getManualProtocolConfigs ( )
                                         throws ProxyConfigException
    {
        Map<Protocol, ProxyAddress> protConfs = new HashMap<Protocol, ProxyAddress>();

        if ( HTTPProxy != null )
        {
            int portSetting = 0;
            if (HTTPPort != null)
                portSetting = Integer.valueOf(HTTPPort);
            ProxyAddress address = new ProxyAddress(HTTPProxy, portSetting);
            protConfs.put(Protocol.HTTP, address);
        }

        if ( HTTPSProxy != null )
        {
            int portSetting = 0;
            if (HTTPSPort != null)
                portSetting = Integer.valueOf(HTTPSPort);
            ProxyAddress address = new ProxyAddress(HTTPSProxy, portSetting);
            protConfs.put(Protocol.HTTPS, address);
        }

        if ( SOCKSProxy != null )
        {
            int portSetting = 0;
            if (SOCKSPort != null)
                portSetting = Integer.valueOf(SOCKSPort);
            ProxyAddress address = new ProxyAddress(SOCKSProxy, portSetting);
            protConfs.put(Protocol.SOCKS, address);
        }

        return protConfs;
    }


    /**
     * @see BrowserProxyConfigReader#getManualExceptions
     */
    @Override
    public List<String> getManualExceptions ( ) throws ProxyConfigException
    {
        List<String> exceptions = new ArrayList<String>();

        if ( ExceptionList != null && ExceptionList.length() > 0 )
        {
            // The trailing '|' left after the last entry produces no empty element, since split
            // drops trailing empty strings.
            String[] settings = ExceptionList.split("\\|");
            for ( String setting : settings )
            {
                exceptions.add(setting.trim());
            }
        }

        return exceptions;
    }


    /**
     * @see BrowserProxyConfigReader#getAutoConfigUrl
     */
    @Override
    public String getAutoConfigUrl() throws ProxyConfigException
    {
        return ProxyAutoConfigURLString;
    }


    /**
     * Read all text from the file.
     * Retain line breaks in the text.
     * @param fFileName path of the file
     * @return whole file as text
     * @throws IOException file cannot be read
     */
    private static String getContent(String fFileName) throws IOException
    {
        StringBuilder text = new StringBuilder();
        // Line breaks are rejoined with the platform separator so the line-based parse in the
        // constructor still works.
        String NL = System.getProperty("line.separator");

        Scanner scanner = new Scanner(new FileInputStream(fFileName));
        try
        {
          while (scanner.hasNextLine())
          {
            text.append(scanner.nextLine() + NL);
          }
        }
        finally
        {
          scanner.close();
        }

        return text.toString();
    }
}
