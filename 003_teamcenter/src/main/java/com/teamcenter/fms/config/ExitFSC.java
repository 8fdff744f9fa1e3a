/*
 * Models an exitfsc element: a required FSC id, a priority, an optional populatetargetids string,
 * and exit children keyed by togroup. processElement validates the attributes through the
 * constructor, then adds each exit child, rejecting repeated togroup values and any other child
 * name. generateElement writes the attributes back, leaving out populatetargetids when it was
 * absent, followed by the exits in sorted togroup order.
 */
package com.teamcenter.fms.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

public class ExitFSC
{
    public static final String ELEMENT_NAME           = "exitfsc";
    public static final String ATTR_FSCID             = "fscid";
    public static final String ATTR_PRIORITY          = "priority";
    public static final String ATTR_POPULATETARGETIDS = "populatetargetids";
    
    
    /**
     * The three attribute fields are final and set only by the public constructor, while the exits
     * map stays mutable and replaceable.
     */
    public final String                fscid;
    public final int                   priority;
    public final String                populatetargetids;
    public       HashMap<String, Exit> exits = new HashMap<String, Exit>();
    
    

    /**
     * Throws on any call, so instances have to come from the validating constructor.
     */
    private ExitFSC()
    {
        throw new UnsupportedOperationException();
    }


    public ExitFSC(String aFSCID, String aPriority, String aPopulateTargetsIDs) throws ConfigurationAttributeValueException
    {
        if(aFSCID != null && aFSCID.length() != 0)
        {
            this.fscid = aFSCID;
        }
        else
        {
            throw new ConfigurationAttributeValueException("exitfsc", "fscid", null);
        }

        this.priority = FMSConfigParser.validatePriorityAttribute(aPriority, "exitfsc");
        // Stored as given with no check, so null means the attribute was absent; generateElement
        // relies on that null to leave the attribute out.
        this.populatetargetids = aPopulateTargetsIDs;
    }

    

    protected static ExitFSC processElement(Element elem, Element parent) throws ConfigurationException
    {
        String aFSCID             = elem.getAttributeValue(ATTR_FSCID);
        String aPriority          = elem.getAttributeValue(ATTR_PRIORITY);
        String aPopulateTargetsIDs = elem.getAttributeValue(ATTR_POPULATETARGETIDS);

        ExitFSC exitFSC = new ExitFSC(aFSCID, aPriority, aPopulateTargetsIDs);

        for(Element nestedElem :  ElementHelper.getChildren(elem))
        {
            if(Exit.ELEMENT_NAME.equals(nestedElem.getName()))
            {
                Exit exit = Exit.processElement(nestedElem, elem);

                // A second exit with an already seen togroup raises
                // DuplicateConfigurationElementException rather than replacing the first.
                if(exitFSC.exits.containsKey(exit.togroup))
                {
                    throw new DuplicateConfigurationElementException(Exit.ELEMENT_NAME,
                                                                     Exit.ATTR_TOGROUP,
                                                                     exit.togroup,
                                                                     null);
                }
                else
                {
                    exitFSC.exits.put(exit.togroup, exit);
                }
            }
            else
            {
                FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
            }
        }

        return exitFSC;
    }



    protected Element generateElement(Document document)
    {
        Element newElem  = new Element(ELEMENT_NAME);

        newElem.setAttribute(ATTR_FSCID, this.fscid);

        if(this.populatetargetids != null)
        {
            newElem.setAttribute(ATTR_POPULATETARGETIDS, this.populatetargetids);
        }

        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(this.priority));

        // Sorting the keys gives a stable child order; togroups "z" and "a" are written with a
        // first.
        TreeSet<String> tree = new TreeSet<String>(exits.keySet());
        Iterator<String> iterator = tree.iterator();

        while(iterator.hasNext())
        {
            String key = iterator.next();
            Exit exit = this.exits.get(key);

            Element childElem = exit.generateElement(document);

            newElem.addContent(childElem);
        }

        return newElem;
    }
    
    

}
