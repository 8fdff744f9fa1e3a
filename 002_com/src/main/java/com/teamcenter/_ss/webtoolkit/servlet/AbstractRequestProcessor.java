/*
 * Runs one HTTP request through a fixed sequence: it stores the reader, response and session-agent
 * parameters in the execution context, notifies registered listeners, and checks login through the
 * login manager service or through the SAML and SAMAUTH federation redirect paths. After login it
 * calls the subclass hook doProcessRequest and renders the target that hook returns. Rendering
 * goes through displayPage and then forward, which dispatches a target starting with "/" inside
 * the servlet context and redirects the browser for any other target. setServletContext must be
 * called before any page is forwarded, because getRequestDispatcher reads the stored context.
 * Requests that reach the main try block end with fireRequestComplete, even when an error page is
 * shown.
 */
package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.webtoolkit.context.AbstractInitializable;
import com.teamcenter._ss.webtoolkit.util.collections.ListenerList;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.i18n.ResourceLookup;
import com.teamcenter.ss.webtoolkit.login.LoginManagerService;
import com.teamcenter.ss.webtoolkit.servlet.RequestListener;
import com.teamcenter.ss.webtoolkit.servlet.RequestProcessor;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Subclasses supply doProcessRequest and may override the login, display and lookup hooks; the
 * base doProcessRequest returns null, which makes processRequest render nothing after a successful
 * login.
 */
