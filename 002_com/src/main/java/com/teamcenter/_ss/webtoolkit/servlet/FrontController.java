package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter.ss.webtoolkit.context.ApplicationContext;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.context.RuntimeContext;
import com.teamcenter.ss.webtoolkit.context.UserContext;
import com.teamcenter.ss.webtoolkit.i18n.ResourceLookup;
import com.teamcenter.ss.webtoolkit.service.ServiceBroker;
import com.teamcenter.ss.webtoolkit.servlet.RequestProcessor;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;
import com.teamcenter.ss.webtoolkit.servlet.RequestReaderService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Servlet that processes all requests from the Web through one mechanism.
 */
public class FrontController extends HttpServlet {
    private static final long serialVersionUID = 2299260008953522385L;

    private static final String BUNDLE = "com.teamcenter._ss.webtoolkit.servlet.text.TextBundle";

    // constants
    private static final String NO_REQUEST_PROCESSOR = "NO_REQUEST_PROCESSOR";
    private static final String NO_REQUEST_READER = "NO_REQUEST_READER";
    private static final String ERROR_PROCESSING_REQUEST = "ERROR_PROCESSING_REQUEST";
    private static final String FRONT_CONTROLLER_INIT_COMPLETE = "FRONT_CONTROLLER_INIT_COMPLETE";

    public static final String FRAME_ANCESTORS_DD_PARAM = "tcsso.frame_ancestors";

    // Private member variables.
    private transient ApplicationContext mModule = null;
    private transient RequestProcessor mProcessor = null;
    private transient RequestReaderService mRequestReaderSvc = null;

    private RuntimeContext mGlobalContext = null;
    private Logger log = null;

    /**
     * Initializes the servlet.
     */
    @Override
    public void init() {
        ServletContext application = getServletContext();

        // Set the System property for getting WEB-INF folder reference
        if (application.getServletContextName() != null) {
            System.setProperty("CONTEXT_PATH", application.getServletContextName());
        }
        log = LogManager.getLogger();
        log.warn("TcSS Login Service " + application.getInitParameter("tcsso.long.release"));

        try {
            //
            // This is the bootstrapper for the environment. This is where the
            // logging, resources and service broker are instantiated and and
            // entry point for execution begins.
            //
            ServletBootstrap sb = new ServletBootstrap();
            mModule = sb.create(application);

            // Returning here leaves mModule null, and handleRequest then shows the fatal error
            // page for every request.
            if (mModule == null) {
                application.log("FATAL ERROR: No ApplicationContext.");
                return;
            }

            // Save the initialized app context.
            mGlobalContext = mModule.getGlobalRuntimeContext();

            // Store Session Agent customized logout attribute info
            storeCustomizedLogoutAttributeInfo(application, mGlobalContext);

            // Store information about the servlet for creating forward/retry links.
            storeServletInfo(mGlobalContext);

            // Store the global context in the application object for access later.
            application.setAttribute("sso_global_context", mGlobalContext);

            application.setAttribute("globalNamespace", mModule);

            ServiceBroker broker = mModule.getServiceBroker();

            // Get the RequestProcessor service.
            mProcessor = (RequestProcessor) broker.getService(RequestProcessor.class);

            // Returning here leaves mProcessor null while mModule is set, so handleRequest fails
            // inside the catch-all and only logs.
            if (mProcessor == null) {
                String msg = ResourceLookup.getText(mModule, BUNDLE, mGlobalContext.getLocale(), NO_REQUEST_PROCESSOR);
                application.log(msg);
                return;
            }

            // Store the ServletContext on the request processor so that it can be
            // used later.
            mProcessor.setServletContext(application);

            // Get the request reader service.
            mRequestReaderSvc = (RequestReaderService) broker.getService(RequestReaderService.class);

            // Init continues without a reader service; each request then fails on getRequestReader
            // and is logged by the catch-all.
            if (mRequestReaderSvc == null) {
                String msg = ResourceLookup.getText(mModule, BUNDLE, mGlobalContext.getLocale(), NO_REQUEST_READER);
                application.log(msg);
            }
        } catch (Exception e) {
            application.log("ERROR initializing SSO servlet environment", e);
        }
        // Also reached when an exception skips the early returns; the completion message is
        // only logged when mModule and mGlobalContext were set.
        if (mModule != null && mGlobalContext != null) {
            String msg = ResourceLookup.getText(mModule, BUNDLE, mGlobalContext.getLocale(), FRONT_CONTROLLER_INIT_COMPLETE);
            application.log(msg);
        }
    }

    /**
     * Processes HTTP GET requests.
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        handleRequest(request, response);
    }

    /**
     * Processes HTTP POST requests.
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        handleRequest(request, response);
    }

    /**
     * This method does the work for doGet() and doPost().
     */
    private void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            boolean isLogout = false;
            String servletPath = null;
            // The check comes after nothing has used the request, so a null request is only logged
            // and no response is written.
            if (request == null) {
                log.error("NULL request.");
                return;
            }

            @SuppressWarnings("unchecked")
            Enumeration<String> attrNames = request.getAttributeNames();

            while (attrNames.hasMoreElements()) {
                String attrName = attrNames.nextElement();
                if (attrName != null)
                    log.info("Request.httpSession attribute :" + attrName + " value :" + request.getAttribute(attrName));
            }

