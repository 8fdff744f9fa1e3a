/*
 * Reloads pdmserver.properties from the classpath on each call and returns the named entry. The
 * result is null when the key is absent, and the empty string when loading fails with an
 * IOException.
 */
package com.teamcenter.clientx;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {
	public String getProperyValue(String propertyName) {
		Properties prop = new Properties();
		InputStream fis = getClass().getClassLoader().getResourceAsStream(
				"pdmserver.properties");
		String value = "";
		try {
			prop.load(fis);
			value = prop.getProperty(propertyName);
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			try {
				fis.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return value;
	}
}
