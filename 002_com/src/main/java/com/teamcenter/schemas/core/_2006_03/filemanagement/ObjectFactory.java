package com.teamcenter.schemas.core._2006_03.filemanagement;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.teamcenter.schemas.core._2006_03.filemanagement package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.teamcenter.schemas.core._2006_03.filemanagement
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetFileReadTicketsInput }
     * 
     */
    public GetFileReadTicketsInput createGetFileReadTicketsInput() {
        // Each factory method here simply returns a new bean with no fields set. List properties
        // stay null until their getters run, and primitive booleans start as false.
        return new GetFileReadTicketsInput();
    }

    /**
     * Create an instance of {@link FileTicketsResponse }
     * 
     */
    public FileTicketsResponse createFileTicketsResponse() {
        // The response bean starts with no tickets and a null ServiceData.
        return new FileTicketsResponse();
    }

    /**
     * Create an instance of {@link TicketMap }
     * 
     */
    public TicketMap createTicketMap() {
        return new TicketMap();
    }

    /**
     * Create an instance of {@link GetDatasetWriteTicketsResponse }
     * 
     */
    public GetDatasetWriteTicketsResponse createGetDatasetWriteTicketsResponse() {
        return new GetDatasetWriteTicketsResponse();
    }

    /**
     * Create an instance of {@link CommitDatasetFileInfo }
     * 
     */
    public CommitDatasetFileInfo createCommitDatasetFileInfo() {
        return new CommitDatasetFileInfo();
    }

    /**
     * Create an instance of {@link GetDatasetWriteTicketsInput }
     * 
     */
    public GetDatasetWriteTicketsInput createGetDatasetWriteTicketsInput() {
        return new GetDatasetWriteTicketsInput();
    }

    /**
     * Create an instance of {@link GetDatasetWriteTicketsInputData }
     * 
     */
    public GetDatasetWriteTicketsInputData createGetDatasetWriteTicketsInputData() {
        // The createNewVersion field starts as false until it is set explicitly.
        return new GetDatasetWriteTicketsInputData();
    }

    /**
     * Create an instance of {@link CommitDatasetFilesInput }
     * 
     */
    public CommitDatasetFilesInput createCommitDatasetFilesInput() {
        return new CommitDatasetFilesInput();
    }

    /**
     * Create an instance of {@link DatasetFileTicketInfo }
     * 
     */
    public DatasetFileTicketInfo createDatasetFileTicketInfo() {
        return new DatasetFileTicketInfo();
    }

    /**
     * Create an instance of {@link DatasetFileInfo }
     * 
     */
    public DatasetFileInfo createDatasetFileInfo() {
        return new DatasetFileInfo();
    }

}
