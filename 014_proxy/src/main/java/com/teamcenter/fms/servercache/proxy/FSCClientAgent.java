/*
 * Offers whole-file upload, download, append, transfer, rollback, send, file-size and admin-data
 * operations as methods that return int status codes and fill String out-arrays, delegating each
 * to the single CommonsFSCWholeFileIOImpl that init creates. init must run first; until then these
 * operations report ERR_FSC_PROXY_NOT_INITIALIZED. They catch their own failures, putting a
 * localized message in strErrors and returning the exception's code, -2006 for a missing local
 * file in upload and append, or -2005 for anything else, with 0 meaning success. When a nonzero
 * native callback handle is given, the agent registers itself as progress listener with an
 * FSCAgentInfo carrying the handles and tickets, and reportProgress hands each update to native
 * code.
 */
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.config.FMSEnvVarsManager;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.util.authentication.ProxyConfiguration;

import java.io.FileNotFoundException;
import java.util.Locale;

public class FSCClientAgent implements InterfaceFSCWholeFileIOProgress
{
    /**
     * Null until init runs; init replaces it with a fresh instance on every call, and each
     * operation but setLocale checks it before delegating.
     */
    private CommonsFSCWholeFileIOImpl cfwfioi;
	/**
	 * Built once with the JVM default locale, so localizeString and the error helpers keep that
	 * locale even after setLocale changes the delegate's locale.
	 */
	private final LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

	/**
	 * Status codes returned to the caller; they sit apart from the codes carried by FSCException,
	 * which are passed through unchanged.
	 */
	private static final int ERR_FSC_PROXY_NOT_INITIALIZED = -2000;
	private static final int ERR_FSC_PROXY_BAD_PARAMETER = -2001;
	/**
	 * Starting status of every transfer entry, left in place for files that were never attempted.
	 */
	private static final int ERR_FSC_PROXY_NOT_PERFORMED = -2002;
	private static final int ERR_FSC_PROXY_EXCEPTION = -2005;
	public static final int ERR_FSC_PROXY_FILE_NOT_FOUND = -2006;
	/**
	 * Set by transfer on entries before the failing index when a plain FSCException ends the
	 * batch.
	 */
	private static final int ERR_FSC_PROXY_ROLLED_BACK = -2007;

	/**
	 * Implemented in a native library; it receives the two handles taken from FSCAgentInfo and the
	 * uid of the file in progress.
	 */
	private native boolean reportProgress1(long nativeCallback, long nativeObject, long bytesDownloaded, long totalBytes, String uid);

    /**
     * Runs once when the class loads, before any instance exists: if an FSC home is known it loads
     * both property files from it, then touches the ProxyConfiguration singleton.
     */
    static
    {
        final String fscHome = FMSEnvVarsManager.getFSCHome();
        if (fscHome != null)
        {
            FMSEnvVarsManager.loadSystemProperties(fscHome + "/fsc.properties", false);
            FMSEnvVarsManager.loadSystemProperties(fscHome + "/fsc.clientagent.properties", false);
        }
		ProxyConfiguration.getInstance();
    }

    /**
     * A failure here is not turned into a status code; the FSCException becomes an Error whose
     * text is the message followed by the code in parentheses, e.g. "msg (-2000)".
     */
    public String[] init(String clientIP, String[] bootStrap, String[] previousURL)
    {
        cfwfioi = new CommonsFSCWholeFileIOImpl();
        String[] fscUrlList = null;
        try
        {
            fscUrlList = cfwfioi.init(clientIP, previousURL, bootStrap);
        }
        catch (FSCException fe)
        {
			fe.printStackTrace();
            throw new Error	(fe.getMessage() + " (" + fe.getErrorCode() + ")");
        }
        return fscUrlList;
    }

