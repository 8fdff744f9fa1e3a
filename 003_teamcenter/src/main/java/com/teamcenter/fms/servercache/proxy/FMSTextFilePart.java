package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class FMSTextFilePart extends FMSFilePart {

	/**
	 * Chunk size used when reading the file.
	 */
	private final static int BUFF_SIZE = FSCConstants.getBuffSize();

	private String srcEncoding = null;
	private String destEncoding = null;
	private String destLineTerm = null;
	private Long lengthOfData = null;
	private final File fileToUpload;
	
    public FMSTextFilePart(File file) throws FileNotFoundException {
        super(file);
        fileToUpload = file;
    }


    public void setEncodingInfo(String sourceEncoding, String destinationEncoding, String destinationLineTerm)
	{
    	srcEncoding = sourceEncoding;
    	destEncoding = destinationEncoding;
    	destLineTerm = destinationLineTerm;		
	}

	/**
	 * Writes the file contents converted to the destination encoding, reporting progress.
	 */
	protected void sendDataInternal(OutputStream out) throws IOException 
	{
    	// The converted length is used instead of the file size, since encoding and
    	// line-terminator conversion change the byte count.
    	long length = lengthOfData();
		if(length == 0) { //send a zero length file
		    reportProgress(0, length, true); //Last process
			return;
		}

		byte[] buff = new byte[BUFF_SIZE];

		FMSEncodingStream textos = null;
		FileInputStream fis = null;

		int bytesRead = 0;
		long progressCurrentBytes = 0;

		try
        {
		    textos = new FMSEncodingStream(out, srcEncoding, destEncoding, destLineTerm);
			fis = new FileInputStream(fileToUpload);			

			// read the inputfile in chunks and convert each chunk into the std
			// line terminator format and then write out.
			while( (bytesRead = fis.read(buff)) != -1)
			{
                reportProgress(progressCurrentBytes, length, false);

				textos.write(buff, 0, bytesRead);
				// Progress counts converted bytes written, so it matches the converted total
				// reported as the length.
				progressCurrentBytes = textos.getDestBytes();
			}
			textos.flush();
		    progressCurrentBytes = textos.getDestBytes();
			// This last report is forced, so throttling cannot drop it.
			reportProgress(progressCurrentBytes, length, true);
		}
		finally
		{
			if (fis != null)
			{
				fis.close();
			}
		} 
	}

	/**
	 * Computes (once) the length of the file after encoding conversion.
	 * @return the converted length in bytes
	 * @throws IOException if the file cannot be read
	 */
	protected long lengthOfData() throws IOException 
	{
	    // The file is converted once into a stream with no output just to count bytes, and the
	    // result is cached for later calls.
	    if (lengthOfData == null) 
	    {
    		byte[] buff = new byte[BUFF_SIZE];
    
    		FMSEncodingStream textos = null;
    		FileInputStream fis = null;
    
    		int bytesRead = 0;
    		boolean completed = false;
    
            try
            {
                textos = new FMSEncodingStream(null, srcEncoding, destEncoding, destLineTerm);
                fis = new FileInputStream(fileToUpload);           
    
                // read the inputfile in chunks and convert each chunk into the std
                // line terminator format, counting the converted bytes.
                while( (bytesRead = fis.read(buff)) != -1)
                {
                    textos.write(buff, 0, bytesRead);
                }
                completed = true;
            }
    		catch(IOException ioe)
    		{
    		    ioe.printStackTrace();
    		    
    		    throw ioe;
    		}
    		finally
            {
    		    if (textos != null)
    		    {
    		        textos.flush();
    		        if (completed)
    		        {
    		            lengthOfData = textos.getDestBytes();
    		        }
    		        textos.close();
    		    }
    		    else
    		    {
    		        // If the encoder could not be built, no length is cached, so a later
    		        // call computes it again.
    		        lengthOfData = null;
    		    }
    			
    			if (fis != null)
    			{
    				fis.close();
    			}
            }
	    }

	    return lengthOfData;		
	}


	/**
	 * Get the length of the part data.
	 * @return the length
	 */
	public long getContentLength() 
	{	    
	    // Stays -1 when the file cannot be read, and callers then omit the size.
	    long lengthOfData = -1L;
	    
	    try
        {
            lengthOfData = lengthOfData();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }	 
	    
		return lengthOfData;
	}
}
