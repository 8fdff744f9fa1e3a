package com.teamcenter.fms.servercache.routing;

import com.teamcenter.fms.servercache.FSCErrorInfo;

/**
 * Exception indicating that the server call failed over all available target servers. It carries the error
 * information, a localizable message and the dead links of the routed call.
 */
public class AllRoutesFailedException extends Exception {
	final static long serialVersionUID = 1L;
	private final FSCErrorInfo errorInfo;
	private final String localizableMsg;
	private final String deadLinks;
	
	/**
	 * This blocks no-argument construction, so every instance carries the fields set by the public
	 * constructor.
	 */
	@SuppressWarnings("unused")
	private AllRoutesFailedException() {
		throw new UnsupportedOperationException();
	}
	/**
	 * Creates an AllRouteFailedException containing information about error information, localization, and a message.
	 * The message is intended for non localizible applications.
	 * @param errorInfo FSCErrorInfo error information.
	 * @param localizableMsg String msg intended to display in a localized application.
	 * @param message String msg for non localized application.
	 * @param routeCallHops String route call information, kept as the dead links.
	 */
	public AllRoutesFailedException(FSCErrorInfo errorInfo, String localizableMsg, String message , String routeCallHops) {
		// The plain message goes to Exception, so getMessage returns the non-localized text. The
		// localizable one is kept separately.
		super(message);
		this.errorInfo = errorInfo;
		this.localizableMsg = localizableMsg;
		// The route hop information passed in is what getDeadLinks returns. It is stored as given,
		// and null is not checked.
		this.deadLinks = routeCallHops;
	}
	/**
	 * Returns a String containing all the hop information for the routed call.
	 * @return String containing all the hop information
	 */
	public String getDeadLinks() {
		return deadLinks;
	}
	/**
	 * Returns error information for the route all fail exception.
	 * @return FSCErrorInfo
	 */
	public FSCErrorInfo getErrorInfo() {
		return errorInfo;
	}
	/**
	 * Returns the localizable message
	 * @return String localizableMsg
	 */
	public String getLocalizableMsg() {
		return localizableMsg;
	}
}
