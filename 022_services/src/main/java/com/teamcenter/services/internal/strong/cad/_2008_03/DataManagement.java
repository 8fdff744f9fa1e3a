package com.teamcenter.services.internal.strong.cad._2008_03;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * These operations are common to Teamcenter CAD clients.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Cad/2008-03/DataManagement")
public interface DataManagement
{
    /**
     * This operation exports Assembly as Assembly SEG to node in the assembly
     * hierarchy under given BomLine
     * 
     * This operation should only be used by RAC
     */
    @InputParam(names={"inputs"})
    public ExportConfiguredNXAssemblyResponse exportConfiguredNXAssembly( ExportConfiguredNXAssemblyInfo[] inputs );
    
    /**
     * This ExportConfiguredNXAssemblyInfo structure contains various fields
     * necessary to
     * carry-out operation to create a Assembly SEG in given assembly hierarchy
     * from given sub-tree BOMLine. 
     */
    public static class ExportConfiguredNXAssemblyInfo 
    {
        /**
         * BOMLine to be Exported (To Assembly SEG)
         * 
         */
        public BOMLine bomline;
        /**
         * Assembly SEG file naming format. <br>
         * "{Name}-Type@{Type}"<br>
         * "{RevisionName}-{RevisionId}-{Title}-Type@{Type}"
         */
        public String namingFormat;
        
        /**
         * ExportConfiguredNXAssemblyInfo default ctor
         */
    	public ExportConfiguredNXAssemblyInfo()
    	{
    		// The BOMLine starts null and must be set before the info is sent; the naming format
    		// starts empty rather than null, so it is always a non-null string.
    		bomline = null;
    		namingFormat = "";
    	}
    }
    
    
    
    /**
     * The ExportConfiguredNXAssemblyResponse structure represents the Assembly
     * SEG Dataset
     * and the log that are generated out of the operation.
     */
    public static class ExportConfiguredNXAssemblyResponse 
    {
        /**
         * ZIP file generated
         * 
         */
        public ExportConfiguredNXAssemblyOutput[] output;
        /**
         * Service data
         */    
        public ServiceData serviceData;
        
        /**
         * ExportConfiguredNXAssemblyResponse default ctor
         */
    	public ExportConfiguredNXAssemblyResponse()
    	{
    		// The output array starts empty rather than null, so a response with no exported nodes
    		// can be iterated without a null check.
    		output = new ExportConfiguredNXAssemblyOutput[0];
    	}
    }
    
    
    
    /**
     * The ExportConfiguredNXAssemblyOutput structure captures the TransientFileReadTicket to the
     * created 
     * Log file and the Assembly SEG ZIP file.
     */
    public static class ExportConfiguredNXAssemblyOutput 
    {
        /**
         * Transient file read ticket to the Assembly SEG TC File
         * 
         */
        public String transientZipFileReadTicket;
        /**
         * Transient file read ticket to the Log File
         * 
         */
        public String transientLogFileReadTicket;
        /**
         * BomLine
         * 
         */
        public BOMLine bomline;
        
		/**
		 * ExportConfiguredNXAssemblyOutput default ctor
		 */
    	public ExportConfiguredNXAssemblyOutput()
    	{
    		// Both tickets start as empty strings, so an entry with no ticket set reads as ""
    		// rather than null.
    		transientZipFileReadTicket = "";
    		transientLogFileReadTicket = "";
    		// The BOMLine stays null until set, so a consumer must check it before use.
    		bomline = null;    	
    	}        
    }
    
}
