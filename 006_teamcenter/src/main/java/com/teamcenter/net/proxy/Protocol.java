package com.teamcenter.net.proxy;

/**
 * This enumeration is used to represent a communication protocol.
 */
public enum Protocol
{
    /**
     * Represents any given protocol.
     */
    ALL,

    /*
     * Represents the HTTP protocol.
     */
    HTTP,

	/*
	 * Represents the HTTPs protocol.
	 */
	HTTPS,

    /*
     * Represents the SOCKS protocol.
     */
    SOCKS;
}
