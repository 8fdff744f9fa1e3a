/*
 * Reads one browser's proxy settings: the configuration mode and, depending on that mode, either
 * the manual per-protocol proxies with their exception list or the auto-config URL.
 */
package com.teamcenter.net.proxy.internal;

import com.teamcenter.net.proxy.Protocol;
import com.teamcenter.net.proxy.ProxyAddress;
import com.teamcenter.net.proxy.ProxyConfigException;

import java.util.List;
import java.util.Map;

public interface BrowserProxyConfigReader {

	public BrowserSet.CfgType getCfgType() throws ProxyConfigException;
	public Map<Protocol, ProxyAddress> getManualProtocolConfigs() throws ProxyConfigException;	
	public List<String> getManualExceptions() throws ProxyConfigException;
	public String getAutoConfigUrl() throws ProxyConfigException;
}
