package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Proxy model object for managing encapsulated files.
 */
public class AIEEncapsulation extends AIEConnection
{
    /**
     * Returns an instance of the AIEEncapsulation object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEEncapsulation(Type type, String uid)
    {
        // This class inherits every AIEConnection getter and adds only the session id and tool
        // reads.
        super(type,uid);
    }

    /**
     * Get the "session_id1" property
     * 
     * @return "session_id1" property value
     */
    public String get_session_id1() 
                        throws NotLoadedException
    {
        return getPropertyObject("session_id1").getStringValue();
    }


    /**
     * Get the "encapsulation_tool" property
     * 
     * @return "encapsulation_tool" property value
     */
    public Tool get_encapsulation_tool() 
                        throws NotLoadedException
    {
        // The cast fails with ClassCastException if encapsulation_tool is not a Tool. A null
        // reference is returned as null.
        return (Tool)getPropertyObject("encapsulation_tool").getModelObjectValue();
    }

}
