package com.teamcenter.fms.config;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Used to save all client mapping data from all FSC config files.
 * </p>
 * <p>
 * The reverse DNS lookup for a client is performed by this class.
 * </p>
 */
public class ClientMapTable {
	private FMSLogger logger = null;

	private ClientMapList<ClientMapIPv4> ipv4ClientMaps = null;
	private ClientMapList<ClientMapDN>    dnClientMaps = null;
	private ClientMapList<ClientMapCidr> ipv6ClientMaps = null;

	private ClientMapDefault dnsDefaultClientMap = null;
	private ClientMapDefault dnsNotDefinedClientMap = null;

	private ClientMapTable() { throw new UnsupportedOperationException(); }
	
	/**
	 * Loads immediately, so a table built from null groups keeps null lists and every lookup
	 * method would then fail on them.
	 */
	public ClientMapTable(HashMap<String, FSCGroup> fscGroups, FMSLogger aLogger) throws Exception {
		this.logger = aLogger;
		load(fscGroups);
	}

	/**
	 * Rebuilds all lists from scratch on each call, so reloading replaces rather than merges
	 * earlier maps; a null argument leaves the previous state untouched.
	 */
	public void load(HashMap<String, FSCGroup> fscGroups) throws ConfigurationException {
		if ( fscGroups == null) {
			return;
		}
		ipv4ClientMaps  = new ClientMapListIP ();
		dnClientMaps     = new ClientMapListDN ();
		ipv6ClientMaps = new ClientMapListCidr();
		dnsDefaultClientMap     = null;
		dnsNotDefinedClientMap = null;
		
		for (Map.Entry<String, FSCGroup> entry : fscGroups.entrySet()) {
            FSCGroup fscgrp = entry.getValue();

            for (int m = 0; m < fscgrp.getClientMaps().size(); m++) {
				ClientMap map = fscgrp.getClientMaps().get(m);
				// An IPv4 CIDR map is converted with asIPv4 and stored with the plain IPv4 maps,
				// so both kinds are searched together by address.
				if (map instanceof ClientMapIP) {
					ipv4ClientMaps.add((ClientMapIPv4) map);
				}
				else if (map instanceof ClientMapDN) {
					dnClientMaps.add((ClientMapDN) map);
				}
				else if (map instanceof ClientMapCidr) {
					ClientMapCidr cmc = ((ClientMapCidr) map);
					if (cmc.isIPv6()) {
						ipv6ClientMaps.add(cmc);
					}
					else {
						ipv4ClientMaps.add(cmc.asIPv4());
					}
				}
				else if (map instanceof ClientMapDefault) {
					// Any ClientMapDefault with another id is ignored; when two share an id, the
					// one iterated last wins, and HashMap order is unspecified.
					if (map.getId().equals("default")) {
						dnsDefaultClientMap = (ClientMapDefault) map;
					}
					else if (map.getId().equals("dns_not_defined")) {
						dnsNotDefinedClientMap = (ClientMapDefault) map;
					}
				}
			}
		}
		ipv4ClientMaps.validate();
		dnClientMaps.validate ();
		ipv6ClientMaps.validate();
		
		// A zero mask matches every address, and since IP maps are tried before DN maps, such a
		// map would make every DN map unreachable; this is rejected only when DN maps exist.
		if (dnClientMaps.size() != 0) {
			String errorMsg = null;
			for (ClientMapIPv4 mapIPv4 : ipv4ClientMaps) {
				if (mapIPv4.getCompareMask() == 0) {
					errorMsg = "ClientMapIPv4 with mask=\"0.0.0.0\" detected when ClientMapDN objects are configured";
					throw new ConfigurationException(errorMsg, errorMsg, 0);
				}
			}
			for (ClientMapCidr mapCidr : ipv6ClientMaps) {
				// Compares by reference, so this holds only when the mask is the BigInteger.ZERO
				// instance itself rather than an equal value.
				if (mapCidr.getCompareMask() == BigInteger.ZERO) {
					errorMsg = "ClientMapCidr with prefix length=\"0\" detected when ClientMapDN objects are configured";								
					throw new ConfigurationException(errorMsg, errorMsg, 0);
				}
			}
		}
		// Sorting comes after validation and the zero-mask check; the lookups rely on the lists
		// being ordered to return the most specific match.
		ipv4ClientMaps.sort();
		dnClientMaps.sort ();
		ipv6ClientMaps.sort();
	}

