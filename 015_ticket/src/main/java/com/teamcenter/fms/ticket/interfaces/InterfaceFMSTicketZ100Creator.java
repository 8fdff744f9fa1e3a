package com.teamcenter.fms.ticket.interfaces;

import com.teamcenter.fms.ticket.TicketException;

import java.util.Properties;

/**
 * Interface to V1 Ticket Creator class for z100 tickets.
 * 
 */
public interface InterfaceFMSTicketZ100Creator extends InterfaceFMSTicketCreator {
    /**
     * Set the Site ID
     * 
     * @param id
     *            The Site ID
     */
    public void setSiteID(String id);

    /**
     * Set the Volume ID
     * 
     * @param id
     *            The Volume ID
     */
    public void setVolumeID(String id);

    /**
     * Set the ticket options from a string of values
     * 
     * @param optionString
     *            a string of values
     * @throws TicketException
     *             Thrown if the options cannot be set
     */
    public void setTicketOptions(String optionString) throws TicketException;

    /**
     * Set the ticket options from a Properties object
     * 
     * @param ticketOptions
     *            the options to set
     * @throws TicketException
     *             Thrown if the options cannot be set
     */
    public void setTicketOptions(Properties ticketOptions)
            throws TicketException;

    /**
     * Add a single ticket option
     * 
     * @param key
     *            the option name
     * @param value
     *            the option value
     * @throws TicketException
     *             Thrown if the option cannot be added
     */
    public void addTicketOption(String key, String value)
            throws TicketException;
}
