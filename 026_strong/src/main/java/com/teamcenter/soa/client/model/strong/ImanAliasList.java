package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Alias List can be defined by using this class. This class contains the name
 * and list of members of the Alias List.
 *
 */
public class ImanAliasList extends POM_application_object
{
    public ImanAliasList(Type _type, String _uid)
    {
        // Type and UID pass to the superclass unchanged.
        super(_type, _uid);
    }
    
    /**
     * Stores the AliasListName
     *
     */
    public String get_alName() throws NotLoadedException
    {
        return getPropertyObject("alName").getStringValue();
    }
    
    /**
     * Stores the members of the  AliasList
     *
     */
    public String[] get_listOfMembers() throws NotLoadedException
    {
        // Members come back as strings, not model objects, so they are neither resolved nor
        // checked for duplicates here.
        return getPropertyObject("listOfMembers").getStringArrayValue();
    }
    
}
