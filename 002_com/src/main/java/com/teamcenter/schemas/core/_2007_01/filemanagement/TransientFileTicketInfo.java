/*
 * Models the TransientFileTicketInfo XML type, which pairs one TransientFileInfo as a child
 * element with a ticket string as an attribute. Instances are the items of the list in
 * GetTransientFileTicketsResponse, so each ticket sits next to its file details.
 */
package com.teamcenter.schemas.core._2007_01.filemanagement;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransientFileTicketInfo", namespace = "http://teamcenter.com/Schemas/Core/2007-01/FileManagement", propOrder = { "transientFileInfo" })
public class TransientFileTicketInfo implements Serializable {

    // Held by reference; the setter stores the given object without copying, so later changes to
    // it show up here.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/FileManagement", required = true)
    protected TransientFileInfo transientFileInfo;
    @XmlAttribute(name = "ticket", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String ticket;

    public TransientFileTicketInfo() {
    }

    public TransientFileInfo getTransientFileInfo() {
        return transientFileInfo;
    }

    public void setTransientFileInfo(TransientFileInfo value) {
        transientFileInfo = value;
    }

    public boolean isSetTransientFileInfo() {
        return transientFileInfo != null;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String value) {
        ticket = value;
    }

    // Only a null ticket counts as unset.
    public boolean isSetTicket() {
        return ticket != null;
    }
}
