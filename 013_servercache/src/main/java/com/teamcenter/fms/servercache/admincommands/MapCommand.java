package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.ConfigurationHelper;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.ticket.FSCTicketM050;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.ticket.SignatureFormat;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * Base class for all commands using Map for results/param handling.
 */
public abstract class MapCommand extends AdminCommandBase {
	/**
	 * Keys written into the result map; clients read them back through parseNVResponse.
	 */
	public static final String START_HASH_KEY = "starthash";
	public static final String END_HASH_KEY = "endhash";
	public static final String NEW_HASH_KEY = "newhash";

	public static final String LOCALIZABLE_MSG_KEY = "localizablemsg";

	public static final String FSC_ERROR_KEY = "fscerrorcode";

	public static final String HTTP_CODE_KEY = "httpcode";

	/**
	 * Passed as the one-element string array argument when building the M050 ticket string.
	 */
	private static final String[] singleStringArray = {""};

	/**
	 * Not supported; use the specific constructor.
	 */
	public MapCommand() {
		// Every command must pass its name and argument limits, so the no-arg form always throws.
		throw new UnsupportedOperationException();
	}

	/**
	 * @param cmdStr
	 * @param minargs
	 * @param maxargs
	 */
	public MapCommand(String cmdStr, int minargs, int maxargs) {
		super(cmdStr, minargs, maxargs);
	}
	
	/**
	 * Final so that subclasses only handle the result map and arg list.
	 * @param cmds list of entire command string used by the client.
	 * @param req
	 * @param resp
	 * @param fscReq
	 */
    @Override
	public final FSCErrorInfo handleCmd(final List cmds, final HttpRequest req, final HttpResponse resp, final FSCRequestContext fscReq) {
		// Allow subclass to put value into this in.
		final Map result = new HashMap();

		String resultStr;
		final Log logger = getLogger();
		if ( logger.isDebug() ) logger.debug( "Command: " + cmds );

		// Drops the leading command words (getCmdRoot().length of them) so handleArgs sees only
		// the arguments; for a root of length 2 and cmds [a, b, x, y], args is [x, y]. This is a
		// view on cmds, not a copy.
		final List<String> args = cmds.subList(getCmdRoot().length, cmds.size());
		handleArgs(args, result, fscReq);
		// The result map is built first and then rendered once, so the order of entries is
		// whatever the HashMap iteration gives.
		resultStr = genResultString(result);
		if ( logger.isDebug() ) logger.debug( "Result:\n" + resultStr );
		sendResponseBody(resultStr, resp);

		// Errors are reported inside the body through status keys, not through the return value,
		// so null is always returned.
		return null;
	}

    @Override
    public void handleSelfRequestCmd(final List<String> cmds, final OutputStream os, final FSCRequestContext fscReq) {
        // Allow subclass to put value into this in.
        final Map<String, String> result = new HashMap<>();

        String resultStr;
        final Log logger = getLogger();
        if ( logger.isDebug() ) logger.debug( "Command: " + cmds );

        final List<String> args = cmds.subList(getCmdRoot().length, cmds.size());
        handleArgs(args, result, fscReq);
        resultStr = genResultString(result);
        if ( logger.isDebug() ) logger.debug( "Result:\n" + resultStr );
        try {
            // The body is sent as UTF-8 bytes; a write failure is only logged and never reaches
            // the caller.
            os.write(resultStr.getBytes("UTF-8") );
        } catch (Exception e) {
            if (logger.isError()) logger.error("Unexpected Exception: " + e.getMessage(), e);
            e.printStackTrace();
        }
    }

    @Override
    public void handleSelfRequestCmd(final List<String> cmds, final String[] datas, final OutputStream os, final FSCRequestContext fscReq)
            throws GeneralRequestException {
        // Commands built on the result map do not take the extra data form, so this overload
        // always throws.
        throw new UnsupportedOperationException();
    }