public abstract class AbstractRequestProcessor
    extends AbstractInitializable
    implements RequestProcessor
{
    /**
     * Fallback used by displayLoginForm when there is no login manager service or it names no
     * form; the leading "/" makes forward dispatch it inside the servlet context instead of
     * redirecting.
     */
    public static final String LOGIN_FORM = "/sso/webtoolkit/LoginPage.jsp";
    /**
     * Bundle and key that the catch block in processRequest uses to look up the generic error
     * message.
     */
    private static final String BUNDLE = "com.teamcenter._ss.webtoolkit.servlet.text.TextBundle";
    private static final String ERROR_PROCESSING_REQUEST = "ERROR_PROCESSING_REQUEST";
    //
    private ServletContext mApplication = null;
    /**
     * Listeners are notified in the order the list returns them, once at the start and once at the
     * end of each request.
     */
    private ListenerList mListeners = null;
    private Logger log = null;

    public AbstractRequestProcessor()
    {
        super();
        // Created in the constructor so add, remove and the fire methods never see a null list.
        mListeners = new ListenerList();
        log = LogManager.getLogger();
        log.traceEntry();
    }

    public void setServletContext(ServletContext application)
    {
        mApplication = application;
    }

    protected ServletContext getServletContext()
    {
        return mApplication;
    }

    /**
     * Adds the listener only when it is not already present, so adding it twice still gives one
     * notification per event.
     */
    public void addRequestListener(RequestListener listener)
    {
        if (!mListeners.containsListener(listener))
        {
          mListeners.addListener(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeRequestListener(RequestListener listener)
    {
        if (mListeners.containsListener(listener))
        {
          mListeners.removeListener(listener);
        }
    }

    /**
     * Stores request data in the context, resolves login (possibly through a federated redirect
     * that ends the request early), then renders the target, the login form or the logout page.
     */
    public void processRequest(
        ExecutionContext context,
        RequestReader reader,
        HttpServletResponse response
    )
    {
        log.debug("");

        // Stored in the context so code further down, including doProcessRequest and the
        // listeners, can reach the reader and response without extra parameters.
        context.setAttrValue("httpRequestReader", reader);
        context.setAttrValue("httpResponse", response);

        HttpServletRequest request = reader.getRequest();
        // Set as a request attribute so JSPs reached through forward can read the same execution
        // context.
        request.setAttribute("executionContext", context);

        // Session agent requests
        String sessionAgentId = request.getParameter("session_agent_id");
        String sessionAgentUrl = request.getParameter("session_agent_url");
        if (sessionAgentUrl != null && !sessionAgentUrl.isEmpty())
        {
            try {
                URL url = new URL(sessionAgentUrl);
                String protocol = url.getProtocol();
                String host = url.getHost();
                int port = url.getPort();
                String originUrl = protocol + "://" + host + (port == -1 ? "" : ":" + port);
                // The session agent runs on the user's machine; no other origin may read the responses.
                if ("localhost".equalsIgnoreCase(host) || "127.0.0.1".equals(host) || "[::1]".equals(host))
                    context.getUserContext().setAttrValue("session_agent_origin_url", originUrl);
            }
            catch (MalformedURLException e){
                // A malformed URL is only logged: no origin is stored and processing continues, so
                // no CORS headers are added later.
                log.warn("Unable to construct origin URL for the session agent: "
                        + e.getLocalizedMessage());
            }
        }
        // Both values are stored even when null, so later readers of the context see this
        // request's values rather than older ones.
        context.setAttrValue("session_agent_id", sessionAgentId);
        context.setAttrValue("session_agent_url", sessionAgentUrl);

        // The flag is stored on the user context rather than the per-request context.
        if (sessionAgentId != null && !sessionAgentId.isEmpty()) {
          context.getUserContext().setAttrValue("session_agent_mode", true);
        }

        // Listeners hear about the request before the login check, so they see every request,
        // logged on or not.
        fireRequestReceived(context);
        boolean logonOK = isLoggedOn(context);
        String IS_LOGOUT = (String) request.getAttribute("IS_LOGOUT");
        // IS_LOGOUT is read as a request attribute, not a parameter; only a value that
        // Boolean.parseBoolean accepts, such as "true" in any case, marks the request as a logout.
        boolean isLogout = (IS_LOGOUT != null && Boolean.parseBoolean(IS_LOGOUT)) ? true : false;
        // if not logged in already, do so
        if (!logonOK && !isLogout)
        {
            // Login is attempted only when the user is not logged on and the request is not a
            // logout.
            log.info("User not logged in, will attempt login");

            // Federation: Request processing when Federation is enabled.
            String fedType = (String) context.getGlobalContext().getAttrValue("tcsso.federation_type");
            // Boolean.valueOf gives false for null, so a missing setting or a missing
            // banner_accepted parameter means the banner is disabled or not accepted.
            boolean isEnableBanner = Boolean.valueOf((String) context.getGlobalContext().getAttrValue("tcsso.client.enable.notice.consent.logon.banner"));
            boolean isBannerAccepted = Boolean.valueOf(request.getParameter("banner_accepted"));
            // Federation handling runs only for a non-empty federation type; types other than SAML
            // and SAMAUTH skip both branches and go straight to login(context).
            if ( fedType != null && !fedType.isEmpty() )
            {   
              // getSession(false) returns the existing session without creating a new one.
              HttpSession oldSession = request.getSession(false);
              String idpAuthId = (String) oldSession.getAttribute("IDP_AUTH_ID");

              // An IDP auth id in the session or a session key parameter means neither redirect
              // branch below runs, so the flow falls through to login(context).
              String sessionKeyCookie = request.getParameter("TCSSO_SESSION_KEY");
              if ("SAML".equalsIgnoreCase(fedType))
              {
                  // The assertion branch needs both a non-empty SAMLResponse parameter and the
                  // link value saml_acs.
                  if ((request.getParameter("SAMLResponse") != null) && !request.getParameter("SAMLResponse").isEmpty() && "saml_acs".equalsIgnoreCase((String) context.getAttrValue("link")))
                  {
                      log.debug("Process SAML Assertion at the ACS.");
                      try {
                          // On success the link saved in the session replaces the current link, so
                          // the target rendered after login is the page first requested; control
                          // then continues to login(context).
                          doProcessRequest(context, reader, response);
                          if (context.hasErrors())
                          {
                              displayPage(context, "/sso/loginservice/WebRedirectionErrorPage.jsp", reader, response);
                              return;
                          }
                          else
                          {
                              String capturedRelayLink = (String) request.getSession().getAttribute("link");
                              if( capturedRelayLink != null && !capturedRelayLink.isEmpty())
                                  context.setAttrValue( "link", capturedRelayLink );

                              log.debug("LINK after SAML ACS: " + context.getAttrValue("link"));
                          }
                      } catch (ServletException|IOException e)
                      {
                          log.error(e.getMessage());
                          e.printStackTrace();
                      }
                  }
                  else if ((idpAuthId == null || idpAuthId.isEmpty()) && (sessionKeyCookie == null || sessionKeyCookie.isEmpty()))
                  {
                        log.debug("Redirect to SAML IdP.");
                        log.debug("current link: " +  context.getAttrValue("link"));
                        log.debug("current requestURL: " +  request.getRequestURL());
                        // The current link is saved as RelayLink before being replaced with the
                        // redirect link, keeping the original destination available after the IdP
                        // round trip.
                        context.setAttrValue("RelayLink", context.getAttrValue("link"));
                        context.setAttrValue("link", "saml_auth_redirect");
                        try {
                            // With the consent banner enabled and not yet accepted, the pre-login
                            // page is shown instead of redirecting; a later request carrying
                            // banner_accepted=true takes the redirect path.
                            if (isEnableBanner && !isBannerAccepted)
                                displayPage(context, "/sso/loginservice/FedPreLoginPage.jsp", reader, response);
                            else
                            {
                                // On success this branch returns without rendering, so the
                                // response is left as doProcessRequest produced it; errors show
                                // the redirection error page.
                                doProcessRequest(context, reader, response);
                                if (context.hasErrors())
                                    displayPage(context, "/sso/loginservice/WebRedirectionErrorPage.jsp", reader, response);
                                else
                                    return;
                            }
                        } catch (ServletException | IOException e)
                       {
                            log.error(e.getMessage());
                            e.printStackTrace();
                            return;
                       }
                        // Every path of this redirect branch returns here, before the main try
                        // block, so fireRequestComplete is not called for these requests.
                        return;
                }
              }
              else if ("SAMAUTH".equalsIgnoreCase(fedType))
              {
                  // The callback branch needs a non-empty code parameter and the link value
                  // sam_auth_callback.
                  if ((request.getParameter("code") != null) &&
                     !request.getParameter("code").isEmpty() &&
                      "sam_auth_callback".equalsIgnoreCase((String) context.getAttrValue("link")))
                  {
                      log.debug("Processing SAMAuth authorization code callback");
                      try {
                          doProcessRequest(context, reader, response);
                          if (context.hasErrors())
                          {
                              displayPage(context, "/sso/loginservice/WebRedirectionErrorPage.jsp", reader, response);
                              return;
                          }
                          else
                          {
                              String capturedRelayLink = (String) request.getSession().getAttribute("link");
                              if( capturedRelayLink != null && !capturedRelayLink.isEmpty())
                                  context.setAttrValue( "link", capturedRelayLink );

                              log.debug("LINK after SAMAuth Response: " + context.getAttrValue("link"));
                          }
                      } catch (ServletException|IOException e)
                      {
                          log.error(e.getMessage());
                          e.printStackTrace();
                          // Unlike the SAML assertion branch, an exception while handling the
                          // callback ends the request here.
                          return;
                      }
                  }
                  else if ((idpAuthId == null || idpAuthId.isEmpty()) && (sessionKeyCookie == null || sessionKeyCookie.isEmpty()))
                  {
                        // Mirrors the SAML redirect branch, using sam_auth_redirect as the link
                        // value.
                        log.debug("Redirect to SAMAuth IdP.");
                        log.debug("current link: " +  context.getAttrValue("link"));
                        log.debug("current requestURL: " +  request.getRequestURL());
                        context.setAttrValue("RelayLink", context.getAttrValue("link"));
                        context.setAttrValue("link", "sam_auth_redirect");
                        try {
                            if (isEnableBanner && !isBannerAccepted)
                                displayPage(context, "/sso/loginservice/FedPreLoginPage.jsp", reader, response);
                            else
                            {
                                doProcessRequest(context, reader, response);
                                if (context.hasErrors())
                                    displayPage(context, "/sso/loginservice/WebRedirectionErrorPage.jsp", reader, response);
                                else
                                    return;
                            }
                        } catch (ServletException | IOException e)
                        {
                            log.error(e.getMessage());
                            e.printStackTrace();
                            return;
                        }
                        return;
                  }

              }
            }

            // Reached when federation is not configured, after a processed assertion or callback,
            // or when an auth id or session key is already present.
            logonOK = login(context);
        }

        try
        {
            if (logonOK)
            {
                // The subclass does the work and names what to render: null or "NO_RENDERER" means
                // nothing, any other value goes to displayPage or to the federation logout
                // redirect.
                String target = doProcessRequest(context, reader, response);

                String sessionAgentToken = (String) context.getAttrValue("session_agent_token");
                // The session agent token is passed back to the caller as a response header
                // whenever doProcessRequest put one in the context.
                if (sessionAgentToken != null && sessionAgentToken.length() > 0) {
                    response.setHeader("session_agent_token", sessionAgentToken);
                }

                if (sessionAgentId != null && !sessionAgentId.isEmpty()) {
                    // Session-agent callers learn the outcome from this header: "true" here,
                    // "login" when the login form is sent instead.
                    response.setHeader("AUTHENTICATED", "true");
                }

                if (target == null) {
                    // nothing to render
                }
                else if (target.equals("NO_RENDERER")) {
                    // nothing to render
                }
                else {

                    // CORS headers are added only when the session-agent step stored a loopback
                    // origin in the user context.
                    String originUrl = (String) context.getUserContext().getAttrValue("session_agent_origin_url");
                    if (originUrl != null && !originUrl.isEmpty()) {
                        response.addHeader("Access-Control-Allow-Origin", originUrl);
                        response.addHeader("Access-Control-Allow-Credentials", "true");
                    }

                    String fedType = (String) context.getGlobalContext().getAttrValue("tcsso.federation_type");
                    // A federation type of "none" in any case counts as disabled.
                    boolean fed_enabled = (fedType != null && !fedType.isEmpty() && !"none".equalsIgnoreCase(fedType)) ? true : false;
                    String logoutURL = null;
                    // Session-agent requests never get a logout URL, so for them the target is
                    // always rendered.
                    if (sessionAgentId == null || sessionAgentId.isEmpty())
                    {
                        // This compares with equals, so only the exact value "SAMAUTH" uses the
                        // per-request full logout URL; any other casing falls back to the global
                        // tcsso.federation_logout_url.
                        if (isLogout && "SAMAUTH".equals(fedType) )
                        {
                            String fullLogoutUrl = (String) context.getAttrValue("SAMAUTH_FULL_LOGOUT_URL");
                            if(fullLogoutUrl != null && !fullLogoutUrl.isEmpty())
                                logoutURL = fullLogoutUrl;
                            else
                                log.debug("expected SAMAUTH_FULL_LOGOUT_URL, but was not found in executionContext..");
                        }
                        else
                        {
                            logoutURL = (String) context.getGlobalContext().getAttrValue("tcsso.federation_logout_url");
                        }
                    }

                    boolean logoutURL_exists = (logoutURL != null && !logoutURL.isEmpty());
                    // The federation logout redirect happens only when all three hold: a logout
                    // request, federation enabled, and a non-empty logout URL; otherwise the
                    // target is rendered.
                    if (!isLogout || !fed_enabled || !logoutURL_exists)
                    {
                        //render the JSP target.
                        displayPage( context, target, reader, response );
                    }
                    else	// Federation logout
                    {	              
                        log.debug("redirecting to federation logout url: " + logoutURL);
                        // Invalidate the current session is applicable.
                        HttpSession session = request.getSession();
                        if (session != null)
                            session.invalidate();
                        response.sendRedirect(logoutURL);
                    }
                }
            }
            else if (!isLogout)
            {
                // Reached when login(context) returned false on a request that is not a logout.
                log.info("User not logged in, will submit login form");

                if (sessionAgentId != null && !sessionAgentId.isEmpty()) {
                    response.setHeader("AUTHENTICATED", "login");
                }

                displayLoginForm(context, reader, response);
            }
            else
            {
                // A logout request from a user who is not logged on gets the logout page directly.
                displayPage( context, "/sso/webtoolkit/LogoutPage.jsp", reader, response );
            }
        }
        // catch and display errors
        catch (Throwable t)
        {
            // Two errors go into the context: the message in the user's locale and the throwable
            // itself; the log line uses the system locale instead.
            context.addError(ResourceLookup.getText(
              getApplicationContext(), BUNDLE, context.getLocale(), ERROR_PROCESSING_REQUEST
            ));
            context.addError(t);
            String msg = ResourceLookup.getText(
              getApplicationContext(), BUNDLE, getApplicationContext().getSystemLocale(),
              ERROR_PROCESSING_REQUEST
            );
            log.warn(msg + t.getMessage());
            displayErrorPage(context, reader, response);
        }
        finally
        {
            // Runs for every outcome of the try block, including errors, so listeners always get a
            // completion event for requests that get this far.
            fireRequestComplete(context);
        }
    }

    /**
     * With no LoginManagerService registered, every request counts as logged on.
     */
    protected boolean isLoggedOn(ExecutionContext context)
    {
        LoginManagerService service = getLoginManagerService();
        if (service != null)
            return service.isLoggedOn(context);
        else
            return true;
    }

    /**
     * As with isLoggedOn, a missing service makes login report success.
     */
    protected boolean login(ExecutionContext context)
    {
        LoginManagerService service = getLoginManagerService();
        if (service != null)
            return service.login(context);
        else
            return true;
    }

    /**
     * Subclasses override this to handle the request; the returned string is the target that
     * processRequest passes to displayPage.
     */
    protected String doProcessRequest(
        ExecutionContext context,
        RequestReader reader,
        HttpServletResponse response
    )
      throws ServletException, IOException
    {
        return null;
    }

    /**
     * The base version ignores the context and forwards to the target; subclasses can override it
     * to change how pages are rendered.
     */
    protected void displayPage(
        ExecutionContext context, String target, RequestReader reader, HttpServletResponse response
    )
      throws ServletException, IOException
    {
        forward(target, reader.getRequest(), response);
    }

    protected void displayLoginForm(
        ExecutionContext context, RequestReader reader, HttpServletResponse response
    )
      throws ServletException, IOException
    {
        LoginManagerService service = getLoginManagerService();
        String target = null;

        // The service can name its own login form; a null from the service, or no service, selects
        // LOGIN_FORM.
        if (service != null)
            target = service.getLoginFormResource(context);
        if (target == null)
            target = LOGIN_FORM;

        displayPage(context, target, reader, response);
    }

    /**
     * Never throws: if forwarding to the error page fails, a fixed HTML page is written directly
     * to the response.
     */
    protected void displayErrorPage(
        ExecutionContext context, RequestReader reader, HttpServletResponse response
    )
    {
        try
        {
            displayPage(
              context, "/sso/webtoolkit/errorpage.jsp", reader, response
            );
        }
        catch (Throwable t)
        {
            log.error(t.getLocalizedMessage());

            // this happens if something went wrong in the error page,
            //  output a response
            try {
                // getWriter may fail, for example when the response already used its output
                // stream; that failure is only logged.
                PrintWriter out = response.getWriter();

                out.println("<html><head><title>Error</title></head>");
                out.println("<body gcolor=white >");
                out.println("<h1>Error</h1>");
                out.println("<p>Error displaying error page.</p>");
                out.println("<p>Contact your system administrator.</p>");
                out.println("</body></html>");
            }
            catch (Throwable t2)
            {
                log.error("FATAL ERROR WRITING ERROR OUTPUT." + t2.getLocalizedMessage());
            }
        }
    }

    /**
     * A null target does nothing; a target starting with "/" is dispatched inside the web
     * application, and anything else is sent as a client redirect, such as an external IdP or
     * logout URL.
     */
    protected void forward(
        String linkValue, HttpServletRequest request, HttpServletResponse response
    )
      throws ServletException, IOException
    {
        if (linkValue != null)
        {
            if (linkValue.startsWith("/"))
            {
                log.debug("forward(" + linkValue + ")");
                RequestDispatcher dispatcher = getRequestDispatcher(linkValue);
                // When no dispatcher is found, nothing is written and the request ends with an
                // empty response.
                if (dispatcher != null)
                    dispatcher.forward(request, response);
            }
            else
            {
                response.sendRedirect(linkValue);
            }
        }
    }

    protected RequestDispatcher getRequestDispatcher( String target )
    {
        // Uses the context set through setServletContext; forwarding before that call fails with a
        // NullPointerException.
        return mApplication.getRequestDispatcher( target );
    }

    protected LoginManagerService getLoginManagerService()
    {
        // The service is looked up from the service broker on every call rather than cached, so
        // all three login hooks see whatever service is registered at that moment.
        return (LoginManagerService) getApplicationContext().getServiceBroker().
          getService(LoginManagerService.class);
    }

    protected void fireRequestReceived(ExecutionContext context)
    {
        // Null entries in the returned array are skipped, and a null array is only logged.
        Object[] listeners = mListeners.getListeners();
        if (listeners != null)
        {
            for (int i = 0, n = listeners.length; i < n; i++)
            {
                RequestListener l = (RequestListener)listeners[i];
                if (l != null)
                  l.requestReceived(context);
            }
        }
        else {
            log.info("listeners are null");
        }
    }

    protected void fireRequestComplete(ExecutionContext context)
    {
        // Same iteration as fireRequestReceived, calling requestCompleted instead; a null array is
        // silently ignored here.
        Object[] listeners = mListeners.getListeners();
        if (listeners != null)
        {
            for (int i = 0, n = listeners.length; i < n; i++)
            {
                RequestListener l = (RequestListener)listeners[i];
                if (l != null)
                  l.requestCompleted(context);
            }
        }
    }
}
