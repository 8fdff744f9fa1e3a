/*
 * Models a filestore element: a reference to a file store group id with a validated priority. It
 * can be parsed from and written back to XML. Ordering and equality depend only on the group id,
 * which lets sorted collections hold at most one entry per group.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public class FileStore
    implements ConfigurationElement, Comparable<FileStore>
{
    public static final String ELEMENT_NAME = "filestore";

    public static final String ATTR_GROUPID = "groupid";
    public static final String ATTR_PRIORITY = "priority";

    private final String groupid;

    private final int priority;

    private FileStore()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The group id is required, and a missing or empty value fails with a null value. The priority
     * is checked by the shared FMSConfigParser helper.
     */
    public FileStore( String aFileStoreGroupId, String aPriority ) throws ConfigurationAttributeValueException
    {
        if (aFileStoreGroupId == null || aFileStoreGroupId.length() == 0)
        {
            throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_GROUPID, null );
        }
        this.groupid = aFileStoreGroupId;
        this.priority = FMSConfigParser.validatePriorityAttribute( aPriority, ELEMENT_NAME );
    }

    protected static FileStore processElement( Element elem, Element parent )
        throws ConfigurationAttributeValueException
    {
        String aFileStoreGroupId = elem.getAttributeValue( ATTR_GROUPID );
        String aPriority = elem.getAttributeValue( ATTR_PRIORITY );

        FileStore fileStore = new FileStore( aFileStoreGroupId, aPriority );

        return fileStore;
    }

    public Element generateElement( Document document )
    {
        Element newElem = new Element( ELEMENT_NAME );

        newElem.setAttribute( ATTR_GROUPID, this.groupid );
        newElem.setAttribute( ATTR_PRIORITY, String.valueOf(this.priority) );

        return newElem;
    }

    public String getGroupId()
    {
        return groupid;
    }

    public int getPriority()
    {
        return this.priority;
    }

    public String getElementName()
    {
        return ELEMENT_NAME;
    }
    
    /**
     * Returns the attribute name "groupid" that identifies this element, not its value.
     */
    public String getAttributeId()
    {
        return ATTR_GROUPID;
    }

	
	/**
	 * Lexicographic String order on the group id, so "G10" sorts before "G2". Priority plays no
	 * part in the order.
	 */
	public int compareTo(FileStore fs) 
	{
        return this.groupid.compareTo(fs.groupid);
    }

    /**
     * Null or any non-FileStore object gives false. Two filestores with the same group id but
     * different priorities count as equal.
     */
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof FileStore))
        {
            return false;
        }

        FileStore fstore = (FileStore) obj;

        return compareTo(fstore) == 0;
    }
}
