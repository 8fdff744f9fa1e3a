/*
 * Models an entryfsc element: an FSC id, a priority, a connection id, and nested entry children
 * keyed by fromgroup. processElement reads the attributes, builds the object through the
 * validating constructor, then parses each child, rejecting repeated group names and any child not
 * named entry. generateElement reverses this and omits connectionid when it equals the FSC id, so
 * parsing its output gives back the same values.
 */
package com.teamcenter.fms.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

public class EntryFSC
{
    public static final String ELEMENT_NAME      = "entryfsc";
    public static final String ATTR_FSCID        = "fscid";
    public static final String ATTR_PRIORITY     = "priority";
    public static final String ATTR_CONNECTIONID = "connectionid";
    
    public          String fscid;
    public          int    priority      = 0;
    public          String connectionid;
    
    /**
     * Keyed by Entry.fromgroup; processElement keeps keys unique by throwing on a repeat rather
     * than overwriting the earlier entry.
     */
    public HashMap<String, Entry>  entries = new HashMap<String, Entry>();


    private EntryFSC()
    {
    }


    public EntryFSC(String aFSCID, String aPriority, String aConnectionId) throws ConfigurationAttributeValueException
    {
        if(aFSCID != null && aFSCID.length() != 0)
        {
            this.fscid = aFSCID;
        }
        else
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_FSCID, null);
        }

        // Replaces the field default of 0 with the value FMSConfigParser.validatePriorityAttribute
        // derives from the attribute text.
        this.priority = FMSConfigParser.validatePriorityAttribute(aPriority, ELEMENT_NAME);
        
        // Without an explicit connection id the FSC id is used
        if (aConnectionId == null || aConnectionId.length() == 0)
        {
            aConnectionId = aFSCID;
        }

        this.connectionid = aConnectionId;
    }



    protected static EntryFSC processElement(Element elem, Element  parent) throws ConfigurationException
    {
        String            aFSCID = elem.getAttributeValue(ATTR_FSCID);
        String            aPriority = elem.getAttributeValue(ATTR_PRIORITY);
        String            aConnectionId = elem.getAttributeValue(ATTR_CONNECTIONID);

        // The attributes are validated before any child is examined, so a missing fscid fails even
        // when every child is well formed.
        EntryFSC entryFSC = new EntryFSC(aFSCID, aPriority, aConnectionId);

        @SuppressWarnings("unchecked")
        Iterator<Element> i = ElementHelper.getChildren(elem).iterator();
        
        while (i.hasNext())
        {
            Element nestedElem = i.next();
            
            if(Entry.ELEMENT_NAME.equals(nestedElem.getName()))
            {
                Entry entry = Entry.processElement(nestedElem, elem);
                
                // With two entry children both having fromgroup "g1", the second raises
                // DuplicateConfigurationElementException instead of replacing the first.
                if(entryFSC.entries.containsKey(entry.fromgroup))
                {
                    throw new DuplicateConfigurationElementException(Entry.ELEMENT_NAME,
                                                                     Entry.ATTR_FROMGROUP,
                                                                     entry.fromgroup,
                                                                     null);
                }
                else
                {
                    entryFSC.entries.put(entry.fromgroup, entry);
                }
            }
            else
            {
                FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
            }
        }

        return entryFSC;
    }



    protected Element generateElement(Document document)
    {
        Element childElem = null;
        Element newElem = new Element(ELEMENT_NAME);

        newElem.setAttribute(ATTR_FSCID, this.fscid);

        // Omits connectionid when it only repeats the FSC id, matching the constructor's fallback.
        // For example, fscid "F1" with no connectionid parses to connectionid "F1" and is written
        // back without that attribute.
        if(!this.fscid.equals(this.connectionid))
        {
            newElem.setAttribute(ATTR_CONNECTIONID, this.connectionid);
        }

        newElem.setAttribute(ATTR_PRIORITY, String.valueOf(this.priority));

        // Copying the keys into a TreeSet emits children in natural string order, so groups stored
        // as "b" and "a" come out a then b, whatever order the HashMap holds them in.
        TreeSet<String> tree = new TreeSet<String>(this.entries.keySet());
        Iterator<String> iterator = tree.iterator();

        while(iterator.hasNext())
        {
            String key = iterator.next();
            Entry entry = this.entries.get(key);

            childElem = entry.generateElement(document);

            newElem.addContent(childElem);
        }

        return newElem;
    }
    
    
    public String getConnectionid()
    {
        return connectionid;
    }


    public String getFscid()
    {
        return fscid;
    }


}
