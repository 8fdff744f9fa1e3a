package com.teamcenter.net.proxy;

/**
 * This class is used to represent the type of a destination.
 */
public enum DestinationType
{
    
    /*
     * Represents direct communication, without the use of a proxy
     */
    DIRECT,

    /*
     * Represents communication through an HTTP proxy.
     */
    HTTP,

    /*
     * Represents communication through a SOCKS proxy.
     */
    SOCKS
}
