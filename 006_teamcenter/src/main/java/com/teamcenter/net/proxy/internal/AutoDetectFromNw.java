/*
 * Finds a WPAD proxy auto-config file by probing hosts named wpad.<suffix>. The DNS search
 * suffixes are read once, when an instance is created: on Windows from the registry SearchList,
 * elsewhere from the search lines of /etc/resolv.conf. getWpadFileLocation adds the local host's
 * own domain to that list. It then tries each suffix in order, resolving the wpad host and passing
 * an http URI for wpad.dat on port 80 to the Downloader. The first URI whose host resolves and
 * whose download returns normally is the result; if none do, it throws ProxyConfigException.
 */
package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.commservice.util.OSUtil;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.proxy.Downloader;
import com.teamcenter.net.proxy.ProxyConfigException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class AutoDetectFromNw {
	/**
	 * Runs before the constructor body, so a ProxyConfigException raised while reading the
	 * suffixes comes out of the constructor; that is why the constructor declares it.
	 */
	private List<String> suffixList = getDNSSuffixList();
	protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(AutoDetectFromNw.class);
	public AutoDetectFromNw() throws ProxyConfigException {
		
	}	
	public URI getWpadFileLocation(Downloader downloader) throws ProxyConfigException {
		URI wpadFileLoc = null;
		InetAddress inetAddr = null;
		try {
			inetAddr = InetAddress.getLocalHost();
			String currentHost = inetAddr.getCanonicalHostName();
			// Drops the first label to get the domain; for example, host1.corp.example.com gives
			// corp.example.com. The domain is appended only when it is not already listed, so
			// repeated calls do not add duplicates. A name with no dot adds nothing.
			int dotPos = currentHost.indexOf('.');
			if (dotPos != -1) {
				currentHost = currentHost.substring(dotPos + 1);
				if (!suffixList.contains(currentHost)) {
					suffixList.add(currentHost);
				}
			}
		} catch (UnknownHostException uke) {
			// Do not add the host and do nothing
		}
		InetAddress address = null;
		for (int i = 0; i < suffixList.size(); i++) {
			String wpadHost = "wpad." + suffixList.get(i);
			String fileLoc = null;
			try {
				address = InetAddress.getByName(wpadHost);				
				fileLoc = "http://" + address.getHostName() + ":" + 80 + "/wpad.dat";
				URI fileUri = new URI(fileLoc);
				// Any exception from the download other than the two caught below leaves the
				// method at once instead of moving on to the next suffix.
				downloader.download(fileUri);
				wpadFileLoc = fileUri; 
				break;				
			}
			catch (UnknownHostException uke) {
				if(TCCS_LOGGER.isInfo()){
					TCCS_LOGGER.info("AutoDetecting Proxy Conf from N/w. " + wpadHost + " eiher does not exist or cannot be reached");		
				}
			} catch (URISyntaxException uriE) {					
				if(TCCS_LOGGER.isInfo()){
					TCCS_LOGGER.info("AutoDetecting Proxy Conf from N/w. " + fileLoc + " is not a valid file location");		
				}
			}
		}
		
		if (wpadFileLoc == null) {
			throw new ProxyConfigException("Wpad File not found");
		}
		return wpadFileLoc;
	}
	
	
	protected List<String> getDNSSuffixList()  throws ProxyConfigException {
		List<String> sList = null;
		if (OSUtil.isWindowsOS()) {
			sList  = getWinSuffixList();
		} else {
			sList  = getUnixSuffixList();
		}
		return sList;	
		
	}
		
	protected List<String> getWinSuffixList() throws ProxyConfigException {
		RegistryReader regReader = new RegistryReader();		
		List<String> sList = new ArrayList<String>();
		try {
			String dnsSearchList = regReader.getRegString("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\Tcpip\\Parameters",
				"SearchList", "");
			// Splits the comma-separated SearchList value; an empty value gives an empty list, and
			// then only the host's own domain is probed.
			StringTokenizer tokenizer = new StringTokenizer(dnsSearchList, ",", false);
			if(tokenizer.countTokens() > 0)
			{
				//Add each token to the string vector
				while(tokenizer.hasMoreTokens())
					sList.add(tokenizer.nextToken());
			}
			return sList;				
		} catch (RegistryAccessException rAE) {
			throw new ProxyConfigException("Cannot Read Suffix List from Registry", rAE);
		}
	}
		
	protected List<String> getUnixSuffixList() throws ProxyConfigException {
		String searchString = "search";
		BufferedReader reader = null;
		List<String> sList = null;
		try {
			reader = new BufferedReader(new FileReader("/etc/resolv.conf"));
			sList = new ArrayList<String>();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// A line such as 'search corp.example.com example.com' contributes every word
				// after the keyword; a 'search' line with no domains adds nothing.
				if(line.startsWith(searchString))
				{
					StringTokenizer tokenizer = new StringTokenizer(line, " ", false);
					if (tokenizer.countTokens() > 1) {
						tokenizer.nextToken();
						while (tokenizer.hasMoreTokens()) {
							sList.add(tokenizer.nextToken());
						}
					}
				}						
			}
			
		} catch (IOException iO) {
			// A missing or unreadable resolv.conf fails the whole detection rather than giving an
			// empty suffix list.
			throw new ProxyConfigException(" Cannot Read Suffix List from OS file", iO);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				//Ignore
			}
		}
		return sList;
	}
	
}
