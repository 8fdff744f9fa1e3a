/*
 * Gives JAXB, through the registry annotation, one factory method per file-management type shown;
 * each returns a fresh instance from the no-argument constructor, with reference fields null and
 * booleans false.
 */
package com.teamcenter.schemas.core._2007_01.filemanagement;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public GetTransientFileTicketsResponse createGetTransientFileTicketsResponse() {
        return new GetTransientFileTicketsResponse();
    }

    public TransientFileTicketInfo createTransientFileTicketInfo() {
        return new TransientFileTicketInfo();
    }

    public GetTransientFileTicketsForUploadInput createGetTransientFileTicketsForUploadInput() {
        return new GetTransientFileTicketsForUploadInput();
    }

    public TransientFileInfo createTransientFileInfo() {
        return new TransientFileInfo();
    }
}
