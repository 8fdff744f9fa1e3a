/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

/**
 * One operation of the stand-in, registered under "Port/operation" (for example
 * "Core-2011-06-Session/login"). It reads its input from the request and returns the response
 * document.
 */
public interface Operation
{
    String call(Request request) throws Fault;
}