	/**
	 * Convert an IP address into the associated DNS hostname string,
	 * using the Java canonical hostname lookup (this might fail).
	 * @param ipaddress an IPv4 or IPv6 address as an InetAddress object
	 * @return the hostname if reverse DNS lookup succeeded, otherwise null
	 */
	private String reverseDNSLookup(InetAddress ipaddress) {
		String ipAddrPattern = null;
		// The optional brackets allow the canonical name to come back as a bracketed literal; a
		// result that still looks like a bare address means the lookup only echoed the IP.
		if (ipaddress instanceof Inet6Address) {
			ipAddrPattern = "\\[?+[0-9a-fA-F:]+\\]?+";
		}
		else {
			ipAddrPattern = "[0-9.]+";
		}

		// This may block on a DNS query, which is why callers only reach it when DN maps are
		// configured.
		String fqdn = ipaddress.getCanonicalHostName();

		if (!fqdn.matches(ipAddrPattern)) {
			return fqdn;
		}
		else {
			logger.error(
				"Reverse DNS lookup failed for FCC IP=\"" + ipaddress.getHostAddress() + "\"");
			return null;
		}
	}

	
	/**
	 * <p>Look up the most specific ClientMap object for the given input 
	 * request (client) IP address.</p>
	 * <p>Returns null if no matching ClientMap object can be found for
	 * this IP address.</p>
	 * <p>The ClientMap objects are checked in order of priority, i.e., 
	 * the IPv4 or IPv6 ClientMaps (depending on the address type) are checked
	 * first, then ClientMapDN's if the reverse DNS lookup succeeds. 
	 * If the lookup fails, the 'dns_not_defined' ClientMapDefault may be returned.
	 * If still there's no match, the 'default' ClientMapDefault may be returned
	 * instead. If there are no ClientMapDefault's defined either, null is returned.</p> 
	 * 
	 * @param ipaddress is the client IP/address
	 * @return ClientMap matching input request IP
	 */
	public ClientMap getClientMap(InetAddress ipaddress) {
		ClientMap map = null;
		
		if (ipaddress instanceof Inet4Address) {
			map = this.ipv4ClientMaps.getClientMap(ipaddress);
			if (map != null) {
				return map;
			}
		}
		else {
			map = this.ipv6ClientMaps.getClientMap(ipaddress);
			if (map != null) {
				return map;
			}
		}
		if (this.dnClientMaps.size() > 0) {
			// Do hostname checks if there're any ClientMapDNs defined.
			String hostname = reverseDNSLookup(ipaddress);
			if (hostname != null) {
				// The hostname found here is only a success flag; matching is done by the DN list
				// from the address itself.
				map = dnClientMaps.getClientMap(ipaddress);
				if (map != null) {
					return map;
				}
			}
			else if (this.dnsNotDefinedClientMap != null) {
				return this.dnsNotDefinedClientMap;
			}
		}
		if (this.dnsDefaultClientMap != null) {
			return this.dnsDefaultClientMap;
		}
		return null;
	}

	/**
	 * Returns a list of all defined ClientMap objects for this FSC. 
	 */
	public List<ClientMap> getAllClientMaps() {
		ArrayList<ClientMap> maps = new ArrayList<ClientMap>();
		
		for (ClientMap map : this.ipv4ClientMaps) {
			maps.add(map);
		}
		for (ClientMap map : this.dnClientMaps) {
			maps.add(map);
		}
		for (ClientMap map : this.ipv6ClientMaps) {
			maps.add(map);
		}
		return maps;
	}

