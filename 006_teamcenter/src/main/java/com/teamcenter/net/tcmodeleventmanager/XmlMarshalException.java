/*
 * A checked exception that carries only a message text, passed up to Exception.
 */
package com.teamcenter.net.tcmodeleventmanager;

public class XmlMarshalException extends Exception {

    public XmlMarshalException(String errMessage) {
        super(errMessage);
    }
}