    /**
	 * @param cmds command arguments
	 * @param procResults result map to fill
	 * @param fscReq
	 */
	protected abstract void handleArgs( final List<String> cmds, final Map<String, String> procResults, final FSCRequestContext fscReq);

	
	/**
	 * @param fscid 
	 * @param args partial command arguments (those after target fscid)
	 * @return ready to process ticket.
	 */
	public FSCTicketCommon getTicket(final String fscid, final List args, final FSCRequestContext fscReq) {
		// A "." target uses an empty site id, all other commands use the local site
		String siteid = null;
		// Only the literal "." target maps to an empty site id; any other value, including null,
		// uses the local site.
		if (".".equals(fscid))
			siteid = "";
		else
			siteid = fscReq.localSiteID;
		String ticketStr = FSCTicketM050.genTicketAsString(
				"M050", "9", "T", "noguid", "T", 0,
				siteid, "mapcmd", 5, singleStringArray,
				getFullCmdStr(fscid, args)
				);
		// The ticket is parsed from the string just built, so getDataForSigning covers exactly
		// what getFullCmdStr produced.
		final FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, false);

		//Additional signing
		String rootadmincommand = getCmdStr();
		// Extra signing applies only when keystore aliases are configured for this command's root
		// string.
		final ArrayList<String> aliases = fscReq.getFSCConfig().getAllKeystoreAliasesForCommand(rootadmincommand);
		if(!aliases.isEmpty()) {
			final List<SignatureFormat> sigs = new ArrayList<SignatureFormat>();
			
			for(String alias: aliases) {
				final PrivateKey key = fscReq.getFSCConfig().getPrivateKey(alias);
				
				// An alias with no private key is skipped silently; a signing failure is logged
				// and the loop moves on to the next alias.
				if(key != null) {
					try {
						SignatureFormat sf = KeyUtil.sign(alias, ticket.getDataForSigning(), "SHA256", key);
						sigs.add(sf);
						
					} catch (Exception e) {
						Log logger = getAdminLogger();
						if(logger.isError()) {
							String logmsg = "Exception during signing alias '" + alias + "'";
							logger.error(logmsg, e);
						}
					}
				}
			}
			
			// Signatures from all aliases that succeeded are attached together. If none succeeded
			// the ticket is returned unsigned and only an error is logged.
			if(!sigs.isEmpty()) {
				ticket.setAdditionalSignatures(sigs);
			} else {
				Log logger = getAdminLogger();
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_KEY_MISSING_1;					
				if(logger.isError()) {
					String logmsg = "fscadmin command '" + rootadmincommand + "' requires additional signing but no PrivateKeys are available for required aliases: '" + aliases; 

					logger.error(logmsg);
				}
			}
		}

