package com.teamcenter.fms.servercache;

import com.teamcenter.mld.logging.Log;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Publishes a GenericMBeanInfo object as an MBean of its MBean interface on the platform MBean
 * server, with the descriptions the object gives for itself and its attributes and operations.
 */
public final class GenericMBean extends StandardMBean
{
    private static final Log LOGGER = Log4JHelper.getLogger(GenericMBean.class);
    private static final String DOMAIN = "com.teamcenter.fms.servercache";

    private final GenericMBeanInfo info;

    @SuppressWarnings("unchecked")
    private GenericMBean(final GenericMBeanInfo mbeanInfo) throws NotCompliantMBeanException
    {
        // The cast lets StandardMBean take the interface from GenericMBeanInfo; the constructor
        // throws NotCompliantMBeanException if the object does not implement it.
        super(mbeanInfo, (Class<Object>) mbeanInfo.getMBeanInterface());
        info = mbeanInfo;
    }

    /**
     * Registers the object under "com.teamcenter.fms.servercache:name=&lt;MBean name&gt;", replacing
     * an MBean of that name.
     *
     * @param mbeanInfo the object to publish
     * @return the registered MBean, or null if it could not be registered
     */
    public static GenericMBean getInstance(final GenericMBeanInfo mbeanInfo)
    {
        try
        {
            final GenericMBean mbean = new GenericMBean(mbeanInfo);
            final MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            // The name is quoted so characters such as ',', '=' or ':' in it cannot break the
            // ObjectName.
            final ObjectName name = new ObjectName(DOMAIN + ":name=" + ObjectName.quote(mbeanInfo.getMBeanName()));
            // An MBean already under this name is unregistered first, so registering again
            // publishes the new object.
            if (server.isRegistered(name))
            {
                server.unregisterMBean(name);
            }
            server.registerMBean(mbean, name);
            return mbean;
        }
        catch (JMException e)
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Unable to register the MBean " + mbeanInfo.getMBeanName(), e);
            }
            // Callers get null instead of an exception and have to check for it.
            return null;
        }
    }

    @Override
    protected String getDescription(final MBeanInfo mbeanInfo)
    {
        return info.getMBeanDescription();
    }

    @Override
    protected String getDescription(final MBeanAttributeInfo attr)
    {
        // Attributes with no entry in the map, or with no map at all, keep the StandardMBean
        // default description.
        final String desc = info.getMBeanAttrs() == null ? null : info.getMBeanAttrs().get(attr.getName());
        return desc != null ? desc : super.getDescription(attr);
    }

    @Override
    protected String getDescription(final MBeanOperationInfo op)
    {
        // Operations are looked up by name only, so overloads share one description.
        final String desc = info.getMBeanOps() == null ? null : info.getMBeanOps().get(op.getName());
        return desc != null ? desc : super.getDescription(op);
    }
}
