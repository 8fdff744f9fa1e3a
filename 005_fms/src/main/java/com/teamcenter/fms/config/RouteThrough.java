package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Represents a routethrough configuration node that defines a static precomputed route list of destination
 * hosts for a file to be downloaded through. 
 * <p>
 * The following configuration attributes are defined.
 * <TABLE BORDER="1" "CELLSPACING="0">
 * <TR><TH> ATTRIBUTE </TH><TH> OBJECT PROPERTY</TH><TH> REQUIRED </TH><TH> DESCRIPTION </TH></TR>
 * <TR><TD>      groups </TD><TD>                    groups </TD><TD>   YES </TD><TD>       Comma separated list of
 *                                                                                          groups of the route. An
 *                                                                                          asterisk (*) is stored as
 *                                                                                          an empty group list.</TD></TR>
 * <TR><TD>      priority </TD><TD>                priority </TD><TD>    NO </TD><TD>       The priority of this route 
 *                                                                                         in comparison to other 
 *                                                                                         routes. A higher number
 *                                                                                         indicates a higher priority.
 *                                                                                         </TD></TR>
 * </TABLE>
 */
public class RouteThrough
{
	/** Configuration element name for routethrough configuration nodes */
    public static final String ELEMENT_NAME = "routethrough";

    /** Configuration attribute id for the groups attribute */
    public static final String ATTR_GROUPS = "groups";

    /** Configuration attribute id for the priority attribute */
    public static final String ATTR_PRIORITY = "priority";
    
    /** Group separator string */
    public static final String GROUP_SEPERATOR_STR = ",";
    
    /** The groups of the node to transfer files to */
    public String groups;

    /** The priority of this route configuration to choose one over another if they specify the same groups */
    public int priority = 0;

    @SuppressWarnings("unused")
    private RouteThrough()
    {
    	// Does not throw, but leaves groups null. parseRoute relies on groups being set by the
    	// public constructor.
    	super();
    }

    /**
     * Constructor
     * 
     * @param aGroups                           The groups the file must be associated with to be transferred     
     * @param aPriority                         The priority of this route in comparison to other routes
     * 
     * @throws ConfigurationAttributeValueException Thrown on a required attribute with invalid value
     */
    public RouteThrough(
    		String aGroups,
    		String aPriority)
    throws
    	ConfigurationAttributeValueException
    {
    	// Null, blank or "*" all mean any group and are stored as an empty string.
    	if (aGroups == null
    	|| aGroups.trim().length() == 0
		|| aGroups.trim().equals("*"))
    	{
    		this.groups = "";
    	}
    	else
    	{
            this.groups = aGroups.trim();          
            // Leading, trailing or doubled commas are rejected. For example ",A", "A," and "A,,B"
            // all throw.
            if (this.groups.startsWith(GROUP_SEPERATOR_STR)
            || this.groups.endsWith(GROUP_SEPERATOR_STR)
            || this.groups.indexOf(GROUP_SEPERATOR_STR+GROUP_SEPERATOR_STR) >= 0)
            {
            	throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_GROUPS, null);
            }     		
    	}

    	// Check the priority
    	this.priority = FMSConfigParser.validatePriorityAttribute(aPriority, ELEMENT_NAME);
    }               

    /**
     * Returns the routethrough configuration element.
     *
     * @param elem                                  RouteThrough configuration element
     * @param parent                                Parent of the configuration element
     *
     * @return  RouteThrough object
     *
     * @throws ConfigurationAttributeValueException Thrown when an invalid configuration is encountered
     */
    protected static RouteThrough processElement(
        Element     elem,
        Element     parent)
    throws
        ConfigurationAttributeValueException
    {
        String aGroups = elem.getAttributeValue(ATTR_GROUPS);        
        String aPriority = elem.getAttributeValue(ATTR_PRIORITY);
        RouteThrough routeThrough = new RouteThrough(aGroups, aPriority);
        
        return routeThrough;
    }

    /**
     * Generates an XML element object within the provided document instance for the route addresses specified by this object
     *
     * @param document      Document to generate the XML element within
     *
     * @return generated XML element
     */
    protected Element generateElement(
        Document    document)
    {
        Element newElem = new Element(ELEMENT_NAME);
        // A configured "*" is written back as an empty groups attribute, not as "*".
        newElem.setAttribute(ATTR_GROUPS, this.groups);
        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(this.priority));
        
        return newElem;
    }
    
    /**
     * Returns the parsed route parse the groups attribute
     * 
     * @return Route based on groups, null if there are no valid groups
     */
    public List<String> parseRoute()
    {
        List<String> route = new ArrayList<String>();

        // An empty groups string yields no tokens, so the wildcard route returns null. Tokens are
        // trimmed, so "A, B" gives [A, B].
        StringTokenizer st = new StringTokenizer(groups, GROUP_SEPERATOR_STR);
        while(st.hasMoreTokens())
        {
            String token = st.nextToken();
            route.add(token.trim());
        }   
        
        if (route.size() > 0)
            return route;
        else
            return null;
    }
}
