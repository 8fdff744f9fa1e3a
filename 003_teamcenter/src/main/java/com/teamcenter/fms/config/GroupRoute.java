/*
 * Parses a grouproute element, a destination plus routethrough children held in a PriorityList
 * keyed by priority. While parsing it rejects any routethrough whose groups or priority repeats an
 * earlier one. If no routethrough names any group (the "open wide" case), the list is cleared.
 * generateElement writes the destination and the remaining routethroughs.
 */
package com.teamcenter.fms.config;

import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;

public class GroupRoute
{
    public static final String ELEMENT_NAME = "grouproute";

    public static final String ATTR_DESTINATION = "destination";

    /**
     * Both fields are public and mutable. Parsing may replace routethroughs with a new empty list.
     */
    public String destination;
    public PriorityList<RouteThrough> routethroughs = new PriorityList<RouteThrough>();

    /**
     * Leaves destination null and the route list empty.
     */
    private GroupRoute()
    {

    }

    public GroupRoute( String aDestination )
        throws ConfigurationAttributeValueException
    {
        // A missing or empty destination fails with a null value.
        if (aDestination == null || aDestination.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_DESTINATION, null);
        }
        this.destination = aDestination;
    }

    protected static GroupRoute processElement( Element elem, Element parent )
        throws ConfigurationException
    {
        String aDestination = elem.getAttributeValue( ATTR_DESTINATION );
        GroupRoute groupRoute = new GroupRoute( aDestination );

        Iterator<Element> i = ElementHelper.getChildren( elem ).iterator();
        while( i.hasNext() )
        {
            Element nestedElem = i.next();
            if( "routethrough".equals( nestedElem.getName() ) )
            {
                RouteThrough routeThrough = RouteThrough.processElement( nestedElem, elem );
                // Each new routethrough is checked against all the ones already added, so the cost
                // grows with the square of the child count.
                Iterator<RouteThrough> routethroughIter = groupRoute.routethroughs.originalIterator();
                while( routethroughIter.hasNext() )
                {
                    RouteThrough aRouteThrough = routethroughIter.next();
                    // Two empty group strings compare equal, so at most one routethrough may have
                    // empty groups.
                    if( aRouteThrough.groups != null && aRouteThrough.groups.equals( routeThrough.groups ) )
                    {
                        throw new DuplicateConfigurationElementException("routethrough", "groups",
                                                                         routeThrough.groups,
                                                                         null);
                    }
                    // Priorities must be unique because they are the keys used by add below.
                    if( aRouteThrough.priority == routeThrough.priority )
                    {
                        throw new DuplicateConfigurationElementException("routethrough", "priority",
                                                                         String.valueOf( routeThrough.priority ),
                                                                         null);
                    }
                }
                groupRoute.routethroughs.add( routeThrough.priority, routeThrough );
            }
            else
            {
                FMSConfigParser.throwUnknownElementException( nestedElem.getName(), elem.getName() );
            }
        }

        // this checks for the "open wide" scenario i.e. all <route through /> sub-elements have empty route lists.
        boolean openWide = true;
        // With no routethrough children at all, openWide stays true.
        Iterator<RouteThrough> routethroughIter = groupRoute.routethroughs.originalIterator();
        while( routethroughIter.hasNext() )
        {
            RouteThrough aRouteThrough = routethroughIter.next();
            if( aRouteThrough.groups.length() > 0 )
            {
                openWide = false;
            }
        }

        // Example: a single routethrough with groups "" sets openWide, the list is emptied, and
        // generateElement then writes no routethrough children.
        if( openWide )
        {
            groupRoute.routethroughs = new PriorityList<RouteThrough>();
        }
        return groupRoute;
    }

    protected Element generateElement( Document document )
    {
        Element childElem = null;

        Element newElem = new Element( ELEMENT_NAME );

        newElem.setAttribute( ATTR_DESTINATION, this.destination );

        // Writes the routethroughs in the order originalIterator yields, the same iterator used
        // for the checks during parsing.
        Iterator<RouteThrough> routethroughIter = this.routethroughs.originalIterator();
        while( routethroughIter.hasNext() )
        {
            RouteThrough routeThrough = routethroughIter.next();
            childElem = routeThrough.generateElement( document );
            newElem.addContent( childElem );
        }

        return newElem;
    }
}
