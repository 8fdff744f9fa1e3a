package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.teamcenter.schemas.internal.core._2008_06.filemanagement package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Create a new ObjectFactory that can be used to create new
     * instances of schema derived classes for package:
     * com.teamcenter.schemas.internal.core._2008_06.filemanagement
     * 
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link GetWriteTicketsInput }
     * 
     */
    public GetWriteTicketsInput createGetWriteTicketsInput()
    {
        // Every factory method returns a new, unfilled instance; list properties in those
        // instances start null and are created lazily by their getters.
        return new GetWriteTicketsInput();
    }

    /**
     * Create an instance of {@link WriteTicketsInput }
     * 
     */
    public WriteTicketsInput createWriteTicketsInput()
    {
        // This type is nested inside GetWriteTicketsInput.getInputs() and is never a root element.
        return new WriteTicketsInput();
    }

    /**
     * Create an instance of {@link GetRegularFileWriteTicketsResponse }
     * 
     */
    public GetRegularFileWriteTicketsResponse createGetRegularFileWriteTicketsResponse()
    {
        // A root-element type; its ServiceData is still null after creation and must be set before
        // marshalling a valid document.
        return new GetRegularFileWriteTicketsResponse();
    }

    /**
     * Create an instance of {@link WriteTicketsMap }
     * 
     */
    public WriteTicketsMap createWriteTicketsMap()
    {
        return new WriteTicketsMap();
    }

    /**
     * Create an instance of {@link UpdateImanFileCommitsInput }
     * 
     */
    public UpdateImanFileCommitsInput createUpdateImanFileCommitsInput()
    {
        return new UpdateImanFileCommitsInput();
    }

    /**
     * Create an instance of {@link GetFileTransferTicketsInput }
     * 
     */
    public GetFileTransferTicketsInput createGetFileTransferTicketsInput()
    {
        return new GetFileTransferTicketsInput();
    }

    /**
     * Create an instance of {@link CommitUploadedRegularFilesResponse }
     * 
     */
    public CommitUploadedRegularFilesResponse createCommitUploadedRegularFilesResponse()
    {
        return new CommitUploadedRegularFilesResponse();
    }

    /**
     * Create an instance of {@link ImanFilesMap }
     * 
     */
    public ImanFilesMap createImanFilesMap()
    {
        // The returned key and value are both null, though the schema needs both.
        return new ImanFilesMap();
    }

    /**
     * Create an instance of {@link FileTicketsResponse }
     * 
     */
    public FileTicketsResponse createFileTicketsResponse()
    {
        return new FileTicketsResponse();
    }

    /**
     * Create an instance of {@link TicketMap }
     * 
     */
    public TicketMap createTicketMap()
    {
        // The ticket list is created only on the first getValue() call; the key starts null.
        return new TicketMap();
    }

    /**
     * Create an instance of {@link GetRegularFileTicketsForUploadInput }
     * 
     */
    public GetRegularFileTicketsForUploadInput createGetRegularFileTicketsForUploadInput()
    {
        return new GetRegularFileTicketsForUploadInput();
    }

    /**
     * Create an instance of {@link GetRegularFileWriteTicketsInput }
     * 
     */
    public GetRegularFileWriteTicketsInput createGetRegularFileWriteTicketsInput()
    {
        return new GetRegularFileWriteTicketsInput();
    }

    /**
     * Create an instance of {@link UpdateImanFileCommitsResponse }
     * 
     */
    public UpdateImanFileCommitsResponse createUpdateImanFileCommitsResponse()
    {
        return new UpdateImanFileCommitsResponse();
    }

    /**
     * Create an instance of {@link DelayMap }
     * 
     */
    public DelayMap createDelayMap()
    {
        // The JAXB context uses these methods through @XmlRegistry, so removing one can stop that
        // type from binding.
        return new DelayMap();
    }

    /**
     * Create an instance of {@link TransferTicketMap }
     * 
     */
    public TransferTicketMap createTransferTicketMap()
    {
        // Here the ModelObject is the key and the string is the value, which is the reverse of
        // ImanFilesMap.
        return new TransferTicketMap();
    }

    /**
     * Create an instance of {@link CommitRegularFilesInput }
     * 
     */
    public CommitRegularFilesInput createCommitRegularFilesInput()
    {
        return new CommitRegularFilesInput();
    }

    /**
     * Create an instance of {@link CommitUploadedRegularFilesInput }
     * 
     */
    public CommitUploadedRegularFilesInput createCommitUploadedRegularFilesInput()
    {
        return new CommitUploadedRegularFilesInput();
    }

    /**
     * Create an instance of {@link GetFileTransferTicketsResponse }
     * 
     */
    public GetFileTransferTicketsResponse createGetFileTransferTicketsResponse()
    {
        return new GetFileTransferTicketsResponse();
    }

    /**
     * Create an instance of {@link RegularFileInfo }
     * 
     */
    public RegularFileInfo createRegularFileInfo()
    {
        return new RegularFileInfo();
    }

    /**
     * Create an instance of {@link FileInfo }
     * 
     */
    public FileInfo createFileInfo()
    {
        return new FileInfo();
    }

    /**
     * Create an instance of {@link FileInfoTicket }
     * 
     */
    public FileInfoTicket createFileInfoTicket()
    {
        return new FileInfoTicket();
    }
}