	/**
	 * Returns -2001 when the string does not parse to a Locale and 0 otherwise; strErrors is not
	 * written, and cfwfioi is used unchecked, so init must have run.
	 */
	public int setLocale(String strLocale, String[] strErrors)
	{
		Locale myLocale = LocaleMessage.getLocaleFromString(strLocale);
		if (myLocale == null)
		{
			return ERR_FSC_PROXY_BAD_PARAMETER;
		}
		cfwfioi.setLocale(myLocale);
		return 0;
	}

	/**
	 * Splits the encoded string into a text id and its parameters and resolves them against the
	 * clientcache bundle; null input gives null.
	 */
	public String localizeString(String strLocalizable)
	{
		if (strLocalizable == null)
			return null;

		String strTextID = LocalizableMessage.getTextId(strLocalizable);
		Object[] objParms = LocalizableMessage.getParams(strLocalizable);

		String strLocalMessage = localizer.getMessageFromTextId("com/teamcenter/fms/clientcache", strTextID, objParms);
		return (strLocalMessage);
	}

	/**
	 * Both out-arrays are cleared first, so a caller never sees a write ticket or message left
	 * from an earlier call; strErrors needs at least one slot.
	 */
	public int upload(String volumePolicy, long nativeCallback, long nativeObject, String readTicket, String pathToFile, String textEncoding, String writeTicket[], String strErrors[])
	{
		try
		{
			if (writeTicket != null)
			{
				// clear writeTicket
				writeTicket[0] = null;
			}
			strErrors[0] = null;
			if (cfwfioi == null)
			{
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");
			}
			if (nativeCallback != 0)
			{
				// With a callback, the agent itself is the progress listener and fai is the object
				// handed back to reportProgress; either way only element 0 of the returned ticket
				// array is kept.
				FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, readTicket);
				if (writeTicket != null)
				{
					writeTicket[0] = cfwfioi.upload(volumePolicy, this, fai, null, new String[]{ readTicket }, new String[]{ pathToFile }, textEncoding)[0];
				}
				else
				{
					cfwfioi.upload(volumePolicy, this, fai, null, new String[]{ readTicket }, new String[]{ pathToFile }, textEncoding);
				}
			}
			else
			{
				if (writeTicket != null)
				{
					writeTicket[0] = cfwfioi.upload(volumePolicy, null, null, null, new String[]{ readTicket }, new String[]{ pathToFile }, textEncoding)[0];
				}
				else
				{
					cfwfioi.upload(volumePolicy, null, null, null, new String[]{ readTicket }, new String[]{ pathToFile }, textEncoding);
				}
			}
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (FileNotFoundException fnfe)
		{
			strErrors[0] = getFileNotFoundString(fnfe, pathToFile);
			return ERR_FSC_PROXY_FILE_NOT_FOUND;
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	/**
	 * readTickets.length is read outside the try, so readTickets must be non-null; writeTickets,
	 * when given, needs at least that many slots.
	 */
	public int upload(String volumePolicy, long nativeCallback, long nativeObject, String readTickets[], String pathToFiles[], String textEncoding, String writeTickets[], String strErrors[])
	{
		int nCounter = 0;
		int nFiles = readTickets.length;
		int nFail = 0;
		// nCounter is still 0 here, so only the first write ticket and first message are cleared.
		if (writeTickets != null)
		{
			// clear writeTicket
			writeTickets[nCounter] = null;
		}
		strErrors[nCounter] = null;
		try
		{
			if (cfwfioi == null)
			{
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");
			}
			String[] ticketlist;
			if (nativeCallback != 0)
			{
				FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, readTickets);
				ticketlist = cfwfioi.upload(volumePolicy, this, fai, null, readTickets, pathToFiles, textEncoding);
			}
			else
			{
				ticketlist = cfwfioi.upload(volumePolicy, null, null, null, readTickets, pathToFiles, textEncoding);
			}
			// On success each write ticket is copied by position from the delegate's result array.
			if (writeTickets != null)
			{
				for (nCounter = 0; nCounter < nFiles; nCounter++)
				{
					writeTickets[nCounter] = ticketlist[nCounter];
				}
			}
		}
		catch (FSCException fsce)
		{
			nCounter = 0;
			strErrors[nCounter] = fsce.getMessage();
			nFail = fsce.getErrorCode();
		}
		catch (FileNotFoundException fnfe)
		{
			nCounter = 0;
			// The failing file is not known, so the message lists every path via
			// formatStringArray.
			strErrors[nCounter] = getFileNotFoundString(fnfe, FSCConstants.formatStringArray(pathToFiles, true));
			nFail = ERR_FSC_PROXY_FILE_NOT_FOUND;
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		// Unlike the single-file upload, a caught FSCException or missing file does not return at
		// once; its code is kept in nFail and returned here.
		return nFail;
	}

	/**
	 * A null writeTicket is passed on as a null array instead of a one-element array holding null.
	 */
	public int rollback(String volumePolicy, String sessionTicket, String writeTicket, String[] strErrors)
	{
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			if (writeTicket != null)
				cfwfioi.rollback(null, new String[]{ sessionTicket }, new String[]{ writeTicket }, volumePolicy);
			else
				cfwfioi.rollback(null, new String[]{ sessionTicket }, null, volumePolicy);
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	/**
	 * Uses the fixed volume policy "FSC".
	 */
	public int rollback(String sessionTicket, String writeTicket, String[] strErrors)
	{
		String volumePolicy = "FSC";
		return rollback(volumePolicy, sessionTicket, writeTicket, strErrors);
	}

	/**
	 * sessionTickets and volumeUIDs are forwarded as whole arrays; an FSCException's code is
	 * returned with its message in strErrors[0].
	 */
	public int rollback(String sessionTickets[], String volumeUIDs[], String[] strErrors)
	{
		int iFail = 0;
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			cfwfioi.rollback(null, sessionTickets, volumeUIDs);
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			iFail = fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return iFail;
	}

	public int download(String volumePolicy, long nativeCallback, long nativeObject, String sessionTicket, String pathToFile, String textEncoding, String[] strErrors)
	{
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			if (nativeCallback != 0)
			{
				// The single session ticket becomes the uid that reportProgress reports for this
				// download.
				FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, sessionTicket);
				cfwfioi.download(volumePolicy, this, fai, null, sessionTicket, pathToFile, textEncoding);
			}
			else
			{
				cfwfioi.download(volumePolicy, null, null, null, sessionTicket, pathToFile, textEncoding);
			}
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	public int download(String volumePolicy, long nativeCallback, long nativeObject, String sessionTickets[], String pathToFiles[], String textEncoding, String[] strErrors)
	{
		int iFail = 0;
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			if (nativeCallback != 0)
			{
				FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, sessionTickets);

				cfwfioi.download(volumePolicy, this, fai, null, sessionTickets, pathToFiles, textEncoding);
			}
			else
			{
				cfwfioi.download(volumePolicy, null, null, null, sessionTickets, pathToFiles, textEncoding);
			}
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			iFail = fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return iFail;
	}

	/**
	 * Returns one status per read ticket; strErrors, and writeTicket when given, must hold at
	 * least readTickets.length entries.
	 */
	public int[] transfer(String volumePolicy, long nativeCallback, long nativeObject, boolean bContinueOnFail, String readTickets[], String writeTickets[], String writeTicket[], String strErrors[])
	{
		int nCounter;
		int nFiles = readTickets.length;
		int[] iFail = new int[nFiles];
		// Every entry starts as not performed with no message or ticket, so any path below that
		// leaves an entry unset still reports it sensibly.
		for (nCounter = 0; nCounter < nFiles; nCounter++)
		{
			if (writeTicket != null)
				writeTicket[nCounter] = null;

			strErrors[nCounter] = null;
			iFail[nCounter] = ERR_FSC_PROXY_NOT_PERFORMED;
		}
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			String ticketlist[];
			if (nativeCallback != 0)
			{
				FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, readTickets);
				ticketlist = cfwfioi.transfer(volumePolicy, this, fai, bContinueOnFail, null, readTickets, writeTickets);
			}
			else
			{
				ticketlist = cfwfioi.transfer(volumePolicy, null, null, bContinueOnFail, null, readTickets, writeTickets);
			}
			// Only a transfer that returns normally marks every file 0 and copies its write
			// ticket.
			for (nCounter = 0; nCounter < nFiles; nCounter++)
			{
				if (writeTicket != null)
					writeTicket[nCounter] = ticketlist[nCounter];

				iFail[nCounter] = 0;
			}
		}
		catch (FSCParallelException fpe)
		{
			String errorMessages[] = fpe.getLocalizedMessages();
			String values[] = fpe.getResultvalues();
			// The exception's per-file codes replace the prefilled array entirely, and its
			// messages and result values are copied by position.
			iFail = fpe.getErrorcodes();
			for (nCounter = 0; nCounter < nFiles; nCounter++)
			{
				strErrors[nCounter] = errorMessages[nCounter];
				if (writeTicket != null)
					writeTicket[nCounter] = values[nCounter];
			}
		}
		catch (FSCException fsce)
		{
			// The error index splits the batch: with 4 files and index 2 the result is [-2007,
			// -2007, code, -2002], and only entry 2 gets a message.
			nCounter = fsce.getErrorIndex();
			int j;
			for (j = 0; j < nCounter; j++)
				iFail[j] = ERR_FSC_PROXY_ROLLED_BACK;
			strErrors[nCounter] = fsce.getMessage();
			iFail[nCounter] = fsce.getErrorCode();
			for (j = nCounter + 1; j < nFiles; j++)
				iFail[j] = ERR_FSC_PROXY_NOT_PERFORMED;
		}
		catch (Throwable t)
		{
			// Only the first entry records the unexpected failure; the other entries keep their
			// values, normally -2002.
			strErrors[0] = getThrowableString(t);
			iFail[0] = ERR_FSC_PROXY_EXCEPTION;
		}
		return iFail;
	}

