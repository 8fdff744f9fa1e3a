package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.InvalidProxyAddressException;
import com.teamcenter.net.proxy.Protocol;
import com.teamcenter.net.proxy.ProxyAddress;
import com.teamcenter.net.proxy.ProxyConfigException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads internet explorer browser proxy configurations
 * from registry and returns the actual configuration
 * in which the browser is configured.
 *
 */
public class IEProxyConfigReader extends RegistryReader implements BrowserProxyConfigReader
{
    /**
     * Returns the auto-config URL by reading the registry
     * for the auto-config URL queryKey and queryValue
     */
    @Override
    public String getAutoConfigUrl() throws ProxyConfigException
    {
        String pacFileURL = "";

        try
        {
            // An absent value yields the empty string, not null.
            pacFileURL = getRegString("HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings",
                                      "AutoConfigURL", "");
            return pacFileURL;
        }
        catch(RegistryAccessException rae)
        {
            throw new ProxyConfigException("Error reading auto-config URL.", rae);
        }
    }


    /**
     * Returns CfgType by reading the flags byte (index 8) of the binary array
     * provided by queryKey and queryValue for the corresponding
     * auto configuration enum.
     * If queryKey is not valid then by default auto detect will be returned
     */
    @Override
    public BrowserSet.CfgType getCfgType()
    {
        String queryKey    = "HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\Connections";
        String querySubKey = "DefaultConnectionSettings";
        byte[] res = null;
        try
        {
            res = getRegBinary(queryKey,querySubKey);
        }
        catch(RegistryAccessException rae)
        {
            // A registry read failure is reported as auto detect rather than as an error.
            return BrowserSet.CfgType.Auto_Detect;
        }
        // Assumes the binary value has at least 9 bytes; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        byte chosenone = res[8];

        // The checks are ordered by precedence: auto detect wins over a PAC file, which wins over
        // manual, when several flags are set.
        if((chosenone & 0x08) == 0x8)     // flag 0x08 set means autodetect proxy
        {
            return BrowserSet.CfgType.Auto_Detect;
        }
        if((chosenone & 0x04) == 0x4)     // flag 0x04 set means use pac file
        {
            return BrowserSet.CfgType.PacFile;
        }
        if((chosenone & 0x02) == 0x2)     // flag 0x02 set means use manual config
        {
            return BrowserSet.CfgType.Manually_Detect;
        }

        return BrowserSet.CfgType.Direct_Connect;
    }


    /**
     * Returns the manual exceptions list for the queryKey and queryValue
     * by reading the registry.
     * The list contains exceptions seperated by ";" ie,uri.startsWith(exception)
     * is used to check.
     */
    @Override
    public List<String> getManualExceptions() throws ProxyConfigException
    {
        List<String> exceptions = new ArrayList<String>();

        String        value  = null;
        try
        {
            value  = getRegString("HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings", "ProxyOverride", null);
        }
        catch(RegistryAccessException rae)
        {
            throw new ProxyConfigException("Error reading manual exceptions.", rae);
        }

        if ( value != null )
        {
            // Entries are matched by prefix in ManualConfig, so an entry like "<local>" is kept
            // verbatim.
            String[] settings = value.split(";");

            for ( String setting : settings )
            {
                exceptions.add(setting.trim());
            }
        }

        return exceptions;
    }


    /**
     * Returns the Protocol configurations by reading registry
     * for queryKey and queryValue. It returns the list which
     * contains the manual configuration protocol and address.
     */
    @Override
    public Map<Protocol, ProxyAddress> getManualProtocolConfigs()
                throws ProxyConfigException
    {
        Map<Protocol, ProxyAddress> protConfs = new HashMap<Protocol,ProxyAddress>();

        String        value  = null;
        try
        {
            value  = getRegString("HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings", "ProxyServer", null);
        }
        catch(RegistryAccessException rae)
        {
            throw new ProxyConfigException("Error reading manual proxy settings.", rae);
        }

        if ( value != null )
        {
            // p persists across entries, so an entry without "=" takes the protocol of the
            // previous entry, or ALL if none came before.
            Protocol p = Protocol.ALL;

            String[] settings = value.split(";");
            for ( int i = 0; i < settings.length; i++ )
            {
                // Only http, https and socks are mapped; other protocol entries such as ftp= are
                // skipped.
                if (settings[i].contains("="))
                {
                    if ( settings[i].startsWith("http="))
                    {
                        p = Protocol.HTTP;
                    }
                    else if ( settings[i].startsWith("https="))
                    {
                        p = Protocol.HTTPS;
                    }
                    else if ( settings[i].startsWith("socks="))
                    {
                        p = Protocol.SOCKS;
                    }
                    else
                    {
                        continue;
                    }

                    // Keeps only the host:port after "=", e.g. "https=proxy:8443" becomes
                    // "proxy:8443".
                    settings[i] = settings[i].substring(settings[i].indexOf("=") + 1);
                }

                try
                {
                    ProxyAddress address = new ProxyAddress(settings[i]);
                    protConfs.put(p, address);
                }
                catch ( InvalidProxyAddressException e )
                {
                    throw new ProxyConfigException("Error reading manual setting", e);
                }
            }
        }
        return protConfs;
    }
}
