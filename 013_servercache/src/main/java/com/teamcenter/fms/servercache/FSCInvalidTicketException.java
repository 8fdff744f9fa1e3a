package com.teamcenter.fms.servercache;

/***
 * Ticket exception class.
 *
 */
public class FSCInvalidTicketException extends Exception
{
    /** serial version uid */
    static final long serialVersionUID = 1L;

    /** constructor */
    public FSCInvalidTicketException()
    {}
}
