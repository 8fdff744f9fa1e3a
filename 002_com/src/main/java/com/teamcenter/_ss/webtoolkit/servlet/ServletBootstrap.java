package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.util.OsUtil;
import com.teamcenter._ss.webtoolkit.context.BasicXMLAppFactory;
import com.teamcenter._ss.webtoolkit.util.collections.BasicStringStore;
import com.teamcenter._ss.webtoolkit.util.io.InputStreamFactory;
import com.teamcenter.ss.webtoolkit.context.ApplicationContext;
import com.teamcenter.ss.webtoolkit.context.RuntimeContext;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;

import java.util.Enumeration;

import javax.servlet.ServletContext;

/**
 * <p>
 * Title: ServletBootstrap.java
 * </p>
 * 
 * <p>
 * Description: This class encapsulates Servlet Bootstrapping. It creates the application context
 * from the servlet context.
 * </p>
 * 
 */
public class ServletBootstrap
{

    /**
     * This class is not MT-Safe. Synchronization is not done here.
     */
    private ApplicationContext mModule = null;

    /**
     * The configuration
     */
    private StringStore mConfig = null;

    /**
     * Resolves a path against the servlet context.
     * @param aServletContext
     * @param sPath
     * @return
     */
    public static String getRealPath(ServletContext aServletContext, String sPath)
    {
        // Returns whatever the container returns, which can be null when the path has no
        // file-system location (for example an unexpanded archive).
        return aServletContext.getRealPath(sPath);
    }

    public ServletBootstrap()
    {
        mConfig = new BasicStringStore();
    }

    /**
     * Creates the application context.
     * @param aServletContext
     */
    public final ApplicationContext create(ServletContext aServletContext)
    {
        // Set the root input stream source.
        InputStreamFactory.getInstance().setInputStreamSource("root:",
                new RootInputStreamSource((aServletContext)));
        // The order matters: init parameters are read first, then BASE_DIR and CONTEXT_PATH are
        // written over them, so a same-named init parameter is replaced before the factory sees
        // the store.
        OsUtil.info("SSO servlet environment starting.");
        // This replaces the store built in the constructor; anything set on mConfig before
        // create() is discarded.
        mConfig = processConfiguration(aServletContext, processInitParams(aServletContext));
        // The servlet attributes are copied only after the application exists, because they go
        // into its global runtime context.
        mModule = new BasicXMLAppFactory().createApp(mConfig);
        processServletContext(aServletContext, mModule);
        return mModule;
    }

    /**
     * Get the application context.
     * @return the module
     */
    protected ApplicationContext getApplicationContext()
    {
        return mModule;
    }

    /**
     * Get the configuration.
     * @return the mConfig
     */
    protected StringStore getConfiguration()
    {
        return mConfig;
    }

    /**
     * Processes the init parameters.
     * @param aServletContext
     * @return
     */
    protected StringStore processInitParams(ServletContext aServletContext)
    {
        BasicStringStore pConfig = new BasicStringStore();
        Enumeration aParms = aServletContext.getInitParameterNames();
        while (aParms.hasMoreElements())
        {
            String sParam = (String) aParms.nextElement();;
            if (sParam != null)
            {
                // A later value for the same name replaces the earlier one while keeping its
                // original position.
                pConfig.setAttrValue(sParam, aServletContext.getInitParameter(sParam));
            }
        }
        // These two entries are written after the init parameters, so they win over init
        // parameters of the same name.
        pConfig.setAttrValue("server-info", aServletContext.getServerInfo());
        // Gives a "major.minor" string, e.g. 3 and 1 become "3.1".
        pConfig.setAttrValue("servlet-api", aServletContext.getMajorVersion() + "."
                + aServletContext.getMinorVersion());

        return pConfig;
    }

    /**
     * Processes the servlet context.
     * @param aServletContext the servlet context
     */
    protected void processServletContext(ServletContext aServletContext, ApplicationContext pApp)
    {
        // Add objects from Servlet to the global context.
        RuntimeContext pContext = pApp.getGlobalRuntimeContext();
        Enumeration aParms = aServletContext.getAttributeNames();
        while (aParms.hasMoreElements())
        {
            String sAttr = (String) aParms.nextElement();;
            if (sAttr != null)
            {
                // Attribute values are stored as the same object references, so later changes to
                // those objects are seen through the runtime context.
                pContext.setAttrValue(sAttr, aServletContext.getAttribute(sAttr));
            }
        }
    }

    /**
     * Processes the configuration.
     * @param aServletContext the servlet context
     * @param pConfig the configuration
     * @return
     */
    protected StringStore processConfiguration(ServletContext aServletContext, StringStore pConfig)
    {
        // When the container gives no real path, "/" is used so BASE_DIR is never null in the
        // store or in the system properties.
        String sBaseDir = getRealPath(aServletContext, "/WEB-INF/");
        if (sBaseDir == null)
        {
            sBaseDir = "/";
        }
        pConfig.setAttrValue("BASE_DIR", sBaseDir);
        // System properties are JVM-wide, so a second web application bootstrapped in the same JVM
        // overwrites these values.
        System.setProperty("BASE_DIR", sBaseDir);
        // Set context path.
        String sBaseURI = aServletContext.getServletContextName();
        pConfig.setAttrValue("CONTEXT_PATH", sBaseURI);
        // getServletContextName() is null when the deployment descriptor has no display name, and
        // System.setProperty throws NullPointerException on a null value.
        if (sBaseURI != null)
        {
            System.setProperty("CONTEXT_PATH", sBaseURI);
        }

        return pConfig;
    }

    /**
     * @param aServletContext the servlet context.
     * @param pConfig the configuration store.
     * @param sParam the parameter to expand
     */
    protected void expandConfigParam(ServletContext aServletContext, StringStore pConfig,
            String sParam)
    {
        // Only parameters already present are expanded; a missing one stays missing instead of
        // becoming a resolved null.
        String sPath = pConfig.getAttrValue(sParam);
        if (sPath != null)
        {
            pConfig.setAttrValue(sParam, getRealPath(aServletContext, sPath));
        }
    }
}
