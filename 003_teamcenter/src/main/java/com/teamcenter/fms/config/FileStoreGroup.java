/*
 * Parses a filestoregroup element into its child volumes, cloud volumes, transient volumes, log
 * volumes and accesson entries, plus at most one quarantine volume, and serializes them back.
 * During parsing, each child except the quarantine volume is registered both in its own TreeMap
 * and in the shared resources map through a ChildFileStoreInfoProcessor. Each such child must then
 * have priority 0. The group keeps its parent FSCGroup, whose parent is passed to every child
 * parser. generateElement writes the children grouped by kind in sorted key order, not in the
 * order they were read.
 */
package com.teamcenter.fms.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.jdom.Document;
import org.jdom.Element;

public class FileStoreGroup
{
    public static final String ATTR_ID = "id";
    public static final String ELEMENT_NAME = "filestoregroup";


    private String id;
    /**
     * TreeMaps keep each kind in sorted key order, which fixes the order of the output from
     * generateElement.
     */
    private TreeMap<String, AccessOn> accessons = new TreeMap<String, AccessOn>();
    private TreeMap<String, LogVolume> logvolumes = new TreeMap<String, LogVolume>();
    private TreeMap<String, TransientVolume> transientvolumes = new TreeMap<String, TransientVolume>();
    private TreeMap<String, Volume> volumes = new TreeMap<String, Volume>();
    private TreeMap<String, CloudVolume> cloudVolumes = new TreeMap<String, CloudVolume>();
    /**
     * The quarantine volume is held alone, outside the resources map, and is not subject to the
     * zero-priority rule.
     */
    public QuarantineVolume quarantinevolume = null;

    /**
     * Shared across all kinds except quarantine. As a HashMap it gives getFileStoreInfos no
     * defined order.
     */
    private HashMap<String, InterfaceFileStoreInfo> resources = new HashMap<String, InterfaceFileStoreInfo>();

    
    /**
     * The parent FSC Group of which this FileStoreGroup is a part of.
     * @Immutable
     */
    private final FSCGroup fscGroup;


    private FileStoreGroup()
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * The id must be non-empty. aFSCGroup is stored without a check.
     */
    public FileStoreGroup( FSCGroup aFSCGroup, String aId )
        throws ConfigurationAttributeValueException
    {
        if (aId == null || aId.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
        }
        this.fscGroup = aFSCGroup;
        this.id = aId;
    }

    protected static FileStoreGroup processElement( Element elem, Element parent, FSCGroup aFSCGroup )
        throws ConfigurationException
    {
        String aId = elem.getAttributeValue( ATTR_ID );

        FileStoreGroup fsg = new FileStoreGroup( aFSCGroup, aId );
        // There is one processor per child type. All of them receive the same fsg.resources map,
        // so the registrations share one map.
        ChildFileStoreInfoProcessor<Volume> volProcessor = new ChildFileStoreInfoProcessor<Volume>();
        ChildFileStoreInfoProcessor<CloudVolume> cloudvolProcessor = new ChildFileStoreInfoProcessor<CloudVolume>();

        ChildFileStoreInfoProcessor<TransientVolume> transVolProcessor = new ChildFileStoreInfoProcessor<TransientVolume>();
        ChildFileStoreInfoProcessor<LogVolume> logVolProcessor = new ChildFileStoreInfoProcessor<LogVolume>();
        ChildFileStoreInfoProcessor<AccessOn> accessOnProcessor = new ChildFileStoreInfoProcessor<AccessOn>();

        Iterator<Element> childIterator = ElementHelper.getChildren( elem ).iterator();
        while( childIterator.hasNext() )
        {
            Element nestedElem = childIterator.next();
            String nestedElemName = nestedElem.getName();
            if( "volume".equals( nestedElemName ) )
            {
                // Child parsers get the FSC group's parent, not the FSC group itself.
                Volume volume = Volume.processElement( nestedElem, elem, aFSCGroup.getParent() );
                volProcessor.processChildFileStoreInfo( fsg.resources, fsg.volumes, volume );

                // The check runs after registration. A failure still aborts the whole parse, so
                // the partly filled fsg is never returned.
                enforceZeroPriority(volume);
            }
            else if ("cloudvolume".equals(nestedElemName))
            {
                CloudVolume cloudVolume = CloudVolume.processElement(nestedElem, elem, aFSCGroup.getParent());
                cloudvolProcessor.processChildFileStoreInfo(fsg.resources, fsg.cloudVolumes, cloudVolume);

                enforceZeroPriority(cloudVolume);
            }
            else if( "quarantinevolume".equals( nestedElemName ) )
            {
                QuarantineVolume quarVolume = QuarantineVolume.processElement( nestedElem, elem, aFSCGroup.getParent() );
                // A later quarantinevolume element silently replaces an earlier one.
                fsg.quarantinevolume = quarVolume;
            }
            else if( "transientvolume".equals( nestedElemName ) )
            {
                TransientVolume trVolume = TransientVolume.processElement( nestedElem, elem, aFSCGroup.getParent() );
                transVolProcessor.processChildFileStoreInfo( fsg.resources, fsg.transientvolumes, trVolume );

                enforceZeroPriority(trVolume);
            }
            else if( "logvolume".equals( nestedElemName ) )
            {
                LogVolume logVolume = LogVolume.processElement( nestedElem, elem, aFSCGroup.getParent() );
                logVolProcessor.processChildFileStoreInfo( fsg.resources, fsg.logvolumes, logVolume );

                enforceZeroPriority(logVolume);
            }
            else if( "accesson".equals( nestedElemName ) )
            {
                AccessOn fsInfo = AccessOn.processElement( nestedElem, elem, aFSCGroup.getParent() );
                accessOnProcessor.processChildFileStoreInfo( fsg.resources, fsg.accessons, fsInfo );

                enforceZeroPriority(fsInfo);
            }
            else
            {
                FMSConfigParser.throwUnknownElementException( nestedElemName, elem.getName() );
            }
        }
        return fsg;
    }

