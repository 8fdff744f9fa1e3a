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
 * Tracks how far a binary download has been turned into text, so a resumed run can restart both
 * streams at a matching pair of offsets kept in a side file.
 */
public class TextAligner
{

	// Alignment information is written only every 4MB of binary progress.
	private static final int BIN_WRITE_INTERVAL = 4 * 1024 * 1024;

	/** The commons logger. */
	private static Log commonsLogger = LogFactory
			.getLog(CommonsFSCWholeFileIOImpl.class);

	private final File outputFile;
	private final File alignFile;
	private long binProgress = 0;
	private long txtProgress = 0;

	/**
	 * Construct a TextAligner object for the given file.
	 * 
	 * @param outputFile
	 *            the file being written.
	 */
	TextAligner(File outputFile)
	{
		this.outputFile = outputFile;
		// The side file is the output path with "align" appended directly, with no separator, so
		// "out.txt" gives "out.txtalign".
		this.alignFile = new File(outputFile.getAbsolutePath() + "align");
	}

	/**
	 * Retrieve the last written binary offset known to correspond
	 * to a committed text offset (from setProgress or readSizesFromFile).
	 * 
	 * @param untextedFile
	 *            the file on which this text aligner is currently working.
	 * @return the last known written binary offset.
	 */
	public long getBinProgress(File untextedFile)
	{
		// Reference comparison, not equals: only the very same File object counts as finished, and
		// then both offsets become its current length.
		if (untextedFile == outputFile)
		{
			// Unzip should have already completed. Sanity check overrode file
			// size and return it.
			binProgress = untextedFile.length();
			txtProgress = binProgress; // for clean up its all the same.
		}
		else if (binProgress == 0)
		{
			// A zero value means nothing is known yet, so the side file is read; any failure there
			// leaves both values at 0 and the run starts over.
			readSizesFromFile(); // Exception should have set progress to 0.
		}
		return binProgress;
	}

	/**
	 * Retrieve the last written text offset known to correspond
	 * to a committed binary offset (from setProgress or readSizesFromFile).
	 * 
	 * @param untextedFile
	 *            the file on which this text aligner is currently working.
	 * @return the last known written text offset.
	 */
	public long getTextProgress(File untextedFile)
	{
		// Same reference test and reset as getBinProgress, so either getter may be called first.
		if (untextedFile == outputFile)
		{
			// Unzip should have already completed. Sanity check overrode file
			// size and return it.
			binProgress = untextedFile.length();
			txtProgress = binProgress; // for clean up its all the same.
		}
		else if (txtProgress == 0)
		{
			readSizesFromFile(); // Exception should have set progress to 0.
		}
		return txtProgress;
	}

	/**
	 * We just started and we're expecting to be resuming.
	 * Read the alignment file and populate binProgress and txtProgress.
	 * If there is an error then we'll go from zero on both values.
	 */
	private void readSizesFromFile()
	{
		LineNumberReader lnr = null;
		// Both values are cleared first so that a missing, empty or malformed side file yields 0,0
		// rather than a half-updated pair.
		binProgress = 0;
		txtProgress = 0;
		try
		{
			lnr = new LineNumberReader(new FileReader(alignFile));
			String line = lnr.readLine();
			if (line != null && line.contains(","))
			{
				String[] values = line.split(",");
				// Only a first line holding exactly two comma separated numbers is accepted; a
				// non-numeric value throws NumberFormatException, which is not caught here.
				if (values != null && values.length == 2)
				{
					binProgress = Long.parseLong(values[0]);
					txtProgress = Long.parseLong(values[1]);
				}
			}
		}
		catch (FileNotFoundException fnfe)
		{
		}
		catch (IOException ioex)
		{
		}
		finally
		{
			if (lnr != null)
			{
				try
				{
					lnr.close();
				}
				catch (IOException ioex)
				{
					ioex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Set the progress value for the binary source stream and the
	 * text representation created from it.
	 * <P>
	 * If an interval's worth of binProgress has elapsed since the last
	 * write then write the values in this object's state to the
	 * alignment (.align) file.
	 * 
	 * @param binProgress
	 *            the size of the binary source that is known to have been
	 *            processed.
	 * @param txtProgress
	 *            the size of the stream representing the text form that
	 *            is known to have been written.
	 */
	public void setProgress(long binProgress, long txtProgress)
	{
		// Is this a modulo 4MB event?
		if ((binProgress % BIN_WRITE_INTERVAL) == 0)
		{
			// State is only updated on interval boundaries, so the getters return the last
			// persisted pair, not the latest call. For example 8388608 is stored, while 8388609 is
			// ignored.
			this.binProgress = binProgress;
			this.txtProgress = txtProgress;
			writeSizesToFile();
		}
	}

	/**
	 * Write the binary and text progress to the alignment file.
	 */
	private void writeSizesToFile()
	{
		FileOutputStream fos = null;
		try
		{
			// The stream overwrites the file, so it always holds a single "bin,txt" line; write
			// failures are ignored and leave the previous pair or none.
			fos = new FileOutputStream(alignFile);
			String line = "" + binProgress + "," + txtProgress;
			fos.write(line.getBytes());
		}
		catch (FileNotFoundException fnfe)
		{
		}
		catch (IOException ioex)
		{
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException ioex)
				{
					ioex.printStackTrace();
				}
			}
		}
	}

	/**
	 * The unzipping is done so all we don't care anymore.
	 */
	public void cleanUp()
	{
		// Delete failure is only logged; a left over file would be read again by a later resume.
		if (alignFile.exists())
		{
			if (!alignFile.delete())
			{
				commonsLogger.warn("Could not delete alignment file "
						+ alignFile.getAbsolutePath());
			}
		}
	}
}
