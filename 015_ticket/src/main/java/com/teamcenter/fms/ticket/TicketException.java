package com.teamcenter.fms.ticket;

/**
 * Reports a ticket that cannot be made, read or checked, and a ticket library license that is
 * not valid.
 */
public class TicketException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Carries the message as given; the other two constructors build theirs from a field name.
     */
    public TicketException(String message)
    {
        super(message);
    }

    /**
     * A ticket field that has no value.
     * @param code the error code (0: the field value is null)
     * @param fieldname the name of the field
     */
    public TicketException(int code, String fieldname)
    {
        // Example: code 0 and field "volume" give "Error (0) - ticket field 'volume' is null".
        super("Error (" + code + ") - ticket field '" + fieldname + "' is null");
    }

    /**
     * A ticket field value that does not fit its field.
     * @param fieldname the name of the field
     * @param value the value that is too large
     */
    public TicketException(String fieldname, String value)
    {
        // Both parameters are Strings, so two string arguments pick this overload, while an int
        // first picks the null-field one.
        super("Error - ticket field '" + fieldname + "' is too large: '" + value + "'");
    }
}
