/*
 * Supplies the name, description, attribute and operation maps, and interface class that describe
 * an MBean.
 */
package com.teamcenter.fms.servercache;

import java.util.HashMap;

public interface GenericMBeanInfo {

	public String getMBeanName();
	public String getMBeanDescription();
	public HashMap<String, String> getMBeanAttrs();
	public HashMap<String, String> getMBeanOps();
	public Class getMBeanInterface();
	
}
