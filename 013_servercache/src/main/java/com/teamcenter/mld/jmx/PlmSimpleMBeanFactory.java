package com.teamcenter.mld.jmx;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Makes the response time MBeans and registers them with the platform MBean server.
 */
public final class PlmSimpleMBeanFactory
{
    private static final String DOMAIN = "com.teamcenter.mld";

    private PlmSimpleMBeanFactory()
    {
    }

    /**
     * @param name The transaction kind.
     * @param owner The class whose transactions are measured.
     * @param register Whether to register the MBean with the platform MBean server.
     * @return The new response time data.
     */
    public static ResponseTimeData createResponseTime(final String name, final Class<?> owner, final boolean register)
    {
        // With a null description the MBean shows the default description that StandardMBean
        // builds.
        return createResponseTime(name, owner, register, null);
    }

    /**
     * @param name The transaction kind.
     * @param owner The class whose transactions are measured.
     * @param register Whether to register the MBean with the platform MBean server.
     * @param description What the transactions are (shown as the MBean's description).
     * @return The new response time data.
     */
    public static ResponseTimeData createResponseTime(final String name, final Class<?> owner, final boolean register,
            final String description)
    {
        final ResponseTimeData data = new ResponseTimeData(name);
        if (register)
        {
            final MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            try
            {
                // Quoting keeps a class or transaction name holding a comma, colon, equals sign or
                // quote from breaking the key list; e.g. name getFile becomes name="getFile".
                final ObjectName objectName = new ObjectName(DOMAIN + ":type=ResponseTime,class="
                        + ObjectName.quote(owner.getName()) + ",name=" + ObjectName.quote(name));
                // A second MBean of the same name replaces the first one.
                if (server.isRegistered(objectName))
                {
                    server.unregisterMBean(objectName);
                }
                // The explicit interface lets StandardMBean expose the private ResponseTime class;
                // only the description is overridden.
                final StandardMBean mbean = new StandardMBean(data.getMBean(), ResponseTimeMBean.class)
                {
                    @Override
                    protected String getDescription(final MBeanInfo info)
                    {
                        // A null description falls back to the StandardMBean default, as the
                        // four-argument call with null relies on.
                        return description != null ? description : super.getDescription(info);
                    }
                };
                server.registerMBean(mbean, objectName);
            }
            catch (final JMException e)
            {
                // The data still counts; it is only not visible over JMX.
                System.err.println("Cannot register the response time MBean " + name + ": " + e);
            }
        }
        return data;
    }
}
