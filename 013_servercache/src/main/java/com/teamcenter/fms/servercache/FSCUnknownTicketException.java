package com.teamcenter.fms.servercache;

public class FSCUnknownTicketException extends Exception
{
    /**
     * For serialization, any new fields require a new value for this.
     */
    static final long serialVersionUID = 1L;    
    
    private String version;
    /**
     * The private no-argument constructor means every instance must carry a version.
     */
    private FSCUnknownTicketException() { }

    public FSCUnknownTicketException( String ver )
    {
        // Records the ticket version that was not recognised, so handlers can report it through
        // getVersion.
        this.version = ver;
    }
    
    public String getVersion()
    {
        return version;
    }

}
