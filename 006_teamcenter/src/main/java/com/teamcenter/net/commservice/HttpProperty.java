/*
 * Wraps one configurable HTTP setting: a value that starts as the constructor's string and may be
 * replaced by the value attribute of an XML element, plus an overridable flag that stays true
 * until an overridable attribute says otherwise. Missing attributes are logged as warnings and
 * leave the current value or flag unchanged.
 */
package com.teamcenter.net.commservice;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class HttpProperty 
{
	private boolean overridable = true;
	/**
	 * Typed Object, but the shown code only ever stores strings here, from the constructor or from
	 * getNodeValue.
	 */
	private Object value;
	
	protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(HttpProperty.class);
	
	public HttpProperty(String input)
	{
		value = input;
	}
	
	public void populateFromConfig(Node node)
	{
		Node valueAttr = null;
		String isOverride = null;
		
		if (node.hasAttributes()) 
		{
            NamedNodeMap attrs = node.getAttributes();
            valueAttr = attrs.getNamedItem("value");
            
            if(valueAttr != null)
            {
            	value = valueAttr.getNodeValue();
            }
            else if ( TCCS_LOGGER.isWarn() ) {
    			TCCS_LOGGER.warn( "Missing value for attribute 'value' in node " + node.getNodeName() + ". TCCS will use the default value for this attribute.\nIf a specific value is needed, please add the missing value for this node in your configuration file, and restart TCCS." );
    		}
            
            valueAttr = attrs.getNamedItem("overridable");
            
            if(valueAttr != null)
            {
            		isOverride = valueAttr.getNodeValue();
            		if (isOverride != null)
            		{
	                // Boolean.parseBoolean yields true only for "true" in any letter case, so
	                // values such as "yes" or "1" turn the flag off.
	                overridable = Boolean.parseBoolean(isOverride);
            		}                         
            }
            else if ( TCCS_LOGGER.isWarn() ) {
    			TCCS_LOGGER.warn( "Missing value for attribute 'overridable' in node " + node.getNodeName() + ". TCCS will use the default value for this attribute.\nIf a specific value is needed, please add the missing value for this node in your configuration file, and restart TCCS." );
    		}
		}
		else {
			// An element with no attributes changes nothing; the constructor default and the
			// initial true flag remain.
			if ( TCCS_LOGGER.isWarn() ) {
				TCCS_LOGGER.warn( "Missing atrributes for node: " + node.getNodeName() + ". TCCS will use the default values for the attributes.\nIf specificed values are needed, please add the missing attributes to the " + node.getNodeName() + " node in your configuration file, and restart TCCS." );
			}
		}
	}

	public boolean isOverridable()
	{
		return this.overridable;
	}
	
	public Object getValue()
	{
		return this.value;
	}

}