		return(ticket);
	}

	/**
	 * Get a resource ticket for the commands that need one.
	 * @param args partial command arguments (those after target fscid)
	 * @return ready to process ticket.
	 */
	public FSCTicketCommon getResourceTicket( final List args, final FSCRequestContext fscReq) {
		// Both keys are optional: a missing volumeid stays null in the ticket, and a missing
		// enterpriseid falls back to the local site.
		final Map params = parseArgs(args);
		String volumeId = (String) params.get( "volumeid" );
		String entId = (String) params.get("enterpriseid");

		// Set the respective keys
		if (entId == null) 
			entId = fscReq.localSiteID;
		// v100 tickets carry no target FSC, so this fixed placeholder only forms the first path
		// segment of the command string.
		String fscid = "dummyFSC";
		
		String ticketStr = FSCTicketv100.genTicketAsString( 
				"v100", "noguid", entId, "mapcmd", 5, 
				"9", "T", volumeId,
				getFullCmdStr(fscid, args)
				);
		final FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, false);

		//Additional signing
		String rootadmincommand = getCmdStr();
		// Same extra signing rules as getTicket: unsigned on total failure, with only a log entry.
		final ArrayList<String> aliases = fscReq.getFSCConfig().getAllKeystoreAliasesForCommand(rootadmincommand);
		if(!aliases.isEmpty()) {
			final List<SignatureFormat> sigs = new ArrayList<SignatureFormat>();
			
			for(String alias: aliases) {
				final PrivateKey key = fscReq.getFSCConfig().getPrivateKey(alias);
				
				if(key != null) {
					try {
						SignatureFormat sf = KeyUtil.sign(alias, ticket.getDataForSigning(), "SHA256", key);
						sigs.add(sf);
						
					} catch (Exception e) {
						Log logger = getAdminLogger();
						if(logger.isError()) {
							String logmsg = "Exception during signing alias '" + alias + "'";
							logger.error(logmsg, e);
						}
					}
				}
			}
			
			if(!sigs.isEmpty()) {
				ticket.setAdditionalSignatures(sigs);
			} else {
				Log logger = getAdminLogger();
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_KEY_MISSING_1;					
				if(logger.isError()) {
					String logmsg = "fscadmin command '" + rootadmincommand + "' requires additional signing but no PrivateKeys are available for required aliases: '" + aliases; 

					logger.error(logmsg);
				}
			}
		}

		return(ticket);
	}

	/**
	 * @param targetFsc
	 * @param args command parameters only (not the entire commandline)
	 * @return original command string (partial if necessary)
	 */
	protected String getFullCmdStr(final String targetFsc, final List args) {
		// The result has the form target/cmd/arg1/arg2, for example "fsc1/cmd/a/b". A null args
		// list gives just "fsc1/cmd".
		StringBuilder sb = new StringBuilder(targetFsc);
		sb.append('/').append(getCmdStr());
		if(args != null) {
			for(int i = 0; i < args.size(); i++) {
				sb.append('/').append(args.get(i));
			}
		}

		return sb.toString();
	}

	/**
	 * Generate result name=value string for output to client.
	 * @param result
	 * @return string as: name1=val1\nname2=val2\n etc.
	 */
	protected String genResultString(final Map<String, String> result) {
		StringBuilder sb = new StringBuilder(FSCConstants.getBuffSize());
		Map.Entry<String, String> entry;

		// A null value is written as the text "null". Values that contain a newline would split
		// into extra lines when parseNVResponse reads them back.
		for( Iterator<Map.Entry<String, String>> it = result.entrySet().iterator(); it.hasNext();) {
			entry = it.next();
			sb.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
		}
		return sb.toString();
	}
	
	/**
	 * Parse the returned list of name=value pairs for easy client code usage.
	 * @param reply
	 * @return a map of key=value pairs.
	 */
	public Map<String, String> parseNVResponse(final String reply) {
		Map<String, String> result = new HashMap<String, String>();
		LineNumberReader reader = new LineNumberReader(new StringReader(reply));
		String line;
		int index;

		try {
			while( (line = reader.readLine()) != null) {
				// Lines of two characters or fewer are skipped, so a pair like "a=" is dropped
				// without being logged.
				if(line.length() <= 2)
					continue;
				index = line.indexOf('=');
				// Splits at the first '='; for "k=a=b" the key is "k" and the value is "a=b". A
				// line starting with '=' is logged as an error.
				if(index > 0) {
					// Have find a key=value pair.
					String key = line.substring(0, index);
					String value = line.substring(index + 1);
					// When a key repeats, the later line wins.
					result.put(key, value);
				} else {
					getLogger().error("Error parsing 'name=value' from: " + line);
				}
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return(result);
	}

	/**
	 * Small convenience method to add a name=value pair and log a error 
	 * if it overwrites an existing pair.
	 * @param result
	 * @param name
	 * @param value
	 */
	protected void writeNVPair( final Map result, final String name, final String value) {
		// A null old value also occurs when the existing value was null, so that overwrite is not
		// logged.
		String oldval = (String)result.put(name, value);
		if(oldval != null) {
			final Log logger = getLogger();
			if(logger.isError())
				logger.error("Overwriting " + name + " in result map from " + oldval + " to " + value);
		}
	}
	
	protected void writeNVStartHash( final Map result, FSCRequestContext fscReq) {
		writeNVPair(result, START_HASH_KEY, fscReq.getFSCConfig().getConfigMD5() );
	}
	
	protected void writeNVEndHash( final Map result) {
		
		// Reads the newest request context rather than the caller's one, so the value reflects any
		// configuration change the command made.
		String endHash = ConfigurationHelper.getLatestFSCRequestContext().getFSCConfig().getConfigMD5();
		writeNVPair(result, END_HASH_KEY, endHash);
	}

	protected void writeNVStatusOK( final Map result) {
		writeNVPair(result, "status", "ok");
	}

	protected void writeNVStatusFail( final Map result, final FSCErrorInfo errorInfo, final String localMsg) {
		writeNVPair(result, "status", "fail");
		// The caller's message takes priority over the text id from the error info; both paths
		// need a non-null errorInfo.
		if(localMsg != null) {
			writeNVPair(result, LOCALIZABLE_MSG_KEY, localMsg);
		} else {
			writeNVPair(result, LOCALIZABLE_MSG_KEY, errorInfo.textid );
		}
		writeNVPair(result, FSC_ERROR_KEY, String.valueOf( errorInfo.errorCode ) );
		writeNVPair(result, HTTP_CODE_KEY, String.valueOf(errorInfo.httpCode) );
	}

}
