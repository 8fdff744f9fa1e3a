/*
 * Turns a comma-separated audit format string into an ordered list of field renderers, and then
 * turns that list into one delimited audit line per request. The static block sets up the audit
 * logger, which falls back to the class logger if creation fails. It also fills two registries:
 * shared renderers that take no argument, and prototypes for renderers that take one argument.
 * parse looks up each token in these registries, and render asks each renderer in turn for its
 * value from the request context, file ticket and audit info. Tokens that cannot be parsed or
 * found become a fixed FORMATERROR field, so the positions of the other fields do not shift.
 */
package com.teamcenter.fms.servercache.audit;

import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.mld.logging.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * Static utility only; all state lives in the static registries, which are filled once when the
 * class is initialized and read from then on.
 */
public final class AuditHelper {

	/**
	 * Reports parse errors, and is used as the audit logger if the dedicated log cannot be
	 * created.
	 */
	private static final Log LOGGER = Log4JHelper.getLogger(AuditHelper.class);

	/**
	 * Renderers that take no argument return themselves from getInstance(), and one-argument
	 * renderers return a new object bound to the argument from getInstance(String); each kind
	 * throws UnsupportedOperationException for the other form. render may return null when the
	 * source it reads is missing.
	 */
	public interface AuditFieldRenderer {

		public abstract AuditFieldRenderer getInstance();

		public abstract AuditFieldRenderer getInstance( String arg );