            Cookie[] cookies = request.getCookies();
            if (cookies != null) {
                int cookiesLength = cookies.length;
                Cookie c;
                log.debug("Cookies found in the FrontController Request");
                for (int i = 0; i < cookiesLength; i++) {
                    c = cookies[i];
                    log.debug(c.getName());
                }
            } else {
                log.info("Cookies found in the FrontController Request were NULL");
            }

            servletPath = request.getRequestURI();
            // Matches by suffix of the full URI, so any path ending in these words, including a
            // query-free "/xlogout", counts as logout.
            isLogout = servletPath.endsWith("logout") || servletPath.endsWith("logoutandchallenge");

            // Checked after logging, so requests are logged even when init failed.
            if (mModule == null) {
                try {
                    noApplicationContext(response);
                    return;
                } catch (IOException e2) {
                    return;
                }
            }

            // Create a UserContext and register it on the HttpSession if not already present.
            UserContext context = UserContextFactory.createUserContext(mModule, request.getRemoteUser(), request, mGlobalContext);

            // Create a request reader to map the servlet request into the global namespace.
            RequestReader reqReader = mRequestReaderSvc.getRequestReader(request);

            // Create an ExecutionContext to hold all the "global namespace" for the request.
            ExecutionContext xc = ExecutionContextFactory.createExecutionContext(mModule, context, reqReader);

            if (xc == null) {
                return;
            }

            // Add the ApplicationContext to the HttpServletRequest.
            request.setAttribute("globalNamespace", mModule);

            // Stored as a String, not a Boolean, so readers must compare with "true".
            String customLogoutPropElement = isLogout ? "true" : "false";
            request.setAttribute("IS_LOGOUT", customLogoutPropElement);

            // Anti-clickjacking: restrict framing through the Content-Security-Policy
            // frame-ancestors directive, configured by the context init parameter
            // tcsso.frame_ancestors.
            String frameAncestors = request.getSession().getServletContext().getInitParameter(FRAME_ANCESTORS_DD_PARAM);
            if (frameAncestors != null) {
                frameAncestors = frameAncestors.trim().replaceAll(" +", " ");
                if (!"".equals(frameAncestors)) {
                    // A bare none is quoted because the CSP keyword must appear as 'none'; other
                    // keywords such as self are passed through unquoted.
                    if ("none".equals(frameAncestors))
                        frameAncestors = "'none'";
                    log.debug("Setting Content-Security-Policy frame-ancestors " + frameAncestors);
                    response.setHeader("Content-Security-Policy", "frame-ancestors " + frameAncestors);
                }
            }

            // Query the request to see if FEDERATED_LOGOUT_LINK attribute is set. If it is then use this to set the
            // "link" key for the ExecutionContext.
            String federatedLogoutLink = (String) request.getAttribute("FEDERATED_LOGOUT_LINK");
            if (federatedLogoutLink != null && !federatedLogoutLink.isEmpty()) {
                xc.setAttrValue("link", federatedLogoutLink);
            }

            // Process the request.
            mProcessor.processRequest(xc, reqReader, response);

        } catch (Throwable e) {
            String msg = ResourceLookup.getText(mModule, BUNDLE, mGlobalContext.getLocale(), ERROR_PROCESSING_REQUEST);
            log.error("Exception in FrontController HandleRequest:  " + msg + "\n" + e.getMessage(), e);
            if (!response.isCommitted()) {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }

    /**
     * Displays a generic error web page when there is no ApplicationContext.
     */
    private void noApplicationContext(HttpServletResponse response) throws IOException {
        PrintWriter out = response.getWriter();

        out.println("<html><head><title>Fatal Error</title></head>");
        out.println("<body gcolor=white >");
        out.println("<h1>Fatal Error</h1>");
        out.println("<p>No ApplicationContext for Web application.</p>");
        out.println("<p>Contact your system administrator and check the log file.</p>");
        out.println("</body></html>");
    }

    /**
     * Stores information about the servlet in the global namespace for later use.
     */
    private void storeServletInfo(RuntimeContext gc) {
        // Store the servlet name and info in the global namespace.
        gc.setAttrValue("servlet-name", getServletName());
        gc.setAttrValue("servlet-info", getServletInfo());
    }

    /**
     * Stores information about customized logout. If a customer wants their own logout page to be presented, then they
     * can set up their own HTML pages.
     */
    private void storeCustomizedLogoutAttributeInfo(ServletContext application, RuntimeContext gc) {
        try {
            @SuppressWarnings("unchecked")
            Set<String> htmlFileSet = application.getResourcePaths("/custom_logout/");
            Set<String> logoutNameValueSet = new HashSet<String>();

            // An empty or missing folder leaves the attribute unset rather than storing an empty
            // set.
            if (htmlFileSet != null && htmlFileSet.size() > 0) {
                for (Iterator<String> iterator = htmlFileSet.iterator(); iterator.hasNext();) {
                    String logoutHTMLPage = iterator.next();
                    // Keep only the file name after the "/custom_logout/" prefix.
                    logoutHTMLPage = logoutHTMLPage.substring("/custom_logout/".length());
                    logoutNameValueSet.add(logoutHTMLPage);
                }

                log.debug("Session Agent customized logout is enabled.");
                log.debug("Customized logout html files found in the context.");
                gc.setAttrValue("tcsso.session_agent.CustomLogout.Files", logoutNameValueSet);

            } else {
                log.warn("Customized logout html file not found in the current context.");
            }
        } catch (Exception e) {
            log.warn("Session Agent custom logout is disabled.");
        }
    }

}
