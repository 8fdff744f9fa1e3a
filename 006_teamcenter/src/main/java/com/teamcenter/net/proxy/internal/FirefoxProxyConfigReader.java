package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.commservice.util.OSUtil;
import com.teamcenter.net.proxy.BrowserConfigNotFoundException;
import com.teamcenter.net.proxy.InvalidProxyAddressException;
import com.teamcenter.net.proxy.Protocol;
import com.teamcenter.net.proxy.ProxyAddress;
import com.teamcenter.net.proxy.ProxyConfigException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads Firefox web browser proxy configuration.
 */
public class FirefoxProxyConfigReader implements BrowserProxyConfigReader
{
    /**
     * Captures the two comma-separated arguments of a preference call, e.g.
     * user_pref("network.proxy.http_port", 8080); gives group 1 "network.proxy.http_port" with
     * quotes and group 2 " 8080".
     */
    private static final Pattern PATTERN = Pattern.compile("\\(([^,]*),([^\\)]*)\\)");

    /**
     * Preference name-value pairs loaded from the Firefox preferences file.
     */
    private Map<String, String> prefs;


    /**
     * Creates a <code>FirefoxProxyConfigReader</code> for the current user,
     * reading from the user's Firefox home dir.
     *
     * @throws ProxyConfigException when the Firefox configuration cannot be read
     */
    public FirefoxProxyConfigReader ( ) throws ProxyConfigException
    {
        try
        {
            String profilePath = getProfilePath();
            // The profile folder is resolved first because prefs.js lives in a profile named by
            // profiles.ini inside it.
            prefs = loadPrefsFile(getPrefsFilePath(profilePath));
        }
        catch ( IOException ioe )
        {
            // Only IOException is translated here, and the original cause is not kept.
            throw new BrowserConfigNotFoundException("Error reading Firefox browser configuration.");
        }
    }


    /**
     * @see BrowserProxyConfigReader#getCfgType
     */
    @Override
    public BrowserSet.CfgType getCfgType()
    {
        // Values are stored as the raw text of the prefs.js argument, so the type is compared as a
        // string; a missing key falls through to direct connection.
        String proxyType = prefs.get("network.proxy.type");
        if ("1".equals(proxyType))
        {
            return BrowserSet.CfgType.Manually_Detect;
        }
        else if ("2".equals(proxyType))
        {
            return BrowserSet.CfgType.PacFile;
        }
        else if ("4".equals(proxyType))
        {
            return BrowserSet.CfgType.Auto_Detect;
        }
        else // default: Direct Connection
        {
            return BrowserSet.CfgType.Direct_Connect;
        }
    }


    /**
     * @see BrowserProxyConfigReader#getManualProtocolConfigs
     *
     * Note that Firefox stores port #'s as Strings ("8080")
     */
    @Override
    public Map<Protocol, ProxyAddress> getManualProtocolConfigs ( )
                                         throws ProxyConfigException
    {
        Map<Protocol, ProxyAddress> protConfs = new HashMap<Protocol, ProxyAddress>();

        // protocolStrs and protocols are parallel arrays; index i in one must match index i in the
        // other.
        String[] protocolStrs = {"http", "ssl", "socks"};
        Protocol[] protocols = {Protocol.HTTP, Protocol.HTTPS, Protocol.SOCKS};

        for ( int i = 0; i < protocolStrs.length; i++ )
        {
            String protocolStr = protocolStrs[i];

            String urlSetting = prefs.get("network.proxy." + protocolStr);
            if ( urlSetting != null )
            {
                // A port preference left at its default is not written to prefs.js, so that
                // protocol is skipped; a non-numeric port throws NumberFormatException, not
                // ProxyConfigException.
                String portStr = prefs.get("network.proxy." + protocolStr + "_port");
                if ( portStr == null )
                {
                    continue;
                }
                int portSetting = Integer.valueOf(portStr);

                ProxyAddress address = null;
                try
                {
                    address = new ProxyAddress(urlSetting, portSetting);
                }
                catch(InvalidProxyAddressException e)
                {
                    throw new ProxyConfigException("Error reading manual proxy setting.", e);
                }
                protConfs.put(protocols[i], address);
            }
        }

        // Now check for "global preference to use HTTP setting for everything"
        String allSetting = prefs.get("network.proxy.share_proxy_settings");
        // When sharing is on, ALL takes the HTTP address, which is null if no HTTP host was set.
        if ( allSetting != null && Boolean.valueOf(allSetting) )
        {
            protConfs.put(Protocol.ALL, protConfs.get(Protocol.HTTP));
        }

        return protConfs;
    }


