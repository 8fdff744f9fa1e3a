package com.jalrero.tcsoa;

/**
 * XML
 * 
 * 
 */
public class STXml {
}