		public abstract String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo );
	}

	/**
	 * Either the dedicated audit log or LOGGER, and never null while LOGGER is non-null.
	 */
	public static final Log AUDIT_LOGGER;

	/**
	 * Keyed by the lower-cased simple class name. Each entry is one shared instance that is reused
	 * in every parsed pattern, so these renderers must keep no per-request state.
	 */
	private static final Map<String, NoArgRenderer> noArgRenderers;

	/**
	 * Holds prototypes whose "..." argument is never rendered; parse calls getInstance(arg) on
	 * them to build the renderer it actually uses.
	 */
	private static final Map<String, OneArgRenderer> oneArgRenderers;

	/**
	 * NOARG_PAT accepts one word with optional surrounding whitespace. ONEARG_PAT adds a
	 * parenthesised argument made of letters, digits, '_', '.' or '-', so "RequestHeader(
	 * User-Agent )" gives group 1 "RequestHeader" and group 2 "User-Agent".
	 */
	private static final Pattern NOARG_PAT;
	private static final Pattern ONEARG_PAT;

	/**
	 * Stands in for an empty token, such as the one between ",,".
	 */
	private static final AuditFieldRenderer EMPTY_FIELD;

	/**
	 * Replaces any token that cannot be resolved, so the rendered line keeps one slot per token.
	 */
	private static final AuditFieldRenderer ERROR_FIELD;

	/**
	 * A shared, immutable empty list, so callers must not add to the result of parse for a blank
	 * format.
	 */
	public static final List<AuditFieldRenderer> EMPTY_RENDERER;

	static {
		// If the audit log cannot be created, the failure is logged and audit records go to the
		// general logger, so class initialization does not block.
		Log logtemp = null;
		// try once to create the audit logger
		try {
			// A failure here is caught below, so AUDIT_LOGGER is still assigned.
			logtemp = new Log( "FSC", "audit.log", "audit" );
		} catch (Exception e) {
			// LOGGER appears earlier in textual order, so it is already initialized when this
			// block runs.
			if (LOGGER != null && LOGGER.isError()) {
				LOGGER.error( "Exception creating logger: new Log(\"FSC\", \"audit.log\", \"audit\")", e );
			}
		}
		AUDIT_LOGGER = logtemp != null ? logtemp : LOGGER;

		// Keys come from class names, so renaming a renderer class changes the format token it
		// answers to. The order of registration has no effect.
		noArgRenderers = new HashMap<String, NoArgRenderer>( 30 );
		putRenderer( noArgRenderers, new DeltaMS() );
		putRenderer( noArgRenderers, new StatusCode() );
		putRenderer( noArgRenderers, new Message() );
		putRenderer( noArgRenderers, new TargetBytes() );
		putRenderer( noArgRenderers, new ActualBytes() );
		putRenderer( noArgRenderers, new Operation() );
		putRenderer( noArgRenderers, new PrimaryTransactionID() );
		putRenderer( noArgRenderers, new RequestLine() );
		putRenderer( noArgRenderers, new RequestMethod() );
		putRenderer( noArgRenderers, new RequestRemoteAddr() );
		putRenderer( noArgRenderers, new ResponseStreamStatus() );
		putRenderer( noArgRenderers, new TicketAccessMethod() );
		putRenderer( noArgRenderers, new TicketAccessMethodNice() );
		putRenderer( noArgRenderers, new TicketExpiresTime() );
		putRenderer( noArgRenderers, new TicketFilename() );
		putRenderer( noArgRenderers, new TicketFilestoreIDs() );
		putRenderer( noArgRenderers, new TicketGUID() );
		putRenderer( noArgRenderers, new TicketIsBinary() );
		putRenderer( noArgRenderers, new TicketIsBinaryNice() );
		putRenderer( noArgRenderers, new TicketRaw() );
		putRenderer( noArgRenderers, new TicketRawURLEncoded() );
		putRenderer( noArgRenderers, new TicketRelativePath() );
		putRenderer( noArgRenderers, new TicketSignature() );
		putRenderer( noArgRenderers, new TicketSiteID() );
		putRenderer( noArgRenderers, new TicketUserID() );
		putRenderer( noArgRenderers, new TicketVersion() );
		putRenderer( noArgRenderers, new TransactionID() );

		// The one-argument prototypes are registered under "text", "requestheader" and
		// "responseheader".
		oneArgRenderers = new HashMap<String, OneArgRenderer>( 5 );
		putRenderer( oneArgRenderers, new Text( "..." ) );
		putRenderer( oneArgRenderers, new RequestHeader( "..." ) );
		putRenderer( oneArgRenderers, new ResponseHeader( "..." ) );

		// Built with pattern(), so ONEARG_PAT always starts with the same name group as NOARG_PAT.
		NOARG_PAT = Pattern.compile( "\\s*(\\w+)\\s*" );
		ONEARG_PAT = Pattern.compile( NOARG_PAT.pattern() + "[(]\\s*([a-zA-Z0-9_.\\-]+)\\s*[)]\\s*" );

		EMPTY_FIELD = new Empty();
		ERROR_FIELD = new Text( "FORMATERROR" );
		EMPTY_RENDERER = Collections.emptyList();
	}

	/**
	 * Throwing here also blocks instantiation through reflection.
	 */
	private AuditHelper() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Puts the delimiter before each value and once more at the end. For example, [Text(a),
	 * StatusCode] with "|" and status 200 gives "|a|200|". A null value is appended as "null", and
	 * an empty pattern gives "" with no delimiters.
	 */
	public static String render( List<AuditFieldRenderer> pattern, String delim, FSCRequestContext frc,
			FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
		if (pattern.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (AuditFieldRenderer renderer : pattern) {
			sb.append( delim ).append( renderer.render( frc, ticket, auditinfo ) );
		}
		sb.append( delim );
		return sb.toString();
	}

	/**
	 * Works like render but writes each renderer's toString, which gives a header describing the
	 * layout, for example "|Text(request)|StatusCode|".
	 */
	public static String renderFormat( List<AuditFieldRenderer> pattern, String delim ) {
		if (pattern.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (AuditFieldRenderer renderer : pattern) {
			sb.append( delim ).append( renderer.toString() );
		}
		sb.append( delim );
		return sb.toString();
	}

	/**
	 * shortClassname is read from the runtime class, so each subclass reports and registers under
	 * its own simple name.
	 */
	private static abstract class NoArgRenderer implements AuditHelper.AuditFieldRenderer {

		private final String shortClassname = getClass().getSimpleName();

		public final AuditFieldRenderer getInstance() {
			return this;
		}

		public final AuditFieldRenderer getInstance( String arg ) {
			throw new UnsupportedOperationException();
		}

		public abstract String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo );

		public final String toString() {
			return shortClassname;
		}

	}

	/**
	 * shortClassname is protected so that subclasses can include it in their own toString together
	 * with the bound argument.
	 */
	private static abstract class OneArgRenderer implements AuditHelper.AuditFieldRenderer {

		protected final String shortClassname = getClass().getSimpleName();

		public final AuditFieldRenderer getInstance() {
			throw new UnsupportedOperationException();
		}

		public abstract AuditFieldRenderer getInstance( String arg );

		public abstract String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo );

	}

	/**
	 * Reads from the request context rather than auditinfo, so it renders even when no audit info
	 * is given.
	 */
	private final static class PrimaryTransactionID extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			return frc.getPrimaryTID();
		}

	}

	/**
	 * Gives null when no audit info is available, as do the other auditinfo-based renderers below.
	 */
	private final static class TransactionID extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (auditinfo == null) {
				return null;
			}
			return auditinfo.getTID();
		}

	}

	private final static class StatusCode extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (auditinfo == null) {
				return null;
			}
			// The int status code is converted to text; a missing auditinfo still gives null, not
			// "0".
			return Integer.toString( auditinfo.getStatusCode() );
		}
	}

	private final static class DeltaMS extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (auditinfo == null) {
				return null;
			}
			return Long.toString( auditinfo.getDeltaMS() );
		}
	}

	private final static class Message extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (auditinfo == null) {
				return null;
			}
			return auditinfo.getMsg();
		}
	}

	private final static class TargetBytes extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (auditinfo == null) {
				return null;
			}
			return Long.toString( auditinfo.getTargetBytes() );
		}
	}

	/**
	 * Classifies whether the response body was sent in full, returning null until a response in a
	 * late enough state and audit info both exist.
	 */
	private final static class ResponseStreamStatus extends AuditHelper.NoArgRenderer {

		private static enum VALS {
			TRUNCATED,
			COMPLETE,
			UNKNOWN,
		}

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			HttpRequest req = frc.getRequest();
			if (req == null) {
				return null;
			}
			HttpResponse resp = req.getHttpResponse();
			// A response with state below 3 is treated as not ready and gives null.
			if (resp == null || resp.getState() < 3) {
				return null;
			}
			if (auditinfo == null) {
				return null;
			}
			int status = resp.getStatus();
			// Only 200, 206 and 204 are judged, so a 404 gives UNKNOWN whatever the byte counts
			// are.
			if (status != 200 && status != 206 && status != 204) {
				return VALS.UNKNOWN.toString();
			}
			// A negative target means the expected size is not known, which gives UNKNOWN. For
			// example, with target 1000 and actual 400 on a 200 the result falls through to
			// TRUNCATED.
			long target = auditinfo.getTargetBytes();
			if (target < 0L) {
				return VALS.UNKNOWN.toString();
			}
			long actual = auditinfo.getActualBytes();
			if (target == actual) {
				return VALS.COMPLETE.toString();
			}
			// A HEAD request sends no body, so zero actual bytes counts as complete.
			if (actual == 0L && "HEAD".equals( req.getMethod() )) {
				return VALS.COMPLETE.toString();
			}
			// also accept a target that matches once narrowed to int
			int targetint = (int) target;
			// For example, a target of 4294967396 narrows to 100, so 100 actual bytes gives
			// COMPLETE.
			if (targetint == actual) {
				return VALS.COMPLETE.toString();
			}
			return VALS.TRUNCATED.toString();
		}
	}

	private final static class ActualBytes extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (auditinfo == null) {
				return null;
			}
			return Long.toString( auditinfo.getActualBytes() );
		}
	}

	private final static class Operation extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (auditinfo == null) {
				return null;
			}
			return auditinfo.getOperation();
		}
	}

	/**
	 * Like the other request-based renderers, this gives null when the context carries no HTTP
	 * request.
	 */
	private final static class RequestMethod extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			HttpRequest req = frc.getRequest();
			if (req == null) {
				return null;
			}
			return req.getMethod();
		}
	}

	private final static class RequestRemoteAddr extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			HttpRequest req = frc.getRequest();
			if (req == null) {
				return null;
			}
			return req.getRemoteAddr();
		}
	}

	private final static class RequestLine extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			HttpRequest req = frc.getRequest();
			if (req == null) {
				return null;
			}
			return req.getRequestLine();
		}
	}

	/**
	 * Left non-final because TicketAccessMethodNice extends it and reuses its ticket lookup.
	 */
	private static class TicketAccessMethod extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getAccessMethod();
		}
	}

	/**
	 * Maps a one-character access code to a word: "4" gives READ and "5" gives "?". Null or a
	 * value of any other length, such as "42", gives null.
	 */
	private final static class TicketAccessMethodNice extends AuditHelper.TicketAccessMethod {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			String am = super.render( frc, ticket, auditinfo );
			if (am == null || am.length() != 1) {
				return null;
			}
			switch (am.charAt( 0 )) {
			case '2':
				return "WRITE";
			case '4':
				return "READ";
			case '8':
				return "ADMINWRITE";
			case '9':
				return "ADMINREAD";
			}
			return "?";
		}
	}

	private final static class TicketGUID extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getFileGUID();
		}
	}

	/**
	 * Left non-final so that TicketIsBinaryNice can reuse its ticket lookup.
	 */
	private static class TicketIsBinary extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getBinaryFlag();
		}
	}

	private final static class TicketIsBinaryNice extends AuditHelper.TicketIsBinary {

		/**
		 * These are final chars with constant initializers, so they are compile-time constants and
		 * can serve as case labels below.
		 */
		private final char truechar = 'T';

		private final char falsechar = 'F';

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			String binary = super.render( frc, ticket, auditinfo );
			if (binary == null || binary.length() != 1) {
				return null;
			}
			// "T" gives BINARY, "F" gives TEXT, and any other single character gives "?".
			switch (binary.charAt( 0 )) {
			case truechar:
				return "BINARY";
			case falsechar:
				return "TEXT";
			}
			return "?";
		}
	}

	private final static class TicketSignature extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getEncryptedHash();
		}
	}

	private final static class TicketExpiresTime extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getExpiresTime();
		}
	}

	private final static class TicketFilename extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getFilename();
		}
	}

	private final static class TicketRelativePath extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getRelativePath();
		}
	}

	private final static class TicketUserID extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getUserID();
		}
	}

	private final static class TicketSiteID extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getSiteID();
		}
	}

	private final static class TicketVersion extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getVersion();
		}
	}

	/**
	 * Formats the ids in list style, so {"a", "b"} renders as "[a, b]".
	 */
	private final static class TicketFilestoreIDs extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			String[] fsids = ticket.getFilestoreIds();
			return Arrays.asList( fsids ).toString();
		}
	}

	private final static class TicketRawURLEncoded extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.getEncodedTicketStr();
		}
	}

	/**
	 * Renders whatever the ticket's toString returns, unlike TicketRawURLEncoded, which asks for
	 * the encoded ticket string.
	 */
	private final static class TicketRaw extends AuditHelper.NoArgRenderer {

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			if (ticket == null) {
				return null;
			}
			return ticket.toString();
		}
	}

	/**
	 * Renders its fixed argument whatever the context, and parse also uses it for the FORMATERROR
	 * marker.
	 */
	private final static class Text extends AuditHelper.OneArgRenderer {

		private final String value;

		private Text( String v ) {
			this.value = v;
		}

		public AuditFieldRenderer getInstance( String arg ) {
			return new Text( arg );
		}

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			return this.value;
		}

		public String toString() {
			return this.shortClassname + "(" + this.value + ")";
		}
	}

	/**
	 * Not registered under any name; parse uses it only for empty tokens. toString also gives "",
	 * so renderFormat shows an empty slot.
	 */
	private final static class Empty implements AuditHelper.AuditFieldRenderer {

		public AuditFieldRenderer getInstance() {
			throw new UnsupportedOperationException();
		}

		public AuditFieldRenderer getInstance( String arg ) {
			throw new UnsupportedOperationException();
		}

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			return "";
		}

		public String toString() {
			return "";
		}
	}

	/**
	 * Looks up the named header on the current request, so each RequestHeader(name) token in a
	 * format gets its own instance.
	 */
	private final static class RequestHeader extends AuditHelper.OneArgRenderer {

		private final String name;

		private RequestHeader( String n ) {
			this.name = n;
		}

		public AuditFieldRenderer getInstance( String arg ) {
			return new RequestHeader( arg );
		}

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			HttpRequest req = frc.getRequest();
			if (req == null) {
				return null;
			}
			return req.getField( this.name );
		}

		public String toString() {
			return this.shortClassname + "(" + this.name + ")";
		}
	}

	/**
	 * Applies the same response-state gate as ResponseStreamStatus before reading the named
	 * response header.
	 */
	private final static class ResponseHeader extends AuditHelper.OneArgRenderer {

		private final String name;

		private ResponseHeader( String n ) {
			this.name = n;
		}

		public AuditFieldRenderer getInstance( String arg ) {
			return new ResponseHeader( arg );
		}

		public String render( FSCRequestContext frc, FSCTicketCommon ticket, FSCRequestContext.AuditInfo auditinfo ) {
			HttpRequest req = frc.getRequest();
			if (req == null) {
				return null;
			}
			HttpResponse resp = req.getHttpResponse();
			if (resp == null || resp.getState() < 3) {
				return null;
			}
			return resp.getField( this.name );
		}

		public String toString() {
			return this.shortClassname + "(" + this.name + ")";
		}
	}

	/**
	 * Lower-casing the key makes lookups in parse case-insensitive. A second renderer with the
	 * same simple name would replace the first one.
	 */
	private static void putRenderer( Map<String, NoArgRenderer> map, NoArgRenderer renderer ) {
		map.put( renderer.shortClassname.toLowerCase(), renderer );
	}

	private static void putRenderer( Map<String, OneArgRenderer> map, OneArgRenderer renderer ) {
		map.put( renderer.shortClassname.toLowerCase(), renderer );
	}

	/**
	 * Lists every registered renderer name; the one-argument prototypes print as "Text(...)" and
	 * the like. HashMap iteration order is not specified.
	 */
	public static void printAll() {
		Iterator noArgIterator = noArgRenderers.values().iterator();
		while (noArgIterator.hasNext()) {
			NoArgRenderer afr = (NoArgRenderer) noArgIterator.next();
			System.out.println( afr.toString() );
		}
		Iterator oneArgIterator = oneArgRenderers.values().iterator();
		while (oneArgIterator.hasNext()) {
			OneArgRenderer afr = (OneArgRenderer) oneArgIterator.next();
			System.out.println( afr.toString() );
		}
	}

	/**
	 * Returns one renderer per comma-separated token. For example, "Text(x), statuscode,,bogus"
	 * gives [Text(x), StatusCode, empty, FORMATERROR]. Null or blank input gives EMPTY_RENDERER.
	 */
	public static List<AuditFieldRenderer> parse( String format ) {
		if (format == null || format.length() < 1) {
			return EMPTY_RENDERER;
		}
		// Only the whole string is trimmed; whitespace around each token is absorbed by the
		// patterns instead.
		String trimmedformat = format.trim();
		if (trimmedformat.length() < 1) {
			return EMPTY_RENDERER;
		}

		// A limit of -1 keeps trailing empty tokens, so "A," yields an empty last field rather
		// than dropping it.
		String[] split = trimmedformat.split( "," , -1 );

		List<AuditFieldRenderer> result = new ArrayList<AuditFieldRenderer>( split.length * 2 + 1 );

		for (String token : split) {
			// Only a zero-length token counts as empty. A token of spaces matches neither pattern
			// and becomes FORMATERROR.
			if (token.length() < 1) {
				result.add( EMPTY_FIELD );
			} else {
				// The no-argument pattern is tried first. A token cannot match both patterns,
				// because the word group excludes parentheses.
				Matcher zeroargmatcher = NOARG_PAT.matcher( token );
				Matcher oneargmatcher = ONEARG_PAT.matcher( token );
				if (zeroargmatcher.matches()) {
					String name = zeroargmatcher.group( 1 );
					// Lookup is case-insensitive, so "statuscode" and "STATUSCODE" resolve to the
					// same shared instance.
					AuditFieldRenderer afr = (AuditFieldRenderer) noArgRenderers.get( name.toLowerCase() );
					if (afr != null) {
						result.add( afr );
					} else {
						result.add( ERROR_FIELD );
						if (LOGGER.isError()) {
							LOGGER.error( "No \"no argument\" audit log renderer found for: " + name );
						}
					}
				}
				else if (oneargmatcher.matches()) {
					String name = oneargmatcher.group( 1 );
					String arg = oneargmatcher.group( 2 );
					AuditFieldRenderer afr = (AuditFieldRenderer) oneArgRenderers.get( name.toLowerCase() );
					if (afr != null) {
						// Each occurrence gets its own instance bound to its argument, so two
						// RequestHeader tokens with different names do not interfere.
						result.add( afr.getInstance( arg ) );
					} else {
						result.add( ERROR_FIELD );
						if (LOGGER.isError()) {
							LOGGER.error( "No \"single argument\" audit log renderer found for: " + name + "(...)" );
						}
					}
				} else {
					// Catches tokens with a malformed argument, such as "Text()" (the argument
					// needs at least one character) or "Text(a b)" (spaces are not allowed inside
					// it).
					result.add( ERROR_FIELD );
					if (LOGGER.isError()) {
						LOGGER.error( "Unable to parse audit log token: " + token );
					}
				}
			}
		}
		return result;
	}

	/**
	 * Parses the seven built-in formats and prints each list. List.toString uses each renderer's
	 * toString, so the output looks like "[Text(request), PrimaryTransactionID, ...]". Any name
	 * not found in the registries would also be logged by parse.
	 */
	public static void printDefaults() {
		final List<AuditFieldRenderer> reqPattern;
		reqPattern = AuditHelper
				.parse( "Text(request),PrimaryTransactionID,RequestRemoteAddr,RequestHeader(X-Route),RequestHeader(User-Agent),RequestLine,RequestHeader(Range)" );

		final List<AuditFieldRenderer> priOpStartPattern;
		priOpStartPattern = AuditHelper
				.parse( "Text(priopstart),PrimaryTransactionID,Operation,RequestRemoteAddr,RequestHeader(X-Route),RequestHeader(User-Agent),RequestHeader(Range),TicketVersion,TicketAccessMethodNice,TicketIsBinaryNice,TicketSignature,TicketExpiresTime,TicketUserID,TicketSiteID,TicketGUID,TicketFilestoreIDs,TicketRelativePath" );

		final List<AuditFieldRenderer> priOpStopPattern;
		priOpStopPattern = AuditHelper
				.parse( "Text(priopstop),PrimaryTransactionID,StatusCode,Message,TargetBytes,ActualBytes,DeltaMS" );

		final List<AuditFieldRenderer> subOpStartPattern;
		subOpStartPattern = AuditHelper
				.parse( "Text(subopstart),TransactionID,Operation,TicketVersion,TicketAccessMethodNice,TicketIsBinaryNice,TicketSignature,TicketExpiresTime,TicketUserID,TicketSiteID,TicketGUID,TicketFilestoreIDs,TicketRelativePath" );

		final List<AuditFieldRenderer> subOpStopPattern;
		subOpStopPattern = AuditHelper.parse( "Text(subopstop),TransactionID,StatusCode,Message,DeltaMS" );

		final List<AuditFieldRenderer> webOpStartPattern;
		webOpStartPattern = AuditHelper
				.parse( "Text(webopstart),PrimaryTransactionID,Operation,RequestRemoteAddr,RequestHeader(User-Agent),RequestLine" );

		final List<AuditFieldRenderer> webOpStopPattern;
		webOpStopPattern = AuditHelper.parse( "Text(webopstop),PrimaryTransactionID,StatusCode,Message,TargetBytes,ActualBytes,DeltaMS" );

		System.out.println( reqPattern );
		System.out.println( priOpStartPattern );
		System.out.println( priOpStopPattern );
		System.out.println( subOpStartPattern );
		System.out.println( subOpStopPattern );
		System.out.println( webOpStartPattern );
		System.out.println( webOpStopPattern );
	}
}