	/**
	 * The three send overloads differ only in extra input to the delegate: none, one string, or an
	 * array of strings.
	 */
	public int send(String sessionTicket, String[] strErrors, String[] urlPost, String[] urlGet)
	{
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			cfwfioi.send(null, sessionTicket, urlPost, urlGet);
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	public int send(String sessionTickets, String data, String[] strErrors, String[] urlPost, String[] urlGet)
	{
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			cfwfioi.send(null, sessionTickets, data, urlPost, urlGet);
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	public int send(String sessionTickets, String data[], String[] strErrors, String[] urlPost, String[] urlGet)
	{
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			cfwfioi.send(null, sessionTickets, data, urlPost, urlGet);
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	@Override
	public boolean reportProgress(Object obj, String str, long bytesDownloaded, long totalBytes, long currentFileNumber, long totalFiles)
	{
		// The file index is clamped to 0 when negative or not below totalFiles, e.g. file 5 of 3
		// reads the uid at index 0.
		long currentIndex = currentFileNumber;
		String uid = null;
		long nativeCallback;
		long nativeObject;

		// Progress objects of any other type are reported with zero handles and a null uid.
		if(obj != null && FSCAgentInfo.class.isInstance(obj))
		{
			FSCAgentInfo fai = (FSCAgentInfo) obj;
			nativeCallback = fai.getNativeCallback();
			nativeObject = fai.getNativeObject();
			if (currentFileNumber < 0)
				currentIndex = 0;
			if (currentFileNumber >= totalFiles)
				currentIndex = 0;
			uid = fai.getUid(currentIndex);
		}
		else
		{
			nativeCallback = 0;
			nativeObject = 0;
			uid = null;
		}

		try
		{
			return reportProgress1(nativeCallback, nativeObject, bytesDownloaded, totalBytes, uid);
		}
		catch (UnsatisfiedLinkError ule)
		{
			return true;
		}

	}

	/**
	 * Mirrors the single-file upload, passing bUseRemote through to the delegate's append; element
	 * 0 of the result becomes the write ticket.
	 */
	public int append(String volumePolicy, long nativeCallback, long nativeObject, boolean bUseRemote, String readTicket, String pathToFile, String textEncoding, String[] writeTicket, String[] strErrors)
	{
		try
		{
			if (writeTicket != null)
				writeTicket[0] = null;

			strErrors[0] = null;
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			if (nativeCallback != 0)
			{
				FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, readTicket);
				if (writeTicket != null)
					writeTicket[0] = cfwfioi.append(volumePolicy, this, fai, bUseRemote, null, new String[]{ readTicket }, new String[]{ pathToFile }, textEncoding)[0];
				else
					cfwfioi.append(volumePolicy, this, fai, bUseRemote, null, new String[]{ readTicket }, new String[]{ pathToFile }, textEncoding);
			}
			else
			{
				if (writeTicket != null)
					writeTicket[0] = cfwfioi.append(volumePolicy, null, null, bUseRemote, null, new String[]{ readTicket }, new String[]{ pathToFile }, textEncoding)[0];
				else
					cfwfioi.append(volumePolicy, null, null, bUseRemote, null, new String[]{ readTicket }, new String[]{ pathToFile }, textEncoding);
			}
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (FileNotFoundException fnfe)
		{
			strErrors[0] = getFileNotFoundString(fnfe, pathToFile);
			return ERR_FSC_PROXY_FILE_NOT_FOUND;
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	public int filesize(String volumePolicy, String sessionTicket, long[] localFileSize, String[] strErrors)
	{
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			// The delegate stores the size in localFileSize, which the caller supplies and reads
			// back.
			cfwfioi.filesize(volumePolicy, null, sessionTicket, localFileSize);
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	public int adminDataUpload(String sessionTicket, String inputFilePath, String[] strErrors, String[] writeTicket)
	{
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			// The write ticket is filled by the delegate through the caller's array, not through a
			// return value.
			cfwfioi.adminDataUpload(null, sessionTicket, inputFilePath, writeTicket);
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	public int adminDataDownload(String sessionTicket, String pathToFile, String[] strErrors)
	{
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			cfwfioi.adminDataDownload(null, sessionTicket, pathToFile);
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	public int processAdminData(String path, String moreInfo, String data, String[] strErrors)
	{
		try
		{
			if (cfwfioi == null)
				throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

			cfwfioi.processAdminData(null, path, moreInfo, data);
		}
		catch (FSCException fsce)
		{
			strErrors[0] = fsce.getMessage();
			return fsce.getErrorCode();
		}
		catch (Throwable t)
		{
			strErrors[0] = getThrowableString(t);
			return ERR_FSC_PROXY_EXCEPTION;
		}
		return 0;
	}

	private String getCausedByString()
	{
		return localizer.getMessageFromTextId("com/teamcenter/fms/clientcache", "CAUSED_BY_0", new Object[0]);
	}

	/**
	 * Builds the two-parameter I/O error text: the caused-by prefix with the exception class and
	 * path, then the exception's own message.
	 */
	private String getFileNotFoundString(FileNotFoundException fnfe, String pathToFiles)
	{
		return localizer.getMessageFromTextId("com/teamcenter/fms/clientcache",
				FSCConstants.ERROR_IO_ERROR_2.textid,
				new String[]{ getCausedByString() + fnfe.getClass().getName() + " " + pathToFiles,
						fnfe.getMessage() });
	}

	/**
	 * Same message shape as getFileNotFoundString, without a path.
	 */
	private String getThrowableString(Throwable t)
	{
		return localizer.getMessageFromTextId("com/teamcenter/fms/clientcache",
				FSCConstants.ERROR_IO_ERROR_2.textid,
				new String[]{ getCausedByString() + t.getClass().getName(),
						t.getMessage() });
	}
}
