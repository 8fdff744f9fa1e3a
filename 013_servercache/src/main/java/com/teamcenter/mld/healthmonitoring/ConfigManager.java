/*
 * Holds one shared table of application monitoring settings, filled from two XML files. loadConfig
 * builds an ApplicationConfig with its MetricConfig entries for each application element and
 * stores it by id. loadInfo then appends causes and actions only to metrics already stored, so it
 * must run after loadConfig. All access to the table goes through methods synchronized on the
 * single instance.
 */
package com.teamcenter.mld.healthmonitoring;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds the monitoring configuration of the applications, read from a configuration file and
 * an information file (both XML):
 *
 * <pre>
 * &lt;monitoring&gt;
 *   &lt;application id="FSC_Critical_Events" mode="On"&gt;
 *     &lt;metric id="TimeOutError" threshold="10" period="60"/&gt;   (period in seconds)
 *   &lt;/application&gt;
 * &lt;/monitoring&gt;
 *
 * &lt;monitoringInfo&gt;
 *   &lt;metric id="TimeOutError"&gt;
 *     &lt;possibleCause&gt;...&lt;/possibleCause&gt;  &lt;recommendedAction&gt;...&lt;/recommendedAction&gt;
 *   &lt;/metric&gt;
 * &lt;/monitoringInfo&gt;
 * </pre>
 */
public final class ConfigManager
{
    /**
     * The constructor is private, so every caller shares this one table.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * Loads add or replace entries by application id but never remove any.
     */
    private final Map<String, ApplicationConfig> applications = new HashMap<String, ApplicationConfig>();

    private ConfigManager()
    {
    }

    public static ConfigManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * @param applicationID The application.
     * @return Its configuration.
     * @throws ConfigManagerException When no configuration of that application was read.
     */
    public synchronized ApplicationConfig getApplicationConfig(final String applicationID) throws ConfigManagerException
    {
        final ApplicationConfig config = applications.get(applicationID);
        // Callers get an exception rather than null, so an unread or misspelled id fails at
        // lookup.
        if (config == null)
        {
            throw new ConfigManagerException("No monitoring configuration for application " + applicationID);
        }
        return config;
    }

    /**
     * Reads the applications of a configuration file (replacing those read before).
     */
    synchronized void loadConfig(final String configFile) throws ConfigManagerException
    {
        final Element root;
        try
        {
            // Any file or parser error, including a DOCTYPE, is rethrown with the file name before
            // anything is stored.
            root = parse(configFile);
        }
        catch (final Exception e)
        {
            throw new ConfigManagerException("Cannot read the monitoring configuration " + configFile + ": " + e, e);
        }
        // Matches application elements at any depth, in document order; an id already stored is
        // replaced, and applications with other ids from earlier loads stay.
        final NodeList apps = root.getElementsByTagName("application");
        for (int i = 0; i < apps.getLength(); i++)
        {
            final Element app = (Element) apps.item(i);
            final String id = app.getAttribute("id");
            final ApplicationMode mode;
            try
            {
                // An absent or empty mode means On; otherwise the text must match a constant
                // exactly, so "on" throws and is rethrown below, leaving earlier applications of
                // this loop stored.
                mode = app.getAttribute("mode").length() == 0 ? ApplicationMode.On : ApplicationMode.valueOf(app.getAttribute("mode"));
            }
            catch (final IllegalArgumentException e)
            {
                throw new ConfigManagerException("Unknown monitoring mode '" + app.getAttribute("mode") + "' of " + id, e);
            }
            final ApplicationConfig config = new ApplicationConfig(id, mode);
            final NodeList metrics = app.getElementsByTagName("metric");
            for (int j = 0; j < metrics.getLength(); j++)
            {
                final Element metric = (Element) metrics.item(j);
                final int period;
                try
                {
                    // Whole seconds only: " 60 " trims to 60, while an absent attribute (empty
                    // text) or "1.5" throws.
                    period = Integer.parseInt(metric.getAttribute("period").trim());
                }
                catch (final NumberFormatException e)
                {
                    throw new ConfigManagerException("Period of metric " + metric.getAttribute("id") + " is not a number", e);
                }
                // The threshold stays text and is parsed only when read; a later metric with the
                // same id replaces the earlier one.
                config.addMetricConfig(new MetricConfig(metric.getAttribute("id"), metric.getAttribute("threshold"), period));
            }
            // Stored only after all its metrics parsed, so one bad metric leaves this application
            // out.
            applications.put(id, config);
        }
    }

    /**
     * Adds the possible causes and recommended actions of an information file to the metrics.
     */
    synchronized void loadInfo(final String infoFile) throws ResponseSystemException
    {
        final Element root;
        try
        {
            root = parse(infoFile);
        }
        catch (final Exception e)
        {
            throw new ResponseSystemException("Cannot read the monitoring information " + infoFile + ": " + e, e);
        }
        final NodeList metrics = root.getElementsByTagName("metric");
        for (int i = 0; i < metrics.getLength(); i++)
        {
            final Element metric = (Element) metrics.item(i);
            final String id = metric.getAttribute("id");
            // A metric id used by several applications gets the same texts in each; an id that
            // none has is skipped.
            for (final ApplicationConfig app : applications.values())
            {
                final MetricConfig config = app.getMetricConfig(id);
                if (config == null)
                {
                    continue;
                }
                final NodeList causes = metric.getElementsByTagName("possibleCause");
                for (int j = 0; j < causes.getLength(); j++)
                {
                    // Texts are trimmed and appended, so loading the same file twice lists each
                    // one twice.
                    config.addPossibleCause(causes.item(j).getTextContent().trim());
                }
                final NodeList actions = metric.getElementsByTagName("recommendedAction");
                for (int j = 0; j < actions.getLength(); j++)
                {
                    config.addRecommendedAction(actions.item(j).getTextContent().trim());
                }
            }
        }
    }

    private static Element parse(final String file) throws Exception
    {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Makes the parser reject any document that declares a DOCTYPE.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        final Document doc = factory.newDocumentBuilder().parse(new File(file));
        return doc.getDocumentElement();
    }
}
