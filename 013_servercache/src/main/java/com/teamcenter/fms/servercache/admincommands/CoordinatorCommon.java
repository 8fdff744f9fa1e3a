/*
 * Shared helpers for admin commands that send a request out to other FSCs. One helper formats a
 * four-column, comma-separated result row. The other turns a failed remote reply map into a logged
 * GeneralRequestException, which it returns for the caller to throw.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;

import java.util.Map;

public abstract class CoordinatorCommon extends StringCommand {
	/**
	 * Always throws, so subclasses must supply a command string and argument bounds.
	 */
	public CoordinatorCommon() {super(null,0,0); throw new UnsupportedOperationException();}
	
	public CoordinatorCommon(String cmdString, int minargs, int maxargs) {
		super(cmdString,minargs,maxargs);
	}
	
	/**
	 * A null argument leaves its field empty, e.g. ("fsc1", null, null, "down") appends
	 * "fsc1,,,down" and a newline.
	 */
	protected void append4Results(StringBuilder sb, String r1, String r2, String r3, String r4) {
		if (r1 != null) sb.append(r1);
		sb.append(',');
		if (r2 != null) sb.append(r2);
		sb.append(',');
		if (r3 != null) sb.append(r3);
		sb.append(',');
		if (r4 != null) sb.append(r4);
		sb.append('\n');				
	}
	
	protected GeneralRequestException generateErrorFromReply(Map<String,String> replyMap, String logMsg, Exception originalException) {
		// Missing or non-numeric codes fall back to the unspecified coordinated-failure defaults;
		// a reply with httpcode "abc" gets the default HTTP code.
		int httpCode = parseInt(replyMap.get("httpcode"),FSCConstants.ERROR_UNSPECIFIED_COORDINATED_CMD_FAILURE.httpCode);
		int fscCode = parseInt(replyMap.get("fscerrorcode"),FSCConstants.ERROR_UNSPECIFIED_COORDINATED_CMD_FAILURE.errorCode);
		String localmsg = replyMap.get("localizablemsg");
		GeneralRequestException e;
		if (localmsg != null) {
			e = new GeneralRequestException(new FSCErrorInfo(httpCode,fscCode,localmsg), logMsg, originalException);
		} else {
			e = new GeneralRequestException(
					new FSCErrorInfo(httpCode,fscCode,FSCConstants.ERROR_UNSPECIFIED_COORDINATED_CMD_FAILURE.textid),
					logMsg, 
					originalException
			);			
		}
		if (getLogger().isError()) getLogger().error("GeneralRequestException - ", e);
		return e;
	}

	private int parseInt(String val, int defaultval) {
		try {
			if (val == null) return defaultval;
			return Integer.parseInt(val);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return defaultval;
		}
	}



}