	/**
	 * Look up the most specific AssignedFSC object from the IPv4 or IPv6 ClientMaps.
	 * If not found, look up the most specific ClientMapDN classes.
	 * If the reverse DNS lookup fails, use the ClientMapDefault for id="dns_not_defined".
	 * If not found, then use the ClientMapDefault for id="default".
	 * 
	 * @param ipaddress The client IP address.
	 * @return The most specific AssignedFSC object.
	 */
	public AssignedFSC getAssignedFSC(InetAddress ipaddress) {
		if (ipaddress instanceof Inet6Address) {
			AssignedFSC fsc = this.ipv6ClientMaps.getAssignedFSC(ipaddress);
			if (fsc != null) {
				return fsc;
			}
		}
		else {
			AssignedFSC fsc = this.ipv4ClientMaps.getAssignedFSC(ipaddress);
			if (fsc != null) {
				return fsc;
			}
		}
		if (this.dnClientMaps.size() > 0) {
			// Do hostname checks if there're any ClientMapDNs defined.
			String cacheHost = reverseDNSLookup(ipaddress);

			if (cacheHost == null) {
				if (this.dnsNotDefinedClientMap != null) {
					// Only the first assigned FSC of a default map is returned; an empty
					// assignment list would throw here.
					return this.dnsNotDefinedClientMap.getAssignedFscs().getFirst();
				}
			}
			else {
				AssignedFSC fsc = this.dnClientMaps.getAssignedFSC(ipaddress);
				if (fsc != null) {
					return fsc;
				}
			}
		}
		if (this.dnsDefaultClientMap != null) {
			// Return the assigned FSC for the 'default' CM if no CM matched.
			return this.dnsDefaultClientMap.getAssignedFscs().getFirst();
		}

		return null;
	}

	/**
	 * <p>Checks if the given IP address maps to the given FSC ID.</p>
	 * 
	 * <p>List of ClientMap checked (in priority order).</p>
	 * <ol>
	 * <li>ClientMapCidr (IPv6) or ClientMapIPv4 - depending on the address type</li>
	 * <li>ClientMapDN    - check based on FCC DNS hostname, if the reverse lookup succeeds</li>
	 * <li>ClientMapDefault tagged as 'dns_not_defined'</li>
	 * <li>ClientMapDefault tagged as 'default'</li>
	 * </ol>
	 * 
	 * @param ipaddress  the client IP/address
	 * @param fscID the fscID for the current FSC server
	 * @return true if any matching ClientMap has the FSC assigned
	 */
	public boolean doesFCCIPMapToFSC(InetAddress ipaddress, String fscID) 
	throws ConfigurationException {
		// Unlike the single-result lookups, every matching map is checked, so any match assigning
		// fscID counts, not just the most specific one.
		if (ipaddress instanceof Inet6Address) {
			List<ClientMapCidr> maps3 = this.ipv6ClientMaps.getAllClientMaps(ipaddress);
			
			for (ClientMapCidr map: maps3) {
				if (map.hasAssignedFsc(fscID)) {
					return true;
				}
			}			
		}
		else {
			List<ClientMapIPv4> maps1 = this.ipv4ClientMaps.getAllClientMaps(ipaddress);
			for (ClientMapIPv4 map : maps1) {
				if (map.hasAssignedFsc(fscID)) {
					return true;
				}
			}
		}
		if (this.dnClientMaps.size() > 0) {
			// Do hostname checks if there're any ClientMapDNs defined.
			String dnsHostName = reverseDNSLookup(ipaddress);
			if (dnsHostName != null) {
				List<ClientMapDN> maps2 = this.dnClientMaps.getAllClientMaps(ipaddress);
				for (ClientMapDN map : maps2) {
					if (map.hasAssignedFsc(fscID)) {
						return true;
					}
				}
			}
		}
		// Checked even with no DN maps and even after a successful lookup, unlike getClientMap, so
		// dns_not_defined can grant a mapping whenever it is defined.
		if (this.dnsNotDefinedClientMap != null) {
			if (this.dnsNotDefinedClientMap.hasAssignedFsc(fscID)) {
				return true;
			}
		}
		/* cache IP address doesn't map to any CMs, map to defaultClientMap */
		if (this.dnsDefaultClientMap != null) {
			if (dnsDefaultClientMap.hasAssignedFsc(fscID)) {
				return true;
			}
		}

		return false;
	}
}
