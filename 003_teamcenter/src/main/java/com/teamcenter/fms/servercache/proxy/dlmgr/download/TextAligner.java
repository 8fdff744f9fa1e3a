package com.teamcenter.fms.servercache.proxy.dlmgr.download;

import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tracks the binary and text progress of a downloaded text file.
 * The progress is persisted in an alignment file next to the output
 * file, which is removed by cleanUp.
 */
public class TextAligner
{
	private static Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);


	private final File outputFile;

	private final File alignFile;

	private long binProgress = 0;

	private long txtProgress = 0;

	TextAligner(File outputFile)
	{
		this.outputFile = outputFile;
		// The alignment file is the output path with "align" appended, e.g. out.txt becomes
		// out.txtalign.
		this.alignFile = new File(outputFile.getAbsolutePath() + "align");
	}

	/**
	 * Binary progress/ file size before text adjustments
	 * @param untextedFile the file to measure
	 * @return the binary progress
	 */
	public long getBinProgress(File untextedFile)
	{
		// Identity comparison: passing the output file itself makes both values its current
		// length, with no text adjustment.
		if (untextedFile == this.outputFile)
		{
			this.binProgress = untextedFile.length();
			this.txtProgress = this.binProgress;
		}
		else if(this.binProgress == 0)
		{
			readSizesFromFile();
		}
		return this.binProgress;
	}

	/**
	 * progress in alignment
	 * @param untextedFile the file to measure
	 * @return the text progress
	 */
	public long getTextProgress(File untextedFile)
	{
		if (untextedFile == this.outputFile)
		{
			this.binProgress = untextedFile.length();
			this.txtProgress = this.binProgress;
		}
		else if(this.txtProgress == 0)
		{
			readSizesFromFile();
		}
		return this.txtProgress;
	}

	private void readSizesFromFile()
	{
		LineNumberReader lnr = null;
		// Values are zeroed first, so a missing, unreadable or malformed file leaves both at 0.
		this.binProgress = 0;
		this.txtProgress = 0;
		try
		{
			lnr = new LineNumberReader(new FileReader(this.alignFile));
			String line = lnr.readLine();
			// Expected file content is one line, "binProgress,txtProgress"; anything else is
			// ignored.
			if (line != null && line.contains(","))
			{
				String[] values = line.split(",");
				if (values != null && values.length == 2)
				{
					// A non-numeric value throws NumberFormatException, which is not caught here.
					this.binProgress = Long.parseLong(values[0]);
					this.txtProgress = Long.parseLong(values[1]);
					return;
				}
			}
		}
		catch (FileNotFoundException e)
		{
			// no alignment file, so we do not have any values.
		}
		catch (IOException e)
		{
			// do nothing
		}
		finally
		{
			if (lnr != null)
			{
				try
                {
	                lnr.close();
                }
                catch (IOException ioe)
                {
                	ioe.printStackTrace();
                }
			}
		}
	}

	/**
	 * Report progress in the alignemnt.
	 * @param binProgress
	 * @param txtProgress
	 */
	public void setProgress(long binProgress, long txtProgress)
	{
		// Persist only at section boundaries
		if (binProgress % 5242880L == 0)
		{
			this.binProgress = binProgress;
			this.txtProgress = txtProgress;
			writeSizesToFile();
		}
	}

	private void writeSizesToFile()
	{
		FileOutputStream fos = null;
		try
		{
			// Overwrites the previous alignment file; write errors are swallowed, so the stored
			// values may be stale.
			fos = new FileOutputStream(this.alignFile);
			String line = "" + this.binProgress + "," + this.txtProgress;
			fos.write(line.getBytes());
		}
		catch (FileNotFoundException e)
		{
			// alignment file could not be opened for writing.
		}
		catch (IOException e)
		{
			// do nothing
		}
		finally
		{
			if (fos != null)
			{
				try
                {
	                fos.close();
                }
                catch (IOException ioe)
                {
                	ioe.printStackTrace();
                }
			}
		}
	}

	public void cleanUp()
	{
		// Removes persisted alignment so a later download cannot resume from it.
		if (this.alignFile.exists())
		{
			if (!this.alignFile.delete())
			{
				commonsLogger.warn("Could not delete alignment file " +
					this.alignFile.getAbsolutePath());
			}
		}
	}
}