    /**
     * @see BrowserProxyConfigReader#getManualExceptions
     */
    @Override
    public List<String> getManualExceptions ( )
    {
        List<String> exceptions = new ArrayList<String>();

        String noProxySettings = prefs.get("network.proxy.no_proxies_on");
        // An empty string is skipped so that it does not yield a single empty exception entry.
        if ( noProxySettings != null && noProxySettings.length() > 0 )
        {
            String[] settings = noProxySettings.split(",");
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
    public String getAutoConfigUrl ( )
    {
        return prefs.get("network.proxy.autoconfig_url");
    }


    /**
     * Trims white space plus leading and trailing quotes from aValue
     */
    private String trimValue(String aValue)
    {
        String value = aValue.trim();
        // Quotes are stripped only when both ends have one, so a value with a lone quote is kept
        // as is.
        if ( value.startsWith("\"") && value.endsWith("\"") )
        {
            value = value.substring(1, value.length() - 1);
        }

        return value;
    }


    /**
     * Load the name-value pairs of the Firefox preferences file
     * @param prefsFilePath path of the preferences file
     * @return preference name-value pairs
     * @throws IOException preferences file cannot be read
     */
    private Map<String,String> loadPrefsFile(String prefsFilePath)
            throws IOException
    {
        Map<String,String> fPrefs = new HashMap<String,String>();
        String line; // Each lines of prefs file
        BufferedReader reader=new BufferedReader( new FileReader (prefsFilePath));

        while ((line = reader.readLine())!=null)             //Line is interpreted
        {
            Matcher m = PATTERN.matcher(line);
            // find() rather than matches() lets the pattern hit inside lines such as
            // user_pref(...); lines without parentheses are ignored, and a later duplicate key
            // overwrites an earlier one.
            if ( m.find() )
            {
                String key   = trimValue(m.group(1));
                String value = trimValue(m.group(2));

                fPrefs.put(key, value);
            }
        }

        // The reader is not closed if readLine throws.
        reader.close();

        return fPrefs;

    }

    /**
     * Find Firefox profiles path from the environment
     * @return path of Firefox 'Profile'
     * @throws BrowserConfigNotFoundException Firefox 'Profile' folder not found
     */
    private String getProfilePath() throws BrowserConfigNotFoundException
    {
        String profilesPath = null;
        Map<String, String> env = System.getenv();

        if ( OSUtil.isWindowsOS() )
        {
            profilesPath=env.get("APPDATA");
            // If the environment variable is unset, the concatenation yields a path starting with
            // "null".
            profilesPath=profilesPath+"/Mozilla/FireFox";           //Firefox prefs files under this folder in windows
        }
        else
        {
            profilesPath=env.get("HOME");
            profilesPath=profilesPath+"/.mozilla/firefox";
        }

        return profilesPath;

    }

    /**
     * Find Firefox prefs-file file path from firefox profile path
     * @param profilesPath Firefox 'Profile' folder
     * @return path of Firefox 'Profile' prefs-file file
     * @throws IOException Cannot find profiles.ini file or cannot find prefs.js
     */

    private String getPrefsFilePath(String profilesPath) throws IOException
    {
        String prefsFilePath = "";
        InputStream is = null;

        try
        {
            is = new BackSlashFilter(new FileInputStream(
                                         profilesPath + File.separator + "profiles.ini"));

            Properties prop = loadDefaultProfile(is);

            // A profiles.ini without IsRelative throws NullPointerException here. When several
            // profiles are listed, the one marked Default=1 is used, else the last one listed.
            if(prop.getProperty("IsRelative").equals("1"))                  //#'1' represent the path is relative, '0' represent the path is absolute.
            {
                prefsFilePath = profilesPath + File.separator + prop.getProperty("Path");    // profile path
            }
            else
            {
                prefsFilePath = prop.getProperty("Path");
            }

            String prefsFileName = prefsFilePath + File.separator + "prefs.js";
            File prefsFile = new File(prefsFileName);

            // If prefs.js is missing, the profile folder path itself is returned, so the later
            // FileReader fails with an IOException.
            if ( prefsFile.exists() )
            {
                prefsFilePath = prefsFileName;
            }
        }
        finally
        {
            if ( is != null )
            {
                is.close();
            }
        }

        return prefsFilePath;
    }

    /**
     * Reads the profile sections of profiles.ini and returns the default profile's settings,
     * or the last profile listed when none is marked default.
     */
    private Properties loadDefaultProfile(InputStream is) throws IOException
    {
        List<StringBuilder> sections = new ArrayList<StringBuilder>();
        StringBuilder current = new StringBuilder();
        sections.add(current);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"));
        String line;
        while ((line = reader.readLine()) != null)
        {
            if ( line.trim().startsWith("[") )
            {
                current = new StringBuilder();
                sections.add(current);
            }
            current.append(line).append('\n');
        }

        Properties chosen = new Properties();
        for ( StringBuilder section : sections )
        {
            Properties p = new Properties();
            p.load(new StringReader(section.toString()));
            if ( p.getProperty("Path") != null )
            {
                chosen = p;
                if ( "1".equals(p.getProperty("Default")) )
                {
                    break;
                }
            }
        }
        return chosen;
    }

    /**
     * Command-line check that prints the detected Firefox proxy configuration.
     */
    public static void main(String[] args)
    {
        try
        {

            FirefoxProxyConfigReader ffProxy = new FirefoxProxyConfigReader();
            BrowserSet.CfgType cfg = ffProxy.getCfgType();

            if ( cfg == BrowserSet.CfgType.Auto_Detect )
            {
                System.out.println("Firefox proxy configuration is Auto detect");
            }
            else if ( cfg == BrowserSet.CfgType.Direct_Connect )
            {
                System.out.println("Firefox proxy configuration is Direct");
            }
            else if ( cfg == BrowserSet.CfgType.Manually_Detect )
            {
                System.out.println("Firefox proxy configuration is Manual");

                ProxyAddress add = ffProxy.getManualProtocolConfigs()
                        .get(Protocol.HTTP);
                System.out.println("HTTP host:port = "
                                   + add.getHost() + ":" + add.getPort());

                add = ffProxy.getManualProtocolConfigs().get(Protocol.HTTPS);
                System.out.println("HTTPS host:port = "
                                   + add.getHost() + ":" + add.getPort());
            }
            else if ( cfg == BrowserSet.CfgType.PacFile )
            {
                System.out.println("Firefox proxy configuration is PAC Url");

                System.out.println(ffProxy.getAutoConfigUrl());
            }
            else
            {
                System.out.println("Proxy configuration type unknown");
            }
        }
        catch ( ProxyConfigException e )
        {
            System.out.println("Failed to get Firefox proxy configuration\n" +
                               e.getMessage());
        }
    }
}