    public Element generateElement( Document document )
    {
        Element newElem = new Element( ELEMENT_NAME );

        newElem.setAttribute( ATTR_ID, this.id );

        // The output order is volumes, cloud volumes, transient volumes, accessons, then log
        // volumes, each in TreeMap key order, whatever the input order was.
        addChildElements( document, newElem, this.volumes.values() );
        addChildElements(document, newElem, this.cloudVolumes.values());
        addChildElements( document, newElem, this.transientvolumes.values() );
        addChildElements( document, newElem, this.accessons.values() );
        addChildElements( document, newElem, this.logvolumes.values() );

        // The quarantine volume goes last and only if one was parsed.
        if(this.quarantinevolume != null )
            newElem.addContent( this.quarantinevolume.generateElement( document ) );

        return newElem;
    }

    private static void addChildElements( Document document, Element parent, Collection<? extends ConfigurationElement> children )
    {
        Iterator<? extends ConfigurationElement> childIterator = children.iterator();
        while( childIterator.hasNext() )
        {
            ConfigurationElement cfgElement = childIterator.next();
            Element childElem = cfgElement.generateElement( document );
            parent.addContent( childElem );
        }
    }
    
    /**
     * Example: a volume with priority 5 fails with the volume's element name, the attribute
     * "priority" and the value "5".
     */
    private static void enforceZeroPriority( InterfaceFileStoreInfo child ) throws ConfigurationAttributeValueException
    {
        if (child.getPriority() != 0)
        {
            throw new ConfigurationAttributeValueException(child.getElementName(), FileStore.ATTR_PRIORITY,
                                                            String.valueOf( child.getPriority() ),
                                                            null);
        }
    }

    public String getId()
    {
        return id;
    }

    /**
     * Returns a values view of the shared map, not a copy.
     */
    public Collection<InterfaceFileStoreInfo> getFileStoreInfos()
    {
        return this.resources.values();
    }

    public FSCGroup getParent()
    {
        return this.fscGroup;
    }

    /**
     * The getters return the live maps, so changes made by callers show up in this group and in
     * later generateElement output.
     */
    public TreeMap<String, LogVolume> getLogVolumes()
    {
        return logvolumes;
    }

    public TreeMap<String, TransientVolume> getTransientVolumes()
    {
        return transientvolumes;
    }

    public QuarantineVolume getQuarantineVolume()
    {
        return quarantinevolume;
    }

    public TreeMap<String, Volume> getVolumes()
    {
        return volumes;
    }

    public TreeMap<String, CloudVolume> getCloudVolumes()
    {
        return cloudVolumes;
    }

    public TreeMap<String, AccessOn> getAccessOns()
    {
        return accessons;
    }
}
