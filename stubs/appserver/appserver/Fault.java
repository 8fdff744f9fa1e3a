/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

/**
 * An error the stand-in answers with, written as an exception document of the Exceptions
 * namespace: the kind of exception (ServiceException, InvalidCredentialsException,
 * InvalidUserException, InternalServerException) and code, level and message.
 */
public class Fault extends Exception
{
    private static final long serialVersionUID = 1L;

    public final String kind;
    public final int code;
    public final int level;

    public Fault(String kind, int code, int level, String message)
    {
        super(message);
        this.kind = kind;
        this.code = code;
        this.level = level;
    }

    public String toXml()
    {
        return "<" + kind + " xmlns=\"" + Xml.EXCEPTIONS_NS + "\"><errors code=\"" + code + "\" level=\"" + level
                + "\" message=\"" + Xml.escape(getMessage()) + "\"/></" + kind + ">";
    }
}
